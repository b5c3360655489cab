/*
 * An add menu built once from popup_client_add. It is sized to its content and closes on an
 * outside touch; the three setters wire its items, and show drops it under an anchor.
 */
package com.zalletia.hobay.function.client;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalletia.hobay.R;

/**
 * The add menu of my clients, shown under its button: scan a business card, a new client, import
 * from the phone's contacts.
 */
public class ClientAddPopup extends PopupWindow {
    private final View contentView;

    public ClientAddPopup(Context context) {
        super(context);
        // Inflated with no parent, so the size comes from the setWidth and setHeight calls below,
        // not the layout root.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_client_add, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // Focusable with outside touch on, so a tap outside or back closes it.
        setFocusable(true);
        // A transparent background keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * This listener goes on the scan-card item. A later call replaces the earlier listener.
     */
    public void setOnPickImageListener(View.OnClickListener listener) {
        contentView.findViewById(R.id.tv_scan_card).setOnClickListener(listener);
    }

    public void setOnNewClientListener(View.OnClickListener listener) {
        contentView.findViewById(R.id.tv_new_client).setOnClickListener(listener);
    }

    public void setOnContactsImportListener(View.OnClickListener listener) {
        contentView.findViewById(R.id.tv_import_contacts).setOnClickListener(listener);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
