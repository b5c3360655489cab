package com.zalletia.hobay.data.response.login;

public class RspNewerTaskAdInfo {
}
