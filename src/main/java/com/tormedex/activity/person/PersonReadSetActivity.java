/*
 * Mirrors the reader's night mode, which ConfigHelper holds, in a single switch. initData sets the
 * switch from the stored value, and each later toggle stores the new value and posts an EventBus
 * message so other screens can follow.
 */
package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.tormedex.event.EventBusUtils;
import com.yj.xskd.R;

import reader.ConfigHelper;

/**
 * The reading settings: night reading on or off (the reader's colours follow it).
 */
public class PersonReadSetActivity extends PersonPageActivity {
    private Switch nightSwitch;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, PersonReadSetActivity.class));
        showActivity(activity);
    }

    public PersonReadSetActivity() {
        super(R.layout.activity_person_read_set, R.string.str_read_settings);
    }

    @Override
    public void initView() {
        super.initView();
        nightSwitch = findViewById(R.id.switch_night);
    }

    @Override
    public void initData() {
        // If the change listener were already attached, this setChecked would also store the value
        // and send the message.
        nightSwitch.setChecked(ConfigHelper.getInstance(this).isNightMode());
    }

    @Override
    public void setListener() {
        super.setListener();
        nightSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The mode is stored before the message goes out, so a receiver that reads
                // ConfigHelper sees the new value.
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
