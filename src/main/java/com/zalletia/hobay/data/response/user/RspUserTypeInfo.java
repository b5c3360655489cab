package com.zalletia.hobay.data.response.user;

/**
 * The kind of the user's company account (UserType, a US_1021xx code), and his IM signature.
 */
public class RspUserTypeInfo {
    public String UserType;
    public String usersig;
}
