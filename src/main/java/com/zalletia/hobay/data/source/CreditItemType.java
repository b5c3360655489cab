package com.zalletia.hobay.data.source;

/**
 * The kinds of rows of the credit tab's to-do list.
 */
public enum CreditItemType {
    MEMBER_LEVEL, UPLOAD_PRODUCT, COMPANY_INFO, PERSONAL_INFO, OTHER_INFO, NEEDED
}
