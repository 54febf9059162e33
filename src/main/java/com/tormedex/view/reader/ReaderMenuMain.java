/*
 * The bottom menu of the reader, which lives inside a ReaderActivity: getActivity() casts the
 * context, so the view works only there. showMenu() and hideMenu() slide the inner mainLayout by
 * its measured height, and refresh() reads the document progress from the activity's presenter and
 * the night flag from ConfigHelper. The chapter arrows ask BookmarkUtils for the neighbouring
 * chapter and open it through the presenter. The brightness, voice and settings entries give the
 * activity a menu state number and show its panel. The seek bar runs from 0 to 100 and moves the
 * reader controller when it is released.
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.activity.reader.ReaderCatelogActivity;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.reader.model.AkDocInfo;
import com.yj.xskd.R;

import java.util.Locale;

import app.presenter.ReaderPresenter;
import app.util.BookmarkUtils;
import menu.ReaderMenuRefresher;
import reader.ConfigHelper;
import toast.ToastUtils;

/**
 * The reader's main menu at the bottom of the page: the reading progress in the chapter (drag to
 * jump), the chapters before and after, and the way into the catalogue, brightness, read aloud,
 * night mode and the settings.
 */
public class ReaderMenuMain extends FrameLayout implements View.OnClickListener, ReaderMenuRefresher {

    public LinearLayout mainLayout;
    public SeekBar progressSeekBar;
    public TextView progressText;
    public TextView nightText;
    public View voiceMenu;
    public boolean adFree;
    public boolean ttsSupport;

    public ReaderMenuMain(Context context) {
        this(context, null);
    }

    public ReaderMenuMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private ReaderActivity getActivity() {
        // Every caller assumes the view was inflated with a ReaderActivity context; any other
        // context fails with a ClassCastException at the first tap or refresh.
        return (ReaderActivity) getContext();
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_reader_menu_main, this, true);
        mainLayout = findViewById(R.id.layout_mainMenu);
        progressSeekBar = findViewById(R.id.seekBar_progress);
        progressText = findViewById(R.id.textView_progress);
        nightText = findViewById(R.id.textView_night);
        voiceMenu = findViewById(R.id.menu_voice);
        findViewById(R.id.textView_preChapter).setOnClickListener(this);
        findViewById(R.id.textView_nextChapter).setOnClickListener(this);
        findViewById(R.id.menu_catalog).setOnClickListener(this);
        findViewById(R.id.menu_brightness).setOnClickListener(this);
        findViewById(R.id.menu_setting).setOnClickListener(this);
        voiceMenu.setOnClickListener(this);
        nightText.setOnClickListener(this);
        // The progress is a percentage: 100 steps match the rounded document progress in refresh()
        // and the value passed to seekToPercent.
        progressSeekBar.setMax(100);
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label here; refresh() sets the label itself after it
                // calls setProgress.
                if (fromUser) {
                    progressText.setText(String.format(Locale.US, "%d%%", progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The jump happens once, on release, not on every change while dragging: the
                // reader moves to 42 only when the finger lifts at 42.
                getActivity().getReader().readerController.seekToPercent(seekBar.getProgress());
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        // a tap beside the menu's controls closes it
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                getActivity().hideMenuPanel(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Ad-free readers are not offered the ad-free promotion.
     */
    public void setAdFree(boolean adFree) {
        this.adFree = adFree;
    }

    /**
     * The read aloud entry shows only where speech is supported.
     */
    public void setTtsSupport(boolean ttsSupport) {
        this.ttsSupport = ttsSupport;
        // GONE rather than INVISIBLE, so the hidden entry takes no space in the layout.
        voiceMenu.setVisibility(ttsSupport ? VISIBLE : GONE);
    }

    /**
     * Slides up from below its own height.
     */
    public void showMenu() {
        // Starting one measured height down puts the layout just below its place, and animating to
        // 0 slides it up; before the first measure that height is 0 and the menu simply appears.
        // Clearing the listener drops the end action a previous hideMenu() set on the view's
        // shared ViewPropertyAnimator, which would otherwise run again when this slide ends.
        mainLayout.setTranslationY(mainLayout.getMeasuredHeight());
        mainLayout.animate().translationY(0).setListener(null);
        refresh();
    }

    /**
     * Slides down out of sight, then runs endAction.
     */
    public void hideMenu(final Runnable endAction) {
        // Resetting to 0 first makes the slide always start from the shown position, even if a
        // showMenu() slide is still running.
        mainLayout.setTranslationY(0);
        mainLayout.animate().translationY(mainLayout.getMeasuredHeight()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // endAction is called without a null check, so callers must pass a Runnable.
                endAction.run();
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
    public void refresh() {
        ReaderPresenter presenter = getActivity().getPresenter();
        AkDocInfo doc = presenter != null ? presenter.getDocInfo() : null;
        // The progress is rounded to a whole percent, so 42.6 shows as 43%. With no presenter or
        // document the bar shows 0%.
        int progress = doc != null ? Math.round(doc.progress) : 0;
        progressSeekBar.setProgress(progress);
        progressText.setText(String.format(Locale.US, "%d%%", progress));
        boolean night = ConfigHelper.getInstance(getContext()).isNightMode();
        // The label offers the other mode: in night mode it shows the day-mode string.
        nightText.setText(night ? R.string.reader_day_mode : R.string.reader_night_mode);
    }

    /**
     * Opens the chapter before (or after) the one being read.
     */
    public final void openNeighbour(boolean before) {
        ReaderPresenter presenter = getActivity().getPresenter();
        // Without a presenter or a current chapter the tap does nothing.
        CatelogInfo current = presenter != null ? presenter.getCurrentCatelog() : null;
        if (current == null) {
            return;
        }
        CatelogInfo chapter = before ? BookmarkUtils.getPreCatelog(getContext(), current) : BookmarkUtils.getNextCatelog(getContext(), current);
        if (chapter == null) {
            // A null neighbour means the edge of the book: going back shows the first-chapter
            // toast, going forward the book-end toast.
            ToastUtils.showShort(before ? R.string.reader_first_chapter : R.string.reader_book_end);
            return;
        }
        // presenter is non-null here, because current was found through it.
        presenter.openChapter(chapter, 0);
    }

    public final void toggleNightMode() {
        ConfigHelper config = ConfigHelper.getInstance(getContext());
        // The stored flag is flipped first, so getColorStyle() and refresh() both read the new
        // mode.
        config.setNightMode(!config.isNightMode());
        getActivity().applyColorStyle(config.getColorStyle());
        refresh();
    }

    public final void openMenu(int state) {
        ReaderActivity activity = getActivity();
        // The state is set before showMenuPanel(), so the panel shows for the new state.
        activity.setMenuState(state);
        activity.showMenuPanel();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.textView_preChapter) {
            openNeighbour(true);
        } else if (id == R.id.textView_nextChapter) {
            openNeighbour(false);
        } else if (id == R.id.menu_catalog) {
            ReaderActivity activity = getActivity();
            activity.hideMenuPanel(true);
            ReaderCatelogActivity.launch(activity, activity.getPresenter().getDocInfo());
        } else if (id == R.id.menu_brightness) {
            // Brightness passes state 2, read aloud 3 and settings 4; these numbers must match the
            // states ReaderActivity handles.
            openMenu(2);
        } else if (id == R.id.menu_voice) {
            openMenu(3);
        } else if (id == R.id.menu_setting) {
            openMenu(4);
        } else if (id == R.id.textView_night) {
            toggleNightMode();
        }
        // Every click, whether or not it matched an id, is reported to the SensorsData tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
