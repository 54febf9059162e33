package com.tormedex.activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iss.app.IssActivity;
import com.yj.xskd.R;

/**
 * A page of the personal centre (or the login page): its layout under the title bar, whose title
 * (tv_title) names the page and whose back button (iv_back) closes it.
 */
public abstract class PersonPageActivity extends IssActivity {
    private final int layoutId;
    private final int titleId;

    protected PersonPageActivity(int layoutId, int titleId) {
        this.layoutId = layoutId;
        this.titleId = titleId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(titleId);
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
