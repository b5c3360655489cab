/*
 * Declares a class with no members, so an instance of it carries nothing.
 */
package com.zalletia.hobay.data.request.contact;

public class ReqContactInfo {
}
