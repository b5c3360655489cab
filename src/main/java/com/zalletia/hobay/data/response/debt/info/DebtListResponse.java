package com.zalletia.hobay.data.response.debt.info;

import java.util.List;

/**
 * The goods owed to the user (欠货): who owes, how much and until when.
 */
public class DebtListResponse {
    public List<Debt> result;

    public static class Debt {
        public long id;
        public String debtorName;
        public double amount;
        public int status;
        public Long createTime;
    }
}
