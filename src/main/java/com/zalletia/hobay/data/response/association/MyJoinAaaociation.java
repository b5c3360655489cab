package com.zalletia.hobay.data.response.association;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.zalletia.hobay.function.application.associationManager.me.AssociationMeTopAdapter;

/**
 * An association the user joined (or asks to join): its logo and name, the tier, the fee and the
 * review state (1 to review, 2 passed, -1 refused).
 */
public class MyJoinAaaociation implements MultiItemEntity {
    public long id;
    public int status;
    public String logo;
    public String companyName;
    public String name;
    public double price;

    @Override
    public int getItemType() {
        return AssociationMeTopAdapter.Factory.getRECRUIT();
    }
}
