/*
 * Binds the fragment's comment list and input panel fields to the views with those ids in source,
 * and sets them back to null in unbind. findRequiredViewAsType fails with a message naming the
 * field when a view is missing or has another type.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.handelsdelegation.communication.EmojeInputPanel;

public class FriendCircleDetailsFrag_ViewBinding implements Unbinder {
  private FriendCircleDetailsFrag target;

  public FriendCircleDetailsFrag_ViewBinding(FriendCircleDetailsFrag target, View source) {
    this.target = target;

    target.mRcyFriendCircleDetails = Utils.findRequiredViewAsType(source, R.id.rcy_friend_circle_details, "field 'mRcyFriendCircleDetails'", RecyclerView.class);
    target.inputPanel = Utils.findRequiredViewAsType(source, R.id.emoji_panel, "field 'inputPanel'", EmojeInputPanel.class);
  }

  @Override
  public void unbind() {
    FriendCircleDetailsFrag target = this.target;
    // unbind works once; a second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyFriendCircleDetails = null;
    target.inputPanel = null;
  }
}
