/*
 * Declares a nested type, EvaluateDetailsBean; neither type has fields.
 */
package com.zalletia.hobay.data.response.together;

public class RspTgthrComSingleInfo {
    public static class EvaluateDetailsBean {
    }
}
