/*
 * Pairs an integer code with a payload of any type, which makes up one message on RxBus.
 * Subscribers filter on the code and receive only the payload. The codes are listed as constants;
 * 7 to 9 and 12 have none.
 */
package com.zalletia.hobay.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Event<T> {
    public final static int EVENT_31 = 31;
    public final static int EVENT_32 = 32;
    public final static int EVENT_33 = 33;
    public final static int EVENT_34 = 34;
    public final static int EVENT_35 = 35;
    public final static int EVENT_36 = 36;
    public final static int EVENT_37 = 37;
    public final static int EVENT_38 = 38;

    public final static int EVENT_1 = 1;
    public final static int EVENT_2 = 2;
    public final static int EVENT_3 = 3;
    public final static int EVENT_4 = 4;
    public final static int EVENT_5 = 5;
    public final static int EVENT_6 = 6;

    public final static int EVENT_10 = 10;
    public final static int EVENT_11 = 11;
    public final static int EVENT_13 = 13;
    public final static int EVENT_14 = 14;
    public final static int EVENT_15 = 15;
    public final static int EVENT_16 = 16;
    public final static int EVENT_18 = 18;
    public final static int EVENT_17 = 17;
    public final static int EVENT_19 = 19;
    public final static int EVENT_20 = 20;
    public final static int EVENT_21 = 21;
    public final static int EVENT_23 = 23;
    public final static int EVENT_22 = 22;
    public final static int EVENT_24 = 24;
    public final static int EVENT_25 = 25;
    public final static int EVENT_26 = 26;
    public final static int EVENT_27 = 27;
    public final static int EVENT_28 = 28;
    public final static int EVENT_29 = 29;
    public final static int EVENT_30 = 30;



    /**
     * Package-private so RxBus.Builder can compare codes directly. No getter exists, so code
     * outside this package cannot read it.
     */
    int code;
    /**
     * May be null, since the constructor does not check it.
     */
    T payload;
    /**
     * Nothing enforces that code is one of the constants; any int is accepted and then matched by
     * plain equality.
     */
    public Event(int code, T payload) {
        this.code = code;
        this.payload = payload;
    }

    public T getPayload() {
        return payload;
    }

    /**
     * With SOURCE retention this marker is not kept in class files, and it declares no members or
     * allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
    }
}
