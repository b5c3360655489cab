/*
 * Lays out one store header followed by product rows in a single list. Position 0 is always the
 * header, and every other position p shows data[p - 1], so the adapter reports one more row than
 * it holds products. Callers replace rows with setData, append pages with addData and set the
 * header with setStoreInfo, and each of these redraws the whole list. Binding the last product row
 * asks the listener for more.
 */
package com.zalletia.hobay.function.me.partner.high.plan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.data.response.selfinfo.StoreInformation;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The plan's rows: the shop first, then its products; the last product shown asks for the next
 * page.
 */
public class PlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_STORE = 0;
    private static final int TYPE_PRODUCT = 1;
    /**
     * The list is only cleared or appended to here; getData hands out this same instance, not a
     * copy.
     */
    private final List<ProductInfoResponse> data = new ArrayList<>();
    private StoreInformation storeInfo;
    private OnLoadMoreListener onLoadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setStoreInfo(StoreInformation storeInfo) {
        this.storeInfo = storeInfo;
        notifyDataSetChanged();
    }

    public void setData(List<ProductInfoResponse> items) {
        data.clear();
        // Clears without notifying, then addData appends and notifies once.
        addData(items);
    }

    public void addData(List<ProductInfoResponse> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public List<ProductInfoResponse> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // The +1 is the header, shown even with no products; with an empty list there is no
        // product row, so load-more never fires.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_STORE : TYPE_PRODUCT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_STORE ? R.layout.item_plan_store : R.layout.item_plan_product;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        if (position == 0) {
            // Until setStoreInfo runs, the header keeps the layout's own contents.
            if (storeInfo != null) {
                ImageLoader.load(itemView.findViewById(R.id.iv_logo), storeInfo.shopLogo);
                ((TextView) itemView.findViewById(R.id.tv_shop_name)).setText(storeInfo.shopName);
                ((TextView) itemView.findViewById(R.id.tv_intro)).setText(storeInfo.introduction);
            }
            return;
        }
        ProductInfoResponse product = data.get(position - 1);
        ImageView image = itemView.findViewById(R.id.iv_image);
        ImageLoader.load(image, product.productImages == null || product.productImages.isEmpty()
                ? null : product.productImages.get(0).imageUrl);
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(product.title);
        ((TextView) itemView.findViewById(R.id.tv_price)).setText(PriceUtils.formatPrice(product.price));
        // With 10 products the count is 11, so binding position 10 (data[9]) calls onLoadMore; it
        // fires again whenever that row is bound, including after a notify.
        if (position == getItemCount() - 1 && onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }
}
