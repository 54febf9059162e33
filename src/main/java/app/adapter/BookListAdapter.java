/*
 * Backs an adapter-based list with its own list of BookItem entries, whose selected flags are
 * changed in place. Each mutator calls notifyDataSetChanged so the rows redraw. getView reuses
 * recycled rows and derives the size text, the on-shelf mark and the check box from each item's
 * type, added and selected fields. getSelectedItems reads the same flags to choose the files to
 * add.
 */
package app.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.List;

import app.bean.BookItem;

/**
 * The list of the local import pages: folders and text files, each file with its size and either
 * "on shelf" or a check box for choosing it.
 */
public class BookListAdapter extends BaseAdapter {
    private final Context context;
    private final List<BookItem> items = new ArrayList<>();

    public BookListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list must not be null. Entries are appended without any duplicate check.
     */
    public void addItems(List<BookItem> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addItem(BookItem item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void deleteItems(List<BookItem> list) {
        // Removal uses BookItem's equals, which BookItem does not override, so only these very
        // instances go. An instance present twice is removed at both places.
        items.removeAll(new ArrayList<>(list));
        notifyDataSetChanged();
    }

    public void selectItem(BookItem item) {
        item.selected = true;
        notifyDataSetChanged();
    }

    public void unselectItem(BookItem item) {
        item.selected = false;
        notifyDataSetChanged();
    }

    public List<BookItem> getItems() {
        // Returns a copy, so callers can iterate it or pass it back to deleteItems while the
        // adapter's list changes.
        return new ArrayList<>(items);
    }

    /**
     * The chosen files that are not on the shelf yet.
     */
    public List<BookItem> getSelectedItems() {
        List<BookItem> selected = new ArrayList<>();
        for (BookItem item : items) {
            if (item.selected && !item.added) {
                selected.add(item);
            }
        }
        return selected;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BookItem getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_local_book, parent, false);
        BookItem item = items.get(position);
        TextView nameView = view.findViewById(R.id.tv_local_name);
        TextView infoView = view.findViewById(R.id.tv_local_info);
        TextView addedView = view.findViewById(R.id.textview_imported);
        CheckBox checkBox = view.findViewById(R.id.checkbox_uploadfile_file);
        nameView.setText(item.name);
        // Folders show a fixed label instead of a size, and never the check box or the on-shelf
        // mark. A file shows exactly one of the two, depending on added.
        boolean file = item.type != BookItem.TYPE_FOLDER;
        infoView.setText(file ? Formatter.formatFileSize(context, item.size) : context.getString(R.string.str_local_folder));
        addedView.setVisibility(file && item.added ? View.VISIBLE : View.GONE);
        checkBox.setVisibility(file && !item.added ? View.VISIBLE : View.GONE);
        // The box is set even when hidden, so a recycled row never keeps the previous item's check
        // state.
        checkBox.setChecked(item.selected);
        return view;
    }
}
