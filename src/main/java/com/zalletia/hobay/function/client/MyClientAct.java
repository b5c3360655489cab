/*
 * Client management screen: a ViewPager of four client list fragments tied to a TabLayout, and an
 * add button that opens ClientAddPopup. The popup leads to a new client form, a contacts import
 * screen or an image picker. A picked image goes to the presenter's compressImages and comes back
 * in onImagesCompressed. loadClientInfo then turns it into client info, which arrives in
 * showClientInfo and opens the new client form prefilled with that info and the image URL.
 */
package com.zalletia.hobay.function.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.client.ClientInfoResp;
import com.zalletia.hobay.function.client.contacts.ContactsLeadFrag;
import com.zalletia.hobay.function.client.details.EditClientFrag;
import com.zalletia.hobay.utils.ImagePickerHelper;
import com.lzy.imagepicker.ImagePicker;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyClientAct extends BaseActivity implements ClientInfoContract.ClientInfoView {
    @BindView(cn.tanpinhui.R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.add)
    TextView mAdd;
    @BindView(R.id.tab_deal)
    TabLayout mTabDeal;
    @BindView(R.id.viewpager_deal)
    ViewPager mViewpagerDeal;
    String imageUrl;
    /**
     * The order of this list sets the page order in the pager and so the tab order.
     */
    List<Fragment> fragments = new ArrayList<>();
    private ClientInfoPresenter presenter;
    private ClientAddPopup popup;

    @Override
    public void initViews() {
        // Pages are AllClientFrag, UnactivateFrag, UnperfectFrag and ActivateFrag, in that order.
        fragments.add(new AllClientFrag());
        fragments.add(new UnactivateFrag());
        fragments.add(new UnperfectFrag());
        fragments.add(new ActivateFrag());
        ClientPagerAdapter adapter = new ClientPagerAdapter(getSupportFragmentManager(), mContext, fragments);
        mViewpagerDeal.setAdapter(adapter);

        mTabDeal.setupWithViewPager(mViewpagerDeal);
        // MODE_FIXED spreads the tabs across the bar's width instead of letting them scroll.
        mTabDeal.setTabMode(TabLayout.MODE_FIXED);

        popup = new ClientAddPopup(mContext);
        popup.setOnPickImageListener(view -> {
            onPickerOptionClicked(view);
        });
        popup.setOnNewClientListener(view -> {
            onNewClientClicked(view);
        });
        popup.setOnContactsImportListener(view -> {
            onContactsImportClicked(view);
        });

    }

    private void onPickerOptionClicked(View view) {
        // The picker's result comes back through onActivityResult. The popup is closed right after
        // launching it, as each popup handler does.
        ImagePickerHelper.openImagePicker(mContext, 1, true);
        popup.dismiss();
    }

    private void onNewClientClicked(View view) {
        startFragment("新建", EditClientFrag.class);
        popup.dismiss();
    }

    private void onContactsImportClicked(View view) {
        startFragment("通讯录导入", ContactsLeadFrag.class);
        popup.dismiss();
    }

    @OnClick({R.id.add, cn.tanpinhui.R.id.iv_back})
    public void onViewClicked(View view) {
        // Both bound views share this handler. The view id picks the action, and any other id does
        // nothing.
        switch (view.getId()) {
            case cn.tanpinhui.R.id.iv_back:
                onBackPressed();
                break;
            case R.id.add:
                popup.show(view);
                break;
            default:
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new ClientInfoPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_myclient;
    }

    @Override
    public void showClientInfo(ClientInfoResp resp) {
        // A null response ends the flow quietly and no form is opened.
        if (resp == null) {
            return;
        } else {
            Bundle bn = new Bundle();
            bn.putString("name", resp.name);
            bn.putString("phone", resp.phone);
            bn.putString("company", resp.company);
            bn.putString("address", resp.detailedAddress);
            bn.putString("position", resp.position);
            // imageUrl is set in onImagesCompressed before loadClientInfo is called, so the form
            // gets the same upload URL the info was loaded for.
            bn.putString("imgurl", imageUrl);
            startFragment("新建", EditClientFrag.class, bn);
        }
    }

    @Override
    public void onImagesCompressed(List<com.lzy.imagepicker.bean.ImageItem> items, int fileSize) {
        // hideLoading runs before the null check, so the loading state is cleared even when no
        // images come back.
        hideLoading();
        if (items == null) {
            return;
        }
        // Only the first item's uploadUrl is used. It is kept in the field so that showClientInfo
        // can pass it to the form.
        imageUrl = items.get(0).uploadUrl;
        presenter.loadClientInfo(imageUrl, null);
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without an intent is ignored, whatever its codes.
        if (data == null) {
            return;
        }

        // Only the picker's request code together with its items result code is handled. Any other
        // result is left to the base call above.
        if (requestCode == ImagePickerHelper.REQUEST_CODE_PICK && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<com.lzy.imagepicker.bean.ImageItem> imagePaths = (ArrayList<com.lzy.imagepicker.bean.ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // Passes 300 * 1024 = 307,200 as the second argument to compressImages.
            presenter.compressImages(imagePaths, 300 * 1024);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvents() {

    }
}
