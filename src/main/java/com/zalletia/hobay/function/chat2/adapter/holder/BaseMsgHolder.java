package com.zalletia.hobay.function.chat2.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg;
import com.zalletia.hobay.function.chat2.adapter.ChatAdapter;

import java.util.List;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * A message row on the base layouts (item_msg_to_base / item_msg_from_base): the avatar, the
 * bubble's container that takes the holder's own view (getChild) and the line that stands in for a
 * message that can't be shown (taken back, deleted). A tap on the row is onItemClick; the bubble's
 * own views report onItemChildClick.
 */
public abstract class BaseMsgHolder extends RecyclerView.ViewHolder implements IHolder<BaseMsg> {
    private final FrameLayout container;
    private final ImageView avatar;
    private final TextView tips;
    private Function1<? super Disposable, Unit> onAddDisposable;
    protected ChatAdapter adapter;

    public BaseMsgHolder(@NonNull View contentView) {
        super(contentView);
        container = contentView.findViewById(R.id.fl_content);
        avatar = contentView.findViewById(R.id.iv_header);
        tips = contentView.findViewById(R.id.tv_tips);
    }

    public abstract View getChild();

    public Context getContext() {
        return itemView.getContext();
    }

    public ViewGroup getContainer() {
        return container;
    }

    public View avatarView() {
        return avatar;
    }

    /** The widest a bubble grows: seven tenths of the screen. */
    public int getMaxWidth() {
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.7f);
    }

    /** Where the row's own requests go to be ended with the screen. */
    @SuppressWarnings("unchecked")
    public Function1<Disposable, Unit> getAddDisposable() {
        return (Function1<Disposable, Unit>) onAddDisposable;
    }

    /** The owner of the row's background work: the screen's disposables. */
    public Function1<Disposable, Unit> getAsyncOwner() {
        return disposable -> {
            Function1<Disposable, Unit> add = getAddDisposable();
            if (add != null) add.invoke(disposable);
            return Unit.INSTANCE;
        };
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public Function1<Disposable, Unit> getOnAddDisposable() {
        return (Function1<Disposable, Unit>) onAddDisposable;
    }

    @Override
    public void setOnAddDisposable(@Nullable Function1<? super Disposable, Unit> onAddDisposable) {
        this.onAddDisposable = onAddDisposable;
    }

    @Override
    public void init(@NonNull ChatAdapter chatAdapter) {
        adapter = chatAdapter;
    }

    @Override
    public void onBind(int pos, @NonNull List<BaseMsg> list,
                       @NonNull Function3<? super View, ? super BaseMsg, ? super Integer, Unit> onItemClick,
                       @NonNull Function3<? super View, ? super BaseMsg, ? super Integer, Unit> onItemChildClick) {
        View child = getChild();
        if (child.getParent() == null) {
            container.addView(child);
        }
        BaseMsg msg = list.get(pos - 1);
        boolean see = msg.canSee();
        container.setVisibility(see ? View.VISIBLE : View.GONE);
        avatar.setVisibility(see ? View.VISIBLE : View.GONE);
        tips.setVisibility(see ? View.GONE : View.VISIBLE);
        tips.setText(see ? "" : msg.canNotSeeTip());
        itemView.setOnClickListener(v -> onItemClick.invoke(v, msg, pos));
    }
}
