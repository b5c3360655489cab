/*
 * Builds the signup form for an activity. Row 0 shows the activity's picture, title, signup count
 * and price, the last row is the submit button, and each row between them is one editable
 * participant field. Edits are written straight into the ParticipantDetailsBean objects of
 * actData.request, the same list the fragment later submits. The name, phone and company fields
 * also save their text to SpHelper, so the next form starts prefilled.
 */
package com.zalletia.hobay.function.application.act.info.join;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.request.act.JoinActRequest;
import com.zalletia.hobay.function.me.specialsell.SimpleTextWatcher;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.SpHelper;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class JoinActAdapter extends RecyclerView.Adapter {

    private JoinActData actData;
    private List<JoinActRequest.ParticipantDetailsBean> participantDetails;
    private View.OnClickListener clickListener;

    /**
     * These view types must differ from 0, which RecyclerView's default getItemViewType returns
     * for the content rows.
     */
    private final int typeTitle = 17;
    private final int typeButton = 18;

    /**
     * SpHelper keys that keep the last entered name, phone and company from one form to the next.
     */
    private final String nameKey = "act_name";
    private final String phoneKey = "act_phone";
    private final String companyKey = "act_company";

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        Context context = parent.getContext();
        switch (viewType) {
            case typeTitle:
                view = LayoutInflater.from(context).inflate(R.layout.item_join_act_title, parent, false);
                // RecyclerView.ViewHolder is abstract, so each type uses an empty anonymous
                // subclass, and rows look up their views on every bind.
                return new RecyclerView.ViewHolder(view) {
                };
            case typeButton:
                view = LayoutInflater.from(context).inflate(R.layout.item_button, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_join_act_content, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case typeTitle:
                bindTitle(holder, position);
                break;
            case typeButton:
                // The button row only forwards clicks to the listener passed to
                // setOnClickListener.
                holder.itemView.setOnClickListener(clickListener);
                break;
            default:
                bindContent(holder, position);
                break;
        }
    }

    private void bindTitle(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView iv_act_pic = holder.itemView.findViewById(R.id.iv_act_pic);
        TextView tv_act_title = holder.itemView.findViewById(R.id.tv_act_title);
        TextView tv_price = holder.itemView.findViewById(cn.tanpinhui.R.id.tv_price);
        TextView tv_number = holder.itemView.findViewById(cn.tanpinhui.R.id.tv_number);

        ImageLoader.load(iv_act_pic, actData.imageUrl);
        tv_act_title.setText(actData.title);
        // With 5 joined and maxCount 20 this reads 已报名 5/20; with maxCount zero or less only the
        // joined count is shown.
        String number = "已报名 " + actData.joinedCount;
        if (actData.maxCount > 0) {
            number = number + "/" + actData.maxCount;
        }
        tv_number.setText(number);

        double price = actData.request.price;
        if (price > 0) {
            PriceUtils.setPrice(price, tv_price);
        } else {
            tv_price.setText("免费活动");
        }
    }

    private void bindContent(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Row 1 maps to detail 0 because row 0 is the title.
        JoinActRequest.ParticipantDetailsBean detailsBean = participantDetails.get(position - 1);

        TextView tv_title = holder.itemView.findViewById(cn.tanpinhui.R.id.tv_title);
        EditText et_content = holder.itemView.findViewById(cn.tanpinhui.R.id.et_content);
        // A recycled EditText still carries the watchers from its last row. Removing them first
        // stops the setText below, and any later typing, from writing into another row's bean.
        clearWatchers(et_content);
        // The text is set before any watcher is added, so this first setText does not write back
        // into the bean.
        et_content.setText(detailsBean.value);

        String name = detailsBean.name;
        tv_title.setText(name);
        addWatcher(et_content, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                detailsBean.value = s.toString().trim();
            }
        });

        // For the name field, the saved value replaces the text, or the account user name does
        // when nothing is saved. This setText fires both watchers, so the bean and the saved copy
        // take the new value at once.
        if (TextUtils.equals("姓名", name)) {
            addWatcher(et_content, new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    String values = s.toString().trim();
                    detailsBean.value = values;
                    SpHelper.getInstance().put(nameKey, values);
                }
            });

            String value = SpHelper.getInstance().getString(nameKey);
            if (TextUtils.isEmpty(value)) {
                value = UserManager.getInstance().getUserName();
            }
            et_content.setText(value);
        }

        if (TextUtils.equals("手机", name)) {
            addWatcher(et_content, new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    String values = s.toString().trim();
                    detailsBean.value = values;
                    SpHelper.getInstance().put(phoneKey, values);
                }
            });

            // As with the name, the saved phone replaces the field text and, through the watchers,
            // the bean's value.
            String value = SpHelper.getInstance().getString(phoneKey);
            et_content.setText(value);
        }

        if (TextUtils.equals("公司", name)) {
            addWatcher(et_content, new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    String values = s.toString().trim();
                    detailsBean.value = values;
                    SpHelper.getInstance().put(companyKey, values);
                }
            });

            String value = SpHelper.getInstance().getString(companyKey);
            et_content.setText(value);
        }
    }

    /**
     * Watchers are tracked in a List stored in the view tag keyed by the et_content id. This
     * removes every watcher in that list and puts an empty list back for addWatcher.
     */
    private void clearWatchers(EditText et_content) {
        Object tag = et_content.getTag(cn.tanpinhui.R.id.et_content);
        if (tag instanceof List) {
            for (Object watcher : (List<?>) tag) {
                et_content.removeTextChangedListener((TextWatcher) watcher);
            }
        }
        et_content.setTag(cn.tanpinhui.R.id.et_content, new ArrayList<TextWatcher>());
    }

    /**
     * Needs clearWatchers to have run on this view first, since it adds to the tag's list without
     * checking that the list exists.
     */
    @SuppressWarnings("unchecked")
    private void addWatcher(EditText et_content, TextWatcher watcher) {
        ((List<TextWatcher>) et_content.getTag(cn.tanpinhui.R.id.et_content)).add(watcher);
        et_content.addTextChangedListener(watcher);
    }

    @Override
    public int getItemCount() {
        // The title and button add two rows, so 3 fields give 5 rows: the title at 0, fields at 1
        // to 3 and the button at 4. With no list set there are no rows at all.
        return participantDetails == null ? 0 : participantDetails.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return typeTitle;
        }

        if (position == getItemCount() - 1) {
            return typeButton;
        }
        return super.getItemViewType(position);
    }

    public void setData(JoinActData actData) {
        this.actData = actData;
        // Keeps the request's own list rather than a copy, so edits in the form reach
        // actData.request.
        this.participantDetails = actData.request.participantDetails;
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}
