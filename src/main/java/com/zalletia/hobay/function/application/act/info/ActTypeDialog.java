/*
 * Offers a bottom-anchored list of promotion options and reports the one the user confirms. The
 * options list must be passed through setPromotionOptions before the dialog is first shown,
 * because onCreate hands it to a new DialogActTypeAdapter at that point. The confirm handler later
 * reads the adapter's selected position and uses it as an index into that same list. It then
 * passes the chosen item to the listener and cancels the dialog.
 */
package com.zalletia.hobay.function.application.act.info;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.act.ActInfoResponse;
import com.zalletia.hobay.general.SpaceItemDecoration;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.List;

public class ActTypeDialog extends Dialog {

    @BindView(R.id.rv_select_city)
    RecyclerView mRvSelectCity;

    /**
     * Shared by the adapter and the confirm handler, so positions reported by the adapter index
     * straight into it.
     */
    private List<ActInfoResponse.PromotionOptionsBean> promotionOptions;
    private OnPromotionSelectListener listener;
    private DialogActTypeAdapter adapter;

    public ActTypeDialog(Context context) {
        super(context, R.style.ShareStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置window属性
        Window window = super.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0); // 消除边距

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度
            // The dialog sits at the bottom of the screen across its full width.
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(layoutParams);
        }
        super.setContentView(R.layout.dialog_act_type);

        ButterKnife.bind(this);

        setCanceledOnTouchOutside(true);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = new DialogActTypeAdapter();
        adapter.setItems(promotionOptions);
        mRvSelectCity.setAdapter(adapter);

        // The base space of 0 is replaced on each call, because both hooks set the space before
        // returning.
        mRvSelectCity.addItemDecoration(new SpaceItemDecoration(0) {
            @Override
            protected boolean isHeader(int position) {
                // Each header check sets the space to 15 dp, but only position 0 is reported as a
                // header.
                setSpace((int) DensityUtils.dpToPx(15f));
                return position == 0;
            }

            @Override
            protected boolean isFooter(int position) {
                // Every position counts as a footer. Only the last gets 15 dp and the rest get 10
                // dp; with three items, positions 0 and 1 get 10 dp and position 2 gets 15 dp.
                if (position == adapter.getItemCount() - 1) {
                    setSpace((int) DensityUtils.dpToPx(15f));
                } else {
                    setSpace((int) DensityUtils.dpToPx(10f));
                }
                return true;
            }
        });
    }

    @OnClick(cn.tanpinhui.R.id.btn_confirm)
    public void onViewClicked() {
        if (FastClickUtils.getInstance().isFastClick())
            return;

        int currentPosition = adapter.getSelectedPosition();
        // A value of -1 means nothing is selected. The dialog stays open after the prompt is
        // shown.
        if (currentPosition == -1) {
            ToastUtils.show(R.string.select_free);
            return;
        }

        if (listener != null) {
            // Without a listener the choice is dropped, but the dialog still closes.
            listener.next(promotionOptions.get(currentPosition));
        }
        cancel();
    }

    /**
     * The options are read once in onCreate, so a list set after the dialog is created is not
     * passed to the adapter already built.
     */
    public ActTypeDialog setPromotionOptions(List<ActInfoResponse.PromotionOptionsBean> promotionOptions) {
        this.promotionOptions = promotionOptions;
        return this;
    }

    public ActTypeDialog setOnSelectListener(OnPromotionSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnPromotionSelectListener {
        void next(ActInfoResponse.PromotionOptionsBean bean);
    }

}
