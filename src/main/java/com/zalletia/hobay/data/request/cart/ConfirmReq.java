package com.zalletia.hobay.data.request.cart;

import com.zalletia.hobay.data.request.invoice.ReqInvoiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * An order to confirm: the goods with the price the buyer saw, the cart lines they come from, the
 * address, the coupons chosen per shop, the invoice and a note to the sellers.
 */
public class ConfirmReq {
    public List<Item> items = new ArrayList<>();
    public List<Long> cartIds = new ArrayList<>();
    public Long addressId;
    public List<Long> couponUserIds = new ArrayList<>();
    public ReqInvoiceInfo invoice;
    public String remark;

    public static class Item {
        public long productId;
        public long productStockId;
        public int qty;
        public double price;
    }
}
