/*
 * Binds each association search result to one list row: name and introduction as text, and the
 * logo loaded through ImageLoader into the row's image view.
 */
package com.zalletia.hobay.function.application.buassociataion;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.buassociataion.SearchBusinessAssociationInfo;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class BusinessAssociationAdapter extends BaseQuickAdapter<SearchBusinessAssociationInfo.Info.InfoChild, BaseViewHolder> {

    /**
     * Passing null starts the adapter empty. Rows arrive later through setNewData and addData
     * calls from the search activity.
     */
    public BusinessAssociationAdapter(List<SearchBusinessAssociationInfo.Info.InfoChild> data) {
        super(R.layout.item_businesss_association, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBusinessAssociationInfo.Info.InfoChild item) {
        helper.setText(R.id.tv_association_title, item.name)
                .setText(R.id.tv_association_content, item.introduce);
        ImageView logoIv = helper.getView(R.id.iv_association_logo);
        ImageLoader.loadImage(logoIv, item.logo);
    }
}
