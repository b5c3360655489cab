package com.zalletia.hobay.data.request.partner;

import java.util.List;

/**
 * The vouchers of a partner package paid offline (bank transfer): the package type, the addresses
 * of the uploaded voucher pictures, and the receiving address and invoice, when given.
 */
public class OfflineReq {
    public int type;
    public List<String> image;
    public Long receiveAddressId;
    public String invoiceTitle;
    public String invoiceNumber;

    public OfflineReq(int type, List<String> image, Long receiveAddressId, String invoiceTitle, String invoiceNumber) {
        this.type = type;
        this.image = image;
        this.receiveAddressId = receiveAddressId;
        this.invoiceTitle = invoiceTitle;
        this.invoiceNumber = invoiceNumber;
    }
}
