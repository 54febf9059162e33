/*
 * Shows a recommendation panel of shelf books, opened as a shared-element transition from a view
 * in the caller, with a blurred bitmap backdrop when one is cached. initView finds the views.
 * initData creates a ShelfRcbPresenter bound to this activity as its BookRcbView, hands it to the
 * ShelfRcbView and requests data. The presenter then calls back into the loading, empty, data and
 * toast methods. Closing through the close button, the back key or the store shortcut logs an
 * event under the sjsjtj category first.
 */
package com.tormedex.activity;

import androidx.core.view.ViewCompat;

import presenter.ShelfRcbPresenter;
import app.util.BitmapBlurHelper;
import view.BookRcbView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.ShelfRcbBooksInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.view.shelf.shelfrcb.ShelfRcbView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import toast.ToastUtils;

import statistics.StatisticsManager;

import androidx.core.util.Pair;

import androidx.core.app.ActivityOptionsCompat;

public class BookRcbActivity extends AbsSkinActivity implements BookRcbView, View.OnClickListener {
    /**
     * Equals the literal transition name used in launch and initView; these names must match for
     * the shared element to animate.
     */
    public static final String ShARE_ANIM_VIEW = "share_anim_view";

    private RelativeLayout relativeLayoutRcb;
    private ImageView imageViewClosed;
    private ImageView imageViewBk;
    private LinearLayout mRcbLoadding;
    private ShelfRcbView shelfRcbView;

    /**
     * Time in milliseconds of the last accepted click, read by the 500 ms debounce in onClick.
     */
    private long lastClickTime = 0;
    private ShelfRcbPresenter rcbPresenter;

    public static void launch(Activity activity, View view) {
        // Pairs the passed view with share_anim_view. initView gives relativeLayoutRcb the same
        // name, so the passed view animates into that layout as the activity opens.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, new Pair<>(view, "share_anim_view"));
        Intent intent = new Intent(activity, BookRcbActivity.class);
        ContextCompat.startActivity(activity, intent, options.toBundle());
    }

    @Override
    public String getTagName() {
        return "BookRcbActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookrcb);

    }

    @Override
    public void initData() {
        super.initData();
        // Reuses a bitmap cached under the key rcb_book_bk_url; when none is cached, the layout's
        // own background stays. This step needs initView to have assigned relativeLayoutRcb and
        // shelfRcbView first.
        Bitmap bitmap = BitmapBlurHelper.getInstance(getContext()).getBitmap("rcb_book_bk_url");
        if (bitmap != null) {
            relativeLayoutRcb.setBackground(new BitmapDrawable(getResources(), bitmap));
        }
        rcbPresenter = new ShelfRcbPresenter(this);
        shelfRcbView.setShelfRcbPresenter(rcbPresenter);
        rcbPresenter.requestData();
    }

    @Override
    public void initView() {
        super.initView();
        setSwipeBackEnable(false);
        imageViewClosed = findViewById(R.id.imageview_closed);
        relativeLayoutRcb = findViewById(R.id.relative_rcb);
        mRcbLoadding = findViewById(R.id.linearlayout_loading);
        imageViewBk = findViewById(R.id.imageview_bk);
        shelfRcbView = findViewById(R.id.shelfrcbview);
        ViewCompat.setTransitionName(relativeLayoutRcb, "share_anim_view");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rcbPresenter.destroy();
    }

    @Override
    public void onBackPressed() {
        // The shelf view is hidden before super starts the exit, as finshPage also does.
        if (shelfRcbView != null) {
            shelfRcbView.setVisibility(View.INVISIBLE);
        }
        StatisticsManager.getInstance().logEvent("sjsjtj", "tjgb", "", null, "");
        super.onBackPressed();
    }

    @Override
    public void setListener() {
        super.setListener();
        relativeLayoutRcb.setOnClickListener(this);
        imageViewClosed.setOnClickListener(this);
        shelfRcbView.setSkipStoreListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Logs the tjsc event, calls finshNoSystemAnim, then sends message 30025 to
                // MainShelfPresenterImpl with event_bookstore_type set to store.
                StatisticsManager.getInstance().logEvent("sjsjtj", "tjsc", "", null, "");
                finshNoSystemAnim();
                Bundle bundle = new Bundle();
                bundle.putString("event_bookstore_type", "store");
                EventBusUtils.sendMessage(30025, "MainShelfPresenterImpl", bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        long nowTime = System.currentTimeMillis();
        // A click at 1300 ms after one accepted at 1000 ms is ignored, since 300 is not above 500;
        // a click at 1501 ms is accepted. Background layout clicks also pass this check and reset
        // the timer, though only the close button has an action. The tracking call below runs for
        // every click.
        if (nowTime - lastClickTime > 500) {
            lastClickTime = nowTime;
            int i = v.getId();
            if (i == R.id.imageview_closed) {
                StatisticsManager.getInstance().logEvent("sjsjtj", "tjgb", "", null, "");
                finshPage();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void finshPage() {
        if (shelfRcbView != null) {
            shelfRcbView.setVisibility(View.INVISIBLE);
        }

        // finishAfterTransition plays the shared-element return animation where the platform
        // supports it; otherwise it simply finishes.
        ActivityCompat.finishAfterTransition(getActivity());

    }

    public void hideShelfRcbView() {
        if (shelfRcbView != null) {
            // postDelayed runs the callback on the UI thread 500 ms later; with no shelf view,
            // nothing is scheduled.
            shelfRcbView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finshNoSystemAnim();
                }
            }, 500);
        }
    }

    @Override
    public void setRcbBooksData(ShelfRcbBooksInfo shelfRcbBooksInfo) {
        if (shelfRcbView != null) {
            shelfRcbView.setBooksInfo(shelfRcbBooksInfo);
        }
    }

    @Override
    public void updateShelfViewStatus(String bookId) {
        if (shelfRcbView != null) {
            shelfRcbView.markBookAdded(bookId);
        }
    }

    @Override
    public void showRcbLoadding() {
        // Loading and content are exclusive: the shelf views hide while the loading layout shows,
        // and hideRcbLoadding reverses both. Visibility is left alone once the activity is
        // finishing.
        if (shelfRcbView != null) {
            shelfRcbView.hideViews();
        }
        if (mRcbLoadding != null && mRcbLoadding.getVisibility() != View.VISIBLE) {
            if (!isFinishing()) {
                mRcbLoadding.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void hideRcbLoadding() {
        if (mRcbLoadding != null && mRcbLoadding.getVisibility() != View.GONE) {
            if (!isFinishing()) {
                mRcbLoadding.setVisibility(View.GONE);
            }
        }
        if (shelfRcbView != null) {
            shelfRcbView.showViews();
        }
    }

    @Override
    public void showEmptyView() {
        // Hides the loading layout as hideRcbLoadding does, but shows the shelf view's empty
        // layout instead of its content.
        if (mRcbLoadding != null && mRcbLoadding.getVisibility() != View.GONE) {
            if (!isFinishing()) {
                mRcbLoadding.setVisibility(View.GONE);
            }
        }
        if (shelfRcbView != null) {
            shelfRcbView.showEmptyLayout();
        }
    }

    @Override
    public void showToastMsg(String msg) {
        ToastUtils.showToast(msg);
    }
}
