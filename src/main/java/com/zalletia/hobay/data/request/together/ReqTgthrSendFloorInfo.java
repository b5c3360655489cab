/*
 * Declares an empty class with no members, so instances hold no data.
 */
package com.zalletia.hobay.data.request.together;

public class ReqTgthrSendFloorInfo {
}
