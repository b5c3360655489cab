package com.zalletia.hobay.data.response.me;

public class SimpleHistoryInfo {
}
