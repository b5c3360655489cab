/*
 * Declares a response type with no fields and no methods.
 */
package com.zalletia.hobay.data.response.association;

public class NoWhetherLogin {
}
