package com.tormedex.view.shelf.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.yj.xskd.R;

/**
 * The pull view's header on the shelf: room for the title bar lying over it, the operation bar
 * (read record, time, sign-in) and a slot for extra header views.
 */
public class ShelfHeaderView extends BaseHeaderView {
    public BookShelfOperationView operationView;
    public FrameLayout extraLayout;

    public ShelfHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_shelf_header, this, true);
        operationView = findViewById(R.id.book_shelf_operation);
        extraLayout = findViewById(R.id.shelfactivityview);
    }

    /**
     * Puts a view into the header's extra slot, replacing the one there before.
     */
    public void setExtraView(View view) {
        extraLayout.removeAllViews();
        if (view != null) {
            extraLayout.addView(view);
        }
        extraLayout.setVisibility(view != null ? VISIBLE : GONE);
    }
}
