/*
 * Shows one tab of the ranking title strip: its title text, plus a bold font and a visible mark
 * when it is selected. A divider's visibility is set directly from the value passed in. Views are
 * inflated in the constructor, and all later state comes from bind.
 */
package com.tormedex.view.store;

import app.util.TypefaceUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tormedex.bean.Store.SubTempletInfo;
import com.yj.xskd.R;

/**
 * 排行榜标题产品
 */

public class Phb1titleItemView extends ConstraintLayout {
    private Context context;


    private ImageView lineView;
    private ImageView markView;

    private TextView titleView;

    public Phb1titleItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
        initListeners();
        initAttrs();
    }

    private void initViews() {
        // The tab sizes itself to its content in both directions.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contextView = inflater.inflate(R.layout.view_phb1_title, this);
        markView = contextView.findViewById(R.id.imageview_mark);
        titleView = contextView.findViewById(R.id.textview_title);
        lineView = contextView.findViewById(R.id.imageview_line);
    }

    private void initListeners() {

    }

    private void initAttrs() {

    }

    /**
     * bind数据
     *
     * @param subTemplet 数据
     * @param showLine   是否显示右下角分割线
     */
    public void bind(SubTempletInfo subTemplet, boolean selected, int showLine) {
        // A null item leaves the previous text and style in place.
        if (subTemplet == null) {
            return;
        }
        titleView.setText(subTemplet.title);
        // Both branches set the font and the mark, so a reused tab never keeps its earlier
        // selected style.
        if (selected) {
            TypefaceUtils.setBoldFont(titleView);
            markView.setVisibility(VISIBLE);
        } else {
            TypefaceUtils.setNormalFont(titleView);
            markView.setVisibility(GONE);
        }
        lineView.setVisibility(showLine);
    }
}
