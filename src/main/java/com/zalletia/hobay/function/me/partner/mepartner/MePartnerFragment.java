/*
 * Shows the partner list page by page, with a search menu action, chat on row tap, and deletion
 * through the shared adapter. MePartnerPresenter fetches pages of 10 and calls back showPartners.
 * That method sets the title from the page totals, shows the tip for some agent types, passes the
 * agent type to the adapter and hands the page to the base fragment. A delete goes from the
 * adapter to onDelete, then to the presenter, and back to onDeleteSuccess, which drops the row.
 */
package com.zalletia.hobay.function.me.partner.mepartner;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.me.partner.MePartnerBean;
import com.zalletia.hobay.data.response.me.partner.MePartnerResp;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView;
import com.zalletia.hobay.function.me.partner.PartnerFragment;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.Locale;

public class MePartnerFragment extends BaseFragment implements CommonActivity.OnMenuRightClickListener, PartnerContract.OnDeleteListener, PartnerContract.PartnerView {
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private MePartnerPresenter presenter;
    private MePartnerAdapter adapter;
    /**
     * The last agent type from the server, kept so a tip click knows where to navigate.
     */
    private int agentType;

    /**
     * Opens this screen inside the host activity under the recommend title; showPartners later
     * replaces that title.
     */
    public static void start(BaseActivity activity) {
        String title = activity.getString(com.zalletia.hobay.R.string.me_recommend);
        activity.startFragment(title, MePartnerFragment.class);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new MePartnerPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public int getMenuRightIcon() {
        return com.zalletia.hobay.R.drawable.ic_search_black;
    }

    @Override
    public void initView() {
        adapter = new MePartnerAdapter(this);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setLoadMoreView(new GoodListLoadMoreView());
        adapter.setOnLoadMoreListener(this::loadMore, mRecycler);
        adapter.setEmptyView(com.zalletia.hobay.R.layout.empty);
        mRecycler.setAdapter(adapter);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses this.adapter because the parameter of the same name has the raw adapter type; the
        // partner id goes to chat as a string.
        MePartnerResp partnerResp = (MePartnerResp) this.adapter.getItem(position);
        ChatAct.start(activity, String.valueOf(partnerResp.id));
    }

    private void loadMore() {
        // Derives the next page from the rows already shown, matching the presenter's page size of
        // 10: with 20 rows this asks for page 3.
        presenter.loadPartners(adapter.getItemCount() / 10 + 1);
    }

    @Override
    public void onRefreshData() {
        // Page 1 makes the presenter report isMore as false, so showPartners treats it as a fresh
        // list and resets the title.
        presenter.loadPartners(1);
    }

    @Override
    public void onMenuRightClick(View v) {
        Intent kit = new Intent(activity, SearchPartnerActivity.class);
        activity.startActivity(kit);
    }

    @Override
    public void showPartners(MePartnerBean partnerBean, boolean isMore) {
        if (!isMore) {
            int totalCount = partnerBean.page.totalCount;
            int partnerLimit = partnerBean.partnerLimit;
            // Both counts at zero give the plain recommend title; otherwise the title shows the
            // count and the limit. Example: with total 3 and limit 0, the count-and-limit title is
            // set first, then the check below replaces it with 我的伙伴(3).
            if (partnerBean.page.totalCount == partnerBean.partnerLimit && partnerBean.partnerLimit == 0) {
                ((CommonActivity) activity).setTitleText(super.getString(com.zalletia.hobay.R.string.me_recommend));
            } else {
                ((CommonActivity) activity).setTitleText(super.getString(com.zalletia.hobay.R.string.me_partner_number, totalCount, partnerLimit));
            }
            if (partnerBean.partnerLimit == 0 && totalCount != 0) {
                ((CommonActivity) activity).setTitleText(String.format(Locale.CHINA, "我的伙伴(%d)", totalCount));
            }
        }
        // The tip appears only for agent types -1 and 11, the same two values that onViewClicked
        // routes on.
        if (partnerBean.agentType == -1 || partnerBean.agentType == 11) {
            mTvTips.setVisibility(View.VISIBLE);
        }
        agentType = partnerBean.agentType;
        adapter.setAgentType(agentType);
        super.setPageData(partnerBean.page, isMore, adapter);
    }

    @Override
    public void showLoadMoreError(boolean isShowError) {
        // A failed first-page load arrives as false and is ignored here; only later pages mark
        // load-more as failed.
        if (isShowError) adapter.loadMoreFail();
    }

    //删除成功
    @Override
    public void onDeleteSuccess(int position) {
        ToastUtils.show(com.zalletia.hobay.R.string.delete_success);
        // The row is removed locally only after the presenter reports that the server delete
        // succeeded.
        adapter.remove(position);
    }

    @OnClick(R.id.tv_tips)
    public void onViewClicked() {
        if (agentType == -1) {
            PartnerFragment.navigateByPartnerType(0, activity);
        } else if (agentType == 11) {
            PartnerFragment.navigateByPartnerType(9, activity);
        }
    }

    @Override
    public void onDelete(MePartnerResp partnerResp, int position) {
        presenter.deletePartner(partnerResp, position);
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_me_partner;
    }
}
