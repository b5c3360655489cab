/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.zalletia.hobay.data.response.contact;

public class RspContactMapInfo {
}
