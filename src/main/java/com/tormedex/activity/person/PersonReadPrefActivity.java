/*
 * Reads the saved sex preference through SpUtil to mark one of two choices. A click saves the new
 * choice, has AppContext refresh the user state, confirms with a toast and closes the screen.
 */
package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tormedex.AppContext;
import com.yj.xskd.R;

import app.util.SpUtil;
import toast.ToastUtils;

/**
 * The reading preference: books for men (1) or for women (2); the store and channels pick
 * their books by it. The current choice is marked; picking one saves it and closes the screen.
 */
public class PersonReadPrefActivity extends PersonPageActivity {
    private TextView maleView;
    private TextView femaleView;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, PersonReadPrefActivity.class));
        // showActivity is the static helper inherited from IssActivity, run on the activity that
        // launched this one.
        showActivity(activity);
    }

    public PersonReadPrefActivity() {
        super(R.layout.activity_person_read_pref, R.string.str_person_read_pref);
    }

    @Override
    public void initView() {
        super.initView();
        maleView = findViewById(R.id.tv_pref_male);
        femaleView = findViewById(R.id.tv_pref_female);
    }

    @Override
    public void initData() {
        // 1 marks the male choice and 2 the female one; any other value leaves both unmarked.
        int sex = SpUtil.getInstance(this).getSex();
        maleView.setSelected(sex == 1);
        femaleView.setSelected(sex == 2);
    }

    @Override
    public void setListener() {
        super.setListener();
        maleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(1);
            }
        });
        femaleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(2);
            }
        });
    }

    private void choose(int sex) {
        // Saving comes before refreshUserState, so anything that reads the preference during the
        // refresh gets the new value.
        SpUtil.getInstance(this).setSex(sex);
        AppContext.refreshUserState(this);
        ToastUtils.showToast(R.string.str_set_success);
        finish();
    }

    @Override
    public String getTagName() {
        return "PersonReadPrefActivity";
    }
}
