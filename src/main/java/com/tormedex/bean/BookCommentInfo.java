/*
 * Turns the server's comment answer into a status and a list of Comment objects. parseJSON refills
 * this same object and returns it, so one instance can be parsed again for each new response.
 */
package com.tormedex.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The server's answer with a book's comments, newest first: status 0 is success.
 */
public class BookCommentInfo {

    /**
     * Stays -1 until parsed, and a missing status also gives -1, so isSuccess is then false.
     */
    public int status = -1;
    public ArrayList<Comment> comments = new ArrayList<>();

    public boolean isSuccess() {
        return status == 0;
    }

    public BookCommentInfo parseJSON(JSONObject json) {
        if (json == null) {
            return this;
        }
        status = json.optInt("status", -1);
        // Clearing first keeps a reused instance from appending to the comments of an earlier
        // response.
        comments.clear();
        JSONArray list = json.optJSONArray("comment_list");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                // Entries that are not objects are skipped, and missing fields become "".
                if (item != null) {
                    Comment comment = new Comment();
                    comment.userName = item.optString("user_name", "");
                    comment.content = item.optString("content", "");
                    comment.time = item.optString("time", "");
                    comments.add(comment);
                }
            }
        }
        return this;
    }

    /**
     * One reader's comment.
     */
    public static class Comment {
        public String userName;
        public String content;
        public String time;
    }
}
