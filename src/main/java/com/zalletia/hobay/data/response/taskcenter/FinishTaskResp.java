package com.zalletia.hobay.data.response.taskcenter;

/**
 * The red packet a done task paid, and how many are left.
 */
public class FinishTaskResp {
    public double amount;
    public long availableNum;
}
