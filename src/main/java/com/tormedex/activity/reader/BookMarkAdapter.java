/*
 * Keeps bookmarks in an in-memory list and shows each as a ReaderMarkItemView row. addItem
 * appends, clear empties and deleteItem removes by file and offset. Each change first sets the
 * message view's visibility and then notifies the list, so the message follows the current list
 * and the last flag passed to addItem.
 */
package com.tormedex.activity.reader;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tormedex.database.bean.BookMark;
import com.tormedex.view.reader.ReaderMarkItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalogue's bookmark list. The message view ("no bookmarks") shows while the list is
 * empty, when asked for.
 */
public class BookMarkAdapter extends BaseAdapter {

    public final Context context;
    public final TextView messageView;
    public final ArrayList<BookMark> marks = new ArrayList<>();
    /**
     * Only addItem sets this; clear and deleteItem keep the last value, so after addItem(list,
     * false) the message stays hidden even when the list empties.
     */
    public boolean showMessage;

    public BookMarkAdapter(Context context, TextView messageView) {
        this.context = context;
        this.messageView = messageView;
    }

    /**
     * Adds the bookmarks after those shown.
     */
    public void addItem(List<BookMark> list, boolean showMessage) {
        this.showMessage = showMessage;
        // A null list adds nothing, yet the flag and the message are still updated.
        if (list != null) {
            marks.addAll(list);
        }
        updateMessage();
        notifyDataSetChanged();
    }

    public void clear() {
        marks.clear();
        updateMessage();
        notifyDataSetChanged();
    }

    /**
     * Takes out the bookmark at the same place (file and offset).
     */
    public void deleteItem(BookMark mark) {
        // Walks backwards so a removal doesn't shift entries still to be checked; every match
        // goes, so duplicates at the same place are all removed.
        for (int i = marks.size() - 1; i >= 0; i--) {
            BookMark item = marks.get(i);
            // TextUtils.equals counts two null paths as equal.
            if (TextUtils.equals(item.path, mark.path) && item.startPos == mark.startPos) {
                marks.remove(i);
            }
        }
        updateMessage();
        notifyDataSetChanged();
    }

    private void updateMessage() {
        if (messageView != null) {
            messageView.setVisibility(showMessage && marks.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getCount() {
        return marks.size();
    }

    @Override
    public BookMark getItem(int position) {
        return marks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row only when it is a ReaderMarkItemView, else builds a new one.
        ReaderMarkItemView itemView = convertView instanceof ReaderMarkItemView
                ? (ReaderMarkItemView) convertView : new ReaderMarkItemView(context);
        itemView.setData(getItem(position));
        return itemView;
    }
}
