package com.tormedex.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.bean.ContentItem;

/**
 * The server's category index: the top-level categories (for example boys' and girls' books), and
 * for each its topics, its categories and the ranks shown beside them.
 */
public class MainTypeBean extends ServerBean<MainTypeBean> {
    private static final long serialVersionUID = 1L;

    public ArrayList<CategoryIndexBean> categoryNameList = new ArrayList<>();
    /** Each top-level category's entries, by its id. */
    public Map<String, ArrayList<CategoryTopicBean>> topicMap = new LinkedHashMap<>();
    public Map<String, ArrayList<CategoryDetailItemBean>> detailMap = new LinkedHashMap<>();
    public Map<String, RankCategoryItemBean> rankMap = new LinkedHashMap<>();

    public ArrayList<CategoryIndexBean> getCategoryNameList() {
        return categoryNameList;
    }

    /**
     * The category's topics; null when it has none.
     */
    public ArrayList<CategoryTopicBean> getCategoryTopicList(CategoryIndexBean category) {
        return category == null ? null : topicMap.get(category.categoryId);
    }

    /**
     * The category's second-level categories; null when it has none.
     */
    public ArrayList<CategoryDetailItemBean> getCategoryDetailByCategoryName(CategoryIndexBean category) {
        return category == null ? null : detailMap.get(category.categoryId);
    }

    /**
     * The entries of the category's side list (its ranks and its own category page); never null.
     */
    public RankCategoryItemBean getRankListByCategoryName(CategoryIndexBean category) {
        RankCategoryItemBean bean = category == null ? null : rankMap.get(category.categoryId);
        return bean != null ? bean : new RankCategoryItemBean();
    }

    /**
     * True when the server sent at least one top-level category.
     */
    public boolean isContainCategories() {
        return categoryNameList != null && !categoryNameList.isEmpty();
    }

    @Override
    protected void readJSON(JSONObject json) {
        JSONArray categories = json.optJSONArray("categories");
        for (int i = 0; categories != null && i < categories.length(); i++) {
            JSONObject obj = categories.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            CategoryIndexBean index = new CategoryIndexBean();
            index.categoryId = obj.optString("category_id");
            index.categoryName = obj.optString("category_name");
            categoryNameList.add(index);

            ArrayList<CategoryTopicBean> topics =
                    parseObjects(obj.optJSONArray("topics"), t -> new CategoryTopicBean().parse(t));
            topicMap.put(index.categoryId, topics.isEmpty() ? null : topics);

            ArrayList<CategoryDetailItemBean> details =
                    parseObjects(obj.optJSONArray("details"), d -> new CategoryDetailItemBean().parse(d));
            detailMap.put(index.categoryId, details.isEmpty() ? null : details);

            RankCategoryItemBean rank = new RankCategoryItemBean();
            rank.rankTypes = parseObjects(obj.optJSONArray("rank_types"), r -> new RankTypeBean().parse(r));
            rankMap.put(index.categoryId, rank);
        }
    }

    /**
     * A top-level category: its id and the name on its tab.
     */
    public static class CategoryIndexBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String categoryId;
        public String categoryName;
    }

    /**
     * A topic (a curated entry) of a top-level category.
     */
    public static class CategoryTopicBean extends ContentItem {
        private static final long serialVersionUID = 1L;
        public String topicId;
        public String actionTitle;
        public String actionDes;
        public String imgUrlSmall;
        public int type;
        public String mark_msg;
        public String mark_color;

        CategoryTopicBean parse(JSONObject json) {
            topicId = json.optString("topic_id");
            actionTitle = json.optString("action_title");
            actionDes = json.optString("action_des");
            imgUrlSmall = json.optString("img_url_small");
            type = json.optInt("type");
            mark_msg = json.optString("mark_msg");
            mark_color = json.optString("mark_color");
            return this;
        }

        @Override
        public int getBeanType() {
            return TYPE_TOPIC;
        }
    }

    /**
     * A second-level category: its id, name, book count, a line about it and its pictures
     * (img_url_new holds up to three cover URLs joined by commas).
     */
    public static class CategoryDetailItemBean extends ContentItem {
        private static final long serialVersionUID = 1L;
        public String cid;
        public String title;
        public String count;
        public String details;
        public String imgUrl;
        public String img_url_new;
        public String mark_msg;
        public String mark_color;

        CategoryDetailItemBean parse(JSONObject json) {
            cid = json.optString("cid");
            title = json.optString("title");
            count = json.optString("count");
            details = json.optString("details");
            imgUrl = json.optString("img_url");
            img_url_new = json.optString("img_url_new");
            mark_msg = json.optString("mark_msg");
            mark_color = json.optString("mark_color");
            return this;
        }

        @Override
        public int getBeanType() {
            return TYPE_CATEGORY;
        }
    }

    /**
     * An entry of a category's side list. Type 3 is a rank whose books come from the server
     * (parentId and secondId name it); type 4 is the category's own page of topics and categories.
     */
    public static class RankTypeBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public static final int TYPE_RANK = 3;
        public static final int TYPE_CATEGORY = 4;
        public String name;
        public int type;
        public String parentId;
        public String secondId;

        RankTypeBean parse(JSONObject json) {
            name = json.optString("name");
            type = json.optInt("type");
            parentId = json.optString("parent_id");
            secondId = json.optString("second_id");
            return this;
        }
    }

    /**
     * The side list of one top-level category.
     */
    public static class RankCategoryItemBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public ArrayList<RankTypeBean> rankTypes = new ArrayList<>();
    }

    /**
     * The heading before a group of the content list: 1 for the topics, 2 for the categories.
     */
    public static class TypeTitleBean extends ContentItem {
        private static final long serialVersionUID = 1L;
        public int style;

        public TypeTitleBean(int style) {
            this.style = style;
        }

        @Override
        public int getBeanType() {
            return TYPE_TITLE;
        }
    }
}
