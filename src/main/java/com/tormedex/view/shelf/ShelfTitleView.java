package com.tormedex.view.shelf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.xskd.R;

/**
 * The shelf's title bar: the title with an unread count, and the entries for shelf picks, local
 * import and sorting. It lies over the top of the pull view, whose header it tints through as the
 * header is pulled down.
 */
public class ShelfTitleView extends RelativeLayout {
    public TextView titleView;
    public TextView unreadView;
    public TextView rcbView;
    public TextView importView;
    public TextView sortView;

    public ShelfTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_shelf_title, this, true);
        titleView = findViewById(R.id.tv_shelf_title);
        unreadView = findViewById(R.id.tv_shelf_title_unread);
        rcbView = findViewById(R.id.tv_shelf_title_rcb);
        importView = findViewById(R.id.tv_shelf_menu_local_import);
        sortView = findViewById(R.id.textview_sort);
    }

    /**
     * Opacity of the bar's background: 1 opaque, 0 fully see-through.
     */
    public void setTint(float alpha) {
        Drawable background = getBackground();
        if (background != null) {
            background.mutate().setAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Shows the count next to the title; 0 hides it.
     */
    public void setUnreadCount(int count) {
        unreadView.setText(String.valueOf(count));
        unreadView.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void setEntryListener(View.OnClickListener listener) {
        rcbView.setOnClickListener(listener);
        importView.setOnClickListener(listener);
        sortView.setOnClickListener(listener);
    }
}
