// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): a list whose entries are sorted into sections by the
// first letter of their index text (others under "#"), with a title row before each section.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class IndexableLayout extends FrameLayout {
    private final RecyclerView recycler;
    private int overlayColor;

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recycler = new RecyclerView(context);
        addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recycler.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        recycler.setAdapter(adapter.rows);
    }

    /** The colour of the letter shown while the index is dragged. */
    public void setOverlayStyle_MaterialDesign(int color) {
        overlayColor = color;
    }
}
