package com.zalletia.hobay.data.response.credit;

/**
 * The ID card pictures of the user's personal certification: front, back and held in hand.
 */
public class RspAuthPersonalImgInfo {
    public String identificationCardImage;
    public String identificationCardImage2;
    public String identificationCardImageHand;
}
