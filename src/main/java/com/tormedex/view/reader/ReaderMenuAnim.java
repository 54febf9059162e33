/*
 * Bottom menu panel for picking the page-turn animation from four options, which are style numbers
 * 1, 2, 5 and 0. A click saves the number in ConfigHelper, tells ReaderActivity to apply it, and
 * disables the chosen button, so the disabled button marks the current choice. refresh rebuilds
 * that marking from the saved setting each time the panel slides in. The slides move animLayout by
 * its measured height, so they have no visible effect until the layout has been measured.
 */
package com.tormedex.view.reader;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.activity.reader.ReaderActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import reader.ConfigHelper;

import menu.ReaderMenuRefresher;

/**
 * 动画设置布局
 *
 */
public class ReaderMenuAnim extends FrameLayout implements View.OnClickListener, ReaderMenuRefresher {

    public LinearLayout animLayout;
    public TextView anim1View;
    public TextView anim2View;
    public TextView anim5View;
    public View paddingView;
    public TextView anim0View;

    /**
     * Shared config instance; refresh reads it and onAnimSelected writes it.
     */
    public ConfigHelper settings;

    public ReaderMenuAnim(Context context) {
        this(context, null);
    }

    public ReaderMenuAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private ReaderActivity getActivity() {
        return (ReaderActivity) getContext();
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_reader_menu_anim, this, true);
        animLayout = findViewById(R.id.layout_anim);
        anim1View = findViewById(R.id.textView_anim1);
        anim2View = findViewById(R.id.textView_anim2);
        anim5View = findViewById(R.id.textView_anim5);
        anim0View = findViewById(R.id.textView_anim0);
        paddingView = findViewById(R.id.paddingView_anim5);
        anim1View.setOnClickListener(this);
        anim2View.setOnClickListener(this);
        anim5View.setOnClickListener(this);
        anim0View.setOnClickListener(this);
        settings = ConfigHelper.getInstance(context);
    }

    /**
     * Re-enables all four options first, so the given button ends up as the only disabled one when
     * it is one of the four.
     */
    public final void disableButton(View button) {
        anim1View.setEnabled(true);
        anim2View.setEnabled(true);
        anim5View.setEnabled(true);
        anim0View.setEnabled(true);
        button.setEnabled(false);
    }

    /**
     * The padding view is hidden together with option 5 so that no empty gap stays where it was.
     */
    public void setAnim5Hidden(boolean hidden) {
        if (hidden) {
            paddingView.setVisibility(View.GONE);
            anim5View.setVisibility(View.GONE);
        } else {
            paddingView.setVisibility(View.VISIBLE);
            anim5View.setVisibility(View.VISIBLE);
        }
    }

    public void slideIn() {
        // The panel starts one full height below its place and animates up to 0. setListener(null)
        // clears the listener left by slideOut, which would otherwise run its runnable again when
        // this animation ends.
        animLayout.setTranslationY(animLayout.getMeasuredHeight());
        animLayout.animate().translationY(0).setListener(null);
        // Syncs the button states with the saved style every time the panel opens.
        refresh();
    }

    public final void slideOut(final Runnable runnable) {
        // The runnable runs from onAnimationEnd, after the panel has moved fully down; the cancel
        // callback does nothing.
        animLayout.animate().translationY(animLayout.getMeasuredHeight()).setListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                runnable.run();
            }

            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    public void dismiss(Runnable runnable) {
        // Snaps the panel to its shown position first, so the slide out always starts from 0, even
        // if slideIn was still running.
        animLayout.setTranslationY(0);
        slideOut(runnable);
    }

    public final void onAnimSelected(int number, View view) {
        // The button is marked first, then the style is saved, then the activity applies it.
        disableButton(view);
        settings.setAnimStyle(number);
        getActivity().applyAnim(number);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();

        // Ids map to style numbers 1, 2, 5 and 0. Any other id changes nothing but is still
        // reported to analytics below.
        if (viewId == R.id.textView_anim1) {
            onAnimSelected(1, v);

        } else if (viewId == R.id.textView_anim2) {
            onAnimSelected(2, v);

        } else if (viewId == R.id.textView_anim5) {
            onAnimSelected(5, v);
        } else if (viewId == R.id.textView_anim0) {
            onAnimSelected(0, v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void refresh() {
        // A saved value outside 1, 2, 5 and 0 matches no case, so all buttons keep their current
        // state.
        int animStyle = settings.getAnimStyle();
        switch (animStyle) {
            case 1:
                disableButton(anim1View);
                break;
            case 2:
                disableButton(anim2View);
                break;
            case 5:
                disableButton(anim5View);
                break;
            case 0:
                disableButton(anim0View);
                break;
            default:
                break;
        }
    }

}
