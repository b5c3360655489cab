package com.zalletia.hobay.data.request.invoice;

/**
 * A user's invoice details.
 */
public class ReqInvoiceInfo {
    public String invoiceName;//姓名或单位名称
    public Integer invoiceRise;//1 个人, 2 单位
    public Integer invoiceType;
    public String phone;
    public String dutyParagraph;//纳税人识别号
    public String mailBox;
}
