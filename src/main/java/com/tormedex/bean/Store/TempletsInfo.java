package com.tormedex.bean.Store;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormedex.bean.ServerBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer for one page of a store channel, store page or free area: its templets
 * (section), in order. Parcelable, so a channel's first page can be handed to its fragment in
 * the arguments.
 */
public class TempletsInfo extends ServerBean<TempletsInfo> implements Parcelable {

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
    protected void readJSON(JSONObject json) {
        status = json.optInt("status", -1);
        section = parseList(json.optJSONArray("section"), TempletInfo::new);
    }

    @Override
    protected JSONObject writeJSON(JSONObject json) throws JSONException {
        json.put("status", status);
        json.put("section", toJSONArray(section));
        return json;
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
