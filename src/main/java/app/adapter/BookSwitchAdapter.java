/*
 * Backs a list of books where each row is a PersonSwitchView whose switch shows and changes that
 * book's pay-reminder setting. updateBooks fills the books list that getCount, getItem and getView
 * read. getView sets the switch from payRemind and routes both of the view's change callbacks to
 * setBookPayRemind. setBookPayRemind saves the new state through BookmarkUtils and SpUtil and also
 * writes it onto the list entry. updateBooks does not notify the list, so the caller must do that.
 */
package app.adapter;

import app.util.BookmarkUtils;
import app.util.SpUtil;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.tormedex.database.bean.BookInfo;
import com.tormedex.view.person.PersonSwitchView;
import com.tormedex.view.person.ToggleButton;

import java.util.ArrayList;
import java.util.List;

public class BookSwitchAdapter extends BaseAdapter {
    public List<BookInfo> books;
    public Context context;

    public BookSwitchAdapter(Context context) {
        this.context = context;
        books = new ArrayList<>();
    }

    /**
     * With refresh true the list is emptied first, so a null or empty argument then leaves it
     * empty. With refresh false the new books are appended after the current ones.
     */
    public void updateBooks(List<BookInfo> books, boolean refresh) {
        if (refresh) {
            this.books.clear();
        }
        if (books != null && books.size() > 0) {
            this.books.addAll(books);
        }
    }

    @Override
    public int getCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public Object getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonSwitchView personSwitchView;
        // Recycled views are cast straight back, which relies on every row this adapter returns
        // being a PersonSwitchView.
        if (convertView == null) {
            personSwitchView = new PersonSwitchView(context);
        } else {
            personSwitchView = (PersonSwitchView) convertView;
        }
        personSwitchView.setIconVisible(View.GONE);
        if (position < books.size()) {
            final BookInfo bookInfo = books.get(position);
            if (bookInfo != null) {
                personSwitchView.setBookName(bookInfo.bookname, bookInfo.isPlayLet());
                // A payRemind of 1 means the reminder is closed, so the switch shows off. Any
                // other value, such as 0 or 2, shows on.
                if (bookInfo.payRemind == 1) {
                    personSwitchView.switchOff();
                } else {
                    personSwitchView.switchOn();
                }
                // Both listeners are set again on every bind, so a recycled row acts on the book
                // it now shows, not the one it showed before.
                personSwitchView.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
                    @Override
                    public void onToggle(boolean on) {
                        setBookPayRemind(on, bookInfo);
                    }
                });
                
                personSwitchView.setOnSwitchChanged(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                        setBookPayRemind(on, bookInfo);
                    }
                });
            }
        }
        return personSwitchView;
    }

    /**
     * Turning the switch off writes 1 to confirmStatus and payRemind and marks the reminder closed
     * in SpUtil. Turning it on writes 2 to both and clears that flag. The object given to
     * updateBook carries only the id and these two fields. The same values are then set on the
     * list entry so the next bind draws the switch to match.
     */
    public final void setBookPayRemind(final boolean isOpenPayRemind, final BookInfo bookinfo) {
        if (!isOpenPayRemind) {
            BookInfo bookInfo = new BookInfo();
            bookInfo.bookid = bookinfo.bookid;
            bookInfo.confirmStatus = 1;
            bookInfo.payRemind = 1;
            BookmarkUtils.updateBook(context, bookInfo);
            bookinfo.confirmStatus = 1;
            bookinfo.payRemind = 1;
            SpUtil.getInstance().setPayRemindClosed(bookinfo.bookid, true);
        } else {
            BookInfo bookInfo = new BookInfo();
            bookInfo.bookid = bookinfo.bookid;
            bookInfo.confirmStatus = 2;
            bookInfo.payRemind = 2;
            BookmarkUtils.updateBook(context, bookInfo);
            bookinfo.confirmStatus = 2;
            bookinfo.payRemind = 2;
            SpUtil.getInstance().setPayRemindClosed(bookinfo.bookid, false);
        }
    }
}
