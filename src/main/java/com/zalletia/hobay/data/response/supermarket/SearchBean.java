package com.zalletia.hobay.data.response.supermarket;

public class SearchBean {
}
