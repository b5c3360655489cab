/*
 * Shows a list of strings in a bottom-anchored, full-width dialog and reports the tapped entry to
 * an ItemClickListener. Callers set the listener, title, items and optional selection before the
 * first show, through showWithItems, showWithList or the setters. onCreate reads these values to
 * fill the title and build the adapter, and a Dialog runs onCreate only on its first show, so
 * later changes to items or title are not loaded. A layout listener caps the window height at
 * 0.618 of the screen. A tap marks the entry selected, notifies the listener and then dismisses
 * the dialog, and the delete icon only dismisses it.
 */
package com.zalletia.hobay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.ItemClickListener;
import com.zalletia.hobay.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CardTypePickerDialog extends Dialog {
    RecyclerView recyclerView;
    TextView titleView;
    private List<String> items = new ArrayList<>();
    private ItemClickListener<String> listener;
    private String title;
    private StringListAdapter adapter;
    /**
     * -1 means nothing is selected; a value of 0 or more is applied to the adapter and scrolled to
     * once the list is built.
     */
    private int selectedIndex = -1;

    public CardTypePickerDialog(Context context) {
        super(context, R.style.ShareStyle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FEATURE_NO_TITLE has to be requested before content is installed, which happens later
        // through setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        final Window window = getWindow();
        if (null != window) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            final WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            ViewTreeObserver vto = window.getDecorView().getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Cap the dialog at 0.618 of the screen height
                    int maxHeight = (int) (DensityUtils.getDisplayMetrics().heightPixels * 0.618 + 0.5);
                    int dialogHeight = window.getDecorView().getMeasuredHeight();
                    Logger.d("addOnGlobalLayoutListener : " + layoutParams.height + "--" + dialogHeight + "--" + layoutParams.width);
                    if (dialogHeight > maxHeight) {
                        layoutParams.height = maxHeight;
                        window.setAttributes(layoutParams);
                    }
                    // The listener is removed only after a measured height above zero, so a layout
                    // pass before measuring does not use up the single check. Below API 16 the
                    // listener is never removed and runs on every layout.
                    if (dialogHeight > 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            });
        }

        super.setContentView(R.layout.dialog_card_type_picker);
        super.setCanceledOnTouchOutside(true);
        initViews();
        // This must follow initViews, because loadItems calls setData on the adapter that
        // initRecyclerView creates.
        loadItems();
        initDeleteButton();
    }

    private void initViews() {
        titleView = this.findViewById(cn.tanpinhui.R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        this.recyclerView = this.findViewById(cn.tanpinhui.R.id.rv_dialog);
        initRecyclerView();
    }

    private void initRecyclerView() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // The adapter starts without data and receives the items from loadItems, which runs after
        // this method returns.
        adapter = new StringListAdapter(null, this::onItemClick);
        this.recyclerView.setAdapter(adapter);
        if (selectedIndex >= 0) {
            adapter.setSelectedIndex(selectedIndex);
            // The scroll is posted because the items are loaded only after this method returns,
            // and an immediate scroll would see an empty adapter.
            recyclerView.post(this::scrollToSelected);
        }
    }

    private void onItemClick(String item, View view, int position) {
        // With no listener set, taps are ignored completely: the selection does not change and the
        // dialog stays open.
        if (listener != null) {
            adapter.setSelectedIndex(position);
            listener.onItemClick(item, view, position);
            // Dismissal is posted to the view so that it runs after the listener has returned.
            view.post(() -> dismiss());
        }
    }

    private void scrollToSelected() {
        this.recyclerView.scrollToPosition(selectedIndex);
    }

    private void loadItems() {
        // items is null only after showWithList(null); in that case the adapter keeps no data.
        if (items != null) {
            adapter.setData(items);
        }
    }

    private void onDeleteClick(View view) {
        dismiss();
    }

    private void initDeleteButton() {
        this.findViewById(cn.tanpinhui.R.id.iv_delete).setOnClickListener(this::onDeleteClick);
    }

    public void setItemClickListener(ItemClickListener<String> listener) {
        this.listener = listener;
    }

    /**
     * After showWithList, items is the caller's own list, so this clears and refills that same
     * list.
     */
    public void setItems(String... items) {
        this.items.clear();
        this.items.addAll(Arrays.asList(items));
    }

    public void showWithItems(ItemClickListener<String> listener, String title, String... items) {
        this.listener = listener;
        this.title = title;
        // This check covers a null list stored by an earlier showWithList call.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(Arrays.asList(items));
        super.show();
    }

    public void showWithList(ItemClickListener<String> listener, String title, List<String> items) {
        this.listener = listener;
        this.title = title;
        // The caller's list is kept by reference, not copied.
        this.items = items;
        super.show();
    }

    /**
     * Returns this so calls can be chained. Before onCreate the index is only stored; afterwards
     * it is also sent to the adapter, but no scroll follows.
     */
    public CardTypePickerDialog setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (adapter != null) {
            adapter.setSelectedIndex(selectedIndex);
        }
        return this;
    }
}
