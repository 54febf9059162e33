/*
 * The row's children come from the view_person_common3 layout inflated into this view, and four of
 * them are found by id before any attribute is read. Only three PersonCommonView attributes are
 * applied, by index: 2 for the content line, 3 for the icon and 5 for the title. Indices 0, 1, 4
 * and 6 are ignored here. The setters then change the content line and the right button's text,
 * visibility and click handler.
 */
package com.tormedex.view.person;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.xskd.R;

/**
 * A personal centre row with a button on its right ("Recharge", "Open VIP"): icon, title, a
 * content line under the title (e.g. the balance), and the button; configured from the
 * PersonCommonView attributes (icon, title and content).
 */
public class PersonCommon3View extends RelativeLayout {
    public ImageView iconView;
    public TextView titleText;
    public TextView contentText;
    public TextView rightClickText;

    public PersonCommon3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_person_common3, this, true);
        iconView = findViewById(R.id.imageView_icon);
        titleText = findViewById(R.id.textview_title);
        contentText = findViewById(R.id.textview_content);
        rightClickText = findViewById(R.id.textview_click);
        if (attrs != null) {
            // This is the only constructor. With null attrs the row keeps whatever the inflated
            // layout sets.
            TypedArray a = context.obtainStyledAttributes(attrs, com.melroro.R.styleable.PersonCommonView, 0, 0);
            contentText.setText(a.getString(2));
            Drawable icon = a.getDrawable(3);
            // A missing icon attribute keeps the layout's own image.
            if (icon != null) {
                iconView.setImageDrawable(icon);
            }
            titleText.setText(a.getString(5));
            // The TypedArray is recycled once all three values are read, so it must not be used
            // after this.
            a.recycle();
        }
    }

    public void setContentText(String text) {
        contentText.setText(text);
    }

    public void setRightClickContent(String text) {
        rightClickText.setText(text);
    }

    public void setRightViewVisible(boolean visible) {
        // GONE removes the button from the layout, not only from sight.
        rightClickText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightClickListener(OnClickListener listener) {
        rightClickText.setOnClickListener(listener);
    }
}
