/*
 * Shows a card of up to three books together with a countdown to an end time held in milliseconds.
 * bind takes a template's title, counter and items, clears whatever the card showed before, then
 * fills each slot that has a cover URL and logs an exposure for it. The countdown runs on a
 * CountdownHandler built in initViews. Each message calls updateCountdown, which redraws the day,
 * hour, minute and second texts and posts the next message one second later until the end time
 * passes. Attaching to a window restarts the ticks, and detaching drops the pending one. A tap on
 * a slot's cover or title opens that book's detail screen and logs the click.
 */
package com.tormedex.view.vip;

import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.AdapterImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import statistics.StatisticsManager;

import app.view.VipHost;

import java.util.ArrayList;

public class VipBookView extends ConstraintLayout implements View.OnClickListener {

    public TextView titleView;
    public AdapterImageView cover1Image;
    public AdapterImageView cover2Image;
    public AdapterImageView cover3Image;
    public TextView dayView;
    public TextView dayValueView;
    public TextView hourView;
    public TextView minView;
    public TextView secView;
    public TextView itemTitle1;
    public TextView itemTitle2;
    public TextView itemTitle3;
    public TextView colon1View;
    public TextView colon2View;
    public Group itemGroup;
    public CountdownHandler countdownHandler;
    /**
     * End of the countdown in epoch milliseconds, compared against System.currentTimeMillis().
     * bind treats 0 as no countdown, and it also sets this to 0 when the template has no items.
     */
    public long countdownEnd;
    public VipHost vipOpenUi;
    public String templetTitle;
    /**
     * Position given to bind. The click events log it, while the exposure events in bind log "0"
     * in its place.
     */
    public int position;
    /**
     * Book shown in each slot, or null; onClick acts only on a slot whose item is set.
     */
    public SubTempletInfo firstItem;
    public SubTempletInfo secondItem;
    public SubTempletInfo thirdItem;

    public VipBookView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Static entry point that CountdownHandler uses to run one countdown tick on the given view.
     */
    public static void onCountdownTick(VipBookView mvView) {
        mvView.updateCountdown();
    }

    /**
     * Applies one visibility to all seven countdown views, the day value and both colons included;
     * updateCountdown afterwards sets the four number views one by one.
     */
    private void setTimeViewStatus(int visibility) {
        dayView.setVisibility(visibility);
        dayValueView.setVisibility(visibility);
        hourView.setVisibility(visibility);
        minView.setVisibility(visibility);
        secView.setVisibility(visibility);
        colon1View.setVisibility(visibility);
        colon2View.setVisibility(visibility);
    }

    public final void updateCountdown() {
        // Gives the whole seconds left. The division truncates, so 1,999 ms left counts as 1
        // second and anything under 1,000 ms counts as 0.
        long seconds = (countdownEnd - System.currentTimeMillis()) / 1000;
        // Zero or negative also covers a view that was never bound, where countdownEnd is 0 and
        // the difference is hugely negative. No next tick is posted on this branch, so the ticks
        // stop here.
        if (seconds <= 0) {
            setTimeViewStatus(GONE);
        } else {
            // With 90,061 seconds left, formatCountdown gives "01", "01", "01", "01": one day, one
            // hour, one minute and one second.
            String[] text = formatCountdown(seconds);

            // formatCountdown never returns an empty element, so while time remains each of the
            // four number views ends up visible.
            if (!TextUtils.isEmpty(text[0])) {
                dayView.setText(text[0]);
                dayView.setVisibility(VISIBLE);
            } else {
                dayView.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(text[1])) {
                hourView.setText(text[1]);
                hourView.setVisibility(VISIBLE);
            } else {
                hourView.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(text[2])) {
                minView.setText(text[2]);
                minView.setVisibility(VISIBLE);
            } else {
                minView.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(text[3])) {
                secView.setText(text[3]);
                secView.setVisibility(VISIBLE);
            } else {
                secView.setVisibility(GONE);
            }

            // Posts the next tick one second ahead. Message 0 is the only one sent here, so
            // removeMessages(0) elsewhere cancels it.
            countdownHandler.sendEmptyMessageDelayed(0, 1000);

        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Drops any pending tick before sending one at once. Without this, reattaching could leave
        // two ticks queued, and the text would only catch up a second later.
        if (countdownHandler != null) {
            countdownHandler.removeMessages(0);
            countdownHandler.sendEmptyMessage(0);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A slot's cover and its title share one case, so either of them opens the same book.
        switch (v.getId()) {
            case R.id.imageview1:
            case R.id.textview1:
                if (firstItem != null) {
                    // The cast requires the view's context to be an Activity.
                    BookDetailActivity.launch((Activity) getContext(), firstItem.id);
                    StatisticsManager.getInstance().logEvent("wdvip",
                            "vipzxsj", firstItem.id, null, null);
                    // The module event carries templetTitle, position, the book and its slot index
                    // "0", "1" or "2". bind logs the same event but with "1" where this passes
                    // "2".
                    StatisticsManager.getInstance().logModuleEvent("wdvip",
                                    "2", "vipzxsj",
                                    "VIP\u4e13\u4eab\u4e66\u7c4d", "0",
                                    "wdvip", templetTitle,
                                    position + "", firstItem.id, firstItem.title,
                                    "0",
                                    "3",
                                    DateUtils.getDefaultDateString()
                    );
                }
                break;
            case R.id.imageview2:
            case R.id.textview2:
                if (secondItem != null) {
                    BookDetailActivity.launch((Activity) getContext(), secondItem.id);

                    StatisticsManager.getInstance().logEvent("wdvip",
                            "vipzxsj", secondItem.id, null, null);
                    StatisticsManager.getInstance().logModuleEvent("wdvip",
                            "2", "vipzxsj",
                            "VIP\u4e13\u4eab\u4e66\u7c4d", "0",
                            "wdvip", templetTitle,
                            position + "", secondItem.id, secondItem.title,
                            "1",
                            "3",
                            DateUtils.getDefaultDateString()
                    );
                }
                break;
            case R.id.imageview3:
            case R.id.textview3:
                if (thirdItem != null) {
                    BookDetailActivity.launch((Activity) getContext(), thirdItem.id);
                    StatisticsManager.getInstance().logEvent("wdvip",
                            "vipzxsj", thirdItem.id, null, null);

                    StatisticsManager.getInstance().logModuleEvent("wdvip",
                            "2", "vipzxsj",
                            "VIP\u4e13\u4eab\u4e66\u7c4d", "0",
                            "wdvip", templetTitle,
                            position + "", thirdItem.id, thirdItem.title,
                            "2",
                            "3",
                            DateUtils.getDefaultDateString()
                    );
                }
                break;
            default:
                break;
        }
        // Runs on every click, whether or not it matched a slot.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDetachedFromWindow() {
        // Removes the pending tick so that no update runs while the view is detached;
        // onAttachedToWindow starts the ticks again.
        super.onDetachedFromWindow();
        if (countdownHandler != null) {
            countdownHandler.removeMessages(0);
        }
    }

    public final void initViews() {
        // Full width and content height, with 20 dp side margins and 18 dp bottom padding, all
        // converted to pixels for the current density.
        ViewGroup.MarginLayoutParams layoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 20);
        layoutParams.rightMargin = DensityUtils.dip2px(getContext(), 20);
        setLayoutParams(layoutParams);
        setPadding(0, 0, 0, DensityUtils.dip2px(getContext(), 18));
        LayoutInflater.from(getContext()).inflate(R.layout.vip_exclusive, this);
        // The title id comes from a different R class than the other views.
        titleView = findViewById(com.dzpay.R.id.title);
        cover1Image = findViewById(R.id.imageview1);
        cover2Image = findViewById(R.id.imageview2);
        cover3Image = findViewById(R.id.imageview3);
        dayView = findViewById(R.id.textview_day);
        dayValueView = findViewById(R.id.textview_dayValue);
        hourView = findViewById(R.id.textview_hour);
        minView = findViewById(R.id.textview_min);
        secView = findViewById(R.id.textview_sec);
        itemTitle1 = findViewById(R.id.textview1);
        itemTitle2 = findViewById(R.id.textview2);
        itemTitle3 = findViewById(R.id.textview3);
        colon1View = findViewById(R.id.textviewColon1);
        colon2View = findViewById(R.id.textviewColon2);
        itemGroup = findViewById(R.id.bookGroupIds);
        // A Handler made without a Looper uses the Looper of the thread that builds the view, so
        // the ticks run on that thread.
        countdownHandler = new CountdownHandler();
    }

    /**
     * Splits a positive number of seconds into days, hours, minutes and seconds, each padded to at
     * least two digits. Example: 200,000 seconds gives 2 days (172,800), leaving 27,200; then 7
     * hours (25,200), leaving 2,000; then 33 minutes (1,980), leaving 20 seconds. The result is
     * "02", "07", "33", "20". Day counts above 99 keep all their digits.
     */
    public final String[] formatCountdown(long seconds) {
        int day = (int) (seconds / (24 * 3600));

        // The day and hour products use long constants, so the subtraction stays in long
        // arithmetic.
        seconds = seconds - day * (24 * 3600L);
        int hour = (int) (seconds / 3600);

        seconds = seconds - hour * 3600L;
        int minute = (int) (seconds / 60);

        seconds = seconds - minute * 60L;
        int second = (int) seconds;

        return new String[]{
                day < 10 ? "0" + day : "" + day,
                hour < 10 ? "0" + hour : "" + hour,
                minute < 10 ? "0" + minute : "" + minute,
                second < 10 ? "0" + second : "" + second
        };
    }

    public void setVipOpenUI(VipHost vipHost) {
        vipOpenUi = vipHost;
    }

    /**
     * Fills the card for one template. Every slot is reset first, so this can be called again on a
     * recycled view.
     */
    public void bind(TempletInfo info, int position) {
        templetTitle = info.title;
        this.position = position;

        if (!TextUtils.isEmpty(templetTitle)) {
            titleView.setText(templetTitle);
        }

        countdownEnd = info.counter;

        // A counter of 0 hides the countdown. Any other value is taken as an end time in
        // milliseconds and drawn at once.
        if (countdownEnd == 0) {
            setTimeViewStatus(GONE);
        } else {
            // setTimeViewStatus shows the day label and the colons first. updateCountdown then
            // fills in the texts, or hides everything when the end time has already passed.
            setTimeViewStatus(VISIBLE);
            updateCountdown();
        }
        ArrayList<SubTempletInfo> goodsItems = info.items;
        // A recycled card drops its former items, titles and covers, so no slot keeps the book it
        // showed before.
        firstItem = secondItem = thirdItem = null;
        itemTitle1.setText("");
        itemTitle2.setText("");
        itemTitle3.setText("");
        ImageLoader.getInstance().clear(cover1Image);
        ImageLoader.getInstance().clear(cover2Image);
        ImageLoader.getInstance().clear(cover3Image);

        if (goodsItems != null && goodsItems.size() > 0) {
            itemGroup.setVisibility(VISIBLE);

            // A slot is filled, given click listeners and logged only when its item's first image
            // URL is non-empty; otherwise the slot stays blank.
            if (goodsItems.get(0) != null) {
                firstItem = goodsItems.get(0);
                ArrayList<String> imgList = firstItem.img_url;
                if (imgList != null && imgList.size() > 0 && !TextUtils.isEmpty(firstItem.img_url.get(0))) {
                    String img = firstItem.img_url.get(0);
                    itemTitle1.setText(firstItem.title);
                    ImageLoader.getInstance().loadImage(getContext(), cover1Image, img, -10);
                    itemTitle1.setOnClickListener(this);
                    cover1Image.setOnClickListener(this);
                    // Exposure event for slot 0, sent on every bind that shows this slot.
                    StatisticsManager.getInstance().logModuleEvent("wdvip",
                                    "1", "vipzxsj",
                                    "VIP\u4e13\u4eab\u4e66\u7c4d", "0",
                                    "wdvip", templetTitle,
                                    "0", firstItem.id, firstItem.title,
                                    "0",
                                    "3", DateUtils.getDefaultDateString()
                    );
                }
            }

            // The second and third slots are filled only when the list is long enough, so a list
            // of two leaves the third slot cleared.
            if (goodsItems.size() > 1) {
                secondItem = goodsItems.get(1);
                ArrayList<String> imgList2 = secondItem.img_url;
                if (imgList2 != null && imgList2.size() > 0 && !TextUtils.isEmpty(secondItem.img_url.get(0))) {

                    String img = secondItem.img_url.get(0);
                    itemTitle2.setText(secondItem.title);
                    ImageLoader.getInstance().loadImage(getContext(), cover2Image, img, -10);
                    itemTitle2.setOnClickListener(this);
                    cover2Image.setOnClickListener(this);
                    StatisticsManager.getInstance().logModuleEvent("wdvip",
                                    "1", "vipzxsj",
                                    "VIP\u4e13\u4eab\u4e66\u7c4d", "0",
                                    "wdvip", templetTitle,
                                    "0", secondItem.id, secondItem.title,
                                    "1",
                                    "3", DateUtils.getDefaultDateString()
                    );
                }
            }

            if (goodsItems.size() > 2) {
                thirdItem = goodsItems.get(2);
                ArrayList<String> imgList3 = thirdItem.img_url;
                if (imgList3 != null && imgList3.size() > 0 && !TextUtils.isEmpty(thirdItem.img_url.get(0))) {
                    String img = thirdItem.img_url.get(0);
                    itemTitle3.setText(thirdItem.title);
                    ImageLoader.getInstance().loadImage(getContext(), cover3Image, img, -10);

                    itemTitle3.setOnClickListener(this);
                    cover3Image.setOnClickListener(this);
                    StatisticsManager.getInstance().logModuleEvent("wdvip",
                                    "1", "vipzxsj",
                                    "VIP\u4e13\u4eab\u4e66\u7c4d", "0",
                                    "wdvip", templetTitle,
                                    "0", thirdItem.id, thirdItem.title,
                                    "2",
                                    "3", DateUtils.getDefaultDateString()
                    );
                }
            }
        } else {
            // With no items, the whole book group is hidden and the countdown is switched off as
            // well, even if the template had a counter.
            itemGroup.setVisibility(GONE);
            countdownEnd = 0;
            setTimeViewStatus(GONE);
        }
    }

    /**
     * Inner handler that reaches the view through its outer instance. Every message, whatever its
     * content, runs one countdown tick.
     */
    public class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            VipBookView.onCountdownTick(VipBookView.this);
        }
    }
}
