/*
 * Renders one recommended book as a fixed-size card. bindData copies a BookDetailInfoResBean into
 * the cover, title, author, tag marks and introduction, and records a statistics event. Clicks on
 * the cover and the two text buttons pass through one shared 500 ms timestamp, are logged, and are
 * handed to the presenter with the bound book and its position. The presenter must be set and
 * bindData called with a book before any click, since onClick reads both fields.
 */
package com.tormedex.view.shelf.shelfrcb;

import app.util.DateUtils;
import app.util.FeatureSwitch;
import app.util.ImageLoader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.bean.BookDetailInfoResBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import statistics.StatisticsManager;

import presenter.ShelfRcbPresenter;

public class ShelfRcbItemView extends LinearLayout implements View.OnClickListener {

    public ImageView coverImage;
    public TextView titleView, authorView, introView, addShelfView, skipReaderView;
    /**
     * Four mark slots that bindData fills in layout order; a free book gives slot 0 to the free
     * label, which leaves three slots for tags.
     */
    public TextView[] markViews;

    public Context context;
    public BookDetailInfoResBean bookInfo;
    public int position = -10;
    public LinearLayout marksLayout;

    public ShelfRcbPresenter presenter;
    /**
     * Shared by all three click targets, so a click on any one of them also blocks the other two
     * for the next 500 ms.
     */
    public long lastClickTime = 0;

    public ShelfRcbItemView(Context context) {
        this(context, null);
    }

    /**
     * The order matters: bindListeners attaches to the child views that initViews looks up, so the
     * views must be inflated first.
     */
    public ShelfRcbItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initState();
        bindListeners();
    }

    public final void initState() {

    }

    public final void initViews() {
        setBackgroundResource(R.drawable.shape_shelf_rcbbook_itembk);
        setOrientation(LinearLayout.VERTICAL);

        // Inflating with this as root attaches the layout's children directly to the card, so the
        // lookups below search this view's own tree.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_shelf_rcbitem, this);
        marksLayout = rootView.findViewById(R.id.linearLayout_marks);
        coverImage = rootView.findViewById(R.id.imageview);
        titleView = rootView.findViewById(R.id.textview_title);
        authorView = rootView.findViewById(R.id.textview_author);
        markViews = new TextView[4];
        markViews[0] = rootView.findViewById(R.id.textview_mark1);
        markViews[1] = rootView.findViewById(R.id.textview_mark2);
        markViews[2] = rootView.findViewById(R.id.textview_mark3);
        markViews[3] = rootView.findViewById(R.id.textview_mark4);
        introView = rootView.findViewById(R.id.textview_intro);

        addShelfView = rootView.findViewById(R.id.textView_addShelf);
        skipReaderView = rootView.findViewById(R.id.textView_skipreader);
    }

    public BookDetailInfoResBean getDetailInfoResBean() {
        return bookInfo;
    }

    public final void bindListeners() {
        coverImage.setOnClickListener(this);
        addShelfView.setOnClickListener(this);
        skipReaderView.setOnClickListener(this);
    }

    /**
     * The flag is true when the book can still be added: true enables the button with the add
     * label, and false disables it with the already-added label.
     */
    public void setAddShelfState(boolean needAddshelf) {
        if (!needAddshelf) {// 已在书架
            addShelfView.setText(getResources().getString(R.string.str_book_detail_menu_ytj));
            addShelfView.setEnabled(false);
        } else {
            addShelfView.setText(getResources().getString(R.string.str_shelfrcb_add));
            addShelfView.setEnabled(true);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // ignore clicks that follow the previous one within 500 ms
        if (currentTimeMillis - lastClickTime > 500) {
            lastClickTime = currentTimeMillis;
            int id = v.getId();
            // Each branch logs an event that differs only in the next-to-last code, then forwards
            // the bound book and its position to the matching presenter method.
            if (id == R.id.imageview) {
                StatisticsManager.getInstance().trackEvent("sj", "2", "sj", "书架", "0", "sjtj",
                        "书架推荐", "0", bookInfo.bookId, bookInfo.bookName, "" + position, "3", DateUtils.getDefaultDateString());

                presenter.onCoverClick(bookInfo, position);
            } else if (id == R.id.textView_addShelf) {
                StatisticsManager.getInstance().trackEvent("sj", "2", "sj", "书架", "0", "sjtj",
                        "书架推荐", "0", bookInfo.bookId, bookInfo.bookName, "" + position, "5", DateUtils.getDefaultDateString());
                presenter.onAddShelfClick(bookInfo, position);
            } else if (id == R.id.textView_skipreader) {
                StatisticsManager.getInstance().trackEvent("sj", "2", "sj", "书架", "0", "sjtj",
                        "书架推荐", "0", bookInfo.bookId, bookInfo.bookName, "" + position, "14", DateUtils.getDefaultDateString());
                presenter.onSkipReaderClick(bookInfo, position);
            }
        }
        // Reported to the Sensors Data helper on every click, including clicks dropped by the 500
        // ms window.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // card is 280/360 of the screen width, with a 280:360 width to height ratio
        int width = 280 * FeatureSwitch.getScreenWidth(context) / 360;
        // Integer math truncates: a 375-pixel screen gives width 291 and height 374, while a
        // 720-pixel screen gives exactly 560 by 720.
        int height = 360 * width / 280;
        // Both specs are EXACTLY, so the card takes this size whatever the parent offers.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * A null book returns before anything changes, so the view keeps what it showed before. The
     * adapter reuses item views from a pool, so each bind sets every mark slot either visible with
     * new text or GONE, and no tag from an earlier book survives.
     */
    public void bindData(BookDetailInfoResBean bookInfo, int position) {
        if (bookInfo == null) {
            return;
        }

        this.position = position;
        this.bookInfo = bookInfo;

        // Logged on every bind, so a page that the pager recreates is counted again.
        StatisticsManager.getInstance().trackEvent("sj", "1", "sj", "书架", "0", "sjtj",
                "书架推荐", "0", bookInfo.bookId, bookInfo.bookName, "" + this.position, "3", DateUtils.getDefaultDateString());
        ImageLoader.getInstance().load(context,
                coverImage,
                bookInfo.coverWap,
                R.drawable.aa_default_icon);
        titleView.setText(bookInfo.bookName);
        authorView.setText("[著]" + bookInfo.author);
        setAddShelfState(bookInfo.isRcbAddShelf);
        // Example: a free book with two tags shows the free label, tag 1 and tag 2, and hides slot
        // 3; a paid book with five tags shows only its first four.
        if (bookInfo.isFree()) {
            // the first mark is reserved for the "free" label
            markViews[0].setText(getContext().getString(R.string.str_free));
            markViews[0].setSelected(true);
            markViews[0].setVisibility(VISIBLE);
            if (bookInfo.tag_list != null && bookInfo.tag_list.size() > 0) {
                for (int i = 1; i < 4; i++) {
                    if (i - 1 < bookInfo.tag_list.size()) {
                        markViews[i].setText(bookInfo.tag_list.get(i - 1));
                        markViews[i].setSelected(false);
                        markViews[i].setVisibility(VISIBLE);
                    } else {
                        markViews[i].setVisibility(GONE);
                    }
                }
            } else {
                // Free with no tags: only the free label remains, and the marks row stays visible.
                for (int i = 1; i < 4; i++) {
                    markViews[i].setVisibility(GONE);
                }
            }
            marksLayout.setVisibility(VISIBLE);
        } else {
            if (bookInfo.tag_list != null && bookInfo.tag_list.size() > 0) {
                for (int i = 0; i < 4; i++) {
                    if (i < bookInfo.tag_list.size()) {
                        markViews[i].setText(bookInfo.tag_list.get(i));
                        markViews[i].setSelected(false);
                        markViews[i].setVisibility(VISIBLE);
                    } else {
                        markViews[i].setVisibility(GONE);
                    }
                }
                marksLayout.setVisibility(VISIBLE);
            } else {
                // Paid with no tags hides the whole row; the individual slots keep their old
                // visibility until the next bind resets them.
                marksLayout.setVisibility(GONE);
            }
        }
        introView.setText(bookInfo.introduction);
    }

    public void setShelfRcbPresenter(ShelfRcbPresenter shelfRcbPresenter) {
        this.presenter = shelfRcbPresenter;
    }
}
