/*
 * Shows a book's detail page, with the book given by the "bookId" extra. BookDetailPresenter loads
 * the book and calls back through BookDetailView. setPageData fills the header, the preview and
 * the chapter list, and it replaces the BookDetailPresenter2 that pages through chapter blocks.
 * Chapter rows, the order toggle and the block sheet all go through loadBlock to that second
 * presenter. addItem relists whatever chapters come back. refreshMenu sets the bottom buttons from
 * the stored book and the market status, and onResume asks for it again after a successful load.
 * The two presenters are released in onDestroy.
 */
package com.tormedex.activity.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.AbsSkinActivity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.bean.BookDetailInfoResBean;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.view.bookdetail.DetailContentView;
import com.tormedex.view.bookdetail.DetailHorizonPeopleView;
import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.dialog.ChapterSelectDialog;
import app.presenter.BookDetailPresenter;
import app.presenter.BookDetailPresenter2;
import app.util.ImageLoader;
import app.util.ListUtils;
import app.view.BookDetailView;

/**
 * The book detail page (extra "bookId"): the book from the server with its opening chapter, its
 * chapters block by block, the author's other books and what other readers read; the bottom menu
 * adds it to the shelf, reads it (free reading, or on from where the reader was) and downloads it.
 */
public class BookDetailActivity extends AbsSkinActivity implements BookDetailView, View.OnClickListener {
    public static final String EXTRA_BOOK_ID = "bookId";

    private BookDetailPresenter presenter;
    private BookDetailPresenter2 chapterPresenter;
    private String bookId;

    private TextView titleView;
    private View scrollView;
    private View emptyLayout;
    private TextView emptyText;
    private View menuLayout;
    private ImageView coverView;
    private TextView nameView;
    private TextView authorView;
    private TextView tagsView;
    private TextView statusView;
    private TextView freeView;
    private TextView introView;
    private DetailContentView contentView;
    private TextView chapterOrderView;
    private TextView blockView;
    private LinearLayout chapterLayout;
    private DetailHorizonPeopleView otherBooksView;
    private DetailHorizonPeopleView recommendView;
    private TextView addShelfView;
    private TextView readView;
    private TextView downloadView;

    /** The chapters listed now, and the block they belong to (null: the opening block). */
    private final List<BookInfoResBeanInfo.ChapterInfo> shownChapters = new ArrayList<>();
    /**
     * Remembered so that flipping the order reloads the same block; null means the opening
     * chapters from the detail reply are shown.
     */
    private BookInfoResBeanInfo.BlockBean shownBlock;
    /** The book's chapter blocks and the sheet that picks one. */
    private final List<BookInfoResBeanInfo.BlockBean> blocks = new ArrayList<>();
    /**
     * Created once by the first showBlocks and reused, with only its block list swapped on later
     * loads.
     */
    private ChapterSelectDialog blockDialog;
    /**
     * Starts false; each tap on the order control flips it, and the flipped value goes with the
     * next block request.
     */
    private boolean newestFirst;

    /**
     * Opens the detail page of the book.
     */
    public static void launch(Activity activity, String bookId) {
        Intent intent = new Intent(activity, BookDetailActivity.class);
        intent.putExtra(EXTRA_BOOK_ID, bookId);
        activity.startActivity(intent);
        showActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.tv_detail_title);
        scrollView = findViewById(R.id.scrollView_bookDetail);
        emptyLayout = findViewById(R.id.ll_detail_empty);
        emptyText = findViewById(R.id.tv_detail_empty);
        menuLayout = findViewById(R.id.ll_detail_menu);
        coverView = findViewById(R.id.iv_detail_cover);
        nameView = findViewById(R.id.tv_detail_bookname);
        authorView = findViewById(R.id.tv_detail_author);
        tagsView = findViewById(R.id.tv_detail_tags);
        statusView = findViewById(R.id.tv_detail_status);
        freeView = findViewById(R.id.tv_detail_free);
        introView = findViewById(R.id.tv_detail_intro);
        contentView = findViewById(R.id.detail_contentview);
        chapterOrderView = findViewById(R.id.tv_detail_chapter_order);
        blockView = findViewById(R.id.tv_detail_block);
        chapterLayout = findViewById(R.id.ll_detail_chapters);
        otherBooksView = findViewById(R.id.detailOtherBookView);
        recommendView = findViewById(R.id.detailPeopleHoriView);
        addShelfView = findViewById(R.id.tv_detail_addshelf);
        readView = findViewById(R.id.tv_detail_read);
        downloadView = findViewById(R.id.tv_detail_download);
    }

    @Override
    public void initData() {
        bookId = getIntent().getStringExtra(EXTRA_BOOK_ID);
        presenter = new BookDetailPresenter(this, bookId);
        // Set before any request so the presenter's callbacks reach this view.
        presenter.active = true;
        contentView.setDetailPresenter(presenter);
        // A missing id goes straight to the empty page with no request made.
        if (TextUtils.isEmpty(bookId)) {
            showEmptyPage();
        } else {
            presenter.loadBookDetail(bookId);
        }
    }

    @Override
    public void setListener() {
        findViewById(R.id.tv_detail_back).setOnClickListener(this);
        findViewById(R.id.tv_detail_share).setOnClickListener(this);
        findViewById(R.id.tv_detail_retry).setOnClickListener(this);
        chapterOrderView.setOnClickListener(this);
        blockView.setOnClickListener(this);
        addShelfView.setOnClickListener(this);
        readView.setOnClickListener(this);
        downloadView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading or adding elsewhere changes the stored book: the menu follows it.
        if (presenter != null && presenter.loadSuccess) {
            presenter.refreshMenu();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (chapterPresenter != null) {
            // Released as well, since setPageData may have created one.
            chapterPresenter.release();
        }
        super.onDestroy();
    }

    public BookDetailPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_detail_back) {
            finish();
        } else if (id == R.id.tv_detail_retry) {
            // Reloads the whole page with the same id, which also rebuilds the chapter presenter
            // and the block list.
            presenter.loadBookDetail(bookId);
        } else if (id == R.id.tv_detail_share) {
            presenter.shareBook();
        } else if (id == R.id.tv_detail_addshelf) {
            presenter.addToShelf(new HashMap<String, String>());
        } else if (id == R.id.tv_detail_read) {
            presenter.startFreeReading();
        } else if (id == R.id.tv_detail_download) {
            // The button's current label is passed on, so the presenter can tell a download from a
            // continue-reading tap by the text refreshMenu set.
            presenter.onDownloadMenuClick(downloadView.getText().toString());
        } else if (id == R.id.tv_detail_chapter_order) {
            newestFirst = !newestFirst;
            chapterOrderView.setText(newestFirst ? R.string.str_detail_order_newest : R.string.str_detail_order_oldest);
            // Reloads the block on screen in the new order; with shownBlock null, loadBlock falls
            // back to the first block.
            loadBlock(shownBlock);
        } else if (id == R.id.tv_detail_block) {
            // The sheet exists only after setPageData has run showBlocks once.
            blockDialog.show();
        }
    }

    @Override
    public void showLoadDataDialog() {
        showDialog();
    }

    @Override
    public void dismissLoadDataDialog() {
        dissMissDialog();
    }

    @Override
    public void setPageData(BookInfoResBeanInfo.BookInfoResBean bookInfoBean) {
        BookDetailInfoResBean detail = bookInfoBean.getBookDetailInfoResBean();
        // With no detail nothing else on the page can be filled, so the empty page is shown and
        // the presenter is left as is.
        if (detail == null) {
            showEmptyPage();
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        menuLayout.setVisibility(View.VISIBLE);
        titleView.setText(detail.getBookName());
        nameView.setText(detail.getBookName());
        authorView.setText(detail.author);
        tagsView.setText(TextUtils.join(" · ", detail.tag_list));
        // A status of "1" gets the ended text, and any other value gets the serial text. The click
        // count follows after two spaces.
        statusView.setText(getString("1".equals(detail.getStatus()) ? R.string.str_detail_status_end : R.string.str_detail_status_serial)
                + "  " + getString(R.string.str_detail_clicks, detail.clickNum));
        introView.setText(detail.getIntroduction());
        if (!TextUtils.isEmpty(detail.getCoverWap())) {
            ImageLoader.getInstance().loadImage(this, coverView, detail.getCoverWap());
        }
        // Comics take their opening list from the comic chapters, and other books from the text
        // chapter list. Only a text book with at least one chapter gets the preview, bound to its
        // first chapter.
        List<BookInfoResBeanInfo.ChapterInfo> opening = detail.isComic() ? bookInfoBean.getComicChapters() : bookInfoBean.getBookChapterBeanList();
        if (!detail.isComic() && !ListUtils.isEmpty(opening)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.bindChapter(opening.get(0));
        } else {
            contentView.setVisibility(View.GONE);
        }
        // A reload builds a new chapter presenter for the new detail, so the old one is released
        // first.
        if (chapterPresenter != null) {
            chapterPresenter.release();
        }
        chapterPresenter = new BookDetailPresenter2(this, detail);
        showBlocks(bookInfoBean.blockList);
        // The opening chapters come with no block, so the block label falls back to the first
        // block's tip.
        showChapters(opening, null);
        otherBooksView.setBooks(bookInfoBean.otherBooks);
        otherBooksView.setVisibility(ListUtils.isEmpty(bookInfoBean.otherBooks) ? View.GONE : View.VISIBLE);
        recommendView.setBooks(bookInfoBean.recommendBooks);
        recommendView.setVisibility(ListUtils.isEmpty(bookInfoBean.recommendBooks) ? View.GONE : View.VISIBLE);
    }

    /**
     * The block control shows the current block's tip and opens the block sheet; a block picked
     * there loads its chapters.
     */
    private void showBlocks(List<BookInfoResBeanInfo.BlockBean> blocks) {
        // The parameter shadows the field: the field is refilled from the server list, and the
        // dialog gets the same list.
        this.blocks.clear();
        this.blocks.addAll(blocks);
        if (blockDialog == null) {
            blockDialog = new ChapterSelectDialog(this);
            blockDialog.setBlockClickListener(new ChapterSelectDialog.OnBlockClickListener() {
                @Override
                public void onBlockClick(BookInfoResBeanInfo.BlockBean block) {
                    loadBlock(block);
                }
            });
        }
        blockDialog.updateBlocks(blocks);
        // With one block or none there is nothing to pick, so the control is hidden.
        blockView.setVisibility(blocks.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private void loadBlock(BookInfoResBeanInfo.BlockBean block) {
        // A tap before the first successful setPageData does nothing.
        if (chapterPresenter == null) {
            return;
        }
        // A null block means the opening block. It is mapped to the first block when there is one,
        // and otherwise passed on as null.
        if (block == null && !blocks.isEmpty()) {
            block = blocks.get(0);
        }
        chapterPresenter.loadMoreChapters("", newestFirst, 1, block);
    }

    /**
     * Lists the chapters; a row opens its chapter in the reader.
     */
    private void showChapters(List<BookInfoResBeanInfo.ChapterInfo> chapters, BookInfoResBeanInfo.BlockBean block) {
        // The same list object is refilled rather than replaced, so each row's click handler
        // always hands the presenter the list now on screen.
        shownChapters.clear();
        shownChapters.addAll(chapters);
        shownBlock = block;
        chapterLayout.removeAllViews();
        for (final BookInfoResBeanInfo.ChapterInfo chapter : chapters) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_detail_chapter, chapterLayout, false);
            row.setText(chapter.chapterName);
            // A chapter whose isCharge is "1" is drawn in the selected state, which the row layout
            // uses to mark it.
            row.setSelected("1".equals(chapter.isCharge));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chapterPresenter.onChapterSelected(shownChapters, chapter);
                }
            });
            chapterLayout.addView(row);
        }
        // Same fallback as loadBlock: the given block, else the first block, else an empty label
        // when the book has no blocks.
        BookInfoResBeanInfo.BlockBean current = block != null ? block : blocks.isEmpty() ? null : blocks.get(0);
        blockView.setText(current == null ? "" : getString(R.string.str_detail_block, current.tip));
    }

    @Override
    public void addItem(BookInfoResBeanInfo.ChapterInfoResBeanInfo chapterInfoResBeanInfo, boolean isForward, BookInfoResBeanInfo.BlockBean chapterLead) {
        // Replaces the shown chapters with the new page and records its block, so a later order
        // flip reloads that block.
        showChapters(chapterInfoResBeanInfo.chapterList, chapterLead);
    }

    @Override
    public void showEmptyPage() {
        showEmptyLayout(R.string.str_detail_empty);
    }

    @Override
    public void showNoNetView() {
        showEmptyLayout(R.string.str_detail_nonet);
    }

    private void showEmptyLayout(int message) {
        scrollView.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText(message);
    }

    @Override
    public void refreshMenu(BookDetailInfoResBean bookDetail, int marketStatus, BookInfo bookInfo, boolean freeControl, boolean showFreeStatus) {
        // The add button is live only when no stored book exists or the stored one is not on the
        // shelf yet.
        setBookShelfMenu(bookInfo == null || !bookInfo.isAddedBook());
        // A stored book counts as read only with hasRead 1 and a non-empty current chapter id.
        // Only then does the download button switch to its other label.
        boolean read = bookInfo != null && bookInfo.hasRead == 1 && !TextUtils.isEmpty(bookInfo.currentCatelogId);
        downloadView.setText(read ? R.string.str_book_detail_menu_jxyd : R.string.str_book_detail_menu_xz);
        freeView.setVisibility(showFreeStatus || freeControl || marketStatus == 3 || marketStatus == 4 ? View.VISIBLE : View.GONE);
        // Status 2 or 10 disables reading and downloading. It also disables adding, which must
        // come after setBookShelfMenu above or that call would enable it again. Other statuses
        // leave the add button as setBookShelfMenu set it.
        boolean offShelf = marketStatus == 2 || marketStatus == 10;
        readView.setEnabled(!offShelf);
        downloadView.setEnabled(!offShelf);
        if (offShelf) {
            addShelfView.setEnabled(false);
        }
    }

    @Override
    public void setBookShelfMenu(boolean canAdd) {
        addShelfView.setText(canAdd ? R.string.str_book_detail_menu_jrsj : R.string.str_book_detail_menu_ytj);
        addShelfView.setEnabled(canAdd);
    }

    @Override
    public void intoReaderCatelogInfo(CatelogInfo catelogInfo) {
        // Opens the reader at the position stored in the chapter info.
        ReaderUtils.intoReader(this, catelogInfo, catelogInfo.currentPos);
    }

    @Override
    public void intoReaderComicCatelogInfo(ComicCatalogInfo comicCatalogInfo) {
        ReaderUtils.intoReader(this, comicCatalogInfo);
    }

    @Override
    public void skipToCommentList() {
        // No comment list is opened from here; the user only gets a message.
        showMessage(R.string.str_detail_no_comment);
    }

    @Override
    public String getTagName() {
        return "BookDetailActivity";
    }
}
