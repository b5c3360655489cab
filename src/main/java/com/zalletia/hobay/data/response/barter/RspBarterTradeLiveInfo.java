/*
 * Declares a response type with no fields and no methods.
 */
package com.zalletia.hobay.data.response.barter;

public class RspBarterTradeLiveInfo {
}
