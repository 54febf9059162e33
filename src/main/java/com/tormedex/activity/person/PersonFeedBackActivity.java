package com.tormedex.activity.person;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.tormedex.view.person.FeedBackUploadView;
import com.yj.xskd.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.presenter.FeedbackPresenter;
import app.presenter.FeedbackPresenterImpl;

/**
 * The feedback form: a category, the text, a way to contact the user and up to three pictures;
 * submitting sends it to the server through the FeedbackPresenter.
 */
public class PersonFeedBackActivity extends PersonPageActivity {
    /** At most this many pictures go with one feedback. */
    public static final int MAX_PHOTOS = 3;

    private FeedbackPresenter presenter;
    private RadioGroup categoryGroup;
    private EditText contentEdit;
    private EditText contactEdit;
    private LinearLayout photosLayout;

    /**
     * A picture attached to the feedback: imageMark names it in the form, imagePath is where it
     * is (a content or file URI). A bean without a path is the empty slot that adds one.
     */
    public static class FeedBackUploadBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public String imageMark;
        public String imagePath;

        public FeedBackUploadBean(String imageMark, String imagePath) {
            this.imageMark = imageMark;
            this.imagePath = imagePath;
        }
    }

    public PersonFeedBackActivity() {
        super(R.layout.activity_person_feedback, R.string.str_person_feedback);
    }

    @Override
    public void initView() {
        super.initView();
        categoryGroup = findViewById(R.id.rg_feedback_category);
        contentEdit = findViewById(R.id.et_feedback_content);
        contactEdit = findViewById(R.id.et_feedback_contact);
        photosLayout = findViewById(R.id.ll_feedback_photos);
    }

    @Override
    public void initData() {
        presenter = new FeedbackPresenterImpl(this);
        showPhotos(new LinkedList<FeedBackUploadBean>());
    }

    @Override
    public void setListener() {
        super.setListener();
        findViewById(R.id.btn_feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        List<String> contact = new ArrayList<>();
        String contactText = contactEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(contactText)) {
            contact.add(contactText);
        }
        presenter.submitFeedback(getCategory(), contentEdit.getText().toString(), contact,
                ((FeedbackPresenterImpl) presenter).getPhotos());
    }

    private String getCategory() {
        int checked = categoryGroup.getCheckedRadioButtonId();
        if (checked == R.id.rb_feedback_reading) {
            return "reading";
        } else if (checked == R.id.rb_feedback_recharge) {
            return "recharge";
        }
        return "other";
    }

    /**
     * Shows the attached pictures, then an empty slot while fewer than MAX_PHOTOS are attached.
     */
    public void showPhotos(LinkedList<FeedBackUploadBean> photos) {
        photosLayout.removeAllViews();
        List<FeedBackUploadBean> slots = new ArrayList<>(photos);
        if (slots.size() < MAX_PHOTOS) {
            slots.add(new FeedBackUploadBean("", ""));
        }
        for (int i = 0; i < slots.size(); i++) {
            FeedBackUploadView slot = new FeedBackUploadView(this, presenter);
            photosLayout.addView(slot);
            slot.bindData(slots.get(i), i);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public String getTagName() {
        return "PersonFeedBackActivity";
    }
}
