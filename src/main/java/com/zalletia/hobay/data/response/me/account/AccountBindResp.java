/*
 * Declares an empty account response type with no fields or methods.
 */
package com.zalletia.hobay.data.response.me.account;

public class AccountBindResp {
}
