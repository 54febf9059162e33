/*
 * Hosts the bookmark ListView and a message TextView. Clearing, adding and deleting are passed
 * straight to a BookMarkAdapter, which is given the message view when it is created. The message
 * text colour is set once here to match the device style.
 */
package com.tormedex.view.reader;

import app.util.DeviceUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tormedex.activity.reader.BookMarkAdapter;
import com.tormedex.database.bean.BookMark;
import com.yj.xskd.R;

import java.util.List;

public class ReaderMarkView extends FrameLayout {

    public BookMarkAdapter adapter;
    public ListView listView;
    public TextView messageView;

    public ReaderMarkView(Context context) {
        this(context, null);
    }

    public ReaderMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_reader_mark, this, true);
        listView = findViewById(R.id.listView_mark);
        messageView = findViewById(R.id.textView_markMessage);
        // The adapter keeps messageView, so it can update the message itself. The showMessage flag
        // from addMarks goes to it unchanged.
        adapter = new BookMarkAdapter(getContext(), messageView);
        listView.setAdapter(adapter);
        // Red style is checked first. If neither style applies, the colour from the layout is
        // kept.
        if (DeviceUtils.isRedStyle()) {
            messageView.setTextColor(getResources().getColor(R.color.color_100_f33548));
        } else if (DeviceUtils.isStyle3()) {
            messageView.setTextColor(getResources().getColor(R.color.color_mj_style3));
        }
    }

    public void clearMarks() {
        adapter.clear();
    }

    public void addMarks(List<BookMark> data, boolean showMessage) {
        adapter.addItem(data, showMessage);
    }

    public void deleteMark(BookMark mark) {
        adapter.deleteItem(mark);
    }

}
