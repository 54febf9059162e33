package com.iss.bean;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Base of the app's beans: a bean is read from server JSON (parseJSON), written back as JSON
 * (toJSON), and read from and written to a local SQLite row (cursorToBean, beanToValues).
 * The database beans only use the row half, so the JSON half has a default here.
 *
 * @param <T> the bean's own type, returned by the parse methods
 */
public abstract class BaseBean<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Fills this bean from a server JSON object. Beans that never come from JSON keep this
     * default, which parses nothing and returns null.
     */
    public T parseJSON(JSONObject json) {
        return null;
    }

    /**
     * The bean as a JSON object. Beans that are never sent keep this default, which returns null.
     */
    public JSONObject toJSON() {
        return null;
    }

    /**
     * Fills this bean from the cursor's current row and returns it.
     */
    public abstract T cursorToBean(Cursor cursor);

    /**
     * The bean's columns, for an insert or update.
     */
    public abstract ContentValues beanToValues();

    /**
     * A text column of the current row; null when the cursor has no such column.
     */
    protected static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    /**
     * An integer column of the current row; 0 when the cursor has no such column.
     */
    protected static int getInt(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? 0 : cursor.getInt(index);
    }

    /**
     * A long column of the current row; 0 when the cursor has no such column.
     */
    protected static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? 0L : cursor.getLong(index);
    }

    /**
     * Puts a text value only when it is set (non-null), so an update leaves unset columns alone.
     */
    protected static void putIfSet(ContentValues values, String column, String value) {
        if (value != null) {
            values.put(column, value);
        }
    }

    /**
     * Puts an integer value only when it is set (non-zero), so an update leaves unset columns
     * alone.
     */
    protected static void putIfSet(ContentValues values, String column, int value) {
        if (value != 0) {
            values.put(column, value);
        }
    }
}
