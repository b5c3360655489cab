package com.zalletia.hobay.data.response.barter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.function.handelsdelegation.communication.adapter.BarterCommunicationAdapter;

/**
 * The row under a floor's first goods that opens all of them (mFloorId: the floor's place).
 */
public class BarterShowOrCloseBean implements MultiItemEntity {
    public final RspBarterCommunication mParentBean;
    public final long mFloorId;

    public BarterShowOrCloseBean(RspBarterCommunication parentBean, long floorId) {
        mParentBean = parentBean;
        mFloorId = floorId;
    }

    @Override
    public int getItemType() {
        return BarterCommunicationAdapter.TYPE_SHOW_OR_CLOSE;
    }
}
