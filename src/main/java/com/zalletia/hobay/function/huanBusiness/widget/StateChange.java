package com.zalletia.hobay.function.huanBusiness.widget;

/**
 * One animated state change, as StateListener hears it.
 */
public class StateChange {
}
