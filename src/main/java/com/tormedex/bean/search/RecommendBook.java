package com.tormedex.bean.search;

import com.tormedex.bean.ServerBean;
import com.tormedex.bean.SimpleBookInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a recommendation module's books (the "more" list of a search recommendation),
 * with the module's title and whether more pages follow.
 */
public class RecommendBook extends ServerBean<RecommendBook> {
    private static final long serialVersionUID = 1L;

    public int status = -1;
    public String title;
    public List<SimpleBookInfo> books = new ArrayList<>();
    public boolean hasMore;

    public boolean isSuccess() {
        return status == 0;
    }

    @Override
    protected void readJSON(JSONObject json) {
        status = json.optInt("status", -1);
        title = json.optString("title");
        hasMore = json.optBoolean("has_more");
        books = SimpleBookInfo.parseList(json.optJSONArray("books"));
    }
}
