/*
 * Contract for a feedback screen presenter: it submits a category, text, contacts and upload
 * entries, removes or picks photos, takes the picker result and tears down.
 */
package app.presenter;

import android.content.Intent;

import com.tormedex.activity.person.PersonFeedBackActivity;

import java.util.LinkedList;
import java.util.List;

public interface FeedbackPresenter {
    /**
     * 提交反馈信息
     */
    void submitFeedback(String category, String content, List<String> contact, LinkedList<PersonFeedBackActivity.FeedBackUploadBean> fileBeanInfo);

    /**
     * 删除图片
     */
    void deletePhoto(String path);

    void pickPhoto();

    void onActivityResult(int requestCode, int resultCode, Intent data);
    void destroy();
}
