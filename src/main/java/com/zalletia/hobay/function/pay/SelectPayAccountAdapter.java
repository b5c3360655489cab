/*
 * Lists the accounts a user can pay from and tracks which one is selected for a given amount.
 * setWallet flattens a wallet response into one list. A row whose available balance is below the
 * amount gets a different name colour. Tapping a row with enough balance notifies the listener and
 * moves the check mark. The selected index lives here and is read by each holder when it binds.
 */
package com.zalletia.hobay.function.pay;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.wallet.MyWallet;
import com.zalletia.hobay.data.response.wallet.MyWallet.MyKinshipBean;
import com.zalletia.hobay.utils.PriceUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectPayAccountAdapter extends RecyclerView.Adapter<SelectPayAccountAdapter.Holder> {
    private List<MyKinshipBean> beans;
    private double amount;
    private OnAccountClickListener listener;
    /**
     * -1 means no row is selected; otherwise it is an index into beans.
     */
    private int selectedPosition = -1;

    public SelectPayAccountAdapter(double amount) {
        this.amount = amount;
    }

    @Override
    public SelectPayAccountAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_pay_account, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(SelectPayAccountAdapter.Holder holder, int position) {
        Holder h = (Holder) holder;
        h.bindData(beans.get(position));
    }

    @Override
    public int getItemCount() {
        // Before setWallet is first called, beans is null, so the list shows no rows.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Rebuilds the list in a fixed order: wallet, wages, coupon, then any kinship accounts. The
     * first three are tagged with their payMethod code on the passed-in objects themselves;
     * kinship entries keep whatever they already carry. selectedPosition is not reset here.
     */
    public void setWallet(MyWallet wallet) {
        if (beans == null) {
            beans = new ArrayList<>();
        } else {
            beans.clear();
        }
        if (wallet.myWallet != null) {
            wallet.myWallet.payMethod = 257;
            beans.add(wallet.myWallet);
        }
        if (wallet.myWages != null) {
            wallet.myWages.payMethod = 260;
            beans.add(wallet.myWages);
        }
        if (wallet.myCoupon != null) {
            wallet.myCoupon.payMethod = 258;
            beans.add(wallet.myCoupon);
        }
        if (wallet.myKinship != null && wallet.myKinship.size() > 0) {
            beans.addAll(wallet.myKinship);
        }
        notifyDataSetChanged();
    }

    public void setOnAccountClickListener(OnAccountClickListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void selectBean(MyWallet.MyKinshipBean kinshipBean) {
        if (beans != null) {
            for (int i = 0; i < beans.size(); i++) {
                // Matches by reference, so only the same object instance held in the list selects
                // a row; no match leaves the selection as it was.
                if (beans.get(i) == kinshipBean) {
                    setSelectedPosition(i);
                    break;
                }
            }
        }
    }

    /**
     * Non-static, so it can read the adapter's beans, amount, selectedPosition and listener.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(cn.tanpinhui.R.id.tv_name)
        TextView mTvName;
        @BindView(cn.tanpinhui.R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.iv_check)
        ImageView mIvCheck;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View v) {
            if (listener != null) {
                int position = getLayoutPosition();
                MyWallet.MyKinshipBean bean = beans.get(position);
                // Uses the same comparison as bindData, so the differently coloured rows are
                // exactly the ones that ignore taps. For example, with amount 100 an account with
                // 80 available cannot be chosen.
                if (amount > bean.available) {
                    return;
                }
                listener.onClick(bean, position);
                // Rebinds only the old and new selected rows, so the check mark moves without
                // refreshing the whole list.
                notifyItemChanged(selectedPosition);
                selectedPosition = position;
                notifyItemChanged(selectedPosition);
            }
        }

        public void bindData(MyKinshipBean myKinshipBean) {
            if (myKinshipBean == null) {
                return;
            }
            String name = myKinshipBean.payWayName;
            // Appends the appellation in parentheses only when one is present.
            if (!TextUtils.isEmpty(myKinshipBean.userAppellation)) {
                name = name + "(" + myKinshipBean.userAppellation + ")";
            }
            mTvName.setText(name);

            double myPay = myKinshipBean.available;
            if (amount > myPay) {
                mTvName.setTextColor(ContextCompat.getColor(App.getContext(), R.color.login_gray));
            } else {
                mTvName.setTextColor(ContextCompat.getColor(App.getContext(), R.color.register_et_textcolror));
            }
            String available = App.getContext().getString(R.string.available, PriceUtils.getPrice2(myKinshipBean.getAvailable()));

            mTvPrice.setText(available);

            // Decides the check mark from the holder's layout position rather than the position
            // passed to onBindViewHolder.
            if (selectedPosition == getLayoutPosition()) {
                mIvCheck.setVisibility(View.VISIBLE);
            } else {
                mIvCheck.setVisibility(View.GONE);
            }
        }
    }

    public interface OnAccountClickListener {
        void onClick(MyKinshipBean bean, int position);
    }
}
