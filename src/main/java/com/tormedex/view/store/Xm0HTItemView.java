/*
 * One tab of a horizontal header: it shows a sub-template's title and, when that sub-template is
 * flagged as selected, a visible marker and bold text. bindData stores the sub-template and
 * applies its title and state; setSelectedState reapplies only the state.
 */
package com.tormedex.view.store;

import app.util.TypefaceUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.bean.Store.SubTempletInfo;
import com.yj.xskd.R;

public class Xm0HTItemView extends RelativeLayout {

    public Context context;
    public TextView titleView;
    public ImageView selectedIcon;

    public Xm0HTItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Restyles from the flag alone; it does not replace the stored sub-template or the title.
     */
    public void setSelectedState(SubTempletInfo subTemplet) {
        if (subTemplet.isXm0Selected) {
            selectedIcon.setVisibility(VISIBLE);
            TypefaceUtils.setBoldFont(titleView);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so titles don't shift when the
            // selection moves.
            selectedIcon.setVisibility(INVISIBLE);
            titleView.setTypeface(Typeface.DEFAULT);
        }
    }

    public SubTempletInfo subTempletInfo;

    /**
     * Returns null until bindData has run.
     */
    public SubTempletInfo getSubTempletInfo() {
        return subTempletInfo;
    }

    public final void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_xm0_itemview, this);
        titleView = view.findViewById(R.id.textview_title);
        selectedIcon = view.findViewById(R.id.view_selected);
    }


    public void bindData(SubTempletInfo data) {
        this.subTempletInfo = data;
        titleView.setText(data.title);
        if (data.isXm0Selected) {//选中状态
            selectedIcon.setVisibility(VISIBLE);
            TypefaceUtils.setBoldFont(titleView);
        } else {//未选中状态
            selectedIcon.setVisibility(INVISIBLE);
            titleView.setTypeface(Typeface.DEFAULT);
        }
    }

}
