package com.zalletia.hobay.data.response.me.staffManage;

/**
 * An employee and the share wallet his company gives him.
 */
public class StaffInfoResp {
    public StaffManageResp myemployee;
    public SharewalletBean sharewallet;

    public static class SharewalletBean {
        public long id;
        public long shareUserId;
        public double shareLimit;
        public double ratio;
    }
}
