package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.details;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The tappable names in the friend circle's likes and comments.
 */
public class ReplySpanHelper {

    /**
     * Hears a tap on a name: the user's id, and the post's position when the likes count (id -1)
     * was tapped, else the tapped view.
     */
    public interface DynamicDetailsView {
        void onUserClick(Long userId, Object v);
    }

    /**
     * A name (or the likes count) that tells the listener of a tap; drawn without underline.
     */
    public static class ReplyClickableSpan extends ClickableSpan {
        private final long userId;
        private final DynamicDetailsView listener;
        private final Integer position;

        public ReplyClickableSpan(long userId, DynamicDetailsView listener) {
            this(userId, listener, null);
        }

        public ReplyClickableSpan(long userId, DynamicDetailsView listener, Integer position) {
            this.userId = userId;
            this.listener = listener;
            this.position = position;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onUserClick(userId, position != null ? position : widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(0xFF5B90F2);
            ds.setUnderlineText(false);
        }
    }
}
