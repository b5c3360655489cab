package com.zalletia.hobay.data.response.zero;

/**
 * The texts a haggle is shared with: the title and the note under it.
 */
public class RspForwardNote {
    public String fordwardTitle;
    public String note;
}
