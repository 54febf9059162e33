/*
 * Shows the shelf's books as grid cells (cover, name, reading state) and tracks which of them are
 * selected in edit mode. The adapter owns a copy of the book list and a set of selected book ids.
 * The mutators setBooks, setEditing, toggleSelected, toggleSelectAll and clearSelection each
 * change that state and then call notifyDataSetChanged, so every visible cell rebinds. Binding
 * reads editing and selected: in edit mode a tap goes back into toggleSelected, and otherwise it
 * goes to the listener.
 */
package com.tormedex.fragment.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.database.bean.BookInfo;
import com.tormedex.view.AdapterImageView;
import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.util.ImageLoader;

/**
 * The shelf grid: one cover with name and reading state per book. In edit mode each book shows a
 * check box and a tap selects it instead of opening it.
 */
public class ShelfBookAdapter extends RecyclerView.Adapter<ShelfBookAdapter.BookHolder> {

    /**
     * Taps on the books.
     */
    public interface BookListener {
        void onBookClick(BookInfo book);

        void onBookLongClick(BookInfo book);
    }

    private final Context context;
    /**
     * Owned by the adapter. setBooks replaces its contents, and getBooks hands out this same list,
     * so a caller that changes it skips the notify.
     */
    private final List<BookInfo> books = new ArrayList<>();
    /** Ids of the selected books, in the order they were selected. */
    private final Set<String> selected = new LinkedHashSet<>();
    private final BookListener listener;
    private boolean editing;

    public ShelfBookAdapter(Context context, BookListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setBooks(List<BookInfo> list) {
        books.clear();
        books.addAll(list);
        // Keeps only the selected ids that still have a book. For example, selected {a, b} and a
        // new list [b, c] leave {b}. retainAll keeps the selection order of the ids that survive.
        Set<String> kept = new LinkedHashSet<>();
        for (BookInfo book : books) {
            if (selected.contains(book.bookid)) {
                kept.add(book.bookid);
            }
        }
        selected.retainAll(kept);
        notifyDataSetChanged();
    }

    public List<BookInfo> getBooks() {
        return books;
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * Enters or leaves edit mode; leaving it clears the selection.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
        if (!editing) {
            selected.clear();
        }
        notifyDataSetChanged();
    }

    public void toggleSelected(BookInfo book) {
        // remove returns false when the id was not selected, so one call flips the book's state
        // either way.
        if (!selected.remove(book.bookid)) {
            selected.add(book.bookid);
        }
        notifyDataSetChanged();
    }

    /**
     * Selects every book, or none when all are selected already.
     */
    public void toggleSelectAll() {
        // Compares counts only. With 3 books, 3 selected ids clear the selection, while 2 select
        // all 3; adding an id that is already selected changes nothing.
        if (selected.size() == books.size()) {
            selected.clear();
        } else {
            for (BookInfo book : books) {
                selected.add(book.bookid);
            }
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }

    public List<BookInfo> getSelectedBooks() {
        // Walks the shelf rather than the set, so the result is in shelf order, not selection
        // order.
        List<BookInfo> list = new ArrayList<>();
        for (BookInfo book : books) {
            if (selected.contains(book.bookid)) {
                list.add(book);
            }
        }
        return list;
    }

    @Override
    public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookHolder(LayoutInflater.from(context).inflate(R.layout.item_shelf_book, parent, false));
    }

    @Override
    public void onBindViewHolder(BookHolder holder, int position) {
        // Captured for the listeners below, so a click acts on the book bound at this moment.
        final BookInfo book = books.get(position);
        holder.nameView.setText(book.bookname);
        // A local book shows the local label whatever its hasRead. Any other book shows "reading"
        // only for hasRead 1 and "not read" for every other value.
        if (book.isLocalBook()) {
            holder.stateView.setText(R.string.str_shelf_local_book);
        } else {
            holder.stateView.setText(book.hasRead == 1 ? R.string.str_shelf_reading : R.string.str_shelf_not_read);
        }
        // Cells are reused, so the old cover is cleared first; otherwise a book without coverurl
        // would keep the previous book's image.
        holder.coverView.setImageDrawable(null);
        if (!TextUtils.isEmpty(book.coverurl)) {
            ImageLoader.getInstance().loadImage(context, holder.coverView, book.coverurl);
        }
        holder.checkBox.setVisibility(editing ? View.VISIBLE : View.GONE);
        // Set on every bind, since a reused check box still holds the last book's state.
        holder.checkBox.setChecked(selected.contains(book.bookid));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // editing is read at tap time, not bind time.
                if (editing) {
                    toggleSelected(book);
                } else if (listener != null) {
                    listener.onBookClick(book);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onBookLongClick(book);
                }
                // Returns true even with no listener, so a long press is always consumed.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    /**
     * One book's cell.
     */
    public static class BookHolder extends RecyclerView.ViewHolder {
        final AdapterImageView coverView;
        final TextView nameView;
        final TextView stateView;
        final CheckBox checkBox;

        BookHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_shelf_bookitem_cover);
            nameView = itemView.findViewById(R.id.tv_shelf_bookitem_bookname);
            stateView = itemView.findViewById(R.id.tv_shelf_bookitem_read_progress);
            checkBox = itemView.findViewById(R.id.cb_shelf_bookitem_manage);
        }
    }
}
