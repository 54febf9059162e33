/*
 * Top bar of the reader screen with back, download, comment and more buttons, plus a lazily built
 * "more" popup that holds a bookmark toggle, a book-detail link and a feedback entry that
 * initPopup hides. Clicks from both the bar and the popup go to the single onClick, which
 * dispatches by view id. Each action fetches the current AkDocInfo from the activity's
 * ReaderPresenter and returns early when the presenter or document is missing. The bookmark toggle
 * depends on showMorePopup having built the popup and synced the toggle with stored bookmarks.
 * Several actions hide the menu panel through the activity before opening another screen or
 * dialog.
 */
package com.tormedex.view.reader;

import app.util.DeviceUtils2;
import app.util.BookmarkUtils;
import app.util.SpUtil;
import app.util.StatisticsUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import com.tormedex.activity.comment.BookCommentMoreActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.BookMark;
import com.tormedex.reader.model.AkDocInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import toast.ToastUtils;

import java.util.HashMap;

import app.presenter.ReaderPresenter;

import u0.NavBarUtils;
import app.util.DensityUtils;

import app.dialog.ErrorReportDialog;

import statistics.StatisticsManager;

public class ReaderNewTitle extends LinearLayout implements View.OnClickListener {

    public ImageView commentButton;
    public ImageView moreButton;
    public ImageView downloadButton;

    /**
     * Created in initPopup, so it stays null until the more popup is first shown.
     */
    public ToggleButton markToggle;

    /**
     * Built once on first use and reused for every later showing.
     */
    public PopupWindow morePopup;

    /**
     * Set only through setAdFree and read by updateButtons to hide the download button.
     */
    public boolean adFree;

    public ReaderNewTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Returns null when there is no presenter yet, or when the presenter has no document.
     */
    private AkDocInfo getAkDocInfo() {
        ReaderPresenter presenter = getPresenter();
        if (presenter == null) {
            return null;
        }
        return presenter.getDocInfo();
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_reader_new_title, this, true);

        // The status-bar height is added as top padding only outside multi-window (checked on API
        // 24 and up) and outside immersive mode, so the buttons clear the status bar.
        boolean isMultiWindow = false;
        if (Build.VERSION.SDK_INT >= 24) {
            Activity activity = (Activity) getContext();
            isMultiWindow = activity.isInMultiWindowMode();
        }

        if (!isMultiWindow && !DeviceUtils2.isImmersiveMode()) {
            setPadding(0, NavBarUtils.getStatusBarHeight(context), 0, 0);
        }

        setOrientation(LinearLayout.VERTICAL);
        findViewById(R.id.imageView_back).setOnClickListener(this);
        downloadButton = findViewById(R.id.imageView_download);
        downloadButton.setOnClickListener(this);
        commentButton = findViewById(R.id.imageView_comment);
        commentButton.setOnClickListener(this);
        moreButton = findViewById(R.id.imageView_more);
        moreButton.setOnClickListener(this);
    }

    /**
     * isBookmarked
     *
     * @param docInfo docInfo
     * @return 当前位置是否已有书签
     */
    public final boolean isBookmarked(AkDocInfo docInfo) {
        // Builds a probe bookmark from only the file path and offset and checks it against stored
        // bookmarks with hasBookMark; a null document counts as not bookmarked.
        if (docInfo == null) {
            return false;
        }

        BookMark bookMark = new BookMark();
        bookMark.path = docInfo.filePath;
        bookMark.startPos = docInfo.offset;

        return BookmarkUtils.hasBookMark(getContext(), bookMark);
    }

    /**
     * The popup closes first on every path, including the early returns.
     */
    public final void toggleBookmark() {
        dismissPopup();

        ReaderPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }

        AkDocInfo docInfo = presenter.getDocInfo();
        if (docInfo == null) {
            return;
        }

        BookMark bookMark = BookMark.createBookMark(docInfo);
        if (bookMark == null) {
            return;
        }

        // The toggle has already flipped when the click arrives, so checked means add and
        // unchecked means delete. Adding is skipped when the bookmark already exists, which avoids
        // a duplicate and an extra statistics event; deleting is always attempted and logged.
        if (markToggle.isChecked()) {
            if (!BookmarkUtils.hasBookMark(getContext(), bookMark)) {
                BookmarkUtils.addBookMark(getContext(), bookMark);
                StatisticsUtils.onEventValue(getContext(), "reader_page", "add_bookmark_value", 1L);
                ToastUtils.showShort("添加书签成功");
            }
        } else {
            StatisticsUtils.onEventValue(getContext(), "reader_page", "delete_bookmark_value", 1L);
            BookmarkUtils.deleteBookMark(getContext(), bookMark);
        }
    }

    /**
     * initPopup displays the popup before the presenter check, so with no presenter the popup
     * still opens with the toggle in its previous state.
     */
    public final void showMorePopup() {
        initPopup();
        ReaderPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }

        AkDocInfo docInfo = presenter.getDocInfo();
        boolean b = isBookmarked(docInfo);
        markToggle.setChecked(b);
    }

    /**
     * updateButtons
     *
     * @param docInfo AkDocInfo
     */
    public void updateButtons(AkDocInfo docInfo) {
        // docInfo must be non-null. An invisible document hides both download and comment; a
        // visible one shows comment, and shows download unless adFree. INVISIBLE keeps their space
        // in the bar.
        if (!docInfo.visible) {
            downloadButton.setVisibility(View.INVISIBLE);
            commentButton.setVisibility(View.INVISIBLE);
        } else {
            if (adFree) {
                downloadButton.setVisibility(View.INVISIBLE);
            } else {
                downloadButton.setVisibility(View.VISIBLE);
            }
            commentButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the panel first whatever the outcome. Books whose stored bookfrom is 2 and super-VIP
     * users get a toast instead of a download.
     */
    public final void downloadBook() {
        ((ReaderActivity) getContext()).hideMenuPanel(true);

        ReaderPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }

        AkDocInfo docInfo = presenter.getDocInfo();
        if (docInfo == null) {
            return;
        }
        // docInfo.title is the lookup key for stored book info here and in openComments, and it is
        // also sent as the bookId extra in openBookDetail.
        BookInfo bookInfo = BookmarkUtils.findBookInfo(getContext(), docInfo.title);
        if (bookInfo != null && bookInfo.bookfrom == 2) {
            ToastUtils.showShortRes(R.string.reader_download_local);
            return;
        }
        if (SpUtil.getInstance(getContext()).isSuperVip()) {
            ToastUtils.showShortRes(R.string.reader_download_super);
            return;
        }
        presenter.startDownload(docInfo.title, docInfo.chapterName);

    }

    /**
     * 获取阅读页presenter
     *
     * @return ReaderPresenter
     */
    public ReaderPresenter getPresenter() {
        // Casts the context to ReaderActivity; the result can be null, and every caller checks for
        // that.
        return ((ReaderActivity) getContext()).getPresenter();
    }

    /**
     * The comment event, with the chapter as cid, is logged before the book lookup, so it is
     * recorded even when no stored book info exists and nothing opens.
     */
    public final void openComments() {
        ReaderPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }

        AkDocInfo docInfo = presenter.getDocInfo();
        if (docInfo != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("action_type", "action_comment");
            map.put("cid", docInfo.chapterName);
            StatisticsManager.getInstance().logEvent("ydq", "ydcz", docInfo.title, map, null);

            BookInfo bookInfo = BookmarkUtils.findBookInfo(getContext(), docInfo.title);
            if (bookInfo == null) {
                return;
            }
            BookCommentMoreActivity.launch(getContext(), bookInfo.bookid, bookInfo.bookname, bookInfo.coverurl);
        }
    }

    public final void dismissPopup() {
        if (morePopup != null) {
            if (morePopup.isShowing()) {
                morePopup.dismiss();
            }
        }
    }

    /**
     * Statistics are logged before the document check, so a failed report is still counted. With a
     * document, it opens ErrorReportDialog with the title, chapter, fileId and a confirmation text
     * built from the author and fileId; without one, it shows a failure toast.
     */
    public final void reportError() {
        ReaderPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        StatisticsUtils.onEvent(getContext(), "d105");
        StatisticsUtils.onEventValue(getContext(), "reader_page", "report_errors_value", 1L);
        if (morePopup != null) {
            if (morePopup.isShowing()) {
                morePopup.dismiss();
            }
        }
        ReaderActivity activity = (ReaderActivity) getContext();
        activity.hideMenuPanel(true);

        AkDocInfo akDocInfo = presenter.getDocInfo();
        if (akDocInfo != null) {
            String authStr = "您确定反馈《 " + akDocInfo.author + "》" + akDocInfo.fileId + " 出现的错误吗？";

            ErrorReportDialog dialog = new ErrorReportDialog(getContext(), akDocInfo.title, akDocInfo.chapterName, authStr, akDocInfo.fileId);
            dialog.show();
        } else {
            ToastUtils.showShort("抱歉,反馈失败");
        }
    }

    public final void closeReader() {
        ReaderPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        presenter.finishReader(true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // One handler serves the bar buttons and the popup views, since initPopup registers this
        // view as their listener too.
        int i = v.getId();
        if (i == R.id.imageView_back) {
            closeReader();

        } else if (i == R.id.imageView_download) {
            downloadBook();

        } else if (i == R.id.imageView_comment) {
            openComments();

        } else if (i == R.id.imageView_more) {
            showMorePopup();

        } else if (i == R.id.textView_bookDetail) {
            openBookDetail();

        } else if (i == R.id.toggleButton_mark) {
            toggleBookmark();

        } else if (i == R.id.textView_feedback) {
            reportError();

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The popup and the panel close before the presenter check, so they close even when no detail
     * screen opens.
     */
    public final void openBookDetail() {
        dismissPopup();
        ReaderActivity activity = (ReaderActivity) getContext();
        activity.hideMenuPanel(true);

        ReaderPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        AkDocInfo docInfo = presenter.getDocInfo();
        if (docInfo == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(getContext(), BookDetailActivity.class);
        intent.putExtra("bookId", docInfo.title);
        getContext().startActivity(intent);
    }

    /**
     * 显示更多菜单弹窗
     */
    public final void initPopup() {
        // Built only once; it is focusable, and outside touches dismiss it.
        if (morePopup == null) {
            View morePopupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_reader_more, null);
            morePopup = new PopupWindow(morePopupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            morePopup.setBackgroundDrawable(new ColorDrawable());
            morePopup.setOutsideTouchable(true);
            morePopup.setAnimationStyle(R.style.PopupReaderAnimation);
            markToggle = morePopupView.findViewById(R.id.toggleButton_mark);
            View bookDetail = morePopupView.findViewById(R.id.textView_bookDetail);
            View detailLine = morePopupView.findViewById(R.id.detail_line);
            bookDetail.setOnClickListener(this);
            morePopupView.findViewById(R.id.textView_feedback).setOnClickListener(this);

            //隐藏问题反馈
            morePopupView.findViewById(R.id.textView_feedback).setVisibility(View.GONE);
            markToggle.setOnClickListener(this);
            // The detail link's visibility is decided only at first build, from the document at
            // that moment; later documents do not change it.
            AkDocInfo akDocInfo = getAkDocInfo();
            if (akDocInfo == null) {
                bookDetail.setVisibility(View.GONE);
                detailLine.setVisibility(View.GONE);
            } else {
                if (akDocInfo.visible) {
                    bookDetail.setVisibility(View.VISIBLE);
                    detailLine.setVisibility(View.VISIBLE);
                } else {
                    bookDetail.setVisibility(View.GONE);
                    detailLine.setVisibility(View.GONE);
                }
            }
        }

        // The popup is anchored to the window's top-right: 16dp in from the right edge and 4dp
        // below the bar's bottom, where the bottom is the bar's window y plus its height. For
        // example, a bar at y 0 that is 150px tall puts the popup at 150px plus the 4dp gap.
        int[] loc = new int[2];

        getLocationInWindow(loc);

        int right = DensityUtils.dip2px(getContext(), 16);
        int top = DensityUtils.dip2px(getContext(), 4);
        morePopup.showAtLocation(this, Gravity.TOP | Gravity.RIGHT, right, loc[1] + getHeight() + top);
    }

    /**
     * setAdFree
     *
     * @param adFree boolean
     */
    public void setAdFree(boolean adFree) {
        // Only stores the flag; it takes effect on the download button at the next updateButtons
        // call.
        this.adFree = adFree;
    }
}
