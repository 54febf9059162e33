/*
 * Shows a sliding strip of five voice-time options, indexed 0 to 4, and keeps the chosen one
 * disabled to mark the selection. A tap on an option goes through onClick to selectTime, which
 * stores the index in ConfigHelper, sets the activity's menu state to 3 and passes the index to
 * the reader presenter when one exists. refresh reads the stored index back, so reopening the
 * strip shows the saved choice. The hosting panel calls slideIn to show the strip and slideOut
 * with a completion callback to hide it.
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

import app.presenter.ReaderPresenter;

import reader.ConfigHelper;

import menu.ReaderMenuRefresher;

public class ReaderMenuVoiceTime extends FrameLayout implements View.OnClickListener, ReaderMenuRefresher {


    /**
     * The sliding container; its measured height is the off-screen distance used by both slideIn
     * and animateOut.
     */
    public LinearLayout voiceTimeLayout;
    public TextView time1View;
    public TextView time2View;
    public TextView time3View;
    public TextView time4View;
    public TextView time0View;

    /**
     * Shared settings holder from ConfigHelper.getInstance, which both stores and supplies the
     * selected voice-time index.
     */
    public ConfigHelper readConfig;

    public ReaderMenuVoiceTime(Context context) {
        this(context, null);
    }

    public ReaderMenuVoiceTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Casts the view's context, so this view works only when created with a ReaderActivity as its
     * context; any other context throws ClassCastException here.
     */
    private ReaderActivity getActivity() {
        return (ReaderActivity) getContext();
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_reader_menu_voice_time, this, true);
        voiceTimeLayout = findViewById(R.id.layout_voiceTime);
        time1View = findViewById(R.id.textView_time1);
        time2View = findViewById(R.id.textView_time2);
        time3View = findViewById(R.id.textView_time3);
        time4View = findViewById(R.id.textView_time4);
        time0View = findViewById(R.id.textView_time0);

        time1View.setOnClickListener(this);
        time2View.setOnClickListener(this);
        time3View.setOnClickListener(this);
        time4View.setOnClickListener(this);
        time0View.setOnClickListener(this);

        // Taps that miss the option buttons land on the frame itself: return to menu state 3 and
        // hide the panel, passing false where the panel's own background tap passes true.
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                switchToMainMenu();
                getActivity().hideMenuPanel(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        readConfig = ConfigHelper.getInstance(context);
    }

    /**
     * Shared by an option choice and the outside tap, so both leave the activity in the same menu
     * state.
     */
    public final void switchToMainMenu() {
        getActivity().setMenuState(3);
    }

    /**
     * Re-enables all five options, then disables the one passed in, so exactly one disabled button
     * marks the current choice and it cannot be picked again; selectView must be non-null.
     */
    public final void enableTimeButtons(View selectView) {
        time1View.setEnabled(true);
        time2View.setEnabled(true);
        time3View.setEnabled(true);
        time4View.setEnabled(true);
        time0View.setEnabled(true);
        selectView.setEnabled(false);
    }

    /**
     * Starts the strip one measured height below its rest position and animates it up to 0;
     * ReaderNewPanel.showView measures the view first so the height can be read before layout.
     * Setting the listener to null clears any listener left by an earlier animateOut, so its
     * callback does not run again when this animation ends.
     */
    public void slideIn() {
        voiceTimeLayout.setTranslationY(voiceTimeLayout.getMeasuredHeight());
        voiceTimeLayout.animate().translationY(0).setListener(null);
        refresh();
    }

    /**
     * Resets to the rest position first, so the slide-down always starts from fully shown even if
     * a slide-in was still running.
     */
    public void slideOut(final Runnable runnable) {
        voiceTimeLayout.setTranslationY(0);
        animateOut(runnable);
    }

    /**
     * menuPosition is the option index 0 to 4. The steps run in this order: update the buttons,
     * store the index, change the menu state, then notify the presenter. If the presenter is still
     * null, only the stored setting changes.
     */
    public final void selectTime(int menuPosition, View view) {
        enableTimeButtons(view);
        readConfig.setVoiceTimeIndex(menuPosition);
        switchToMainMenu();

        ReaderPresenter presenter = getActivity().getPresenter();
        if (presenter != null) {
            presenter.setVoiceTime(menuPosition);
        }
    }

    /**
     * Slides the strip down by its measured height and calls the runnable from onAnimationEnd, so
     * the caller's hide work waits for the animation; runnable must be non-null.
     */
    public final void animateOut(final Runnable runnable) {
        voiceTimeLayout
                .animate()
                .translationY(voiceTimeLayout.getMeasuredHeight())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        runnable.run();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Maps each option's view id to its index; any other id matches no branch, and only the
        // click tracking runs.
        int i = v.getId();
        if (i == R.id.textView_time0) {
            selectTime(0, v);

        } else if (i == R.id.textView_time1) {
            selectTime(1, v);

        } else if (i == R.id.textView_time2) {
            selectTime(2, v);

        } else if (i == R.id.textView_time3) {
            selectTime(3, v);

        } else if (i == R.id.textView_time4) {
            selectTime(4, v);

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void refresh() {
        // Disables the button for the stored index. For example, a stored 2 leaves time2View
        // disabled and the other four enabled. An index outside 0 to 4 matches no case and leaves
        // the buttons as they were.
        int menuIndex = readConfig.getVoiceTimeIndex();
        switch (menuIndex) {
            case 0:
                enableTimeButtons(time0View);
                break;
            case 1:
                enableTimeButtons(time1View);
                break;
            case 2:
                enableTimeButtons(time2View);
                break;
            case 3:
                enableTimeButtons(time3View);
                break;
            case 4:
                enableTimeButtons(time4View);
                break;
        }
    }

}
