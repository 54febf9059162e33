package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iss.app.IssActivity;
import com.yj.xskd.R;

/**
 * The plugins screen, opened for one plugin (e.g. "ttsPlugin02", the read-aloud voices): says
 * whether it is installed. This build ships no plugin packages, so none is.
 */
public class PersonPluginActivity extends IssActivity {
    private static final String EXTRA_PLUGIN = "plugin";

    public static void launch(Context context, String pluginName) {
        Intent intent = new Intent(context, PersonPluginActivity.class);
        intent.putExtra(EXTRA_PLUGIN, pluginName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        showActivity(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_plugin);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.str_plugin_title);
    }

    @Override
    public void initData() {
        String plugin = getIntent().getStringExtra(EXTRA_PLUGIN);
        ((TextView) findViewById(R.id.tv_plugin_name)).setText(plugin);
        ((TextView) findViewById(R.id.tv_plugin_state)).setText(R.string.str_plugin_not_installed);
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
