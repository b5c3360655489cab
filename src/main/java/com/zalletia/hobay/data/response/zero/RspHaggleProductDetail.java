/*
 * Declares a type with no members, so it carries no data.
 */
package com.zalletia.hobay.data.response.zero;

public class RspHaggleProductDetail {
}
