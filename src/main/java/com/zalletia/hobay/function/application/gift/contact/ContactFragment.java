/*
 * Reads the phone's contacts that have a number and lists them as name and number. A tap sets that
 * number as the hosting activity's result under KEY_PHONE with RESULT_CONTACT and then finishes
 * the activity. The two static helpers build invite and share URLs from the current user's id.
 */
package com.zalletia.hobay.function.application.gift.contact;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.module.config.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机联系人: the phone's contacts with a number; a tap returns that number (result code 10021,
 * extra "args_contact_phone_number") to the page that opened this one.
 */
public class ContactFragment extends BaseFragment {
    /**
     * The result code the opening page checks before reading KEY_PHONE.
     */
    public static final int RESULT_CONTACT = 10021;
    /**
     * The extra that holds the picked number.
     */
    public static final String KEY_PHONE = "args_contact_phone_number";

    @Override
    protected int getLayoutId() {
        return R.layout.common_only_recyclerview;
    }

    @Override
    protected void initView() {
        RecyclerView rv = requireView().findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // The contacts are read once, when the view is built. Each row is {name, number}.
        BaseQuickAdapter<String[], BaseViewHolder> adapter = new BaseQuickAdapter<String[], BaseViewHolder>(R.layout.item_contact, loadContacts()) {
            @Override
            protected void convert(BaseViewHolder helper, String[] item) {
                helper.setText(R.id.tv_name, item[0]).setText(R.id.tv_phone, item[1]);
            }
        };
        // Returns the number part of the tapped row.
        adapter.setOnItemClickListener((a, view, position) -> returnPhone(adapter.getItem(position)[1]));
        rv.setAdapter(adapter);
        // Shown when no contact has a number.
        adapter.setEmptyView(R.layout.empty, rv);
    }

    /**
     * Name and number of each phone entry, the number without spaces and dashes.
     */
    private List<String[]> loadContacts() {
        List<String[]> contacts = new ArrayList<>();
        // Needs the contacts permission, or the query throws. Rows come sorted by display name,
        // and the cursor is closed when the block ends.
        try (Cursor cursor = mContext.getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME)) {
            // A null cursor yields an empty list. A contact with two numbers gives two rows.
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (!TextUtils.isEmpty(number)) {
                    // Whitespace and dashes are removed: 555 12-34 becomes 5551234.
                    contacts.add(new String[]{cursor.getString(0), number.replaceAll("[\\s-]", "")});
                }
            }
        }
        return contacts;
    }

    private void returnPhone(String phone) {
        // The result goes to whoever started the hosting activity; the activity then closes.
        mActivity.setResult(RESULT_CONTACT, new Intent().putExtra(KEY_PHONE, phone));
        mActivity.finish();
    }

    /**
     * What the invite QR code holds: the registration page with the inviting user.
     */
    public static String getQrCode() {
        // The current user's id becomes the inviter. For user 42 the path is
        // register?inviteUserId=42, made absolute by UrlBuilder.
        return UrlBuilder.buildUrl("register?inviteUserId=" + UserManager.getInstance().getUserId());
    }

    /**
     * The page that shares the user's card.
     */
    public static String getShareUrl() {
        // For user 42 the path is share/card?userId=42.
        return UrlBuilder.buildUrl("share/card?userId=" + UserManager.getInstance().getUserId());
    }
}
