package com.tormedex.bean.Store;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.iss.bean.BaseBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer for one page of a store channel, store page or free area: its templets
 * (section), in order. Parcelable, so a channel's first page can be handed to its fragment in
 * the arguments.
 */
public class TempletsInfo extends BaseBean<TempletsInfo> implements Parcelable {

    private static final long serialVersionUID = 1L;

    public static final int STATUS_SUCCESS = 0;

    public int status = -1;
    public ArrayList<TempletInfo> section = new ArrayList<>();

    public TempletsInfo() {
    }

    public boolean isSuccess() {
        return status == STATUS_SUCCESS;
    }

    public boolean isContainTemplet() {
        return section != null && !section.isEmpty();
    }

    public List<TempletInfo> getSection() {
        return section;
    }

    @Override
    public TempletsInfo parseJSON(JSONObject json) {
        if (json == null) {
            return this;
        }
        status = json.optInt("status", -1);
        section = new ArrayList<>();
        JSONArray array = json.optJSONArray("section");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject templet = array.optJSONObject(i);
                if (templet != null) {
                    section.add(new TempletInfo().parseJSON(templet));
                }
            }
        }
        return this;
    }

    @Override
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            JSONArray array = new JSONArray();
            for (TempletInfo templet : section) {
                array.put(templet.toJSON());
            }
            json.put("section", array);
        } catch (JSONException e) {
            // not thrown for these values
        }
        return json;
    }

    // Server beans are not stored in SQLite.
    @Override
    public TempletsInfo cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return new ContentValues();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written as its JSON text, which parseJSON reads back. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toJSON().toString());
    }

    public static final Creator<TempletsInfo> CREATOR = new Creator<TempletsInfo>() {
        @Override
        public TempletsInfo createFromParcel(Parcel source) {
            try {
                return new TempletsInfo().parseJSON(new JSONObject(source.readString()));
            } catch (JSONException e) {
                return new TempletsInfo();
            }
        }

        @Override
        public TempletsInfo[] newArray(int size) {
            return new TempletsInfo[size];
        }
    };
}
