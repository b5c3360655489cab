/*
 * Carries the text of one piece of user feedback in its single field.
 */
package com.zalletia.hobay.data.request.selfinfo;

public class SaveFeedBackInfo {
    public String content;//反馈内容
}
