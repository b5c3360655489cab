/*
 * Plain holder pairing a share target's label with the icon resource ShareDialog switches on.
 */
package com.zalletia.hobay.dialog.share;

public class ShareItem {
    public int iconRes;

    public String title;

    public ShareItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
