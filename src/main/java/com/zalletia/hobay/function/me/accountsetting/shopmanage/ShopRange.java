/*
 * Holds an integer range as two public fields, rangeStart and rangeEnd, set by the constructor and
 * writable afterwards.
 */
package com.zalletia.hobay.function.me.accountsetting.shopmanage;

public class ShopRange {
    public int rangeStart;
    public int rangeEnd;

    public ShopRange(int rangeStart, int rangeEnd) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;

    }
}
