package com.zalletia.hobay.data.response.association;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.function.application.associationManager.me.AssociationMeTopAdapter;

/**
 * A member who joined (or asks to join) the user's association: who, his company, the fee and the
 * review state (1 to review, 2 passed, -1 refused).
 */
public class MyRecruitByStatus implements MultiItemEntity {
    public long id;
    public int status;
    public String nickname;
    public String headPortrait;
    public String companyName;
    public double price;

    @Override
    public int getItemType() {
        return AssociationMeTopAdapter.Factory.getJOIN();
    }
}
