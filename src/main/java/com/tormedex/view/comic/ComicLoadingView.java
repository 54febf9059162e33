/*
 * The constructor stacks five children in order (title, name, spinner, failure message, retry
 * button) and starts in the loading state. setType sets both the title and the event prefix the
 * stub reacts to. It must be called before the view is attached, because whether to register is
 * decided in onAttachedToWindow. Load events then switch between spinner and failure through
 * setLoadState, and a retry tap switches back to loading before telling the listener. The retry
 * button shows only while the failure is visible and a listener is set; setLoadState and
 * setActionListener both apply that rule.
 */
package com.tormedex.view.comic;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;
import com.tormedex.view.PageView.LoadingView;
import com.yj.xskd.R;

import app.util.DensityUtils;
import templet.ActionListener;

/**
 * The placeholder of a chapter that is being loaded: the chapter being opened (type 1), the one
 * before the loaded pages (type 2) or the one after them (type 3). It shows the chapter's name and
 * a spinner, and when the load fails a message with a retry button (when it has a listener). The
 * stubs follow the comic presenter's load events.
 */
public class ComicLoadingView extends LinearLayout {
    public static final int STATE_LOADING = 1;
    public static final int STATE_FAILED = 2;

    private final TextView titleView;
    private final TextView nameView;
    private final LoadingView loadingView;
    private final TextView failedView;
    private final TextView retryView;
    private int type;
    private ActionListener actionListener;

    public ComicLoadingView(Context context) {
        this(context, null);
    }

    public ComicLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = DensityUtils.dip2px(context, 16);
        setPadding(padding, padding, padding, padding);
        // addText appends each child at the end, so the order of these calls is the order on
        // screen.
        titleView = addText(context, 14);
        nameView = addText(context, 16);
        loadingView = new LoadingView(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        failedView = addText(context, 14);
        failedView.setText(R.string.str_comic_load_failed);
        retryView = addText(context, 16);
        retryView.setText(R.string.str_comic_retry);
        retryView.setPadding(padding, padding / 2, padding, padding / 2);
        retryView.setBackgroundResource(R.drawable.shape_comic_button);
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner comes back first, which also hides the retry button, so the button
                // cannot be tapped again while the listener reloads.
                setLoadState(STATE_LOADING);
                if (actionListener != null) {
                    actionListener.onAction(ComicLoadingView.this, ActionListener.ACTION_RETRY);
                }
            }
        });
        // A new stub always starts on the spinner with the failure views hidden.
        setLoadState(STATE_LOADING);
    }

    private TextView addText(Context context, int sizeSp) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    public void setType(int type) {
        this.type = type;
        // Any type other than 2 or 3, including type 1 and the default 0, gets an empty title.
        if (type == 2) {
            titleView.setText(R.string.str_comic_previous_chapter);
        } else if (type == 3) {
            titleView.setText(R.string.str_comic_next_chapter);
        } else {
            titleView.setText("");
        }
    }

    public int getType() {
        return type;
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
        // The button's visibility is worked out again from the failure message's current
        // visibility. A listener set after a failure still shows the button, and setting null
        // hides it.
        retryView.setVisibility(listener != null && failedView.getVisibility() == VISIBLE ? VISIBLE : GONE);
    }

    public void setCatalogInfo(ComicCatalogInfo catalogInfo) {
        // A null info or a null name clears the name rather than keeping an old one.
        nameView.setText(catalogInfo == null || catalogInfo.catalogName == null ? "" : catalogInfo.catalogName);
    }

    /**
     * STATE_LOADING shows the spinner, STATE_FAILED the message and the retry button.
     */
    public void setLoadState(int state) {
        boolean failed = state == STATE_FAILED;
        loadingView.setVisibility(failed ? GONE : VISIBLE);
        failedView.setVisibility(failed ? VISIBLE : GONE);
        retryView.setVisibility(failed && actionListener != null ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only types 2 and 3 register. A type changed after attaching does not change registration
        // until the next attach.
        if (type == 2 || type == 3) {
            EventBusUtils.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBusUtils.unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * The presenter's load events of the chapter this stub stands for ("event_comic_pre_*" for
     * type 2, "event_comic_next_*" for type 3).
     */
    public void onEventMainThread(EventMessage message) {
        // This local type is the event's name and hides the field; the stub's own type is read as
        // this.type below.
        String type = message.getType();
        if (type == null) {
            return;
        }
        // Types other than 2 or 3 have no prefix and ignore every event.
        String prefix = this.type == 2 ? "event_comic_pre_" : this.type == 3 ? "event_comic_next_" : null;
        if (prefix == null || !type.startsWith(prefix)) {
            return;
        }
        // A matching event whose name ends in "error" shows the failure; every other matching
        // event goes back to the spinner.
        if (type.endsWith("error")) {
            setLoadState(STATE_FAILED);
        } else {
            setLoadState(STATE_LOADING);
        }
    }
}
