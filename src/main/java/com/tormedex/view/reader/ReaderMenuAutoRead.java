/*
 * Bottom menu panel for automatic reading: it picks mode 3 or 4, sets a speed with a SeekBar, or
 * ends auto read. Speed is stored as SeekBar progress plus one through ConfigHelper, and every
 * progress change restarts auto read in ReaderActivity with the saved mode. The mode buttons save
 * the mode and restart with the saved speed. refresh reloads both values when the panel slides in.
 * A tap on the panel outside its controls hides the menu. The host context must be ReaderActivity.
 */
package com.tormedex.view.reader;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tormedex.activity.reader.ReaderActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import reader.ConfigHelper;

import menu.ReaderMenuRefresher;

/**
 * 自动阅读布局
 *
 */
public class ReaderMenuAutoRead extends FrameLayout implements View.OnClickListener, ReaderMenuRefresher {

    public LinearLayout layout;
    public TextView anim3View;
    public TextView anim4View;
    public SeekBar seekBar;

    public ConfigHelper settings;

    public ReaderMenuAutoRead(Context context) {
        this(context, null);
    }

    public ReaderMenuAutoRead(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private ReaderActivity getActivity() {
        return (ReaderActivity) getContext();
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_reader_menu_auto_read, this, true);
        layout = findViewById(R.id.layout_autoRead);
        seekBar = findViewById(R.id.seekBar_autoSpeed);
        anim4View = findViewById(R.id.textView_anim4);
        anim3View = findViewById(R.id.textView_anim3);
        findViewById(R.id.textView_speedDown).setOnClickListener(this);
        findViewById(R.id.textView_speedUp).setOnClickListener(this);
        findViewById(R.id.layout_finishAuto).setOnClickListener(this);
        anim3View.setOnClickListener(this);
        anim4View.setOnClickListener(this);
        // settings is assigned further down. This listener only reads it when progress changes
        // later, and initView itself never sets the progress.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is shifted by one so that progress 0 means speed 1; progress 4 gives
                // speed 5. fromUser is ignored, so the +/- buttons and refresh's setProgress also
                // save the speed and restart auto read.
                int speed = progress + 1;
                settings.setAutoReadSpeed(speed);
                int autoReadMode = settings.getAutoReadMode();
                // This restart passes false as the third argument; onSpeedSelected passes true.
                getActivity().startAutoRead(autoReadMode, speed, false);
            }
        });
        settings = ConfigHelper.getInstance(context);
        // Child views that have their own listeners handle their own taps, so this one only fires
        // for taps on the panel itself.
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                getActivity().hideMenuPanel(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Same pattern as the animation panel: re-enables both modes, then disables the chosen one to
     * mark it.
     */
    public final void selectButton(View button) {
        anim3View.setEnabled(true);
        anim4View.setEnabled(true);
        button.setEnabled(false);
    }

    public void slideIn() {
        layout.setTranslationY(layout.getMeasuredHeight());
        layout.animate().translationY(0).setListener(null);
        refresh();
    }

    public final void slideOut(final Runnable runnable) {
        layout.animate().translationY(layout.getMeasuredHeight()).setListener(new Animator.AnimatorListener() {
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
        layout.setTranslationY(0);
        slideOut(runnable);
    }

    public final void onSpeedSelected(int number, View view) {
        selectButton(view);
        settings.setAutoReadMode(number);
        // The speed comes from settings, where the seek bar listener last saved it.
        int speed = settings.getAutoReadSpeed();
        getActivity().startAutoRead(number, speed, true);
    }

    public final void finishAutoRead() {
        getActivity().finishAutoRead();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.textView_speedDown) {
            // SeekBar keeps progress inside 0..max, so pressing at either end leaves the value as
            // it is and no progress callback fires.
            seekBar.setProgress(seekBar.getProgress() - 1);
        } else if (viewId == R.id.textView_speedUp) {
            seekBar.setProgress(seekBar.getProgress() + 1);
        } else if (viewId == R.id.layout_finishAuto) {
            finishAutoRead();
        } else if (viewId == R.id.textView_anim3) {
            onSpeedSelected(3, v);
        } else if (viewId == R.id.textView_anim4) {
            onSpeedSelected(4, v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void refresh() {
        int speed = settings.getAutoReadSpeed();
        // Reverses the plus-one mapping, so a saved speed of 5 puts the bar at 4. If this changes
        // the bar's value, onProgressChanged fires and restarts auto read.
        seekBar.setProgress(speed - 1);
        int autoReadMode = settings.getAutoReadMode();
        // Modes other than 3 and 4 leave both buttons as they are.
        switch (autoReadMode) {
            case 3:
                selectButton(anim3View);
                break;
            case 4:
                selectButton(anim4View);
                break;
            default:
                break;
        }
    }

}
