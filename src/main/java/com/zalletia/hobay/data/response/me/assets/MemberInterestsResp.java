package com.zalletia.hobay.data.response.me.assets;

/**
 * One interest of a member grade: its name and what the grade gets of it.
 */
public class MemberInterestsResp {
    public String name;
    public String value;
}
