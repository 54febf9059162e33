package com.tormedex.bean.search;

import com.tormedex.activity.search.SearchHotBlockBean;
import com.tormedex.bean.ServerBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to a search page request: the hot word blocks (for the search start page),
 * or one page of results for a word, whether more follow, and the hot words to offer when nothing
 * matched.
 */
public class SearchResultInfo extends ServerBean<SearchResultInfo> {
    private static final long serialVersionUID = 1L;

    public int status = -1;
    public String keyword;
    public List<SearchHotBlockBean> hotBlocks = new ArrayList<>();
    public List<SearchResultItem> items = new ArrayList<>();
    public List<SearchKeyAndHot> hotTags = new ArrayList<>();
    public boolean hasMore;

    public boolean isSuccess() {
        return status == 0;
    }

    @Override
    protected void readJSON(JSONObject json) {
        status = json.optInt("status", -1);
        keyword = json.optString("keyword");
        hasMore = json.optBoolean("has_more");
        JSONArray blocks = json.optJSONArray("hot_blocks");
        for (int i = 0; blocks != null && i < blocks.length(); i++) {
            JSONObject obj = blocks.optJSONObject(i);
            SearchHotBlockBean block = obj == null ? null : new SearchHotBlockBean().parseJSON(obj);
            if (block != null) {
                hotBlocks.add(block);
            }
        }
        items.addAll(parseObjects(json.optJSONArray("items"), obj -> new SearchResultItem().parseJSON(obj)));
        JSONArray tags = json.optJSONArray("hot_tags");
        for (int i = 0; tags != null && i < tags.length(); i++) {
            hotTags.add(new SearchKeyAndHot().parseJSON(tags.optJSONObject(i)));
        }
    }
}
