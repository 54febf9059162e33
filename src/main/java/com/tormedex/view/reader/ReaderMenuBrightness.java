/*
 * Bottom menu panel for screen brightness on a 0–100 scale, with a follow-system switch and an
 * eye-mode switch, all saved through ConfigHelper. setBrightness moves the bar, applies the value
 * to the host Activity through BrightnessUtils and updates the percent label. loadSystemBrightness
 * shows the system level instead and passes -1 to applyBrightness. Manual changes, from a drag
 * start or a step button, uncheck the system switch, and its listener then re-applies the saved
 * brightness. refresh, which slideIn calls, reloads all of this state. The host context must be an
 * Activity.
 */
package com.tormedex.view.reader;

import app.util.BrightnessUtils;

import app.glide.AppState;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tormedex.event.EventBusUtils;
import com.tormedex.view.DzSwitchButton;
import com.tormedex.view.SwitchButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import reader.ConfigHelper;

import menu.ReaderMenuRefresher;

/**
 * 屏幕亮度设置布局
 *
 */
public class ReaderMenuBrightness extends FrameLayout implements View.OnClickListener, ReaderMenuRefresher {

    public LinearLayout layout;
    public DzSwitchButton eyeModeSwitch;
    public DzSwitchButton sysLightSwitch;
    public SeekBar seekBar;
    public TextView percentText;

    public ConfigHelper settings;

    public ReaderMenuBrightness(Context context) {
        this(context, null);
    }

    public ReaderMenuBrightness(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_reader_menu_brightness, this, true);
        settings = ConfigHelper.getInstance(context);
        layout = findViewById(R.id.layout_brightness);
        eyeModeSwitch = findViewById(R.id.switchButton_eyeMode);
        sysLightSwitch = findViewById(R.id.switchButton_sysLight);
        seekBar = findViewById(R.id.seekBar_brightness);
        percentText = findViewById(R.id.textView_brightnessPercent);
        findViewById(R.id.imageView_brightnessDown).setOnClickListener(this);
        findViewById(R.id.imageView_brightnessUp).setOnClickListener(this);
        // The choice is saved first. Then the panel either shows the system level or restores the
        // saved manual value.
        sysLightSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                settings.setUseSystemBrightness(isChecked);
                if (isChecked) {
                    loadSystemBrightness();
                } else {
                    int brightness = settings.getBrightness();
                    setBrightness(brightness);
                }
            }
        });
        eyeModeSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                settings.setEyeMode(isChecked);
                // The event is sent only after the new eye mode has been saved.
                EventBusUtils.sendMessage(110017);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the bar turns system brightness off. If it was on, the switch listener
                // saves false and re-applies the saved brightness before the drag's own values
                // take over.
                sysLightSwitch.setChecked(false);
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value is saved only when the drag ends. Values in between are applied and
                // shown but not stored.
                int progress = seekBar.getProgress();
                settings.setBrightness(progress);
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The fromUser check keeps the setProgress calls inside setBrightness and
                // loadSystemBrightness from calling setBrightness again.
                if (fromUser) {
                    setBrightness(progress);
                }
            }
        });
    }

    public void slideIn() {
        layout.setTranslationY(layout.getMeasuredHeight());
        layout.animate().translationY(0).setListener(null);
        refresh();
    }

    /**
     * Unlike the other panels, this slideOut resets the translation to 0 itself before animating
     * down.
     */
    public void slideOut(final Runnable runnable) {
        layout.setTranslationY(0);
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

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.imageView_brightnessDown) {
            // The step starts from the saved value, not the bar's position. With a saved 3, 3 - 5
            // = -2, which is clamped to 0.
            int brightness = ConfigHelper.getInstance(getContext()).getBrightness();
            // The switch is unchecked before the new value is applied. Its listener may first
            // re-apply the old saved brightness, which the stepped value then replaces.
            sysLightSwitch.setChecked(false);
            brightness -= 5;
            if (brightness < 0) {
                brightness = 0;
            }
            setBrightness(brightness);
            ConfigHelper.getInstance(getContext()).setBrightness(brightness);

        } else if (viewId == R.id.imageView_brightnessUp) {
            int brightness = ConfigHelper.getInstance(getContext()).getBrightness();
            sysLightSwitch.setChecked(false);
            brightness += 5;
            if (brightness > 100) {
                brightness = 100;
            }
            setBrightness(brightness);
            ConfigHelper.getInstance(getContext()).setBrightness(brightness);

        } else if (viewId == R.id.textView_sysLight) {
            sysLightSwitch.toggle();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void refresh() {
        // Max is set to 100 so that the bar's progress equals the percent shown. This happens on
        // every refresh.
        seekBar.setMax(100);
        boolean useSysLight = settings.isUseSystemBrightness();
        sysLightSwitch.setChecked(useSysLight);
        boolean eyeModeOn = settings.isEyeMode();
        eyeModeSwitch.setChecked(eyeModeOn);
        if (useSysLight) {
            loadSystemBrightness();
        } else {
            int brightness = settings.getBrightness();
            setBrightness(brightness);
        }
    }

    public final void loadSystemBrightness() {
        // The system value is on a 0–255 scale and is converted to 0–100; 128 gives 128 × 100 /
        // 255 ≈ 50.2, which becomes 50. The clamps below keep values outside that range within
        // 0–100.
        int brightness = (int) (BrightnessUtils.getSystemBrightness(AppState.getAppContext()) * 100.0F / 255.0F);
        if (brightness > 100) {
            brightness = 100;
        } else if (brightness < 0) {
            brightness = 0;
        }
        seekBar.setProgress(brightness);
        percentText.setText(brightness + "%");
        BrightnessUtils.applyBrightness((Activity) getContext(), -1);
    }

    /**
     * Callers pass either the bar's progress or a step value already clamped to 0–100.
     */
    private void setBrightness(int brightness) {
        seekBar.setProgress(brightness);
        BrightnessUtils.setBrightnessClamped((Activity) getContext(), brightness);
        percentText.setText(brightness + "%");
    }

}
