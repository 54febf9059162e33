/*
 * Hosts the page-turn animation for a ReaderView. Touch, drawing, scrolling and lifecycle calls
 * are forwarded to the current PageAnimation, and nothing happens while none is set. setAnimStyle
 * or applyAnimStyle must run first to create one, and it stops the previous animation before
 * replacing it. The view's single Scroller is exposed through getScroller and passed to the
 * animation in computeScroll.
 */
package com.tormedex.reader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import widget.ReaderAnim;

import reader.page.CoverAnimation;
import reader.page.CurlAnimation;
import reader.page.DefaultAnimation;
import reader.page.NoAnimation;
import reader.page.PageAnimation;
import reader.page.ScrollAnimation;
import reader.page.SlideAnimation;
import app.reader.popup.ReaderView;
import reader.ConfigHelper;

public class DzAnimView extends View implements ReaderAnim {

    public PageAnimation pageAnim;
    /**
     * Created once with the view and kept for its whole life; every animation built later is
     * handed this same instance.
     */
    public final Scroller scroller;

    public ReaderView host;

    public DzAnimView(Context context, ReaderView host) {
        super(context);
        this.host = host;
        scroller = new Scroller(context);
    }

    public void setSpeed(int speed) {
        if (pageAnim != null) {
            pageAnim.onSpeedChanged(speed);
        }
    }

    public void onTouchMove(MotionEvent event, int x, int y) {
        if (pageAnim != null) {
            pageAnim.onTouchMove(event, x, y);
        }
    }

    /**
     * computeScrollOffset is true only while a scroll is still running, so abortAnimation is
     * called only for an unfinished scroll.
     */
    public void abortScroll() {
        if (scroller.computeScrollOffset()) {
            scroller.abortAnimation();
        }
    }

    public void onTouchDown(MotionEvent event, int x, int y) {
        if (pageAnim != null) {
            pageAnim.onTouchDown(event, x, y);
        }
    }

    public void onTouchUp(MotionEvent event, int x, int y) {
        if (pageAnim != null) {
            pageAnim.onTouchUp(event, x, y);
        }
    }

    public void resumeAnim() {
        if (pageAnim != null) {
            pageAnim.onResume();
        }
    }

    /**
     * Splits the width into thirds. At width 900, x up to 300 goes to onLeftClick and x from 600
     * goes to onClick. Anything in between opens the reader menu through the host's listener, even
     * when no animation is set.
     */
    public void onAreaTouch(MotionEvent event, final int x, final int y) {

        if (x <= (getWidth() / 3.0f)) {
            if (pageAnim != null) {
                pageAnim.onLeftClick(event, x, y);
            }
        } else if (x >= (getWidth() * 2 / 3.0f)) { //right
            if (pageAnim != null) {
                pageAnim.onClick(event, x, y);
            }
        } else { //middle
            host.getReaderListener().onMenuAreaClick();
        }
    }

    public void pauseAnim() {
        if (pageAnim != null) {
            pageAnim.onPause();
        }
    }

    /**
     * The framework calls this during drawing, and the shared scroller is passed on each time.
     */
    @Override
    public void computeScroll() {
        if (pageAnim != null) {
            pageAnim.computeScroll(scroller);
        }
    }

    public PageAnimation getPageAnim() {
        return pageAnim;
    }

    @Override
    public Scroller getScroller() {
        return this.scroller;
    }

    public void drawPage(Canvas canvas) {
        if (pageAnim != null) {
            pageAnim.onDraw(canvas);
        }
    }

    public void releaseAnim() {
        if (pageAnim != null) {
            pageAnim.onStop();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clipping to the view's bounds keeps whatever the animation draws inside this view.
        canvas.clipRect(0, 0, getWidth(), getHeight());
        drawPage(canvas);
    }

    @Override
    public void invalidateView() {
        postInvalidate();
    }

    /**
     * When an animation exists, its current style is rebuilt as a fresh instance; otherwise the
     * style comes from the saved configuration.
     */
    @Override
    public void applyAnimStyle() {
        if (pageAnim != null) {
            setAnimStyle(pageAnim.animStyle);
        } else {
            setAnimStyle(ConfigHelper.getInstance(host.getContext()).getAnimStyle());
        }
    }

    @Override
    public void setAnimStyle(int animStyle) {
        if (pageAnim != null) {
            pageAnim.onStop();
        }
        // Unlisted values, including 2, fall back to DefaultAnimation. Values 4 and 5 both build
        // ScrollAnimation, differing only in its boolean flag.
        switch (animStyle) {
            case 0:
                pageAnim = new NoAnimation(host);
                break;
            case 1:
                pageAnim = new CurlAnimation(host);
                break;
            case 3:
                pageAnim = new CoverAnimation(host);
                break;
            case 4:
                pageAnim = new ScrollAnimation(host, true);
                break;
            case 5:
                pageAnim = new ScrollAnimation(host, false);
                break;
            case 6:
                pageAnim = new SlideAnimation(host);
                break;
            default:
                pageAnim = new DefaultAnimation(host);
                break;
        }
        invalidateView();
    }

}
