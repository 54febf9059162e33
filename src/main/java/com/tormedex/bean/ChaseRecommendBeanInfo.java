package com.tormedex.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the server recommends at the end of a book: the book read (whether it is still being
 * written, status "0", or finished, "1") and the modules of books to read next.
 */
public class ChaseRecommendBeanInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int status = -1;
    public String bookId;
    public String bookName;
    public String bookStatus;
    public ArrayList<ChaseRecommendBean> modules = new ArrayList<>();

    public boolean isSuccess() {
        return status == 0;
    }

    public boolean isEndBook() {
        return "1".equals(bookStatus);
    }

    public boolean isSerialBook() {
        return "0".equals(bookStatus);
    }

    public ChaseRecommendBeanInfo parseJSON(JSONObject json) {
        status = json.optInt("status", -1);
        bookId = json.optString("book_id");
        bookName = json.optString("book_name");
        bookStatus = json.optString("book_status");
        JSONArray list = json.optJSONArray("modules");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject module = list.optJSONObject(i);
            if (module != null) {
                modules.add(new ChaseRecommendBean().parseJSON(module));
            }
        }
        return this;
    }

    /**
     * One module: its title, the "more" link's text and list (moduleId), how many books it holds
     * (bookSize) and the first of them (simpleBeans), and the name its statistics go under.
     */
    public static class ChaseRecommendBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public String name;
        public String moreName;
        public String logName;
        public String moduleId;
        public int bookSize;
        public List<BookSimpleBean> simpleBeans = new ArrayList<>();

        public ChaseRecommendBean parseJSON(JSONObject json) {
            name = json.optString("name");
            moreName = json.optString("more_name");
            logName = json.optString("log_name");
            moduleId = json.optString("module_id");
            bookSize = json.optInt("book_size");
            simpleBeans = BookSimpleBean.parseList(json.optJSONArray("books"));
            return this;
        }
    }
}
