package com.zalletia.hobay.data.source;

public class WantBean {
}
