package com.zalletia.hobay.data.response.chat2.modul.custom.bean;

import java.io.Serializable;

/**
 * The data of a red packet message: the red packet (identifier), its amount, note and pay type,
 * and as the receiver last saw it its status (1 to open, 2 opened, 3 expired), end and receive time.
 */
public class MsgHongBaoBean implements Serializable {
    public long identifier;
    public double amount;
    public String note;
    public int payType;
    public int status;
    public long endTime;
    public long receiveTime;
}
