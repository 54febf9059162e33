/*
 * Links a ComicPresenter to two views of the same page list: a RecyclerView that scrolls top to
 * bottom and a ViewPager that turns sideways, of which only one is visible at a time. The
 * presenter holds the pages, the current index and the menu flag, and calls back through
 * ComicContract.View to refresh the active view, move to a page, or show loading and dialogs. The
 * activity passes taps, page changes and lifecycle events on to the presenter. initData creates
 * the presenter and both adapters before processIntent, so they exist before the presenter first
 * calls back, and the bookmark is saved on each pause.
 */
package com.tormedex.activity.comic;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.BookReadProgressBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.database.bean.ComicCatalogPic;
import com.tormedex.dialog.CustomDialogNew;
import com.tormedex.dialog.DialogCommonWithButton;
import com.tormedex.view.comic.ComicLoadingView;
import com.yj.xskd.R;

import app.util.BookmarkUtils;
import templet.ActionListener;

/**
 * The comic reader (extras "bookInfo", the book; "catalog", the chapter to open at its saved
 * page; "openFrom"): the pages scroll top to bottom in a list, or turn sideways in a pager, and
 * run on into the chapters around them. A tap in the middle shows the menu with the chapter and
 * page, and the switch between the two ways of showing the pages.
 */
public class ComicActivity extends AbsSkinActivity implements ComicContract.View, ActionListener {

    private RecyclerView recyclerView;
    private ViewPager viewPager;
    private ComicLoadingView initLoadingView;
    private View menuPanel;
    private TextView bookNameView;
    private TextView progressView;
    private TextView orientationView;

    private ComicPresenter presenter;
    private ComicVerticalAdapter verticalAdapter;
    private ComicHorizontalAdapter horizontalAdapter;
    /**
     * The value -1 matches neither layout, so the first setLayoutOrientation call, with 0 or 1,
     * always gets past its same-value check and sets the views' visibility. Until then
     * isLayoutVertical is false, so change notices go to the pager's adapter.
     */
    private int layoutOrientation = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comic);
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView_comic);
        viewPager = findViewById(R.id.viewPager_comic);
        initLoadingView = findViewById(R.id.comicLoadingView);
        menuPanel = findViewById(R.id.comicMenuPanel);
        bookNameView = findViewById(R.id.tv_comic_name);
        progressView = findViewById(R.id.tv_comic_progress);
        orientationView = findViewById(R.id.menu_orientation);
    }

    @Override
    public void initData() {
        presenter = new ComicPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        verticalAdapter = new ComicVerticalAdapter(presenter);
        recyclerView.setAdapter(verticalAdapter);
        horizontalAdapter = new ComicHorizontalAdapter(presenter, this);
        horizontalAdapter.attachToViewPager(viewPager);
        initLoadingView.setType(1);
        initLoadingView.setActionListener(this);
        presenter.processIntent(getIntent());
        BookInfo book = presenter.getBookInfo();
        if (book != null) {
            bookNameView.setText(book.bookname);
        }
        // Reading starts with the system bars hidden; opening the menu shows them again.
        applyFullscreen(0);
    }

    @Override
    public void setListener() {
        // Taps in the vertical list open or close the menu, while the sideways pages report their
        // taps through onAction instead.
        final GestureDetector tapDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                toggleMenu();
                return true;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                tapDetector.onTouchEvent(e);
                // Returning false lets the list keep handling the touch and scrolling; the
                // detector only watches the events.
                return false;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the pager's own page changes update the presenter's index; while the list
                // is shown, the pager is hidden and its changes are ignored.
                if (!isLayoutVertical()) {
                    presenter.setCurrentPageIndex(position, position);
                }
            }
        });
        findViewById(R.id.tv_comic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back button passes true and the system back key passes false, so
                // the presenter can tell the two apart.
                presenter.onBackPress(true);
            }
        });
        findViewById(R.id.view_comic_menu_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMenu();
            }
        });
        orientationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchOrientation();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The bookmark is saved only once a book is known, and without a book presenter.onPause is
        // skipped too.
        if (presenter != null && presenter.getBookInfo() != null) {
            presenter.saveBookMark();
            presenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPress(false);
    }

    public ComicPresenter getPresenter() {
        return presenter;
    }

    // ---- menu ----

    private void toggleMenu() {
        // The menu flag lives on the presenter. It is set before resetPageInfo, which returns
        // early while the flag is false, so the progress line gets filled when the menu opens.
        if (presenter.isMenuShow) {
            hideMenu();
        } else {
            presenter.isMenuShow = true;
            resetPageInfo(presenter.getCurrentPic());
            // The switch label names the layout that is not currently shown.
            orientationView.setText(isLayoutVertical() ? R.string.str_comic_to_horizontal : R.string.str_comic_to_vertical);
            menuPanel.setVisibility(View.VISIBLE);
            applyFullscreen(1);
        }
    }

    @Override
    public void hideMenu() {
        presenter.isMenuShow = false;
        menuPanel.setVisibility(View.GONE);
        applyFullscreen(0);
    }

    /**
     * The menu's switch: the pages scroll top to bottom, or turn sideways, at the same page.
     */
    private void switchOrientation() {
        // The index is read before the switch, so the newly shown view can be moved to the page
        // that was being read.
        int index = presenter.getCurrentPageIndex();
        // The value 1 means vertical, so leaving vertical picks 0 and leaving sideways picks 1.
        // setLayoutOrientation also refreshes the newly shown view's adapter.
        setLayoutOrientation(isLayoutVertical() ? 0 : 1);
        setCurrentPage(index);
        hideMenu();
    }

    /**
     * A tap on a page (sideways) or a placeholder's retry button.
     */
    @Override
    public void onAction(View view, int action) {
        switch (action) {
            case ACTION_MENU:
                toggleMenu();
                break;
            case ACTION_PREVIOUS:
                // Previous and next move the pager by one only within 0 to getItemSize() - 1, so a
                // tap past the first or last page does nothing.
                if (viewPager.getCurrentItem() > 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
                break;
            case ACTION_NEXT:
                if (viewPager.getCurrentItem() + 1 < presenter.getItemSize()) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
                break;
            case ACTION_RETRY:
                // The retry target depends on which view sent it: the full-screen loader retries
                // the whole opening, a type 2 loader retries the chapter before, and any other
                // loader retries the chapter after.
                if (view == initLoadingView) {
                    presenter.initComic();
                } else if (view instanceof ComicLoadingView && ((ComicLoadingView) view).getType() == 2) {
                    presenter.loadChapterBefore();
                } else {
                    presenter.loadChapterBehind();
                }
                break;
            default:
                break;
        }
    }

    // ---- ComicContract.View ----

    @Override
    public void notifyDataSetChanged() {
        // Each change goes only to the adapter of the visible layout; the hidden one is refreshed
        // in full by setLayoutOrientation when it is shown.
        if (isLayoutVertical()) {
            verticalAdapter.notifyDataSetChanged();
        } else {
            horizontalAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemInsert(int position, int count) {
        if (isLayoutVertical()) {
            verticalAdapter.notifyItemRangeInserted(position, count);
        } else {
            // On the pager side, inserts and removals always refresh the whole adapter.
            horizontalAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemRemoved(int position) {
        if (isLayoutVertical()) {
            verticalAdapter.notifyItemRemoved(position);
        } else {
            horizontalAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setCurrentPage(int index) {
        // In the list the page is placed with its top at the list's top; in the pager it is jumped
        // to without animation.
        if (isLayoutVertical()) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(index, 0);
        } else {
            viewPager.setCurrentItem(index, false);
        }
    }

    @Override
    public void setInitState(ComicCatalogInfo catalogInfo, int state) {
        // State 0 hides the loader, state 2 shows it as failed, and any other non-zero state shows
        // it as loading.
        if (state == 0) {
            initLoadingView.setVisibility(View.GONE);
            return;
        }
        initLoadingView.setCatalogInfo(catalogInfo);
        initLoadingView.setLoadState(state == 2 ? ComicLoadingView.STATE_FAILED : ComicLoadingView.STATE_LOADING);
        initLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetPageInfo(ComicCatalogPic pic) {
        // The progress line is only seen in the menu, which sets it when it opens.
        if (!presenter.isMenuShow) {
            return;
        }
        // Only pictures of type 1 count as pages; for a null picture or any other type the
        // progress line is cleared.
        if (pic == null || pic.type != 1) {
            progressView.setText("");
            return;
        }
        // The count takes the type-1 items of the same chapter across the whole list. For example,
        // with 5 such pages and pic.index 2, the line shows page 3 of 5.
        int pages = 0;
        for (int i = 0; i < presenter.getItemSize(); i++) {
            ComicCatalogPic item = presenter.getItem(i);
            if (item.type == 1 && pic.catalogId.equals(item.catalogId)) {
                pages++;
            }
        }
        // A missing chapter record, or a missing name, leaves the chapter name empty instead of
        // failing.
        ComicCatalogInfo catalog = BookmarkUtils.getComicCatalog(this, pic.bookId, pic.catalogId);
        String name = catalog == null || catalog.catalogName == null ? "" : catalog.catalogName;
        progressView.setText(getString(R.string.str_comic_progress, name, pic.index + 1, pages));
    }

    @Override
    public void setLayoutOrientation(int orientation) {
        // The same value returns at once, so asking for the layout already shown does not refresh
        // it.
        if (layoutOrientation == orientation) {
            return;
        }
        layoutOrientation = orientation;
        boolean vertical = orientation == 1;
        recyclerView.setVisibility(vertical ? View.VISIBLE : View.GONE);
        viewPager.setVisibility(vertical ? View.GONE : View.VISIBLE);
        notifyDataSetChanged();
    }

    @Override
    public boolean isLayoutVertical() {
        return layoutOrientation == 1;
    }

    /**
     * System bars: 0 hidden (reading), 1 shown (the menu is open).
     */
    @Override
    public void applyFullscreen(int type) {
        // Any type other than 0 shows the system bars.
        if (type == 0) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void applyScreenOrientation(int orientation) {
        setRequestedOrientation(orientation);
    }

    public boolean isScreenLandscape() {
        // This counts as landscape if either the current configuration is landscape or landscape
        // was requested, so a request that has not taken effect yet still counts.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * Asks before loading pictures over mobile data; going on allows it for this reading.
     */
    @Override
    public void showNotWifiDialog() {
        DialogCommonWithButton dialog = new DialogCommonWithButton(this, DialogCommonWithButton.COMIC_NOT_WIFI);
        dialog.setCheckListener(new CustomDialogNew.CheckListener() {
            @Override
            public void clickConfirm() {
                // Confirming allows loading over mobile data and then refreshes the visible view;
                // cancelling changes nothing.
                presenter.setLoadNotWifiEnable(true);
                notifyDataSetChanged();
            }

            @Override
            public void clickCancel() {
            }
        });
        dialog.show();
    }

    @Override
    public void showCloudProgressDialog(final BookReadProgressBeanInfo info) {
        DialogCommonWithButton dialog = new DialogCommonWithButton(this, DialogCommonWithButton.CLOUD_READ_PROGRESS_GO);
        dialog.setCheckListener(new CustomDialogNew.CheckListener() {
            @Override
            public void clickConfirm() {
                // Confirming hands the other device's progress to showCloudChapter; cancelling
                // stays on the current page.
                presenter.showCloudChapter(info, true);
            }

            @Override
            public void clickCancel() {
            }
        });
        // The dialog is shown with the tips carried in info.listTips.
        dialog.show(info.listTips);
    }
}
