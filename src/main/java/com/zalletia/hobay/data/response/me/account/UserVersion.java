package com.zalletia.hobay.data.response.me.account;

public class UserVersion {

    public static class User {
        public String headerUrl;
        public String name;
    }
}
