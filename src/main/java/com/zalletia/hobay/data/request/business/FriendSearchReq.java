package com.zalletia.hobay.data.request.business;

/**
 * A search among people: the keyword and the kind of search (the screen's args_friend_search_type).
 */
public class FriendSearchReq {
    public String friendKey;
    public int searchType;
}
