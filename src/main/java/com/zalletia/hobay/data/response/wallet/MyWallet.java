package com.zalletia.hobay.data.response.wallet;

import java.util.List;

public class MyWallet {
    public MyKinshipBean myWallet;//我的钱包
    public MyKinshipBean myWages;//我的工资
    public MyKinshipBean myCoupon;//我的卡券
    public List<MyKinshipBean> myKinship;//别人分享给我的
    public MyKinshipBean myStorageUserWallet;//超市易贝
    public CashWallet myCashWallet;//现金余额

    /**
     * One account a payment can be made from.
     */
    public static class MyKinshipBean {
        public int payMethod;//支付方式
        public String payWayName;
        public String userAppellation;//分享人对我的称呼
        public double available;//可用余额
        public double commission;//服务费余额
        public long shareWalletId;
        public long shareWalletUserId;

        public double getAvailable() {
            return available;
        }
    }

    /**
     * The cash balance.
     */
    public static class CashWallet {
        public String payWayName;
        public Double cash;
    }
}
