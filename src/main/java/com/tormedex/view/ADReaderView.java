/*
 * Builds a reader-page ad block: it inflates a layout with a big banner view, a back view and a
 * base layout, and optionally adds a button that plays a rewarded video to skip ads. The
 * constructors run initViews, initAdListener and initFreeVipAd in that order, because the later
 * steps use views that initViews creates. Afterwards the reader drives the view through
 * setAdVisible, setAdStatus, updateVisibility, refreshAd and recycle, each passing on to
 * bannerView. Whether the block shows depends on the free-ad count stored in VideoPlayCounter, and
 * calculateAdTop picks a random vertical place on the page for it.
 */
package com.tormedex.view;

import app.util.DensityUtils;
import app.util.FeatureSwitch;
import app.util.SpUtil;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.glide.AppState;

import com.dz.ad.view.FreeVipSkipAdView;
import com.dz.ad.view.ReaderEndBigView;
import com.iss.app.IssActivity;
import com.yj.xskd.R;

import toast.ToastUtils;

import video.VideoPlayCounter;

import listener.AdListener;
import listener.VideoListener;

import vip.FreeVipHelper;

import reader.ThemeColors;
import reader.ConfigHelper;

public class ADReaderView extends RelativeLayout {

    /**
     * Looked up from the layout but not read again in this class.
     */
    public FrameLayout adContainer;
    /**
     * Epoch millis of the last refreshAd that went through; starts at 0, so the first call always
     * passes.
     */
    public long lastRefreshTime = 0L;
    public AdListener adListener;
    public IssActivity activity;
    public VideoListener videoListener;
    public ReaderEndBigView bannerView;
    public LinearLayout baseLayout;
    public View backView;

    public FreeVipHelper freeVipState;
    public FreeVipSkipAdView freeVipSkipAdView;

    public ADReaderView(IssActivity activity) {
        this(activity, null);
        // Set only after the chained constructors finish, so it is still null while the init
        // methods run; the skip button's click handler reads it later, at click time.
        this.activity = activity;
    }

    public ADReaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The init order matters: initViews creates bannerView, baseLayout and freeVipSkipAdView,
     * which the next two steps use.
     */
    public ADReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(false);
        initViews();
        initAdListener();
        initFreeVipAd();
    }

    public final void initFreeVipAd() {
        freeVipState = new FreeVipHelper();
        // A NumberFormatException raised while checking or formatting the reward is caught here,
        // so the view still builds without the skip button.
        try {
            if (freeVipState.isEnabled()) {
                freeVipState.setVideoListener(new VideoListener() {
                    public boolean active = true;
                });
                freeVipSkipAdView.setTipText(String.format(getContext().getString(R.string.str_free_ad), freeVipState.rewardValue));
                // The skip button is added to the layout only when the feature is enabled; the
                // click listener below is set either way.
                baseLayout.addView(freeVipSkipAdView);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        freeVipSkipAdView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh counter is made for each click; when no plays are left today, a toast is
                // shown and no video starts.
                if (!new VideoPlayCounter().hasPlaysLeftToday(AppState.getAppContext())) {
                    ToastUtils.show("今日的视频播放次数用完了");
                    return;
                }
                freeVipState.showRewardVideo(activity, SpUtil.getInstance(AppState.getAppContext()).getRewardVideoParam());
            }
        });
    }

    public void setAdVisible(boolean isVisible) {
        backView.setVisibility(isVisible?VISIBLE:GONE);
        // The stored colour-style index picks the theme, so the banner's text colours follow the
        // reader theme.
        int index = ConfigHelper.getInstance(getContext()).getColorStyleIndex();
        ThemeColors refs = ThemeColors.create(getContext(), index);

        bannerView.applyReaderStyle(isVisible, refs.textColor, refs.textColorCache);
    }

    /**
     * Tells the banner its ad was exposed; does nothing when bannerView is null.
     */
    public void recycle() {
        if (bannerView == null) {
            return;
        }
        bannerView.onAdExposed();
    }

    public final void initViews() {
        // Inflated with this view as root, so the layout's children attach to this RelativeLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_show_ad, this);
        bannerView = (ReaderEndBigView) view.findViewById(R.id.banner_big_view);

        backView = view.findViewById(R.id.backView);

        adContainer = (FrameLayout) view.findViewById(R.id.ll_ad);
        baseLayout = (LinearLayout) view.findViewById(R.id.llBase);
        // Created in code rather than taken from the layout; initFreeVipAd decides whether it is
        // added.
        freeVipSkipAdView = new FreeVipSkipAdView(getContext());
    }

    public final void initAdListener() {
        bannerView.setAdData(new AdListener() {
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setVideoListener(VideoListener adListener) {
        videoListener = adListener;
    }

    public void setAdStatus(boolean isNight) {
        if (bannerView == null) {
            return;
        }
        bannerView.setAdStatus(isNight);
    }

    public void updateVisibility() {
        if (bannerView == null) {
            return;
        }
        // While free ads remain, the block and its skip button are hidden and the banner is told
        // the ad was exposed; otherwise both are shown and the banner gets onPageShow.
        if (hasRemainingPlays()) {
            bannerView.onAdExposed();
            setVisibility(GONE);
            if (freeVipSkipAdView != null) {
                freeVipSkipAdView.setVisibility(GONE);
            }
        } else {
            setVisibility(VISIBLE);
            if (freeVipSkipAdView != null) {
                freeVipSkipAdView.setVisibility(VISIBLE);
            }
            bannerView.onPageShow();
        }
    }

    public final boolean hasRemainingPlays() {
        // True while the stored free-ad count is positive.
        return new VideoPlayCounter().getFreeAdCount(AppState.getAppContext()) > 0;
    }

    public boolean canPlayVideo() {
        return new VideoPlayCounter().canPlay(AppState.getAppContext());
    }

    public int getAdHeight() {
        // A fixed 238 dp in pixels, e.g. 714 px at density 3.0.
        return DensityUtils.dip2px(getContext(), 238);
    }

    /**
     * Returns a random top offset for the ad within the page. Example: a page 2000 px high gives a
     * range of 0 to 999; a status bar of 60 px raises any value below 180 to 180. pSegment is 1 to
     * 20, so the bottom-anchored case (pSegment = 1) comes up 1 time in 20: with adHeight 714 and
     * a drawn 300, the offset is 2000 − (714 + 300) = 986; otherwise it is 300.
     */
    public int calculateAdTop(RectF pageRectF) {
        int pageHeight = (int) (pageRectF.bottom - pageRectF.top);
        int expose = FeatureSwitch.getStatusBarHeight(AppState.getAppContext());
        int adHeight = getAdHeight();
        int random = pageHeight / 2;
        int pSegment = (int) (Math.random() * 20) + 1;
        int rewriteAdTop = (int) (Math.random() * random);
        if (rewriteAdTop < 3 * expose) {
            rewriteAdTop = 3 * expose;
        }
        int adOffsetTop;
        if (pSegment <= 1) { // 尾
            adOffsetTop = pageHeight - (adHeight + rewriteAdTop);
        } else { // 头
            adOffsetTop = rewriteAdTop;
        }
        return adOffsetTop;
    }

    public void refreshAd() {
        long now = System.currentTimeMillis();
        // Ignores calls less than 100 ms apart, so a burst of page turns hides the banner only
        // once.
        if ((now - lastRefreshTime) > 100) {
            if (bannerView != null) {
                bannerView.onPageHide();
            }
            lastRefreshTime = now;
        }
    }

}
