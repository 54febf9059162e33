/*
 * Shows one recommended book as a cover image and title, and reports analytics events when it is
 * bound and when its cover is clicked. The constructor inflates the layout, resets the cover and
 * title to defaults, then wires the cover click, so the views must already be found before the
 * last two steps run. bindData stores the presenter, position, book and recommendation bean that
 * the click handler reads later. Until a book is bound, a click only reaches the auto-track
 * helper.
 */
package com.tormedex.view;

import app.util.DateUtils;
import app.util.ImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.ChaseRecommendBeanInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import statistics.StatisticsManager;

import app.presenter.ChaseRecommendPresenter;

/**
 * 追更推荐详情中每一本推荐书
 *
 */
public class ChaseRecommendBookItemView extends LinearLayout {

    /**
     * Set through bindData or setPresenter; while it is null, a cover click does nothing on the
     * presenter side.
     */
    public ChaseRecommendPresenter presenter;
    public BookSimpleBean book;
    public ChaseRecommendBeanInfo.ChaseRecommendBean recommendBean;

    public ImageView coverImage;
    public TextView titleView;
    /**
     * Default analytics labels sent with both reports. bindData replaces them only when the bean
     * has both a non-empty logName and a non-empty name, so a bean with just one of them keeps the
     * earlier pair.
     */
    public String logName = "chase_recommend";
    public String name = "阅读器终章推荐";
    /**
     * Zero-based slot index from the parent row, sent as a string in both the bind report and the
     * click report.
     */
    public int position;

    public ChaseRecommendBookItemView(Context context, AttributeSet attributeSet) {
        // Delegates with style 0, so inflation and wiring always run through the three-argument
        // constructor.
        this(context, attributeSet, 0);
    }

    public ChaseRecommendBookItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // 绑定视图
        initView(attributeSet);
        // 重置视图
        resetView();
        // view点击事件
        initClickListener();
    }

    public void bindData(ChaseRecommendPresenter chaseRecommendPresenter,
                         BookSimpleBean bookSimpleBean,
                         ChaseRecommendBeanInfo.ChaseRecommendBean chaseRecommendBean,
                         int position) {
        // 设置presenter
        setPresenter(chaseRecommendPresenter);
        // Position is stored before the null check, so it changes even when the book is null and
        // nothing else is bound.
        this.position = position;
        if (bookSimpleBean != null) {
            if (chaseRecommendBean != null && !TextUtils.isEmpty(chaseRecommendBean.logName)
                    && !TextUtils.isEmpty(chaseRecommendBean.name)) {
                logName = chaseRecommendBean.logName;
                name = chaseRecommendBean.name;
            }
            // sensor 埋点
            StatisticsManager.getInstance()
                    .reportEvent("ydq", "1", "chase_recommend", "阅读器终章推荐", "0",
                            logName, name, "0",
                            bookSimpleBean.bookId, bookSimpleBean.bookName, "" + this.position, "3",
                            DateUtils.getDefaultDateString());
            // A null bookSimpleBean skips everything from the report down, leaving the book, bean,
            // title and cover from any earlier bind in place.
            book = bookSimpleBean;

            recommendBean = chaseRecommendBean;
            titleView.setText(bookSimpleBean.bookName);
            // With an empty cover URL no load is issued, so the cover keeps its current image,
            // which is the default icon if nothing was loaded before.
            if (!TextUtils.isEmpty(bookSimpleBean.coverWap)) {
                ImageLoader.getInstance().loadImage(getContext(), coverImage, bookSimpleBean.coverWap, R.drawable.aa_default_icon);
            }
        }

    }

    public final void initClickListener() {
        // 书点击事件
        coverImage.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A click needs a bound book with a non-empty id and a presenter; otherwise only
                // the auto-track call below runs.
                if (book != null && !TextUtils.isEmpty(book.bookId) && presenter != null) {
                    presenter.onBookClick(book.bookId);
                    // sensor 埋点
                    StatisticsManager.getInstance()
                            .reportEvent("ydq", "2", "chase_recommend", "阅读器终章推荐", "0",
                                    logName, name, "0",
                                    book.bookId, book.bookName, "" + position, "3",
                                    DateUtils.getDefaultDateString());
                    // Passes false and the clicked book id, unlike the more link in
                    // ChaseRecommendItemView, which passes true and an empty id.
                    presenter.showRecommendList(false, book.bookId, recommendBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Called once from the constructor, after initView has found the views it writes to.
     */
    public final void resetView() {
        setOrientation(VERTICAL);
        coverImage.setImageResource(R.drawable.aa_default_icon);
        titleView.setText("");
    }

    public final void initView(AttributeSet attributeSet) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Inflates with this view as parent, so the layout's children attach here and the returned
        // root finds them.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_siglebook, this);
        coverImage = contentView.findViewById(R.id.imageview);
        titleView = contentView.findViewById(R.id.textview_chase);
    }

    public void setPresenter(ChaseRecommendPresenter chaseRecommendPresenter) {
        presenter = chaseRecommendPresenter;
    }
}
