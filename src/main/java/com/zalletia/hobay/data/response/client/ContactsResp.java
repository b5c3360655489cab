package com.zalletia.hobay.data.response.client;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * One phone number of the phone's contacts; isSelected 1 when ticked for the import.
 */
public class ContactsResp implements IndexableEntity {
    public String name;
    public String phone;
    public int isSelected;

    public ContactsResp(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    @Override
    public String getFieldIndexBy() {
        return name;
    }
}
