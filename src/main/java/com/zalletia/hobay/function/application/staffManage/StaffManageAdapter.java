/*
 * Feeds one mixed list to a ListView. String elements become letter header rows, and every other
 * element is treated as a StaffManageResp staff row, so the two row types are kept apart when
 * views are reused. Each holder stores itself as its view's tag, which lets getView recover it
 * from a reused convertView. setData replaces the whole list, and getData returns it to the
 * activity for letter jumps and item clicks.
 */
package com.zalletia.hobay.function.application.staffManage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.me.staffManage.StaffManageResp;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

/**
 * Description:员工管理 适配器
 *
 */
public class StaffManageAdapter extends BaseAdapter {

    private static final int VIEW_TYPE_TEXT = 0;
    private static final int VIEW_TYPE_STAFF = 1;
    /**
     * Strings and StaffManageResp objects in display order. When this is null, getCount reports
     * zero rows.
     */
    private List data;

    /**
     * There are two view types, so ListView passes getView only a convertView built for the same
     * row type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (data.get(position) instanceof String) {
            return VIEW_TYPE_TEXT;
        } else {
            return VIEW_TYPE_STAFF;
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == VIEW_TYPE_TEXT) {//字母条目
            TextViewHolder holder;
            if (convertView == null) {
                Context context = parent.getContext();
                TextView textView = new TextView(context);
                textView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.register_et_textcolror));
                textView.setTextSize(14F);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                // The header is 30 dp high with 16 dp of left padding. Adding 0.5 before the int
                // cast rounds to the nearest pixel, so 78.75 becomes 79 instead of 78.
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (DensityUtils.dp2px(30F) + 0.5));
                textView.setLayoutParams(layoutParams);
                textView.setPadding((int) (DensityUtils.dp2px(16F) + 0.5), 0, 0, 0);
                holder = new TextViewHolder(textView);
            } else {
                // The cast depends on ListView reusing only a view of the header type, whose tag
                // the TextViewHolder constructor set.
                holder = (TextViewHolder) convertView.getTag();
            }
            holder.bindLetter((String) data.get(position));
            return holder.itemView;
        } else {//员工条目
            StaffViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_staff_manage, parent, false);
                holder = new StaffViewHolder(convertView);
            } else {
                holder = (StaffViewHolder) convertView.getTag();
            }
            if (data != null) {
                holder.bind((StaffManageResp) data.get(position));
            }
            return holder.itemView;
        }

    }

    /**
     * RecyclerView.ViewHolder is used here only to hold itemView, and the holder puts itself into
     * the view's tag.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {

        public TextViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(this);
        }

        /**
         * Only the first character of the group key is shown, so a key "Zhang" appears as Z.
         */
        public void bindLetter(String letter) {
            ((TextView) itemView).setText(letter.substring(0, 1));
        }

    }

    class StaffViewHolder extends RecyclerView.ViewHolder {

        @BindView(cn.tanpinhui.R.id.iv_pic)
        ImageView mIvPic;
        @BindView(cn.tanpinhui.R.id.tv_name)
        TextView mTvName;
        @BindView(cn.tanpinhui.R.id.tv_state)
        TextView mTvState;
        @BindView(cn.tanpinhui.R.id.tv_phone)
        TextView mTvPhone;
        @BindView(R.id.iv_phone)
        ImageView mIvPhone;

        public StaffViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(this);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Status 1 and -1 each set a state label; other values set nothing.
         */
        public void bind(StaffManageResp itemData) {
            int status = itemData.status;
            switch (status) {
                case 1:
                    mTvState.setText("(在职)");
                    break;
                case -1:
                    mTvState.setText("(离职)");
                    break;
            }
            StaffManageResp.UserBean user = itemData.user;
            mTvName.setText(user.nickname);
            ImageLoader.load(mIvPic, user.headPortrait);
            String phone = user.phone;
            mTvPhone.setText(phone);
            // The listener is replaced on every bind, so a reused row dials the phone of the staff
            // member it currently shows.
            mIvPhone.setOnClickListener(view -> dial(phone, view));
        }

        private void dial(String phone, View view) {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            mIvPhone.getContext().startActivity(intent);
        }
    }

    public void setData(List data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List getData() {
        // Returns the held list itself, which the activity reads for letter jumps and item clicks.
        return data;
    }
}
