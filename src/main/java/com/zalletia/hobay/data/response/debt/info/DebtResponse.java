package com.zalletia.hobay.data.response.debt.info;

public class DebtResponse {
}
