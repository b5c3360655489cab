package com.zalletia.hobay.data.response.wallet;

import java.util.List;

public class MyWallet {
    public MyKinshipBean myWallet;//我的钱包
    public MyKinshipBean myWages;//我的工资
    public MyKinshipBean myCoupon;//我的卡券
    public List<MyKinshipBean> myKinship;//别人分享给我的

    /**
     * One account a payment can be made from.
     */
    public static class MyKinshipBean {
        public int payMethod;//支付方式
        public String payWayName;
        public String userAppellation;//分享人对我的称呼
        public double available;//可用余额

        public double getAvailable() {
            return available;
        }
    }
}
