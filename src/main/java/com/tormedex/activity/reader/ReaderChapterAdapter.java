package com.tormedex.activity.reader;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.view.reader.ReaderChapterItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.BookmarkUtils;

/**
 * The catalogue's chapter list. The message view shows while the list is empty.
 */
public class ReaderChapterAdapter extends BaseAdapter {

    public final Context context;
    public final TextView messageView;
    public final ArrayList<CatelogInfo> chapters = new ArrayList<>();
    public BookInfo bookInfo;
    /** Whether chapters to be paid for carry their tag. */
    public boolean showPayTag;
    public boolean reversed;

    public ReaderChapterAdapter(Context context, TextView messageView) {
        this.context = context;
        this.messageView = messageView;
    }

    /**
     * Shows the chapters (in the order chosen with reverse), replacing those shown.
     */
    public void addItem(List<CatelogInfo> list, boolean showPayTag) {
        this.showPayTag = showPayTag;
        chapters.clear();
        if (list != null) {
            chapters.addAll(list);
        }
        if (reversed) {
            Collections.reverse(chapters);
        }
        bookInfo = chapters.isEmpty() ? null : BookmarkUtils.findBookById(context, chapters.get(0).bookid);
        if (messageView != null) {
            messageView.setVisibility(chapters.isEmpty() ? View.VISIBLE : View.GONE);
        }
        notifyDataSetChanged();
    }

    /**
     * The row of the chapter, or 0 when it is not listed.
     */
    public int getIndex(String catelogId) {
        for (int i = 0; i < chapters.size(); i++) {
            if (TextUtils.equals(chapters.get(i).catelogid, catelogId)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Flips the order: first chapter on top or last chapter on top.
     */
    public void reverse() {
        reversed = !reversed;
        Collections.reverse(chapters);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public CatelogInfo getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReaderChapterItemView itemView = convertView instanceof ReaderChapterItemView
                ? (ReaderChapterItemView) convertView : new ReaderChapterItemView(context);
        BookInfo book = bookInfo != null ? bookInfo : new BookInfo();
        itemView.bindCatelog(getItem(position), book, showPayTag);
        return itemView;
    }
}
