package com.zalletia.hobay.data.response.chat2;

/**
 * A red packet as its detail shows it: status (1 to open, 2 opened, 3 expired), amount, note,
 * pay type, sender, end and receive time.
 */
public class RspHongBaoDetailInfo {
    public int receiveStatus;
    public double amount;
    public String note;
    public int payType;
    public long userId;
    public long endTime;
    public long receiveTime;
}
