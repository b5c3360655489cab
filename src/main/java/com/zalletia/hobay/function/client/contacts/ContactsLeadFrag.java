/*
 * Reads the device's phone contacts through a loader once READ_CONTACTS is granted, shows them in
 * an indexed list with per-row and select-all toggles, and sends the chosen ones to the presenter
 * for import. initViews builds the adapter, wires both toggles and requests the permission.
 * onLoadFinished turns the cursor into ContactsResp rows and then destroys the loader. The lead
 * button copies rows with isSelected == 1 into ClientInfoResp entries and calls importContacts,
 * and showImportResult toasts the counts and closes the screen. Selection state lives on the
 * ContactsResp objects held by the adapter, which both toggle handlers and the import click read
 * and write.
 */
package com.zalletia.hobay.function.client.contacts;

import android.Manifest;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.contact.ContactReq;
import com.zalletia.hobay.data.response.client.ClientInfoResp;
import com.zalletia.hobay.data.response.client.ContactSucResp;
import com.zalletia.hobay.data.response.client.ContactsResp;
import com.zalletia.hobay.function.application.gift.contact.ContactLoader;
import com.zalletia.hobay.utils.ToastUtils;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

/**
 * Imports phone contacts as clients
 * 导入通讯录联系人
 */
public class ContactsLeadFrag extends BaseFragment implements ContactLoader.Callbacks<Cursor>, ContactsLeadContract.ContactsLeadView {

    /**
     * Same id is used to restart the contact loader and to destroy it after its first result.
     */
    private final static int LOADER_ID = 0;

    @BindView(R.id.indexableLayout)
    IndexableLayout mIndexableLayout;
    @BindView(R.id.ck_select_all)
    CheckBox mCkSelectAll;
    @BindView(R.id.lead)
    RTextView mLead;
    Unbinder unbinder;
    private ContactsAdapter adapter;
    private ContactsLeadPresenter presenter;
    /**
     * Reused on every import click and cleared at its start, so earlier selections never carry
     * into a new request.
     */
    private List<ClientInfoResp> selectedClients;

    @Override
    public int getLayoutId() {
        return R.layout.frag_contacts_lead;
    }

    @Override
    public void initViews() {
        selectedClients = new ArrayList<>();
        //设置列表
        mIndexableLayout.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ContactsAdapter(context);
        mIndexableLayout.setAdapter(adapter);
        mIndexableLayout.setOverlayStyle_MaterialDesign(Color.RED);//设置快速查找索引字母颜色
        //申请读取联系人权限
        checkPermissions(permissionResult -> {
                    if (permissionResult.granted) {
                        getLoaderManager()
                                .restartLoader(LOADER_ID, null,
                                        new ContactLoader(context, this));
                    } else if (permissionResult.shouldShowRationale) {
                        Toast.makeText(context, "获取联系人的权限申请失败", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(context, "获取联系人的权限申请失败", Toast.LENGTH_SHORT).show();
                    }
                },
                new String[]{Manifest.permission.READ_CONTACTS});
        //全选
        mCkSelectAll.setOnClickListener(view -> {
            // Select-all writes 1 or 0 into every loaded row to match the checkbox; before any
            // data is loaded the click does nothing.
            List<ContactsResp> data = adapter.getData();
            if (data == null) return;
            if (mCkSelectAll.isChecked()) {
                for (ContactsResp datum : data) {
                    datum.isSelected = 1;
                }
            } else {
                for (ContactsResp datum : data) {
                    datum.isSelected = 0;
                }
            }
            adapter.notifyDataChanged();
        });
        //子条目点击事件
        adapter.setOnItemClickListener((view1, originalPosition, currentPosition, entity) -> {
            // Unchecking a row also unchecks select-all, but checking the last unchecked row does
            // not re-check it.
            if (entity.isSelected == 0) {
                entity.isSelected = 1;
            } else {
                entity.isSelected = 0;
                mCkSelectAll.setChecked(false);
            }
            adapter.notifyDataChanged();
        });
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new ContactsLeadPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (null == cursor) {
            return;
        }
        // Column indexes are looked up once; getColumnIndex returns -1 for a column the cursor
        // lacks.
        int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        int lookIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY);
        int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
        // Rewinds to before the first row so the loop visits every row even if the cursor was
        // moved before delivery.
        cursor.moveToPosition(-1);
        List<ContactsResp> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            String idd = cursor.getString(lookIndex);
            // Only rows whose lookup key is exactly the empty string are skipped; a null key still
            // passes this check.
            if (!"".equals(idd)) {
                String name = cursor.getString(nameIndex);
                String phone = cursor.getString(phoneIndex);
                // Dashes and spaces are stripped, so "12-34 56" becomes "123456".
                phone = phone.replace("-", "");
                phone = phone.replace(" ", "");
                ContactsResp contact = new ContactsResp(name, phone);
                list.add(contact);
            }
        }
        // An empty result leaves the adapter's current rows untouched.
        if (list.size() != 0) {
            adapter.setData(list);
        }
        // Destroying the loader after one delivery means contacts are read once per restartLoader,
        // not again on later changes.
        super.getLoaderManager().destroyLoader(LOADER_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the binding so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 导入联系人
     */
    @OnClick(R.id.lead)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.lead) {
            // Cleared first so a repeated click starts from an empty selection.
            selectedClients.clear();
            List<ContactsResp> data = adapter.getData();
            // Null or empty adapter data stops here with a toast before any request is built.
            if (data == null || data.size() == 0) {
                ToastUtils.show("没有可导入的联系人");
                return;
            }
            // Only name and phone are copied from each selected row; other ClientInfoResp fields
            // stay at their defaults.
            for (ContactsResp datum : data) {
                if (datum.isSelected == 1) {
                    ClientInfoResp clientInfoResp = new ClientInfoResp();
                    clientInfoResp.name = datum.name;
                    clientInfoResp.phone = datum.phone;
                    selectedClients.add(clientInfoResp);
                }
            }
            // With rows loaded but none selected, the click only shows a toast and sends nothing.
            if (selectedClients.size() == 0) {
                ToastUtils.show("每次最少导入一条数据");
                return;
            }
            ContactReq bean = new ContactReq();
            bean.coruscateCustomer = selectedClients;
            presenter.importContacts(bean);
        }
    }

    @Override
    public void showImportResult(ContactSucResp result) {
        // Shows successNum and failNum from the response, then closes the screen.
        ToastUtils.show("成功录入联系人" + result.successNum + "条,失败" + result.failNum + "条");
        finish();
    }

}
