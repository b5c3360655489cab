/*
 * Lists the subcategory entries of the selected type, each with a name and a picture, and reports
 * a tapped entry to OnItemClickListener2. setTypes swaps the whole list and refreshes every row,
 * and a null list shows nothing. Each view holder reads the adapter's current list and listener at
 * tap time rather than keeping copies.
 */
package com.zalletia.hobay.function.home.producttype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.main.publishproduct.ProductTypeResponse;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class ProductShowAdapter extends RecyclerView.Adapter {

    private List<ProductTypeResponse> types;
    private OnItemClickListener2 itemClickListener;

    @Override
    public ProductShowViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_show, viewGroup, false);
        return new ProductShowViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ProductShowViewHolder holder = (ProductShowViewHolder) viewHolder;
        // A position past the end of the list gets a blanked row instead of an
        // IndexOutOfBoundsException.
        if (i >= types.size()) {
            holder.clear();
        } else {
            ProductTypeResponse response = types.get(i);
            holder.bind(response);
        }
    }

    @Override
    public int getItemCount() {
        return types == null ? 0 : types.size();
    }

    public void setTypes(List<ProductTypeResponse> types) {
        this.types = types;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener2 {
        void onClick(ProductTypeResponse response);
    }

    class ProductShowViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private ImageView picView;

        public ProductShowViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(cn.tanpinhui.R.id.iv_pic);
            nameView = itemView.findViewById(cn.tanpinhui.R.id.tv_name);
        }

        public void bind(ProductTypeResponse response) {
            nameView.setText(response.name);
            ImageLoader.showImage(picView, response.imageUrl);
            // The entry is not captured here; onItemClicked looks up the holder's current position
            // instead.
            itemView.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View v) {
            int position = getLayoutPosition();
            // Checked against the list as it is at tap time; a position no longer in the list is
            // ignored.
            if (position < types.size()) {
                ProductTypeResponse response = types.get(position);
                if (itemClickListener != null) {
                    itemClickListener.onClick(response);
                }
            }
        }

        /**
         * Also removes the click handler, so a blanked row does nothing when tapped.
         */
        public void clear() {
            nameView.setText("");
            picView.setImageBitmap(null);
            itemView.setOnClickListener(null);
        }
    }

}
