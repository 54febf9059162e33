/*
 * Shows one bookmark as a ListView row, with its text, reading percent and mark time. setData
 * stores the bookmark and fills the three text views. Tap and long press both hand that stored
 * bookmark to the hosting catalogue activity, so setData must run before the row can be tapped.
 * Both listeners cast getContext() to ReaderCatelogActivity, so the row only works when it is
 * inflated in that activity.
 */
package com.tormedex.view.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.activity.reader.ReaderCatelogActivity;
import com.tormedex.database.bean.BookMark;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import app.util.DensityUtils;

public class ReaderMarkItemView extends RelativeLayout {

    public TextView contentView;
    public TextView timeView;
    public TextView rateView;
    public BookMark bookMark;

    public ReaderMarkItemView(Context context) {
        this(context, null);
    }

    public ReaderMarkItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        // 15dp is turned into pixels so the spacing keeps the same physical size on every screen
        // density; at density 2.0 this gives 30px.
        int padding = DensityUtils.dip2px(context, 15.0F);
        setPadding(padding, padding, padding, padding);
        // The layout is inflated into this view, so the findViewById lookups below find the rows
        // as children of this layout.
        LayoutInflater.from(context).inflate(R.layout.a_item_mark, this);
        contentView = findViewById(R.id.textView_content);
        rateView = findViewById(R.id.textView_rate);
        timeView = findViewById(R.id.textView_time);
        // The params are AbsListView.LayoutParams because the adapter returns this row to a
        // ListView. The row fills the width and wraps its content in height.
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bindClicks();
    }

    public final void bindClicks() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The cast throws ClassCastException if the row is hosted in any other kind of
                // context.
                ReaderCatelogActivity activity = (ReaderCatelogActivity) getContext();
                // This passes whatever setData stored last, which is null if the row was never
                // bound.
                activity.onBookMarkItemClick(bookMark);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ReaderCatelogActivity activity = (ReaderCatelogActivity) getContext();
                activity.onBookMarkItemLongClick(bookMark);
                // Returning true consumes the long press, so the plain click listener does not
                // also fire for it.
                return true;
            }
        });
    }

    public void setData(BookMark bookMark) {
        this.bookMark = bookMark;
        contentView.setText(bookMark.showText);
        rateView.setText(this.bookMark.percent);
        timeView.setText(this.bookMark.markTime);
    }
}
