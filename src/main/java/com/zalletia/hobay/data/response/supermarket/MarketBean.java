/*
 * A market entry for a choice dialog: it shows its title and counts another item as the same
 * choice only when it is also a MarketBean with the same id.
 */
package com.zalletia.hobay.data.response.supermarket;

import com.zalletia.hobay.dialog.choose.ItemTitle;

public class MarketBean implements ItemTitle {
    public long id;

    public String title;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isSelect(ItemTitle itemTitle) {
        return itemTitle instanceof MarketBean && ((MarketBean) itemTitle).id == id;
    }
}
