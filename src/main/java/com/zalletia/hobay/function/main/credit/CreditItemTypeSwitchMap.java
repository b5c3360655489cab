/*
 * Holds a lookup table from CreditItemType ordinals to branch numbers for a switch over that enum.
 */
package com.zalletia.hobay.function.main.credit;

import com.zalletia.hobay.data.source.CreditItemType;

import kotlin.Metadata;

/* Maps CreditItemType ordinals to the branch indices of a Kotlin when expression */
@Metadata(k = 3, mv = {1, 1, 15}, bv = {1, 0, 3})
public final class CreditItemTypeSwitchMap {
    // Sized to the number of enum constants, so every ordinal is a valid index; constants not
    // assigned below keep 0.
    public static final int[] $SwitchMap$com$ecloud$hobay$data$source$CreditItemType = new int[CreditItemType.values().length];

    static {
        // COMPANY_INFO maps to branch 1 and PERSONAL_INFO to branch 2.
        $SwitchMap$com$ecloud$hobay$data$source$CreditItemType[CreditItemType.COMPANY_INFO.ordinal()] = 1;
        $SwitchMap$com$ecloud$hobay$data$source$CreditItemType[CreditItemType.PERSONAL_INFO.ordinal()] = 2;
    }
}
