package com.zalletia.hobay.data.response.HuanBusiness;

/**
 * Whether a friend may see the user's phone: isLookPhone 1 yes, 2 no; sent as 0 it asks for the
 * current setting.
 */
public class LookPhoneResp {
    public long otherUserId;
    public int isLookPhone;
}
