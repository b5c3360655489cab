package com.zalletia.hobay.data.response.me.account;

import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

/**
 * The current user as a GraphQL query asks for it, under the alias data.
 */
public class UserVersion {
    public User data;

    public static class User {
        public String headerUrl;
        public String name;
        public RspSearchInfo<AddressResponse> receiveAddress;
    }
}
