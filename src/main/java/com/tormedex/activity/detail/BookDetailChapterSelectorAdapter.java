/*
 * Rows for the chapter block sheet, one per block, showing its tip. Exactly one position is marked
 * checked. resetData replaces the blocks and puts the check back on the first row, and setChecked
 * moves it. Both refresh the list, and getView draws each row checked or not from checkedPosition.
 */
package com.tormedex.activity.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.view.bookdetail.CustomTabTxtView;
import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the chapter block picker (ChapterSelectDialog): one row per block showing its tip; the
 * checked row is the block shown on the detail page.
 */
public class BookDetailChapterSelectorAdapter extends BaseAdapter {
    public Context context;
    public List<BookInfoResBeanInfo.BlockBean> blocks = new ArrayList<>();
    /**
     * Not checked against the block count; a position outside the list leaves every row unchecked.
     */
    public int checkedPosition;

    public BookDetailChapterSelectorAdapter(Context context) {
        this.context = context;
    }

    /**
     * New blocks: the first one is checked.
     */
    public void resetData(List<BookInfoResBeanInfo.BlockBean> blocks) {
        this.blocks.clear();
        // A null list leaves the sheet empty instead of failing.
        if (blocks != null) {
            this.blocks.addAll(blocks);
        }
        checkedPosition = 0;
        notifyDataSetChanged();
    }

    public void setChecked(int position) {
        checkedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return blocks.size();
    }

    @Override
    public BookInfoResBeanInfo.BlockBean getItem(int position) {
        return blocks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomTabTxtView row;
        if (convertView == null) {
            // The row layout's root must be a CustomTabTxtView, or the cast here and for a
            // recycled row fails.
            row = (CustomTabTxtView) LayoutInflater.from(context).inflate(R.layout.item_detail_block, parent, false);
        } else {
            row = (CustomTabTxtView) convertView;
        }
        row.setText(getItem(position).tip);
        // Set on every bind, so a recycled row drops the check it had for an earlier block.
        row.setChecked(position == checkedPosition);
        return row;
    }
}
