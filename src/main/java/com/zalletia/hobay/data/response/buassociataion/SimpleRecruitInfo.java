package com.zalletia.hobay.data.response.buassociataion;

/**
 * A membership tier the user's association recruits for: name, introduction, fee and places left.
 * A new tier has no id yet.
 */
public class SimpleRecruitInfo {
    public Long id;
    public String name;
    public String introduce;
    public double price;
    public int limits;
}
