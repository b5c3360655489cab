package com.zalletia.hobay.data.request.invoice;

public class ReqInvoiceInfo {
}
