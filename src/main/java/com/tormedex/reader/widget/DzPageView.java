/*
 * Shows one laid-out page. dispatchDraw paints the background and page text straight onto the
 * canvas through the PageLayout, then draws child views on top. Two optional overlays, an ad view
 * and a chapter-end view, are added as invisible children. setPage then places or hides them from
 * the page data each time the page changes. A touchEnabled flag lets the page block touch to its
 * children.
 */
package com.tormedex.reader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.layout.BookLayout;
import app.layout.LayoutPage;
import app.layout.PageLayout;

import reader.CharGlyph;
import reader.LayoutMetrics;

import app.util.DensityUtils;

public class DzPageView extends FrameLayout {

    public PageLayout pageRenderer;

    public LayoutPage pageState;
    public BookLayout pageInfo;
    public View adView;
    public View chapterEndView;
    /**
     * When false, children get no touch events and this view does not consume them either.
     */
    public boolean touchEnabled = true;

    public DzPageView(Context context, PageLayout pageRenderer) {
        super(context);
        this.pageRenderer = pageRenderer;
        setDrawingCacheEnabled(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchEnabled) {
            // Intercepting takes the gesture away from the children; onTouchEvent then returns
            // false, so it is not consumed here.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        //直接在画布绘制
        pageRenderer.drawBackground(canvas);
        // Text is painted before super.dispatchDraw, so the overlay children always appear above
        // it.
        pageRenderer.drawPage(canvas, pageInfo, pageState);
        //辅助view绘制
        super.dispatchDraw(canvas);
    }

    /**
     * Stores the page before laying out the overlays, which read it. postInvalidate lets this be
     * called off the UI thread.
     */
    public void setPage(BookLayout pageinfo, LayoutPage pageS) {
        this.pageInfo = pageinfo;
        this.pageState = pageS;
        layoutAdView(pageS);
        layoutChapterEnd(pageinfo, pageS);
        postInvalidate();
    }

    public final void layoutAdView(LayoutPage pageS) {
        if (adView == null) {
            return;
        }
        // Without a laid-out page, the ad is hidden instead of being placed.
        if (pageS == null || !pageS.isLaidOut()) {
            adView.setVisibility(INVISIBLE);
            return;
        }

        adView.setVisibility(VISIBLE);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adView.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) pageS.anchorItem.height);
        } else {
            // the block spans the page (its glyph is one character wide)
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = (int) pageS.anchorItem.height;
        }
        // Top and height both come from the page's anchor item, with fractions truncated by the
        // int cast.
        lp.topMargin = (int) pageS.anchorItem.top;
        adView.setLayoutParams(lp);
    }

    public final void layoutChapterEnd(BookLayout pageInfo, LayoutPage pageS) {

        if (chapterEndView == null) {
            return;
        }

        // Shown only on the last page of the layout, and only while the view itself is enabled.
        if (pageInfo == null || pageS == null || !pageInfo.isLastPage(pageS) ||
                !chapterEndView.isEnabled()) {
            chapterEndView.setVisibility(INVISIBLE);
            return;
        }

        CharGlyph lineGlyph = pageS.getLastItem();
        if (lineGlyph == null) {
            chapterEndView.setVisibility(INVISIBLE);
            return;
        }

        // The tag is read as a String and must equal the layout's doc label; TextUtils.equals also
        // treats two nulls as equal.
        String docLabel = (String) chapterEndView.getTag();
        if (!TextUtils.equals(docLabel, pageInfo.getDocLabel())) {
            chapterEndView.setVisibility(INVISIBLE);
            return;
        }

        // Measured with no size limit to get the view's natural height.
        int spec = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        chapterEndView.measure(spec, spec);
        int requiredHeight = chapterEndView.getMeasuredHeight();

        LayoutMetrics metrics = new LayoutMetrics(getContext(), getWidth(), getHeight());
        int gap = DensityUtils.dip2px(getContext(), 15);
        int topMargin = (int) (lineGlyph.bottom + gap);
        // Space left is the height minus the top margin minus the nav height. At height 1920,
        // glyph bottom 1500, a 45px gap (density 3) and navHeight 120, 255px remain, so a 200px
        // view is shown and a 300px one is hidden.
        boolean fullContent = (getHeight() - topMargin - metrics.navHeight >= requiredHeight);

        if (fullContent) {
            chapterEndView.setVisibility(VISIBLE);
            LayoutParams lp = (FrameLayout.LayoutParams) chapterEndView.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            lp.topMargin = topMargin;
            chapterEndView.setLayoutParams(lp);
        } else {
            chapterEndView.setVisibility(INVISIBLE);
        }
    }

    public void setAdView(View view) {
        adView = view;
        // Added invisible; it appears only once layoutAdView finds a laid-out page.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        adView.setVisibility(INVISIBLE);
        addView(adView, params);
    }

    // ChapterEndView
    public void setChapterEndView(View view) {
        chapterEndView = view;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        chapterEndView.setVisibility(INVISIBLE);
        addView(chapterEndView, params);
    }

    /**
     * Whether the ad view or the chapter end view is visible.
     *
     * @return boolean
     */
    public boolean hasVisibleView() {
        if ((adView != null && adView.getVisibility() == VISIBLE)
                || (chapterEndView != null && chapterEndView.getVisibility() == VISIBLE)) {
            return true;
        }
        return false;
    }
}
