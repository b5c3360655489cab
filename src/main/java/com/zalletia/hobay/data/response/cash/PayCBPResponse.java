package com.zalletia.hobay.data.response.cash;

public class PayCBPResponse {
}
