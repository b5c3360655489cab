package com.zalletia.hobay.data.response.card;

public class Settlement {
}
