package com.zalletia.hobay.data.response.graphql;

/**
 * Answer of the system-setting query, asked under the alias phone: {"phone": {"value": ...}}.
 */
public class SystemGraphQL {
    public ValueBean phone;

    public String getPhone_value() {
        return phone == null ? null : phone.value;
    }

    public static class ValueBean {
        public String value;
    }
}
