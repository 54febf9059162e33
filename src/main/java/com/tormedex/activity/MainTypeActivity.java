/*
 * Hosts MainTypeFragment in a layout with a single fragment container; launch starts the screen
 * through startFrom, and onCreate adds the fragment only when the screen is first created.
 */
package com.tormedex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tormedex.AbsSkinActivity;
import com.yj.xskd.R;

import app.fragment.MainTypeFragment;

/**
 * The category page on a screen of its own (opened from the store), with a back button.
 */
public class MainTypeActivity extends AbsSkinActivity {

    public static void launch(Context context) {
        startFrom(context, new Intent(context, MainTypeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // A restored screen already gets its fragment back from the fragment manager, so replacing
        // it again would drop that fragment's state and build a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new MainTypeFragment())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public String getTagName() {
        return "MainTypeActivity";
    }
}
