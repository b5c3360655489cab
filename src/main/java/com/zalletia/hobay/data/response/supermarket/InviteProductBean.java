package com.zalletia.hobay.data.response.supermarket;

/**
 * A product a supermarket invites a member to bring in.
 */
public class InviteProductBean {
}
