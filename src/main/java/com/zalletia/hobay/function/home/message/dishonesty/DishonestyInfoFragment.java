/*
 * Shows one dishonesty record passed in through the fragment arguments, with no presenter and no
 * network request. loadData copies the record's fields into the bound text views and loads its
 * business licence image.
 */
package com.zalletia.hobay.function.home.message.dishonesty;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.home.message.DishonestyResp;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

public class DishonestyInfoFragment extends BaseFragment {

    public static final String EXTRA_DATA = "dishonestyData";

    @BindView(cn.tanpinhui.R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_company_representatives)
    TextView mTvCompanyRepresentatives;
    @BindView(cn.tanpinhui.R.id.tv_card)
    TextView mTvCard;
    @BindView(R.id.tv_dishonesty_reason)
    TextView mTvDishonestyReason;
    @BindView(cn.tanpinhui.R.id.tv_state)
    TextView mTvState;
    @BindView(cn.tanpinhui.R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_company_license)
    ImageView mIvCompanyLicense;

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created; all data for this screen comes from the arguments.
        return null;
    }

    @Override
    public void loadData() {
        // The arguments must be set and hold a DishonestyResp under EXTRA_DATA, as the list
        // fragment provides on click. A missing record returns early and leaves the views as
        // inflated.
        DishonestyResp data = getArguments().getParcelable(EXTRA_DATA);
        if (data == null) return;
        //标题
        mTvCompanyName.setText(data.name);
        //法人
        mTvCompanyRepresentatives.setText(data.legalPerson);
        //身份证
        mTvCard.setText(data.identificationCard);
        //失信原因
        mTvDishonestyReason.setText(data.note);
        //时间
        mTvTime.setText(DateUtils.formatDate(data.createTime, "yyyy年MM月dd日"));
        //状态
        if (data.status == 1) {
            // Only status 1 sets a state text; any other status leaves the text the layout already
            // holds.
            mTvState.setText("律师函送达中");
        }
        ImageLoader.load(mIvCompanyLicense, data.businesslicenseImage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_dishonesty_info;
    }

    @Override
    public void initView() {

    }
}
