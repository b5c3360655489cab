package com.zalletia.hobay.data.request.business;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts sent as my phone book (userRelation/publishPhoneBook).
 */
public class LinkmanReq {
    public List<Linkman> linkmans = new ArrayList<>();

    public static class Linkman {
        public String name;
        public String phone;

        public Linkman(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }
    }
}
