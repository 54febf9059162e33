package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.iss.app.IssActivity;
import com.tormedex.event.EventBusUtils;
import com.yj.xskd.R;

import reader.ConfigHelper;

/**
 * The reading settings: night reading on or off (the reader's colours follow it).
 */
public class PersonReadSetActivity extends IssActivity {
    private Switch nightSwitch;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, PersonReadSetActivity.class));
        showActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_read_set);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.str_read_settings);
        nightSwitch = findViewById(R.id.switch_night);
    }

    @Override
    public void initData() {
        nightSwitch.setChecked(ConfigHelper.getInstance(this).isNightMode());
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nightSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ConfigHelper.getInstance(PersonReadSetActivity.this).setNightMode(isChecked);
                // The same message the personal centre's night button sends.
                EventBusUtils.sendMessage(110017);
            }
        });
    }

    @Override
    public String getTagName() {
        return "PersonReadSetActivity";
    }
}
