package com.zalletia.hobay.utils.phone;

import android.os.Build;

/**
 * The phone maker's ROM, told by the manufacturer name: 1 Huawei (and Honor), 2 Xiaomi, 3 OPPO,
 * 4 vivo, 5 Meizu, 0 any other.
 */
public class RomTypeDetector {
    public static int getRomType() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        switch (manufacturer) {
            case "huawei":
            case "honor":
                return 1;
            case "xiaomi":
                return 2;
            case "oppo":
                return 3;
            case "vivo":
                return 4;
            case "meizu":
                return 5;
            default:
                return 0;
        }
    }
}
