package com.zalletia.hobay.data.request.act;

import java.io.Serializable;
import java.util.List;

public class JoinActRequest implements Serializable {
    public double price;//报名费
    public long promId;
    public long promOptionId;
    public List<ParticipantDetailsBean> participantDetails;//报名需填写的信息

    /**
     * One field of the sign-up form: its label and what the user entered.
     */
    public static class ParticipantDetailsBean implements Serializable {
        public String name;
        public String value;
    }
}
