package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Base of the beans that come from the server and are never stored in SQLite: parseJSON skips a
 * null object and otherwise lets readJSON fill the bean; toJSON hands a new object to writeJSON.
 * It also holds the JSON helpers these beans share.
 *
 * @param <T> the bean's own type, returned by parseJSON
 */
public abstract class ServerBean<T extends ServerBean<T>> extends BaseBean<T> {

    private static final long serialVersionUID = 1L;

    @Override
    @SuppressWarnings("unchecked")
    public T parseJSON(JSONObject json) {
        if (json != null) {
            readJSON(json);
        }
        return (T) this;
    }

    /**
     * Fills this bean from a server JSON object (never null).
     */
    protected abstract void readJSON(JSONObject json);

    @Override
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            return writeJSON(json);
        } catch (JSONException e) {
            // not thrown for these values
            return json;
        }
    }

    /**
     * Puts the bean's fields into json and returns it. Beans that are never sent keep this
     * default, which returns null (as BaseBean.toJSON).
     */
    protected JSONObject writeJSON(JSONObject json) throws JSONException {
        return null;
    }

    // Server beans are not stored in SQLite.
    @Override
    public T cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return new ContentValues();
    }

    /**
     * A text value, or fallback when the key is missing or JSON null.
     */
    protected static String optString(JSONObject json, String key, String fallback) {
        return json.isNull(key) ? fallback : json.optString(key, fallback);
    }

    /**
     * Parses each object of the array with a new bean from factory; skips non-objects.
     */
    protected static <T extends BaseBean<T>> ArrayList<T> parseList(JSONArray array, Supplier<T> factory) {
        return parseObjects(array, item -> factory.get().parseJSON(item));
    }

    /**
     * Each object of the array as parser makes it; skips non-objects. Empty without an array.
     */
    protected static <T> ArrayList<T> parseObjects(JSONArray array, Function<JSONObject, T> parser) {
        ArrayList<T> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(parser.apply(item));
            }
        }
        return list;
    }

    /**
     * The array's values as text; empty without an array.
     */
    protected static ArrayList<String> strings(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    /**
     * The beans' toJSON objects as an array.
     */
    protected static JSONArray toJSONArray(List<? extends BaseBean<?>> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (BaseBean<?> bean : list) {
                array.put(bean.toJSON());
            }
        }
        return array;
    }
}
