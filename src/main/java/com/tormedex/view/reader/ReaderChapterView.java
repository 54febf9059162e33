/*
 * Holds the reader's chapter catalog panel. That is a ListView fed by ReaderChapterAdapter, a
 * toggle that reverses its order, a chapter count, and a button that downloads purchased chapters.
 * The layout file depends on the device style. Paging goes through the hosting
 * ReaderCatelogActivity's presenter: when scrolling stops at the end of the list in reading order,
 * loadMoreChapters is called. The host pushes chapters with setCatelogs and download progress with
 * updateDownloadState, and setSelectionFromTop scrolls to a given chapter after layout.
 */
package com.tormedex.view.reader;

import app.util.DeviceUtils;
import app.util.StatisticsUtils;
import app.util.DensityUtils;
import app.util.SpUtil;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tormedex.activity.reader.ReaderCatelogActivity;
import com.tormedex.activity.reader.ReaderChapterAdapter;
import com.tormedex.database.bean.CatelogInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.presenter.ReaderCatelogPresenter;

/**
 * 章节列表
 *
 */
public class ReaderChapterView extends LinearLayout implements View.OnClickListener {


    public TextView chapterMessageView;//章节提示文字
    public ListView chapterList;//章节列表
    public TextView chapterNumView;//章节总数
    public TextView downloadDesView;//已购章节的文字描述
    public ImageView downloadIcon;//已购章节下载图标
    /**
     * Checked means the list is shown in reverse order; the scroll listener uses it to decide
     * which end triggers loading more chapters.
     */
    public ToggleButton orderToggle;//章节列表是否倒序
    public RelativeLayout purchasedLayout;//已购章节布局

    public ReaderChapterAdapter adapter;//章节列表adapter

    public ReaderChapterView(Context context) {
        this(context, null);
    }

    public ReaderChapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * Inflates one of three catalog layouts by device style. All three are looked up with the same
     * ids, so each must contain every view found below.
     */
    public final void initView(Context context) {
        setOrientation(VERTICAL);
        if (DeviceUtils.isStyle2()) {
            LayoutInflater.from(context).inflate(R.layout.view_reader_catalog2, this, true);
        } else if (DeviceUtils.isStyle3()) {
            LayoutInflater.from(context).inflate(R.layout.view_reader_catalog3, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_reader_catalog, this, true);
        }
        chapterMessageView = findViewById(R.id.textView_chapterMessage);
        chapterList = findViewById(R.id.listView_chapter);
        chapterNumView = findViewById(R.id.textView_chapterNum);
        downloadDesView = findViewById(R.id.textView_downloadDes);
        downloadIcon = findViewById(R.id.imageView_downloadIcon);
        orderToggle = findViewById(R.id.toggleButton_order);
        purchasedLayout = findViewById(R.id.layout_purchasedChapters);
        // The adapter receives chapterMessageView, so it can update that hint text itself.
        adapter = new ReaderChapterAdapter(context, chapterMessageView);
        chapterList.setAdapter(adapter);
        chapterList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loading is checked only when scrolling settles, not on every scroll frame. The
                // host must be a ReaderCatelogActivity, and nothing happens while its presenter is
                // null.
                switch (scrollState) {
                    // 当滚动停止时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        ReaderCatelogPresenter presenter = ((ReaderCatelogActivity) getContext()).getPresenter();
                        if (presenter == null) {
                            return;
                        }
                        // With 30 items, reaching position 29 counts as the bottom and position 0
                        // as the top.
                        boolean isLastLast = view.getLastVisiblePosition() == (view.getCount() - 1);
                        boolean isFirstLast = view.getFirstVisiblePosition() == 0;

                        //顺序 下一页
                        if (isLastLast && !orderToggle.isChecked()) {
                            presenter.loadMoreChapters();
                            //反序 下一页
                        } else if (isFirstLast && orderToggle.isChecked()) {
                            presenter.loadMoreChapters();
                        }

                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Each toggle change reverses the adapter's current data in place and logs one
        // reverse_value event.
        orderToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                StatisticsUtils.logEvent(getContext(), "reader_page", "reverse_value", 1L);
                adapter.reverse();
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        purchasedLayout.setOnClickListener(this);
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }


    /**
     * Chooses the purchased-chapters button state. State 1 hides it, 4 disables it with a
     * no-download text, 5 disables it and shows progress, 3 enables it, and other states change
     * nothing. In Zm or Zj mode the button is always hidden.
     */
    public void updateDownloadState(int downloadState, int downCount, int count) {
        boolean isZm = SpUtil.getInstance(getContext()).isZmMode();
        boolean isZj = SpUtil.getInstance(getContext()).isZjMode();
        boolean isZmOrZj = isZj || isZm;
        if (isZmOrZj) {
            purchasedLayout.setVisibility(View.GONE);
            return;
        }
        switch (downloadState) {
            case 1:
                purchasedLayout.setVisibility(View.GONE);
                break;
            case 4:
                purchasedLayout.setVisibility(View.VISIBLE);
                downloadIcon.setImageResource(R.drawable.readset_purchased_download_unenable);
                downloadDesView.setText(getResources().getString(R.string.no_download_already_order_chapter));
                downloadDesView.setTextColor(getResources().getColor(R.color.catelog_text_unenable));
                purchasedLayout.setEnabled(false);
                break;
            case 5:
                purchasedLayout.setVisibility(View.VISIBLE);
                downloadIcon.setImageResource(R.drawable.readset_purchased_download_unenable);
                // downCount is taken from count and clamped at 0. For example, count 10 and
                // downCount 3 give 7, which formats as "正在下载 70.00%".
                int value = Math.max(count - downCount, 0);//剩余个数
                downloadDesView.setText("正在下载 " + formatProgress(value, count));
                downloadDesView.setTextColor(getResources().getColor(R.color.catelog_text_unenable));
                purchasedLayout.setEnabled(false);
                break;
            case 3:
                purchasedLayout.setVisibility(View.VISIBLE);
                downloadIcon.setImageResource(R.drawable.readset_purchased_download);
                downloadDesView.setText(getResources().getString(R.string.down_follow_chapter));
                downloadDesView.setTextColor(getResources().getColor(R.color.catelog_text_checked));
                purchasedLayout.setEnabled(true);

                // Style 2 and style 3 replace the icon, color and text set just above, while the
                // button stays enabled.
                if (DeviceUtils.isStyle2()) {
                    downloadIcon.setImageResource(R.drawable.readset_purchased_download_unenable);
                    downloadDesView.setTextColor(getResources().getColor(R.color.color_100_f33548));
                    downloadDesView.setText(getResources().getString(R.string.down_follow_chapter2));
                } else if (DeviceUtils.isStyle3()) {
                    downloadIcon.setImageResource(R.drawable.readset_purchased_download_unenable);
                    downloadDesView.setTextColor(getResources().getColor(R.color.white));
                    downloadDesView.setText(getResources().getString(R.string.down_follow_chapter2));
                }
                break;
            default:
                break;
        }
    }


    /**
     * Entries with an empty name are dropped before they reach the adapter. A null list leaves the
     * adapter unchanged and blanks the count.
     */
    public void setCatelogs(List<CatelogInfo> catelogInfos, boolean orderSupported) {
        if (catelogInfos != null) {
            List<CatelogInfo> listData = new ArrayList<>();
            for (CatelogInfo item : catelogInfos) {
                if (!TextUtils.isEmpty(item.catelogname)) {
                    listData.add(item);
                }
            }
            if (adapter != null) {
                adapter.addItem(listData, orderSupported);
            }
            // The count is the number of named entries in this call's list, not the adapter's
            // running total.
            chapterNumView.setText("共" + listData.size() + "章");
        } else {
            chapterNumView.setText("");
        }
    }

    /**
     * Returns part/total as a percentage with two decimals, and "0%" when total is 0. "#.00"
     * writes values below 1 without a leading zero, so a "0" is prefixed. For example, 1/200 gives
     * 0.5, formatted ".50", returned "0.50%", while 7/10 gives "70.00%".
     */
    public String formatProgress(int part, int total) {
        String progressStr = "0";
        if (total != 0) {
            float progressAll = (float) part / total;
            float progressBuffer = progressAll * 100;
            if ((int) progressBuffer > 0) {
                progressStr = new DecimalFormat("#.00").format(progressBuffer);
            } else {
                progressStr = "0" + new DecimalFormat("#.00").format(progressBuffer);
            }
        }
        return progressStr + "%";
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // The button is disabled in states 4 and 5, so clicks arrive here only in state 3 or
        // before any state is set.
        if (id == R.id.layout_purchasedChapters) {
            ReaderCatelogPresenter presenter = ((ReaderCatelogActivity) getContext()).getPresenter();
            if (presenter != null) {
                presenter.downloadPurchasedChapters();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Posted so the lookup and scroll run after pending layout and adapter updates. The row is
     * placed 3 × 50dp below the list top, which is 300px at density 2.
     */
    public void setSelectionFromTop(final String catelogId) {
        chapterList.post(new Runnable() {

            @Override
            public void run() {
                int position = adapter.getIndex(catelogId);
                int size = DensityUtils.dip2px(getContext(), 50) * 3;
                chapterList.setSelectionFromTop(position, size);
            }
        });
    }
}
