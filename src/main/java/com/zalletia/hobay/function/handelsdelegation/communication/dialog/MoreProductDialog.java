/*
 * Shows a bottom dialog fixed at 85% of the screen height that lists a post's products and opens a
 * product's detail screen on tap. It reuses the category dialog's layout and sets its own title.
 * showOrLoad asks the presenter to load when the post id differs from the cached one, and
 * otherwise re-shows the dialog. show(postId, data) caches the list, refreshes the views if they
 * exist, and displays the dialog.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.data.response.barter.ProductsBean;
import com.zalletia.hobay.function.handelsdelegation.communication.BarterCommunicationPresenter;
import com.zalletia.hobay.function.handelsdelegation.communication.adapter.BottomSheetProductAdapter;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreProductDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;

    /**
     * Starts at -1, so the first showOrLoad loads unless the requested id is also -1.
     */
    private long currentId = -1;

    private List<ProductsBean> products = new ArrayList<>();
    private BottomSheetProductAdapter productAdapter;
    private final BarterCommunicationPresenter presenter;

    public MoreProductDialog(Context context, BarterCommunicationPresenter presenter) {
        super(context, com.zalletia.hobay.R.style.CommentStyle);
        this.presenter = presenter;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            double maxHeightRatio = 0.85;
            // The value is truncated, not rounded: a 2000 px screen gives 1700, and 1999 px gives
            // 1699.
            int max_h = (int) (DensityUtils.getDisplayMetrics().heightPixels * maxHeightRatio);

            window.getDecorView().setPadding(0, 0, 0, 0);
            final WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            attributes.height = max_h;
            window.setAttributes(attributes);
        }

        super.setContentView(com.zalletia.hobay.R.layout.dialog_more_category);
        ButterKnife.bind(this);
        super.setCanceledOnTouchOutside(true);

        // The window height is fixed, so the list is stretched to fill the remaining space and the
        // padding from the shared layout is cleared.
        mRvComment.getLayoutParams().height = WindowManager.LayoutParams.MATCH_PARENT;
        mRvComment.setPadding(0, 0, 0, 0);
        // The title is set here because the shared layout is also used by the category dialog.
        mTvTitle.setText(com.zalletia.hobay.R.string.all_product);

        setupAdapter();
    }

    /**
     * The first call creates a vertical list with a click handler; later calls only swap in the
     * new products.
     */
    private void setupAdapter() {
        if (productAdapter == null) {
            productAdapter = new BottomSheetProductAdapter(products);
            productAdapter.setOnItemClickListener(this::onItemClick);
            mRvComment.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvComment.setAdapter(productAdapter);
        } else {
            productAdapter.setNewData(products);
        }
    }

    /**
     * Opens the detail screen for the tapped product's id and leaves this dialog open.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        ProductsBean product = productAdapter.getItem(i);
        ProductDetailAct.start(getContext(), product.id);
    }

    @OnClick(R.id.iv_delete)
    public void onViewClicked() {
        if (FastClickUtils.getInstance().isFastClick()) return;
        super.dismiss();
    }


    /**
     * An unchanged id re-shows the cached list; a new id only starts the load and does not show
     * the dialog.
     */
    public void showOrLoad(long postId) {
        if (this.currentId != postId) {
            presenter.loadProducts(postId);
        } else {
            super.show();
        }
    }

    /**
     * Before the first show, mRvComment is null, so only the fields are stored and onCreate (run
     * by super.show) builds the list from them.
     */
    public void show(long postId, List<ProductsBean> data) {
        this.currentId = postId;
        this.products = data;
        if (mRvComment != null) {
            setupAdapter();
        }

        super.show();
    }
}
