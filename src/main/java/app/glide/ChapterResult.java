/*
 * Parses one chapter response from JSON into its content, code and message, with checks on the
 * code.
 */
package app.glide;

import android.text.TextUtils;

import org.json.JSONObject;

public class ChapterResult{
    public String chapterContent;
    public int responseCode;
    public String responseMsg;

    public boolean hasContent(){
        return !TextUtils.isEmpty(chapterContent);
    }

    /**
     * Fills this object in place and returns it, or null for null input; missing keys give empty
     * text and code 0, so every check then reports false.
     */
    public ChapterResult parse(JSONObject jsonObject){

        if(jsonObject == null){
            return null;
        }

        this.chapterContent = jsonObject.optString("chapter_content");
        this.responseCode = jsonObject.optInt("response_code");
        this.responseMsg = jsonObject.optString("response_msg");
        return this;

    }

    public boolean isCodeTwo(){
        return this.responseCode == 2;
    }

    public boolean isSuccess(){
        return this.responseCode == 1;
    }
}
