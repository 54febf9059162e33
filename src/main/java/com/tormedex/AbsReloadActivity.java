package com.tormedex;

import android.view.View;

import com.tormedex.view.DianzhongDefaultView;
import com.yj.xskd.R;

/**
 * Base of the skinned screens that load their page from the server under a title bar: the back
 * button (img_back) closes the screen, and when loading fails the no-network page
 * (defaultview_nonet) shows; its button hides it and loads again.
 */
public abstract class AbsReloadActivity extends AbsSkinActivity {
    protected DianzhongDefaultView defaultView;

    /**
     * Loads the page again, from the no-network page's button.
     */
    protected abstract void reload();

    @Override
    public void initView() {
        defaultView = findViewById(R.id.defaultview_nonet);
    }

    @Override
    public void setListener() {
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        defaultView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultView.setVisibility(View.GONE);
                reload();
            }
        });
    }

    /**
     * Shows the no-network page in place of the given views.
     */
    protected void showNoNet(View... hidden) {
        for (View view : hidden) {
            view.setVisibility(View.GONE);
        }
        defaultView.setNoNetMode();
        defaultView.setVisibility(View.VISIBLE);
    }
}
