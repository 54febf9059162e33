package com.tormedex.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer about ranks: the rank groups, each with its ranks (for the rank tabs), when
 * they were last updated, and the books of one rank page with whether more pages follow.
 */
public class RankTopResBeanInfo extends ServerBean<RankTopResBeanInfo> {
    private static final long serialVersionUID = 1L;

    public List<RandTopBean> rankTopResBean = new ArrayList<>();
    public String utime;
    public ArrayList<BookSimpleBean> books = new ArrayList<>();
    public boolean isMore;
    public int status = -1;

    public boolean isSuccess() {
        return status == 0;
    }

    /**
     * True when the answer holds at least one rank group.
     */
    public boolean isContainsTops() {
        return rankTopResBean != null && !rankTopResBean.isEmpty();
    }

    /**
     * True when another page of books follows this one.
     */
    public boolean isMoreData() {
        return isMore;
    }

    @Override
    protected void readJSON(JSONObject json) {
        status = json.optInt("status", -1);
        utime = json.optString("utime");
        isMore = json.optBoolean("is_more");
        books = BookSimpleBean.parseList(json.optJSONArray("books"));
        JSONArray tops = json.optJSONArray("rank_top_res_bean");
        for (int i = 0; tops != null && i < tops.length(); i++) {
            JSONObject top = tops.optJSONObject(i);
            if (top == null) {
                continue;
            }
            RandTopBean topBean = new RandTopBean();
            topBean.id = top.optString("id");
            topBean.name = top.optString("name");
            JSONArray seconds = top.optJSONArray("rank_second_res_beans");
            for (int j = 0; seconds != null && j < seconds.length(); j++) {
                JSONObject second = seconds.optJSONObject(j);
                if (second == null) {
                    continue;
                }
                RandSecondBean secondBean = new RandSecondBean();
                secondBean.id = second.optString("id");
                secondBean.name = second.optString("name");
                secondBean.desc = second.optString("desc");
                JSONObject images = second.optJSONObject("book_image_url");
                if (images != null) {
                    secondBean.bookImageUrl = new BookImageUrl();
                    secondBean.bookImageUrl.left = images.optString("left");
                    secondBean.bookImageUrl.center = images.optString("center");
                    secondBean.bookImageUrl.right = images.optString("right");
                }
                topBean.rankSecondResBeans.add(secondBean);
            }
            rankTopResBean.add(topBean);
        }
    }

    /**
     * A rank group (a rank tab) and its ranks.
     */
    public static class RandTopBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String id;
        public String name;
        public List<RandSecondBean> rankSecondResBeans = new ArrayList<>();
    }

    /**
     * One rank of a group, with the covers of its first three books.
     */
    public static class RandSecondBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String id;
        public String name;
        public String desc;
        public BookImageUrl bookImageUrl;
    }

    /**
     * The covers of a rank's first three books.
     */
    public static class BookImageUrl implements Serializable {
        private static final long serialVersionUID = 1L;
        public String left;
        public String center;
        public String right;
    }
}
