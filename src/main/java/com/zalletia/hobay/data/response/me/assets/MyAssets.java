package com.zalletia.hobay.data.response.me.assets;

public class MyAssets {
}
