/*
 * Renders one row of the chapter catalog. It highlights the book's current chapter, dims chapters
 * that ReaderUtils does not allow to open directly, and tags paid chapters in Zm mode. bindCatelog
 * prefers the stored record from BookmarkUtils, and a click hands that record to the hosting
 * ReaderCatelogActivity.
 */
package com.tormedex.view.reader;

import app.util.BookmarkUtils;
import app.util.DeviceUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.activity.reader.ReaderCatelogActivity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import text.StringUtils;

/**
 * 目录vi item 视图
 *
 */
public class ReaderChapterItemView extends LinearLayout {

    public TextView nameView;
    public TextView isFreeView;
    /**
     * The chapter passed to the click handler; bindCatelog replaces it with the stored record when
     * one is found.
     */
    public CatelogInfo catelogInfo;

    public ReaderChapterItemView(Context context) {
        this(context, null);
    }

    public ReaderChapterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        bindClickListener();
    }

    public final void bindClickListener() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The view must be hosted by a ReaderCatelogActivity, or this cast throws
                // ClassCastException.
                ReaderCatelogActivity context = (ReaderCatelogActivity) getContext();
                context.onChapterItemClick(catelogInfo);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    public final void initViews() {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.a_item_catelog, this);
        nameView = findViewById(R.id.textView_name);
        isFreeView = findViewById(R.id.textView_isFree);
        // AbsListView layout params make the inflated row fit a ListView adapter, matching its
        // width and wrapping its height.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }

    /**
     * The id comparison and the click use the stored record when found, while the displayed name
     * and the paid tag still come from the argument.
     */
    public void bindCatelog(CatelogInfo catelogInfo, BookInfo bookInfo, boolean isZm) {
        this.catelogInfo = catelogInfo;
        CatelogInfo cf = BookmarkUtils.findCatelog(getContext(), catelogInfo.bookid, catelogInfo.catelogid);
        if (cf != null) {
            this.catelogInfo = cf;
        }
        // Hidden first, so only the Zm check at the end can show the tag.
        isFreeView.setVisibility(View.GONE);
        String name = StringUtils.formatText(catelogInfo.catelogname, 0);
        nameView.setText(name);
        // The current chapter is bold at 15dp with the checked color; style 2 and style 3 then
        // override that color.
        if (this.catelogInfo.catelogid.equals(bookInfo.currentCatelogId)) {
            nameView.setTextColor(getResources().getColor(R.color.catelog_text_checked));
            nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            if (DeviceUtils.isStyle2()) {
                nameView.setTextColor(getResources().getColor(R.color.color_100_f33548));
            } else if (DeviceUtils.isStyle3()) {
                nameView.setTextColor(getResources().getColor(R.color.color_mj_style3));
            }
        } else {
            // Only the RGB part of the base color is kept, so the alpha can be chosen per chapter.
            // For example, 0xFF333333 becomes 0x333333, and ORing in 0x80 << 24 gives the
            // half-transparent 0x80333333.
            int colorBase = getResources().getColor(R.color.catelog_color_normal) & 0x00ffffff;
            if (DeviceUtils.isStyle2() || DeviceUtils.isStyle3()) {
                colorBase = getResources().getColor(R.color.color_3a4a5a) & 0x00ffffff;
            }
            // Openability is judged on the stored record cf, which is null when BookmarkUtils
            // found none.
            int alpha = ReaderUtils.allowOpenDirect(cf) ? (0xff << 24) : (0x80 << 24);
            nameView.setTextColor(colorBase | alpha);
            nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
        //isZm时，ispay为1的章节显示标签
        if (isZm && !TextUtils.isEmpty(catelogInfo.ispay) && "1".equals(catelogInfo.ispay)) {
            isFreeView.setVisibility(View.VISIBLE);
        }
    }
}
