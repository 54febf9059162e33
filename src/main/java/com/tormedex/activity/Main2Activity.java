package com.tormedex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tormedex.AbsSkinActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.CloudyNotication;
import com.tormedex.bean.MainTabBean;
import com.tormedex.dialog.QuitAppDialog;
import com.tormedex.push.DzFCMService;
import com.tormedex.fragment.main.MainShelfFragment;
import com.tormedex.view.navigation.NavigationTabView;
import com.yj.xskd.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: a page area above a bar of five tabs (shelf, store, category, rank, personal).
 * A push message's "FCM" bundle and a shortcut's extras arrive here from the splash.
 */
public class Main2Activity extends AbsSkinActivity {
    public static final int TAB_SHELF = 0;
    public static final int TAB_STORE = 1;
    public static final int TAB_CATEGORY = 2;
    public static final int TAB_RANK = 3;
    public static final int TAB_PERSONAL = 4;
    private static final String EXTRA_TAB = "tab";

    private final List<NavigationTabView> tabViews = new ArrayList<>();
    private final Fragment[] tabFragments = new Fragment[5];
    private LinearLayout tabLayout;
    private int currentTab = -1;

    /**
     * Opens the main screen on the given tab.
     */
    public static void launch(Context context, int tabIndex) {
        Intent intent = new Intent(context, Main2Activity.class);
        intent.putExtra(EXTRA_TAB, tabIndex);
        startFrom(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.layout_tab);
        addTab(getString(R.string.tab_shelf), R.drawable.ic_tab_shelf);
        addTab(getString(R.string.tab_store), R.drawable.ic_tab_store);
        addTab(getString(R.string.tab_category), R.drawable.ic_tab_category);
        addTab(getString(R.string.tab_rank), R.drawable.ic_tab_rank);
        addTab(getString(R.string.tab_personal), R.drawable.ic_tab_personal);
    }

    private void addTab(String title, int icon) {
        NavigationTabView tabView = new NavigationTabView(this, new MainTabBean(title, icon), false);
        tabLayout.addView(tabView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        tabViews.add(tabView);
    }

    @Override
    public void initData() {
        selectTab(getIntent().getIntExtra(EXTRA_TAB, TAB_SHELF));
        openLaunchTarget(getIntent());
    }

    @Override
    public void setListener() {
        for (int i = 0; i < tabViews.size(); i++) {
            final int index = i;
            tabViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra(EXTRA_TAB)) {
            selectTab(intent.getIntExtra(EXTRA_TAB, currentTab));
        }
        openLaunchTarget(intent);
    }

    /**
     * Opens what the app was started for: the book of a pinned shortcut (openFrom "shortcut",
     * goBookId), or the screen of a push message that came before the app had started
     * ("notifyData"). The extras are taken off, so the screen coming back does not open it again.
     */
    private void openLaunchTarget(Intent intent) {
        String bookId = intent.getStringExtra("goBookId");
        if ("shortcut".equals(intent.getStringExtra("openFrom")) && !TextUtils.isEmpty(bookId)) {
            intent.removeExtra("openFrom");
            intent.removeExtra("goBookId");
            BookDetailActivity.launch(this, bookId);
        }
        Serializable push = intent.getSerializableExtra("notifyData");
        if (push instanceof CloudyNotication) {
            intent.removeExtra("notifyData");
            DzFCMService.PushTarget target = DzFCMService.buildPushTarget(this, (CloudyNotication) push, true);
            if (target != null && target.intent != null) {
                startActivity(target.intent);
            }
        }
    }

    /**
     * Marks the tab as chosen; its page is shown in the page area.
     */
    public void selectTab(int index) {
        if (index < 0 || index >= tabViews.size() || index == currentTab) {
            return;
        }
        for (int i = 0; i < tabViews.size(); i++) {
            NavigationTabView tabView = tabViews.get(i);
            tabView.setSelected(i == index);
            if (i == index) {
                tabView.select();
            } else {
                tabView.deselect();
            }
        }
        currentTab = index;
        setStatusBarColorByType(2);
        showTabPage(index);
    }

    /**
     * Shows the tab's page in the page area, making it the first time; the other pages are
     * hidden, not destroyed.
     */
    private void showTabPage(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabFragments.length; i++) {
            if (tabFragments[i] == null) {
                tabFragments[i] = manager.findFragmentByTag("tab" + i);
            }
        }
        for (Fragment fragment : tabFragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (tabFragments[index] == null) {
            tabFragments[index] = createTabPage(index);
            if (tabFragments[index] != null) {
                transaction.add(R.id.content_container, tabFragments[index], "tab" + index);
            }
        } else {
            transaction.show(tabFragments[index]);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * The page of each tab; null for a tab whose page is not in the app yet.
     */
    private Fragment createTabPage(int index) {
        switch (index) {
            case TAB_SHELF:
                return new MainShelfFragment();
            case TAB_STORE:
                return new app.home.fragment.MainStoreFragment();
            case TAB_CATEGORY:
                return new app.home.fragment.MainTypeFragment();
            case TAB_RANK:
                return new app.home.fragment.RankTopFragment();
            case TAB_PERSONAL:
                return new app.home.fragment.PersonalFragment();
            default:
                return null;
        }
    }


    /**
     * Back on the main screen asks first: the quit dialog quits the app or opens the free area.
     */
    @Override
    public void onBackPressed() {
        new QuitAppDialog(this).show();
    }

    /**
     * 2 gives the status bar the plain look, 3 the VIP look.
     */
    public void setStatusBarColorByType(int type) {
        int color = type == 3 ? R.color.color_dbac5d : R.color.color_f0f0f9;
        getWindow().setStatusBarColor(ContextCompat.getColor(this, color));
    }

    @Override
    public String getTagName() {
        return "Main2Activity";
    }
}
