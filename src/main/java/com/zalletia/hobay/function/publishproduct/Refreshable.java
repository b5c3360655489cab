/*
 * Declares two no-argument hooks, refresh and loadMore, for implementers to provide.
 */
package com.zalletia.hobay.function.publishproduct;

public interface Refreshable {
    void refresh();
    void loadMore();
}
