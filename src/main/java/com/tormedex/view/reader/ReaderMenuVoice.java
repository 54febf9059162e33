/*
 * Builds the voice-reading panel, with a speed seek bar, four speed-plus options, four local
 * voices, a finish button and a timer entry. showMenu slides the panel up from its own height and
 * calls updateViews, which copies the saved speed and selections from ConfigHelper into the
 * controls. Each choice is saved to ConfigHelper first, then passed to the activity's presenter
 * when one exists. Taps that reach the outer frame close the menu panel. hideVoicePanelAnimated
 * slides the panel down and runs the caller's callback from its end hook.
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

import app.presenter.ReaderPresenter;

import reader.ConfigHelper;

public class ReaderMenuVoice extends FrameLayout implements View.OnClickListener {

    public LinearLayout voiceLayout;
    public SeekBar speedSeekBar;
    public LinearLayout finishVoiceLayout;
    public TextView voiceLocal0Text;
    public TextView voiceLocal1Text;
    public TextView voiceLocal2Text;
    public TextView voiceLocal3Text;
    public TextView voicePlus0Text;
    public TextView voicePlus1Text;
    public TextView voicePlus2Text;
    public TextView voicePlus3Text;

    /**
     * Shared settings store, set at the end of initViews. updateViews and every selection handler
     * read or write it.
     */
    public ConfigHelper readerConfig;

    public ReaderMenuVoice(Context context) {
        this(context, null);
    }

    public ReaderMenuVoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Assumes the hosting context is ReaderActivity; the cast fails with any other host.
     */
    private ReaderActivity getActivity() {
        return (ReaderActivity) getContext();
    }

    /**
     * 收起面板
     *
     * @param endAction 动画结束触发的动作
     */
    public void showVoicePanel(final Runnable endAction) {
        // Resets the panel to fully open before sliding it down, so the slide starts from its
        // resting spot whatever offset it had.
        voiceLayout.setTranslationY(0);
        hideVoicePanelAnimated(endAction);
    }

    public final void hideVoicePanelAnimated(final Runnable endAction) {
        // Moves the panel down by its measured height. The callback is run from onAnimationEnd,
        // and the other hooks are empty.
        voiceLayout.animate().translationY(voiceLayout.getMeasuredHeight()).setListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                endAction.run();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }
        });
    }

    /**
     * 展示面板
     */
    public void showMenu() {
        voiceLayout.setTranslationY(voiceLayout.getMeasuredHeight());
        // Clearing the listener keeps a callback set by hideVoicePanelAnimated from running when
        // this opening slide ends.
        voiceLayout.animate().translationY(0).setListener(null);

        updateViews();
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_reader_menu_voice, this, true);
        voiceLayout = findViewById(R.id.layout_voice);
        speedSeekBar = findViewById(R.id.seekBar_voiceSpeed);
        finishVoiceLayout = findViewById(R.id.layout_finishVoice);
        voiceLocal0Text = findViewById(R.id.textView_voiceLocal0);
        voiceLocal1Text = findViewById(R.id.textView_voiceLocal1);
        voiceLocal2Text = findViewById(R.id.textView_voiceLocal2);
        voiceLocal3Text = findViewById(R.id.textView_voiceLocal3);
        voicePlus0Text = findViewById(R.id.textView_voicePlus0);
        voicePlus1Text = findViewById(R.id.textView_voicePlus1);
        voicePlus2Text = findViewById(R.id.textView_voicePlus2);
        voicePlus3Text = findViewById(R.id.textView_voicePlus3);
        voicePlus0Text.setOnClickListener(this);
        voicePlus1Text.setOnClickListener(this);
        voicePlus2Text.setOnClickListener(this);
        voicePlus3Text.setOnClickListener(this);

        voiceLocal0Text.setOnClickListener(this);
        voiceLocal1Text.setOnClickListener(this);
        voiceLocal2Text.setOnClickListener(this);
        voiceLocal3Text.setOnClickListener(this);
        finishVoiceLayout.setOnClickListener(this);
        findViewById(R.id.layout_voiceTime).setOnClickListener(this);
        // Speed is applied only when the finger lifts, in onStopTrackingTouch; dragging alone
        // saves nothing.
        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @SensorsDataInstrumented
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                setSpeed(progress);
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
        // Clicks on the frame itself, outside any child that handles them, hide the menu panel
        // with the argument false.
        setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                getActivity().hideMenuPanel(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        readerConfig = ConfigHelper.getInstance(context);
    }

    /**
     * 更新界面数据
     */
    public void updateViews() {
        int speed = readerConfig.getVoiceSpeed();
        // Max is set before progress, so the stored speed is shown within the 0 to 90 range.
        speedSeekBar.setMax(90);
        speedSeekBar.setProgress(speed);
        int speedPlus = readerConfig.getSpeedPlus();
        // Values outside 0 to 3 leave the current selection unchanged, and the same holds for the
        // local voice below.
        switch (speedPlus) {
            case 0:
                setSpeedPlusSelected(voicePlus0Text);
                break;
            case 1:
                setSpeedPlusSelected(voicePlus1Text);
                break;
            case 2:
                setSpeedPlusSelected(voicePlus2Text);
                break;
            case 3:
                setSpeedPlusSelected(voicePlus3Text);
                break;
            default:
                break;
        }
        int voice = readerConfig.getLocalVoice();
        switch (voice) {
            case 0:
                setLocalVoiceSelected(voiceLocal0Text);
                break;
            case 1:
                setLocalVoiceSelected(voiceLocal1Text);
                break;
            case 2:
                setLocalVoiceSelected(voiceLocal2Text);
                break;
            case 3:
                setLocalVoiceSelected(voiceLocal3Text);
                break;
            default:
                break;
        }
    }

    public final void setSpeed(int speed) {
        // The raw progress is saved, while the engine gets a tenth of it by integer division, as a
        // string. For example, progress 47 is stored as 47 and sent as "4", and 90 is sent as "9".
        int engineSpeed = speed / 10;
        // 保存语速并同步给语音引擎
        readerConfig.setVoiceSpeed(speed);
        ReaderPresenter presenter = getActivity().getPresenter();
        if (presenter != null) {
            presenter.applyVoiceSpeed(engineSpeed + "");
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Each id maps to the index 0 to 3 that updateViews later reads back. Analytics tracking
        // runs for every click.
        int viewId = view.getId();
        if (viewId == R.id.textView_voicePlus0) {
            selectSpeedPlus(0, view);
        } else if (viewId == R.id.textView_voicePlus1) {
            selectSpeedPlus(1, view);
        } else if (viewId == R.id.textView_voicePlus2) {
            selectSpeedPlus(2, view);
        } else if (viewId == R.id.textView_voicePlus3) {
            selectSpeedPlus(3, view);
        } else if (viewId == R.id.textView_voiceLocal0) {
            selectLocalVoice(0, view);
        } else if (viewId == R.id.textView_voiceLocal1) {
            selectLocalVoice(1, view);
        } else if (viewId == R.id.textView_voiceLocal2) {
            selectLocalVoice(2, view);
        } else if (viewId == R.id.textView_voiceLocal3) {
            selectLocalVoice(3, view);
        } else if (viewId == R.id.layout_finishVoice) {
            onFinishVoiceClick();
        } else if (viewId == R.id.layout_voiceTime) {
            openVoiceTimeMenu();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void onFinishVoiceClick() {
        ReaderPresenter presenter = getActivity().getPresenter();
        if (presenter != null) {
            // Ends voice reading through the presenter with argument 1; when there is no
            // presenter, the tap does nothing.
            presenter.finishVoice(1);
        }
    }

    public final void openVoiceTimeMenu() {
        ReaderActivity activity = getActivity();
        // The activity's menu state is changed before showMenuPanel is called, so the panel opens
        // under the new state.
        activity.setMenuState(7);
        activity.showMenuPanel();
    }

    public final void selectLocalVoice(int voiceLocal2, View view) {
        // Saves the choice first, then marks the chosen text, then tells the presenter if one
        // exists, so the choice is kept even without a presenter.
        readerConfig.setLocalVoice(voiceLocal2);
        setLocalVoiceSelected(view);
        ReaderPresenter presenter = getActivity().getPresenter();
        if (presenter != null) {
            presenter.applyLocalVoice(voiceLocal2);
        }
    }

    public final void setLocalVoiceSelected(View view) {
        // The disabled state marks the chosen voice. A disabled view does not fire its click
        // listener, so the current voice cannot be selected again.
        voiceLocal0Text.setEnabled(true);
        voiceLocal1Text.setEnabled(true);
        voiceLocal2Text.setEnabled(true);
        voiceLocal3Text.setEnabled(true);
        view.setEnabled(false);
    }

    public final void selectSpeedPlus(int speedPlus, View view) {
        // Follows the same order as selectLocalVoice: save, mark, then apply through the presenter
        // when one exists.
        readerConfig.setSpeedPlus(speedPlus);
        setSpeedPlusSelected(view);
        ReaderPresenter presenter = getActivity().getPresenter();
        if (presenter != null) {
            presenter.applySpeedPlus(speedPlus);
        }
    }

    public final void setSpeedPlusSelected(View view) {
        voicePlus0Text.setEnabled(true);
        voicePlus1Text.setEnabled(true);
        voicePlus2Text.setEnabled(true);
        voicePlus3Text.setEnabled(true);
        view.setEnabled(false);
    }
}
