/*
 * Plain holder, with no methods, for an identity verification result: date range, remaining count,
 * status text, ID card fields and three image URLs.
 */
package com.zalletia.hobay.data.response.user;

public class VerifyResult {
    public String startDate;
    public String endDate;
    public int leftVerifyCount;
    public String verifyStatus;
    public String verifyMessage;
    public String address;
    public String idCardName;
    public String idCardNumber;
    public String nationality;
    public String sex;
    public String frontImageUrl;
    public String backImageUrl;
    public String faceImageUrl;

}
