package com.zalletia.hobay.function.handelsdelegation.communication;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.barter.SendingApplyInfo;

import java.util.List;

/**
 * The comment box of the board and of a floor's replies: an EmojeInputPanel (text, emoji pages,
 * send) that remembers whom the comment being written answers. Extras are the emoji button beside
 * the text; emojis the pages it opens.
 */
public class CommentPanelView extends LinearLayout {
    private final EmojeInputPanel panel;
    private SendingApplyInfo target;

    public CommentPanelView(Context context) {
        this(context, null);
    }

    public CommentPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        panel = new EmojeInputPanel(context);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setExtrasEnabled(boolean enabled) {
        panel.findViewById(R.id.iv_ico).setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setEmojiEnable(boolean enabled) {
        if (!enabled) {
            panel.closeEmoji();
        }
        panel.findViewById(R.id.iv_ico).setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setEmojis(List<String> emojis) {
        panel.fillEmoje(emojis);
    }

    public void setOnSendCommentClickListener(SendCommentListener listener) {
        panel.setOnSendListener(text -> {
            if (listener != null) {
                listener.onSendComment(text, target);
            }
        });
    }

    /**
     * Aims the box at a user (the hint names him) and shows it, without the keyboard.
     */
    public void setReplyTarget(String name, SendingApplyInfo info) {
        target = info;
        panel.hint("回复" + name);
        panel.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
    }

    public void setTextHint(String hint) {
        panel.hint(hint);
    }

    /**
     * Aims the box at a user and opens it for typing.
     */
    public void showReplyInput(String name, SendingApplyInfo info) {
        setReplyTarget(name, info);
        panel.show();
    }

    public boolean isExpanded() {
        return panel.isEmojiOpen();
    }

    public void collapse() {
        panel.closeEmoji();
    }

    public interface SendCommentListener {
        void onSendComment(String comment, SendingApplyInfo info);
    }
}
