/*
 * Declares a class with no fields or methods, so its instances hold nothing.
 */
package com.zalletia.hobay.data.request.login;

public class ReqThirdLoginInfo {
}
