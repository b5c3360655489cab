/*
 * Runs a phone-number query for a LoaderManager and passes each finished cursor, unchanged, to the
 * Callbacks given at construction. onCreateLoader builds the CursorLoader, and onLoadFinished
 * forwards the result. The class keeps only the context and that listener.
 */
package com.zalletia.hobay.function.application.gift.contact;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

/**
 * Loads the phone's numbers with their contact's name and lookup key, by name, and hands the
 * cursor to the screen.
 */
public class ContactLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * This listener hears only finished loads; the reset event is not passed on.
     */
    public interface Callbacks<D> {
        void onLoadFinished(Loader<D> loader, D data);
    }

    private final Context context;
    private final Callbacks<Cursor> callbacks;

    public ContactLoader(Context context, Callbacks<Cursor> callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // There is no selection, so every phone row comes back, one row per number, sorted by
        // display name; a contact with two numbers gives two rows.
        return new CursorLoader(context, Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.LOOKUP_KEY, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        callbacks.onLoadFinished(loader, data);
    }

    /**
     * No cursor is held here, so the host has to drop any reference it kept once the loader
     * resets.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }
}
