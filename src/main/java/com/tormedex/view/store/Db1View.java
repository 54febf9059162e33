/*
 * Shows a time-limited offer: the constructor stacks a title, a time line, a three-cell item strip
 * and a 40dp action button, and bind stores the templet, picks its first item for the button and
 * sets endTime from the templet's counter. The tick Runnable redraws the time left and posts
 * itself again every second while the view is attached, not paused and before endTime. bind,
 * resume and onAttachedToWindow each remove any queued tick before running it once, so at most one
 * chain of ticks is pending.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.yj.xskd.R;

import java.util.Locale;

import app.presenter.ChannelPresenter;

/**
 * A time-limited offer (db1): its title, the time left (the templet's counter, in seconds, ticking
 * down while the view is shown), a row of its books and a button doing the first item's action
 * ("read", or nothing once expired).
 */
public class Db1View extends LinearLayout {
    private final TextView titleView;
    private final TextView timeView;
    private final ItemStripView booksView;
    private final TextView actionView;
    private final ChannelPresenter presenter;
    private TempletInfo templet;
    private SubTempletInfo first;
    private int templetIndex;
    /** When the offer ends, on the SystemClock.elapsedRealtime clock. */
    private long endTime;
    /**
     * Set by pause and cleared by resume; tick reads it before posting itself again.
     */
    private boolean paused;
    /**
     * Wall-clock time of the last accepted tap, used to drop repeat taps.
     */
    private long lastClickTime;

    /**
     * Each run redraws the text first. Once endTime has passed, that last run shows the ended text
     * and posts nothing more. A later resume or attach starts the chain again.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showTimeLeft();
            if (!paused && isAttachedToWindow() && SystemClock.elapsedRealtime() < endTime) {
                postDelayed(this, 1000);
            }
        }
    };

    public Db1View(Context context, ChannelPresenter presenter) {
        super(context);
        this.presenter = presenter;
        setOrientation(VERTICAL);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        titleView = StoreViewParts.title(context, 18);
        addView(titleView);
        timeView = StoreViewParts.text(context, 12, 0xfff84545, 1);
        addView(timeView);
        booksView = new ItemStripView(context, presenter, 0, 100);
        booksView.setPadding(0, StoreViewParts.dp(context, 8), 0, StoreViewParts.dp(context, 8));
        addView(booksView);
        actionView = StoreViewParts.text(context, 15, 0xffffffff, 1);
        actionView.setGravity(Gravity.CENTER);
        actionView.setBackgroundResource(R.drawable.shape_store_button);
        addView(actionView, new LayoutParams(LayoutParams.MATCH_PARENT, StoreViewParts.dp(context, 40)));
        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // Taps within 500 ms of the last accepted one are dropped. For example, taps at
                // 1000, 1300 and 1600 ms: the second is ignored and the third goes through. The
                // item is logged at position 0 because it is always the first.
                if (now - lastClickTime > 500 && first != null && presenter != null) {
                    lastClickTime = now;
                    presenter.logClick(templet, templetIndex, first, 0, "db1");
                    presenter.openAction(first.action, first.type, first.title);
                }
            }
        });
    }

    public void bind(TempletInfo templet, int templetIndex, int position) {
        this.templet = templet;
        this.templetIndex = templetIndex;
        // With no templet or no items, first stays null, so button taps do nothing and the button
        // text is hidden.
        first = templet != null && templet.items != null && !templet.items.isEmpty() ? templet.items.get(0) : null;
        titleView.setText(templet == null ? "" : templet.title);
        booksView.bind(templet, templet == null ? null : templet.items, 3, templetIndex);
        String action = first != null && first.action != null ? first.action.title : null;
        StoreViewParts.setText(actionView, action);
        // For example, a counter of 90 gives endTime = now + 90000 ms. A null templet gives
        // endTime = now, so the time line shows the ended text at once.
        endTime = SystemClock.elapsedRealtime() + (templet == null ? 0 : templet.counter * 1000);
        // Rebinding a recycled view would otherwise leave the old chain of ticks running beside
        // the new one.
        removeCallbacks(tick);
        tick.run();
    }

    private void showTimeLeft() {
        // Integer division rounds down. For example, 3725400 ms left gives 3725 s, shown as
        // 01:02:05. A time past endTime comes out negative and is clamped to 0.
        long left = Math.max(0, (endTime - SystemClock.elapsedRealtime()) / 1000);
        if (left == 0) {
            timeView.setText(R.string.store_offer_ended);
        } else {
            timeView.setText(getContext().getString(R.string.store_offer_left,
                    String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60)));
        }
    }

    /** Stops the countdown while the page is scrolled away. */
    public void pause() {
        paused = true;
        removeCallbacks(tick);
    }

    public void resume() {
        paused = false;
        removeCallbacks(tick);
        // Runs at once so the text is current as soon as the view resumes.
        tick.run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(tick);
        // tick stops posting itself while the view is detached, so attaching starts it again.
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the queued tick so nothing runs for a view that is off the window.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
