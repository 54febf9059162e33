/*
 * Binds the shelf screen to MainShelfPresenterImpl. initData creates the presenter, which gets
 * this fragment, and the grid adapter, then asks for the books, the shelf operation and the
 * notices. Results reach the fragment through the BookShelfView methods below, which fill the
 * grid, the header, the sign-in popup and the notice dialog. Edit mode is held by the adapter; the
 * fragment shows the manage bar and keeps the pull header off while it lasts. Pulling and grid
 * scrolling exclude each other, and the books reload whenever the tab resumes or is shown again.
 */
package com.tormedex.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.activity.BookRcbActivity;
import com.tormedex.activity.shelf.DialogShelfMenuSort;
import com.tormedex.activity.shelf.LocalImportActivity;
import com.tormedex.activity.shelf.ShelfSignPop;
import com.tormedex.bean.BookShelfActivityBean;
import com.tormedex.bean.BookShelfOperation;
import com.tormedex.bean.CellRechargeBean;
import com.tormedex.bean.LoginStatuCloudSysnBookBeanInfo;
import com.tormedex.bean.ShelfBookUpdateBean;
import com.tormedex.bean.ShelfNotificationBean;
import com.tormedex.bean.shelf.ShelfPendant;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.view.shelf.ShelfTitleView;
import com.tormedex.view.shelf.pull.PullView;
import com.tormedex.view.shelf.pull.ScrollGridLayoutManager;
import com.tormedex.view.shelf.pull.ShelfHeaderView;
import com.yj.xskd.R;

import java.util.List;

import app.dialog.H5Dialog;
import app.dialog.ShelfLoginDialog;
import app.home.fragment.BaseChannelFragment;
import app.presenter.MainShelfPresenterImpl;
import app.util.SpUtil;
import app.view.BookShelfView;

/**
 * The shelf tab: the books on the shelf as a grid of covers under a pull-down header (read
 * record, time, sign-in). A tap opens a book in the reader, a long press starts edit mode
 * (select, delete). The title bar opens the shelf picks, local import and the sort menu. The
 * server's notices open as web pages in a dialog, each page once.
 */
public class MainShelfFragment extends BaseChannelFragment implements BookShelfView, View.OnClickListener {
    /**
     * Covers per row, handed to the grid layout manager in initView.
     */
    private static final int COLUMNS = 3;

    private MainShelfPresenterImpl presenter;
    private ShelfTitleView titleView;
    private PullView pullView;
    private ShelfHeaderView headerView;
    private RecyclerView recyclerView;
    private ScrollGridLayoutManager layoutManager;
    private ShelfBookAdapter adapter;
    private View emptyLayout;
    private View manageLayout;
    private TextView deleteView;
    /**
     * Created on first need in showOperation and reused; dismissed when the tab is hidden or its
     * view destroyed, so it never floats over another screen.
     */
    private ShelfSignPop signPop;
    /** Shows the server's notices, each a web page. */
    H5Dialog noticeDialog;
    /**
     * Gates the long press that enters edit mode; setEditable(false) also leaves an edit mode
     * already running.
     */
    private boolean editable = true;

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_shelf, container, false);
    }

    @Override
    public void initView(View view) {
        titleView = view.findViewById(R.id.shelftitleview);
        pullView = view.findViewById(R.id.pullview_shelf);
        headerView = view.findViewById(R.id.shelf_header);
        recyclerView = view.findViewById(R.id.rv_bookshelf);
        emptyLayout = view.findViewById(R.id.ll_shelf_empty);
        manageLayout = view.findViewById(R.id.shelfmanagerbottomview);
        deleteView = view.findViewById(R.id.tv_manage_delete);
        // Its scrollEnabled flag is switched off by the pull listener while the header is being
        // pulled.
        layoutManager = new ScrollGridLayoutManager(getContext(), COLUMNS);
        recyclerView.setLayoutManager(layoutManager);
        pullView.setTitleView(titleView);
        // Enabled at start because a freshly laid out grid sits at its top.
        pullView.setPullEnabled(true);
    }

    /**
     * Uses recyclerView, which initView looked up, so initView must already have run.
     */
    @Override
    public void initData(View view) {
        presenter = new MainShelfPresenterImpl(this);
        adapter = new ShelfBookAdapter(getContext(), new ShelfBookAdapter.BookListener() {
            @Override
            public void onBookClick(BookInfo book) {
                presenter.openBook(book);
            }

            @Override
            public void onBookLongClick(BookInfo book) {
                // A long press during edit mode does nothing here; otherwise it opens edit mode
                // with the pressed book already selected, e.g. pressing the third cover starts
                // editing with one book picked.
                if (editable && !adapter.isEditing()) {
                    showEditMode();
                    adapter.toggleSelected(book);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Each load answers separately: books through showBooks, the operation through
        // showOperation, the notices through showNotifications.
        presenter.loadBooks();
        presenter.loadOperation();
        presenter.loadNotifications();
    }

    @Override
    public void setListener(View view) {
        titleView.setEntryListener(this);
        view.findViewById(R.id.tv_shelf_go_store).setOnClickListener(this);
        view.findViewById(R.id.tv_shelf_rcb).setOnClickListener(this);
        view.findViewById(R.id.tv_manage_select).setOnClickListener(this);
        view.findViewById(R.id.tv_manage_ok).setOnClickListener(this);
        deleteView.setOnClickListener(this);
        // The header is pulled only while the grid is at its top; otherwise the grid scrolls.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // canScrollVertically(-1) is false only at the grid's top, so the header becomes
                // pullable there; in edit mode it stays off even at the top.
                pullView.setPullEnabled(!adapter.isEditing() && !rv.canScrollVertically(-1));
            }
        });
        pullView.setOnPullDownChangeListener(new PullView.OnPullDownChangeListener() {
            @Override
            public void onPullDownChanged(boolean pulling) {
                // While the header is pulled the grid does not scroll, so one gesture moves only
                // one of them.
                layoutManager.scrollEnabled = !pulling;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is null until initData has run. A hidden tab skips the reload because
        // onHiddenChanged reloads once it is shown.
        if (presenter != null && !isHidden()) {
            presenter.loadBooks();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && presenter != null) {
            presenter.loadBooks();
        } else if (hidden) {
            // Hiding the tab closes the sign-in popup, which is anchored to this tab's header.
            dismissSignPop();
        }
    }

    @Override
    public void onDestroyView() {
        // The popup and the notice dialog are closed and the presenter released before the view
        // goes, as both windows belong to it.
        dismissSignPop();
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The title bar's picks button and the one in the empty layout share this action.
        if (id == R.id.tv_shelf_title_rcb || id == R.id.tv_shelf_rcb) {
            BookRcbActivity.launch(getActivity(), v);
        } else if (id == R.id.tv_shelf_menu_local_import) {
            startActivity(new Intent(getActivity(), LocalImportActivity.class));
        } else if (id == R.id.textview_sort) {
            // A new sort menu each time; the choice goes to the presenter, and setSortMode below
            // relabels the title bar.
            DialogShelfMenuSort sortMenu = new DialogShelfMenuSort(getActivity());
            sortMenu.setSortListener(new DialogShelfMenuSort.SortListener() {
                @Override
                public void onSortName() {
                    presenter.setSortMode(MainShelfPresenterImpl.SORT_NAME);
                }

                @Override
                public void onSortTime() {
                    presenter.setSortMode(MainShelfPresenterImpl.SORT_TIME);
                }
            });
            sortMenu.showAsDropDown(v, 0, 0);
        } else if (id == R.id.tv_shelf_go_store) {
            Bundle bundle = new Bundle();
            // The store is opened over the event bus, with the request code EVENT_OPEN_STORE and
            // the bundle's type "store", by whichever subscriber handles that code.
            bundle.putString(MainShelfPresenterImpl.KEY_BOOKSTORE_TYPE, "store");
            EventBusUtils.sendMessage(MainShelfPresenterImpl.EVENT_OPEN_STORE, MainShelfPresenterImpl.EVENT_TAG, bundle);
        } else if (id == R.id.tv_manage_select) {
            adapter.toggleSelectAll();
        } else if (id == R.id.tv_manage_ok) {
            hideEditMode();
        } else if (id == R.id.tv_manage_delete) {
            List<BookInfo> selected = getSelectedBooks();
            // Delete with nothing selected does nothing.
            if (!selected.isEmpty()) {
                presenter.deleteBooks(selected);
            }
        }
    }

    private void showEditMode() {
        adapter.setEditing(true);
        manageLayout.setVisibility(View.VISIBLE);
        pullView.setPullEnabled(false);
    }

    private void dismissSignPop() {
        if (signPop != null && signPop.isShowing()) {
            signPop.dismiss();
        }
    }

    @Override
    public void showSearchBar() {
        pullView.show();
    }

    @Override
    public void showBooks(List<BookInfo> infos) {
        adapter.setBooks(infos);
        // An empty shelf shows the empty layout in place of the grid and leaves edit mode, as
        // there is nothing left to select.
        emptyLayout.setVisibility(infos.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(infos.isEmpty() ? View.GONE : View.VISIBLE);
        if (infos.isEmpty() && adapter.isEditing()) {
            hideEditMode();
        }
    }

    @Override
    public void showSyncInfo(LoginStatuCloudSysnBookBeanInfo shelfSysnInfo) {
        // The cloud shelf sync is not served here: the shelf shows the stored books as they are.
        refresh();
    }

    @Override
    public void hideEditMode() {
        adapter.setEditing(false);
        manageLayout.setVisibility(View.GONE);
        // Pulling comes back only if the grid is at its top, matching the scroll listener's rule.
        pullView.setPullEnabled(!recyclerView.canScrollVertically(-1));
    }

    @Override
    public void refresh() {
        presenter.loadBooks();
    }

    @Override
    public void setSortMode(int sort) {
        // Any value other than SORT_NAME is labelled as sort by time.
        titleView.sortView.setText(sort == MainShelfPresenterImpl.SORT_NAME ? R.string.str_shelf_sort_name : R.string.str_shelf_sort_time);
    }

    @Override
    public void clearSelection() {
        adapter.clearSelection();
    }

    @Override
    public void showActivityInfo(BookShelfActivityBean activityBean) {
        // No activity is served: the header's extra slot stays empty.
        headerView.setExtraView(null);
    }

    @Override
    public boolean isEditing() {
        return adapter.isEditing();
    }

    @Override
    public void showOperation(BookShelfOperation operation, boolean autoBuy) {
        headerView.operationView.updateBubble(operation, false);
        headerView.operationView.updateSignStatus();
        // When isSign() is false and the tab is resumed and visible, the popup drops below the
        // header's sign status view; one instance is kept and not shown twice. If the user has
        // signed, or the tab is out of sight, it is dismissed instead.
        if (!operation.isSign() && isResumed() && !isHidden()) {
            if (signPop == null) {
                signPop = new ShelfSignPop(getActivity());
            }
            if (!signPop.isShowing()) {
                signPop.showAsDropDown(headerView.operationView.signStatusView, 0, 0);
            }
        } else {
            dismissSignPop();
        }
    }

    @Override
    public void showUnreadCount(int unReadCount) {
        titleView.setUnreadCount(unReadCount);
    }

    @Override
    public void hideHeaderView() {
        pullView.smoothScrollTo(0);
    }

    @Override
    public void hideNotification() {
        headerView.setExtraView(null);
    }

    @Override
    public void dismissDialog() {
        dissMissDialog();
    }

    @Override
    public void setEditable(boolean editable) {
        this.editable = editable;
        // Turning editing off mid-edit also leaves edit mode and restores pulling.
        if (!editable && adapter.isEditing()) {
            hideEditMode();
        }
    }

    @Override
    public void addHeaderView(RelativeLayout ad) {
        headerView.setExtraView(ad);
    }

    @Override
    public void showNotifications(List<ShelfNotificationBean.ShelfNotification> notifications, boolean isBottom) {
        // The first notice whose page was not shown yet loads in the web dialog, which comes up
        // once the page has loaded; the page fills the dialog wherever the notice sits.
        if (getActivity() == null) {
            // The web dialog needs the activity, so a detached fragment shows nothing.
            return;
        }
        for (ShelfNotificationBean.ShelfNotification notification : notifications) {
            // SpUtil decides per url whether it may still be shown; with notices A (already shown)
            // and B (not yet), B loads. A notice with no url is skipped, and the one dialog is
            // reused across calls.
            if (!TextUtils.isEmpty(notification.url) && SpUtil.getInstance(getContext()).canShowDialogUrl(notification.url)) {
                if (noticeDialog == null) {
                    noticeDialog = new H5Dialog(getActivity());
                }
                noticeDialog.setShelfNotification(notification);
                noticeDialog.setUrlAndShow(notification.url);
                return;
            }
        }
    }

    @Override
    public void showPendant(ShelfPendant pendant) {
        // No pendant is served: nothing to show.
    }

    @Override
    public void showTitle(String title) {
        titleView.setTitle(title);
    }

    @Override
    public void showUpdatedBooks(List<BookInfo> updatedInfo, List<ShelfBookUpdateBean.UpdateItem> updatedBooks) {
        refresh();
    }

    @Override
    public void showUpdateList(List<ShelfBookUpdateBean.UpdateItem> updatedBooks) {
        refresh();
    }

    @Override
    public void showLoginTip() {
        // A new login dialog on every call.
        new ShelfLoginDialog(getActivity()).show();
    }

    @Override
    public void showRechargeCell(CellRechargeBean bean, boolean isVip) {
        // The shelf has no recharge cell; the personal centre shows it.
    }

    @Override
    public List<BookInfo> getSelectedBooks() {
        // The selection is held by the adapter; edit mode's delete uses this same list.
        return adapter.getSelectedBooks();
    }

    @Override
    public View getTitleView() {
        return titleView;
    }

    @Override
    public String getTagName() {
        return "MainShelfFragment";
    }
}
