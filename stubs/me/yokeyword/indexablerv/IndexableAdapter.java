// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): the adapter of IndexableLayout; the subclass makes and
// binds the title rows and the entry rows.
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {
    public interface OnItemContentClickListener<T> {
        void onItemClick(View view, int originalPosition, int currentPosition, T entity);
    }

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;
    private List<T> data;
    /** The shown rows: a section's title (String) or the position of an entry in data (Integer). */
    private final List<Object> shown = new ArrayList<>();
    private OnItemContentClickListener<T> listener;

    final RecyclerView.Adapter<RecyclerView.ViewHolder> rows = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            return shown.get(position) instanceof String ? TYPE_TITLE : TYPE_CONTENT;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return viewType == TYPE_TITLE ? onCreateTitleViewHolder(parent) : onCreateContentViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object row = shown.get(position);
            if (row instanceof String) {
                onBindTitleViewHolder(holder, (String) row);
                return;
            }
            int original = (Integer) row;
            T entity = data.get(original);
            onBindContentViewHolder(holder, entity);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(v, original, holder.getAdapterPosition(), entity);
            });
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    };

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setData(List<T> data) {
        this.data = data;
        notifyDataChanged();
    }

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemContentClickListener<T> listener) {
        this.listener = listener;
    }

    /** Sorts the entries into their sections again and redraws the rows. */
    public void notifyDataChanged() {
        shown.clear();
        List<Integer> order = new ArrayList<>();
        for (int i = 0; data != null && i < data.size(); i++) order.add(i);
        order.sort((a, b) -> {
            String ia = index(data.get(a)), ib = index(data.get(b));
            if (!ia.equals(ib)) return "#".equals(ia) ? 1 : "#".equals(ib) ? -1 : ia.compareTo(ib);
            return String.valueOf(data.get(a).getFieldIndexBy()).compareTo(String.valueOf(data.get(b).getFieldIndexBy()));
        });
        String section = null;
        for (Integer i : order) {
            String index = index(data.get(i));
            if (!index.equals(section)) shown.add(section = index);
            shown.add(i);
        }
        rows.notifyDataSetChanged();
    }

    /**
     * Uses only a first character from A to Z, so text that starts with a Chinese character is
     * filed under "#"; the library turns Chinese into pinyin first, for both the sections and
     * their order.
     */
    private static String index(IndexableEntity entity) {
        String text = entity.getFieldIndexBy();
        char first = text == null || text.isEmpty() ? '#' : Character.toUpperCase(text.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
