package com.zalletia.hobay.data.response.me;

/**
 * One row of a bill: what changed, by how much and the balance after it.
 */
public class PayDetailResp {
    public long id;
    public String type;//钱包账单类型
    public String infoType;//信息费账单类型
    public Double changes;//变动金额，正数为收入
    public Double result;//变动后余额
    public Long createTime;

    /**
     * The type key of the bill: the info-fee type for info bills, the wallet type otherwise.
     */
    public String getType(boolean infoType) {
        return infoType ? this.infoType : type;
    }
}
