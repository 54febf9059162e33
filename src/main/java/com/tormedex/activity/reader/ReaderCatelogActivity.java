/*
 * Takes the AkDocInfo from the intent and hands it to a ReaderCatelogPresenter, finishing at once
 * if init returns false. Otherwise it starts loading chapters and bookmarks and opens on the
 * chapters tab. Results arrive through showChapters, updateDownloadState and showBookMarks. The
 * item handlers open a chapter or bookmark through ReaderUtils.intoReader and then finish the
 * catalogue. The back button and both tabs share one click handler.
 */
package com.tormedex.activity.reader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tormedex.AbsSkinActivity;
import com.tormedex.database.bean.BookMark;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.view.reader.ReaderChapterView;
import com.tormedex.view.reader.ReaderMarkView;
import com.yj.xskd.R;

import java.util.List;

import app.presenter.ReaderCatelogPresenter;
import app.util.BookmarkUtils;
import app.util.SpUtil;

/**
 * The reader's catalogue (extra "docInfo", the document being read): the book's chapters and its
 * bookmarks on two tabs. Choosing a chapter or a bookmark opens it in the reader; a long press on a
 * bookmark offers to delete it.
 */
public class ReaderCatelogActivity extends AbsSkinActivity implements View.OnClickListener {

    public ReaderCatelogPresenter presenter;
    public ReaderChapterView chapterView;
    public ReaderMarkView markView;
    public TextView catalogTab;
    public TextView markTab;

    public static void launch(Activity activity, AkDocInfo docInfo) {
        Intent intent = new Intent(activity, ReaderCatelogActivity.class);
        intent.putExtra("docInfo", docInfo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_catelog);
    }

    @Override
    public void initView() {
        chapterView = findViewById(R.id.readerChapterView);
        markView = findViewById(R.id.readerMarkView);
        catalogTab = findViewById(R.id.textView_tabCatalog);
        markTab = findViewById(R.id.textView_tabMark);
    }

    @Override
    public void initData() {
        presenter = new ReaderCatelogPresenter(this);
        // getParcelableExtra gives null when the extra is missing; what init accepts is up to the
        // presenter, and false ends the screen.
        if (!presenter.init((AkDocInfo) getIntent().getParcelableExtra("docInfo"))) {
            finish();
            // Returning skips the loading and tab setup once finish is called.
            return;
        }
        TextView title = findViewById(R.id.textView_bookName);
        title.setText(presenter.docInfo.author);
        presenter.loadChapters();
        presenter.loadBookMarks();
        // The chapters tab is shown first.
        showTab(false);
    }

    @Override
    public void setListener() {
        findViewById(R.id.imageView_back).setOnClickListener(this);
        catalogTab.setOnClickListener(this);
        markTab.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    public ReaderCatelogPresenter getPresenter() {
        return presenter;
    }

    /**
     * true shows the bookmarks, false the chapters; exactly one view is visible, and its tab is
     * the selected one.
     */
    public void showTab(boolean marks) {
        chapterView.setVisibility(marks ? View.GONE : View.VISIBLE);
        markView.setVisibility(marks ? View.VISIBLE : View.GONE);
        catalogTab.setSelected(!marks);
        markTab.setSelected(marks);
    }

    public void showChapters(List<CatelogInfo> chapters, String currentChapterId) {
        // Pay tags show unless the stored zm mode is on.
        boolean showPayTag = !SpUtil.getInstance(this).isZmMode();
        chapterView.setCatelogs(chapters, showPayTag);
        // With no current chapter id the list keeps its position.
        if (!TextUtils.isEmpty(currentChapterId)) {
            chapterView.setSelectionFromTop(currentChapterId);
        }
    }

    public void updateDownloadState(int state, int remaining, int count) {
        chapterView.updateDownloadState(state, remaining, count);
    }

    public void showBookMarks(List<BookMark> marks) {
        // Clearing first makes each call replace the shown bookmarks instead of adding to them.
        markView.clearMarks();
        markView.addMarks(marks, true);
    }

    /**
     * Opens the chapter in the reader from its start.
     */
    public void onChapterItemClick(CatelogInfo catelogInfo) {
        if (catelogInfo == null) {
            return;
        }
        ReaderUtils.intoReader(this, catelogInfo, 0);
        // Finishing closes the catalogue, so going back from the reader does not return here.
        finish();
    }

    /**
     * Opens the reader at the bookmark.
     */
    public void onBookMarkItemClick(BookMark bookMark) {
        if (bookMark == null) {
            return;
        }
        // The chapter is looked up again from the bookmark's book and chapter ids; if none is
        // found nothing opens and the catalogue stays.
        CatelogInfo chapter = BookmarkUtils.findCatelog(this, bookMark.bookId, bookMark.chapterId);
        if (chapter == null) {
            return;
        }
        // startPos opens the reader at the bookmark's offset within the chapter, where a chapter
        // click passes 0.
        ReaderUtils.intoReader(this, chapter, bookMark.startPos);
        finish();
    }

    /**
     * Asks whether to delete the bookmark.
     */
    public void onBookMarkItemLongClick(final BookMark bookMark) {
        if (bookMark == null) {
            return;
        }
        // Cancel has no listener, so it only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.reader_delete_mark)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The stored bookmark is deleted through the presenter and the row removed
                        // from the list, so both match without reloading.
                        presenter.deleteBookMark(bookMark);
                        markView.deleteMark(bookMark);
                    }
                })
                .show();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imageView_back) {
            finish();
        } else if (id == R.id.textView_tabCatalog) {
            showTab(false);
        } else if (id == R.id.textView_tabMark) {
            showTab(true);
        }
        // Every click is reported to the Sensors Data tracker after it is handled, including ids
        // that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
