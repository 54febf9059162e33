/*
 * Lists a book's comments, with the book given by the "bookId", "bookName" and "coverUrl" extras
 * that launch puts on the intent. initView binds the list to CommentAdapter and shows the book
 * name as the title. initData then fetches the comments from BookDataApi on an io thread and
 * passes them to showComments on the main thread. showComments refills the shared comments list
 * the adapter reads, refreshes the rows and picks the message line. The request is kept so that
 * onDestroy can dispose of it. Until it is disposed, a reply that arrives after the screen is gone
 * is still delivered to the views.
 */
package com.tormedex.activity.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.BookCommentInfo;
import com.yj.xskd.R;

import java.util.ArrayList;

import app.net.BookDataApi;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * A book's comments (extras "bookId", "bookName", "coverUrl"), as the server gives them; a line
 * says when there are none or the server cannot be reached.
 */
public class BookCommentMoreActivity extends AbsSkinActivity {

    /**
     * Owned by the activity and read by CommentAdapter on each getCount and getView, so it must
     * only change on the main thread followed by notifyDataSetChanged.
     */
    public final ArrayList<BookCommentInfo.Comment> comments = new ArrayList<>();
    public CommentAdapter adapter;
    public TextView messageView;
    public Disposable request;

    public static void launch(Context context, String bookId, String bookName, String coverUrl) {
        Intent intent = new Intent(context, BookCommentMoreActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("bookName", bookName);
        intent.putExtra("coverUrl", coverUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_comment_more);
    }

    @Override
    public void initView() {
        messageView = findViewById(R.id.textView_commentMessage);
        ListView listView = findViewById(R.id.listView_comment);
        adapter = new CommentAdapter();
        listView.setAdapter(adapter);
        TextView title = findViewById(R.id.textView_commentTitle);
        title.setText(getIntent().getStringExtra("bookName"));
    }

    /**
     * Needs messageView and adapter from initView; the loading text stays until showComments
     * replaces it.
     */
    @Override
    public void initData() {
        final String bookId = getIntent().getStringExtra("bookId");
        messageView.setText(R.string.comment_loading);
        request = Observable.create(new ObservableOnSubscribe<BookCommentInfo>() {
            @Override
            public void subscribe(ObservableEmitter<BookCommentInfo> e) {
                BookCommentInfo info = BookDataApi.getInstance(BookCommentMoreActivity.this).getBookComments(bookId);
                // A null answer is turned into a fresh BookCommentInfo, so the observer always
                // gets one onNext and the screen never stays on the loading text.
                e.onNext(info != null ? info : new BookCommentInfo());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<BookCommentInfo>() {
            @Override
            public void onNext(BookCommentInfo info) {
                showComments(info);
            }

            @Override
            public void onError(Throwable e) {
                // An error takes the same path as an empty answer, so what the line then says
                // depends on what isSuccess reports for a fresh BookCommentInfo.
                showComments(new BookCommentInfo());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void setListener() {
        findViewById(R.id.imageView_commentBack).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Closes the page first; the tracking call only records the click on the view.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Failure is tested before emptiness, so a failed load that brings no comments shows the
     * failure line, not the empty one. The list is refilled even on failure, so old rows are
     * cleared.
     */
    public void showComments(BookCommentInfo info) {
        comments.clear();
        comments.addAll(info.comments);
        adapter.notifyDataSetChanged();
        if (!info.isSuccess()) {
            messageView.setText(R.string.comment_load_fail);
            messageView.setVisibility(View.VISIBLE);
        } else if (comments.isEmpty()) {
            messageView.setText(R.string.comment_empty);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Null when initData never ran; disposing stops a late onNext from touching the views of a
        // destroyed activity.
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }

    /**
     * One row per comment: who, when, and what.
     */
    public class CommentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public BookCommentInfo.Comment getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across a reload.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row has all three text fields overwritten below, so no text from an
            // earlier comment is left behind.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(BookCommentMoreActivity.this).inflate(R.layout.item_book_comment, parent, false);
            BookCommentInfo.Comment comment = getItem(position);
            ((TextView) row.findViewById(R.id.textView_commentUser)).setText(comment.userName);
            ((TextView) row.findViewById(R.id.textView_commentTime)).setText(comment.time);
            ((TextView) row.findViewById(R.id.textView_commentContent)).setText(comment.content);
            return row;
        }
    }
}
