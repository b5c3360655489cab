package com.zalletia.hobay.data.response.user;

public class VerifyToken {
}
