package com.zalletia.hobay.data.response.debt.info;

import java.util.List;

/**
 * Debt notes: the ones the user wrote (to a creditor) or the ones owed to him (by a debtor).
 */
public class DebtListResponse {
    public List<Debt> result;

    public static class Debt {
        public long id;
        public String debtorName;
        public String creditorName;
        public double amount;
        public int status;
        public Long createTime;
    }
}
