/*
 * Shows staff awaiting verification as checkbox rows and records which rows the user has ticked.
 * setStaffList supplies the list, and each bind draws one row and syncs its checkbox with the
 * shared selection set. Checkbox changes add the item to that set or remove it. The fragment reads
 * the set through getSelectedStaff and drops verified items with removeSelected.
 */
package com.zalletia.hobay.function.application.staffManage.verify;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.me.staffManage.StaffManageResp;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StaffVerifyAdapter extends RecyclerView.Adapter {

    /**
     * Stored as given, not copied; it stays null until setStaffList runs, which getItemCount
     * treats as zero items.
     */
    private List<StaffManageResp> staffList;
    // 选择需要过审核的员工
    private Set<StaffManageResp> selectedStaff = new HashSet<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The adapter is untyped, so the holder is cast; createHolder only ever makes Holder
        // instances.
        bindHolder((Holder) holder, i);
    }

    public Holder createHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_staff_verify, viewGroup, false);
        return new Holder(view);
    }

    public void bindHolder(Holder holder, int i) {
        StaffManageResp staff = staffList.get(i);
        holder.bind(staff);
    }

    @Override
    public int getItemCount() {
        return staffList == null ? 0 : staffList.size();
    }

    /**
     * The selection set is not cleared here, so a row in the new list shows ticked whenever the
     * set contains its item.
     */
    public void setStaffList(List<StaffManageResp> staffList) {
        this.staffList = staffList;
        notifyDataSetChanged();
    }

    /**
     * An inner class, not static, so rows can read and change the adapter's selectedStaff.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_select)
        CheckBox mCbSelect;
        @BindView(cn.tanpinhui.R.id.iv_pic)
        ImageView mIvPic;
        @BindView(cn.tanpinhui.R.id.tv_name)
        TextView mTvName;
        @BindView(cn.tanpinhui.R.id.tv_phone)
        TextView mTvPhone;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(StaffManageResp staffManageResp) {
            StaffManageResp.UserBean user = staffManageResp.user;
            ImageLoader.load(mIvPic, user.headPortrait);
            mTvName.setText(user.nickname);
            mTvPhone.setText(user.phone);
            // Recycled holders must show this item's selection, not the previous one's
            mCbSelect.setOnCheckedChangeListener(null);
            mCbSelect.setChecked(selectedStaff.contains(staffManageResp));
            mCbSelect.setOnCheckedChangeListener((compoundButton, checked) -> onSelectChanged(staffManageResp, compoundButton, checked));
        }

        private void onSelectChanged(StaffManageResp staffManageResp, CompoundButton compoundButton, boolean checked) {
            if (checked) {
                selectedStaff.add(staffManageResp);
            } else {
                selectedStaff.remove(staffManageResp);
            }
        }
    }

    /**
     * Returns the live set, not a copy, so later ticks also show up in what the caller holds.
     */
    public Set<StaffManageResp> getSelectedStaff() {
        return selectedStaff;
    }

    public void removeSelected() {
        // Drops every list item the set contains, then empties the set, so the next batch starts
        // with nothing selected.
        staffList.removeAll(selectedStaff);
        selectedStaff.clear();
        notifyDataSetChanged();
    }
}
