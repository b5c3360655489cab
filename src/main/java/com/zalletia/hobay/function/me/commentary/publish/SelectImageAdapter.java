/*
 * Keeps the picked pictures in its own list and shows them followed by an add cell while fewer
 * than maxCount are held. Pictures come in through addImages, leave through each cell's delete
 * mark, and are read back with getImages. The add cell reports the room left through
 * OnAddClickListener, which setOnSelectImageListener can also fill from a SelectImageListener.
 * Each change rebinds the whole list.
 */
package com.zalletia.hobay.function.me.commentary.publish;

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
 * The pictures picked as evidence, each with a delete mark, then an add cell with a hint while
 * fewer than maxCount are picked. The add cell reports how many more may be picked.
 */
public class SelectImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;
    private final int maxCount;
    /**
     * The adapter's own list; getImages hands out this same object, so changes made through it
     * show here.
     */
    private final List<ImageItem> images = new ArrayList<>();
    private String hint;
    private OnAddClickListener onAddClickListener;

    public SelectImageAdapter(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        this.onAddClickListener = listener;
    }

    public void setOnSelectImageListener(SelectImageListener listener) {
        // Both listener kinds share the one field, so whichever is set last wins.
        setOnAddClickListener(listener::selectPic);
    }

    public void addImages(List<ImageItem> items) {
        if (items != null) {
            images.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        return images;
    }

    @Override
    public int getItemCount() {
        // With maxCount 3: 0 pictures give 1 row, 2 give 3, and 3 give 3 with no add cell.
        return images.size() < maxCount ? images.size() + 1 : images.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell can only sit at the position just after the pictures.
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
            ((TextView) itemView.findViewById(R.id.tv_label)).setText(hint);
            // images.size() is read at tap time; with one picture and maxCount 3 this reports 2.
            itemView.setOnClickListener(v -> {
                if (onAddClickListener != null) {
                    onAddClickListener.onAddClick(maxCount - images.size());
                }
            });
            return;
        }
        ImageItem item = images.get(position);
        ImageView image = itemView.findViewById(R.id.iv_image);
        // A local path is loaded from the file; without one the picture is loaded from uploadUrl.
        if (!TextUtils.isEmpty(item.path)) {
            Glide.with(image).load(new File(item.path)).into(image);
        } else {
            ImageLoader.load(image, item.uploadUrl);
        }
        itemView.findViewById(R.id.iv_delete).setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind, since earlier deletes
            // shift rows; -1 (no position) is ignored.
            int index = holder.getAdapterPosition();
            if (index >= 0 && index < images.size()) {
                images.remove(index);
                notifyDataSetChanged();
            }
        });
    }

    public interface OnAddClickListener {
        /**
         * @param count how many pictures may still be added
         */
        void onAddClick(int count);
    }
}
