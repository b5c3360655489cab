package com.zalletia.hobay.function.handelsdelegation.communication.binder;

import com.zalletia.hobay.data.response.barter.RspBarterCommunication;

/**
 * A tap on a wanted category of a floor (id -1: the "see more" entry).
 */
public interface CategoryClickListener {
    void onCategoryClick(RspBarterCommunication floor, RspBarterCommunication.CategoryBean category);
}
