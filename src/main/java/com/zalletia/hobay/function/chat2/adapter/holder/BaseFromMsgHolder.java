/*
 * Binds a received message's row. BaseMsgHolder's onBind runs first, placing the bubble and
 * choosing between bubble and notice line, then the adapter's header picture goes into the avatar;
 * getHeader takes no message, so every received row gets the same picture.
 */
package com.zalletia.hobay.function.chat2.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zalletia.hobay.data.response.chat2.modul.BaseMsg;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A received message's row: the partner's avatar beside the bubble.
 */
public abstract class BaseFromMsgHolder extends BaseMsgHolder {

    public BaseFromMsgHolder(@NonNull View contentView) {
        super(contentView);
    }

    @Override
    public void onBind(int pos, @NonNull List<BaseMsg> list,
                       @NonNull Function3<? super View, ? super BaseMsg, ? super Integer, Unit> onItemClick,
                       @NonNull Function3<? super View, ? super BaseMsg, ? super Integer, Unit> onItemChildClick) {
        super.onBind(pos, list, onItemClick, onItemChildClick);
        // The adapter comes only through init; until then no picture is loaded.
        if (adapter != null) {
            ImageLoader.load((ImageView) avatarView(), adapter.getHeader());
        }
    }
}
