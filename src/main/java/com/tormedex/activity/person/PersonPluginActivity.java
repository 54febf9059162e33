package com.tormedex.activity.person;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.yj.xskd.R;

/**
 * The plugins screen, opened for one plugin (e.g. "ttsPlugin02", the read-aloud voices): says
 * whether it is installed. This build ships no plugin packages, so none is.
 */
public class PersonPluginActivity extends PersonPageActivity {
    private static final String EXTRA_PLUGIN = "plugin";

    public static void launch(Context context, String pluginName) {
        Intent intent = new Intent(context, PersonPluginActivity.class);
        intent.putExtra(EXTRA_PLUGIN, pluginName);
        startFrom(context, intent);
    }

    public PersonPluginActivity() {
        super(R.layout.activity_person_plugin, R.string.str_plugin_title);
    }

    @Override
    public void initData() {
        String plugin = getIntent().getStringExtra(EXTRA_PLUGIN);
        ((TextView) findViewById(R.id.tv_plugin_name)).setText(plugin);
        ((TextView) findViewById(R.id.tv_plugin_state)).setText(R.string.str_plugin_not_installed);
    }
}
