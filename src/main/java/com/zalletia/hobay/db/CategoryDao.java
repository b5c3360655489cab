/*
 * Stores the category tree in one SQLite table of id, name and parent_id rows, opened through a
 * private SQLiteOpenHelper on the application context. saveAll flattens a nested list into rows
 * inside one transaction. query then rebuilds two levels of the tree from those rows by parent id.
 */
package com.zalletia.hobay.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.zalletia.hobay.App;
import com.zalletia.hobay.data.source.CategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods categories kept on the device: the server sends those with an id above the highest
 * one kept (the local version), and the pickers read them from here.
 */
public class CategoryDao {
    private final Helper helper = new Helper(App.getContext());

    /**
     * The highest category id kept, 0 when none is.
     */
    public long getLocalVersion() {
        // An aggregate without GROUP BY always returns exactly one row, so moveToFirst succeeds;
        // on an empty table that row holds NULL.
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT MAX(id) FROM category", null)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }

    /**
     * Keeps the categories and their children, replacing those kept under the same id.
     */
    public void saveAll(List<CategoryBean> beans) {
        // A null list writes nothing and opens no transaction.
        if (beans == null) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        // All rows commit together. If save throws, setTransactionSuccessful is skipped and
        // endTransaction rolls back every insert.
        db.beginTransaction();
        try {
            save(db, beans, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void save(SQLiteDatabase db, List<CategoryBean> beans, Long parentId) {
        for (CategoryBean bean : beans) {
            ContentValues values = new ContentValues();
            values.put("id", bean.id);
            values.put("name", bean.name);
            // Top-level beans keep their own parentId, while children take the id of the bean they
            // are nested under. For example, bean 5 holding child 12 stores 12 with parent_id 5.
            values.put("parent_id", parentId != null ? parentId : bean.parentId);
            // A row already stored under the same id is replaced, so a category sent again
            // overwrites its old name and parent.
            db.insertWithOnConflict("category", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (bean.categorys != null) {
                // Recurses once per nesting level, so every level of the input is stored.
                save(db, bean.categorys, bean.id);
            }
        }
    }

    /**
     * The children of parentId, each with its own children; non-empty filters keep those whose
     * name contains one of them.
     */
    public List<CategoryBean> query(long parentId, String... filters) {
        // Filters apply only to this first level.
        List<CategoryBean> result = children(parentId, filters);
        for (CategoryBean bean : result) {
            // Each kept bean gets all its children, unfiltered, with one query per bean. The
            // children's own categorys stay null, so only two levels are filled.
            bean.categorys = children(bean.id);
        }
        return result;
    }

    private List<CategoryBean> children(long parentId, String... filters) {
        StringBuilder sql = new StringBuilder("SELECT id, name, parent_id FROM category WHERE parent_id = ?");
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(parentId));
        List<String> likes = new ArrayList<>();
        // Null or empty filter strings are skipped. If none are left, no name condition is added
        // and every child is returned.
        if (filters != null) {
            for (String filter : filters) {
                if (!TextUtils.isEmpty(filter)) {
                    likes.add("name LIKE ?");
                    // The filter is a bound argument wrapped in %, so LIKE matches it anywhere in
                    // the name. Any % or _ inside the filter also acts as a wildcard.
                    args.add("%" + filter + "%");
                }
            }
        }
        if (!likes.isEmpty()) {
            // With two filters the SQL becomes "... WHERE parent_id = ? AND (name LIKE ? OR name
            // LIKE ?) ORDER BY id".
            sql.append(" AND (").append(TextUtils.join(" OR ", likes)).append(")");
        }
        sql.append(" ORDER BY id");
        List<CategoryBean> beans = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(sql.toString(), args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                CategoryBean bean = new CategoryBean();
                bean.id = cursor.getLong(0);
                bean.name = cursor.getString(1);
                bean.parentId = cursor.getLong(2);
                beans.add(bean);
            }
        }
        return beans;
    }

    /**
     * Closes the helper's open database; a later read or write opens it again through the helper.
     */
    public void close() {
        helper.close();
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // category.db is at version 1. onUpgrade does nothing, so raising this number keeps
            // the old table unchanged.
            super(context, "category.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // An INTEGER PRIMARY KEY id is the table's rowid, which the REPLACE conflict and
            // MAX(id) both use.
            db.execSQL("CREATE TABLE category (id INTEGER PRIMARY KEY, name TEXT, parent_id INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
