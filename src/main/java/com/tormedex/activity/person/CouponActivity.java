/*
 * Switches one container between three coupon lists, one CouponFragment per tab, each made on
 * first use and kept in pages for reuse. A tab click calls showTab, which swaps that fragment in
 * and marks its tab selected. Each onResume after the first asks the attached list to refresh.
 */
package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.iss.app.IssActivity;
import com.tormedex.AbsSkinActivity;
import com.tormedex.view.DianZhongCommonTitle;
import com.yj.xskd.R;

import app.fragment.CouponFragment;

/**
 * "My coupons": the user's coupons in three tabs, unused (with "use", which opens the recharge
 * page), used and expired.
 */
public class CouponActivity extends AbsSkinActivity {
    /**
     * The status each tab's fragment receives as its "couponStatus" argument, in the order of
     * tabs: unused, used, expired.
     */
    private static final String[] STATUSES = {"0", "1", "2"};

    private DianZhongCommonTitle title;
    private final TextView[] tabs = new TextView[3];
    private final CouponFragment[] pages = new CouponFragment[3];
    /**
     * False until the first onResume, which follows creation and needs no refresh.
     */
    private boolean resumedBefore;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, CouponActivity.class));
        IssActivity.showActivity(activity);
    }

    @Override
    public String getTagName() {
        return "CouponActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
    }

    @Override
    public void initView() {
        title = findViewById(R.id.commontitle);
        tabs[0] = findViewById(R.id.tv_coupon_tab_unused);
        tabs[1] = findViewById(R.id.tv_coupon_tab_used);
        tabs[2] = findViewById(R.id.tv_coupon_tab_expired);
        title.setTitle(getString(R.string.str_my_coupon));
    }

    @Override
    public void initData() {
        showTab(0);
    }

    @Override
    public void setListener() {
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
    }

    /**
     * Shows the tab's list, made the first time it is shown.
     */
    private void showTab(int index) {
        // Arguments are set only when the fragment is made, before it is ever added.
        if (pages[index] == null) {
            pages[index] = new CouponFragment();
            Bundle args = new Bundle();
            args.putString("couponStatus", STATUSES[index]);
            pages[index].setArguments(args);
        }
        Fragment page = pages[index];
        // replace drops whichever list the container held, so only one fragment is added at a
        // time; commitNow applies the change at once instead of on a later pass.
        getSupportFragmentManager().beginTransaction().replace(R.id.coupon_container, page).commitNow();
        // Exactly one tab ends up selected, the one at index.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!resumedBefore) {
            resumedBefore = true;
            return;
        }
        // Back from the recharge page: a coupon used there leaves the unused list.
        for (CouponFragment page : pages) {
            // Fragments that were made but swapped out are not added, so only the shown list
            // reloads.
            if (page != null && page.isAdded()) {
                page.refreshList();
            }
        }
    }
}
