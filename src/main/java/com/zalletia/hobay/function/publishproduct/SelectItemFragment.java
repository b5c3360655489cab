/*
 * initView reads the choices and the current value from the arguments and binds them to a vertical
 * list through an inline BaseQuickAdapter. A row tap ends the flow: it sets the tapped text as the
 * activity's OK result and finishes the hosting activity rather than popping the fragment.
 */
package com.zalletia.hobay.function.publishproduct;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseFragment;

import java.util.ArrayList;

/**
 * Picks one of the texts in "publishSelectItem"; the current one ("selectVolume") is marked. The
 * pick goes back under "selectVolume".
 */
public class SelectItemFragment extends BaseFragment {
    @BindView(R.id.rv_select_item)
    RecyclerView mRvSelectItem;

    @Override
    public int getLayoutId() {
        return R.layout.frag_select_item;
    }

    @Override
    public void initView() {
        ArrayList<String> items = getArguments() == null ? null : getArguments().getStringArrayList("publishSelectItem");
        String selected = getArguments() == null ? null : getArguments().getString("selectVolume");
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_item, items) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_item, item);
                // setSelected gives the marked look to each row whose text equals the current
                // value; TextUtils.equals accepts a null on either side without throwing.
                helper.getView(R.id.tv_item).setSelected(TextUtils.equals(item, selected));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent();
            // The result is read back from the adapter, so it is exactly the text shown in the
            // tapped row.
            intent.putExtra("selectVolume", (String) a.getItem(position));
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        });
        mRvSelectItem.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvSelectItem.setAdapter(adapter);
    }
}
