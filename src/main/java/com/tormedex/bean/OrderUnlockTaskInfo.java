package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The unlock tasks of a free-reading offer on an order page: the chapter it is for, the tasks,
 * and the free time (time seconds left of totalTime).
 */
public class OrderUnlockTaskInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 0 = the offer's tasks were given; any other value = refused. */
    public int status = -1;
    public String chapterName;
    public List<TaskItem> taskList = new ArrayList<>();
    public long time;
    public long totalTime;

    public boolean isSuccess() {
        return status == 0;
    }

    public OrderUnlockTaskInfo parseJSON(JSONObject json) {
        status = json.optInt("status", -1);
        chapterName = json.optString("chapter_name", "");
        time = json.optLong("time");
        totalTime = json.optLong("total_time");
        taskList = ServerBean.parseObjects(json.optJSONArray("task_list"), item -> new TaskItem().parseJSON(item));
        return this;
    }

    /**
     * One task: type 1 done in the app, 2 a subscription, 4 a link to open (url); status 0 to do,
     * 1 done with its reward to claim, 2 claimed.
     */
    public static class TaskItem implements Serializable {
        private static final long serialVersionUID = 1L;

        public String id;
        public int type;
        public int status;
        public String url;
        public String title;
        public String info;

        public TaskItem parseJSON(JSONObject json) {
            id = json.optString("id", "");
            type = json.optInt("type");
            status = json.optInt("status");
            url = json.optString("url", "");
            title = json.optString("title", "");
            info = json.optString("info", "");
            return this;
        }
    }
}
