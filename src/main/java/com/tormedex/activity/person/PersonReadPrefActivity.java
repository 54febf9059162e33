package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iss.app.IssActivity;
import com.tormedex.AppContext;
import com.yj.xskd.R;

import app.util.SpUtil;
import toast.ToastUtils;

/**
 * The reading preference: books for men (1) or for women (2); the store and channels pick
 * their books by it. The current choice is marked; picking one saves it and closes the screen.
 */
public class PersonReadPrefActivity extends IssActivity {
    private TextView maleView;
    private TextView femaleView;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, PersonReadPrefActivity.class));
        showActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_read_pref);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.str_person_read_pref);
        maleView = findViewById(R.id.tv_pref_male);
        femaleView = findViewById(R.id.tv_pref_female);
    }

    @Override
    public void initData() {
        int sex = SpUtil.getInstance(this).getSex();
        maleView.setSelected(sex == 1);
        femaleView.setSelected(sex == 2);
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
