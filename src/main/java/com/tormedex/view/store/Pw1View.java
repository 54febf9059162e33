/*
 * Shows a placeholder row holding one text view, whose text is the title of the templet passed to
 * bind. The layout is inflated in the constructor, and bind can be called again to change the
 * text.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.bean.Store.TempletInfo;
import com.yj.xskd.R;

/**
 * 占位view
 *
 */
public class Pw1View extends LinearLayout {

    private TextView titleView;

    public Pw1View(Context context) {
        this(context, null);
    }

    public Pw1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initAttrs();
        initListeners();
    }


    private void initViews() {
        setOrientation(VERTICAL);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_pw1, this);

        // The lookup runs on this view, which now holds the inflated children.
        titleView = findViewById(R.id.textview);
    }

    //每次的动态变化都交给bind处理
    public void bind(TempletInfo templet) {
        // The templet is used without a null check, so callers must pass a non-null one.
        titleView.setText(templet.title);

    }

    private void initListeners() {

    }

    private void initAttrs() {

    }

}
