package com.zalletia.hobay.function.publishproduct;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picked pictures of a goods form in a row, each with a delete mark, then an add cell (labelled
 * with labelRes) while fewer than maxCount are picked. The add cell asks the host to open the
 * picker (refresh); removing the last picture tells the host the row is empty (loadMore).
 */
public class SelectImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;
    private final int maxCount;
    private final Refreshable host;
    private final int labelRes;
    private List<ImageItem> images = new ArrayList<>();

    public SelectImageAdapter(int maxCount, Refreshable host, int labelRes) {
        this.maxCount = maxCount;
        this.host = host;
        this.labelRes = labelRes;
    }

    /**
     * Shows this list; removals change it, so the host's list stays the one shown.
     */
    public void setImages(List<ImageItem> images) {
        this.images = images == null ? new ArrayList<>() : images;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return images.size() < maxCount ? images.size() + 1 : images.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < images.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_IMAGE ? R.layout.item_select_image : R.layout.item_select_image_add;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        if (getItemViewType(position) == TYPE_ADD) {
            ((TextView) itemView.findViewById(R.id.tv_label)).setText(labelRes);
            itemView.setOnClickListener(v -> host.refresh());
            return;
        }
        ImageItem item = images.get(position);
        ImageView image = itemView.findViewById(R.id.iv_image);
        if (!TextUtils.isEmpty(item.path)) {
            Glide.with(image).load(new File(item.path)).into(image);
        } else {
            ImageLoader.load(image, item.uploadUrl);
        }
        itemView.findViewById(R.id.iv_delete).setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index < 0 || index >= images.size()) {
                return;
            }
            images.remove(index);
            notifyDataSetChanged();
            if (images.isEmpty()) {
                host.loadMore();
            }
        });
    }
}
