/*
 * Shows one row of the cloud bookshelf: cover, title, author, introduction, comic and short-play
 * tags, and a single action button. bindData fills the views from a reading-record bean and looks
 * up the local BookInfo by bookId. Whether that local record has isAddBook equal to 2 decides both
 * the button text and, on tap, whether the presenter reads the book or adds it to the shelf. A
 * long press opens a dialog and then deletes the book through the presenter, so
 * setPersonCloudShelfPresenter must be called before the user can interact with the row.
 */
package com.tormedex.view.person;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import presenter.PersonCloudShelfPresenter;
import app.util.BookmarkUtils;
import app.util.DateUtils;
import app.util.DeviceUtils;
import app.util.ImageLoader;
import app.util.NetworkUtils;
import app.util.TypefaceUtils;

import com.tormedex.bean.CloudShelfReadingRecordBookInfoBean;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.dialog.CustomDialogNew;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import toast.ToastUtils;

import statistics.StatisticsManager;

import util.ColorCompat;

/**
 * CloudShelfView
 *
 */
public class CloudShelfView extends RelativeLayout {
    public Context context;
    public ImageView coverView;
    public TextView titleView;
    public TextView authorView;
    public TextView profileView;
    public TextView comicView;
    public Button operateButton;
    /**
     * Starts at 0, so the first tap always passes the one-second check.
     */
    public long lastClickTime;
    public BookInfo bookInfo;
    public CloudShelfReadingRecordBookInfoBean bookInfoBean;
    public PersonCloudShelfPresenter presenter;
    /**
     * The list position from the last bind, sent as the position in the click statistics.
     */
    public int position;

    public TextView playLetTag;
    public ImageView playLetIcon;

    public CloudShelfView(Context context) {
        this(context, null);
    }

    public CloudShelfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initExtra();
        initListeners();
    }

    public final void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_cloudshelf, this);

        coverView = inflate.findViewById(R.id.iv_book_icon);
        titleView = inflate.findViewById(R.id.tv_book_name);
        authorView = inflate.findViewById(R.id.tv_book_author);
        profileView = inflate.findViewById(R.id.tv_book_chapter_profile);
        comicView = inflate.findViewById(R.id.tv_comic);
        operateButton = inflate.findViewById(R.id.bt_operate);

        // Only styles A and B restyle the button; any other style keeps the button as the layout
        // defines it.
        if (DeviceUtils.isStyleA()) {
            operateButton.setBackgroundResource(R.drawable.shape_btn_new_small_default_style2);
            operateButton.setTextColor(ColorCompat.getColor(context, R.color.color_100_f33548));
        } else if (DeviceUtils.isStyleB()) {
            operateButton.setBackgroundResource(R.drawable.selector_btn_style3);
            operateButton.setTextColor(ColorCompat.getColor(context, R.color.white));
        }
        TypefaceUtils.setBoldFont(titleView);

        playLetTag = inflate.findViewById(R.id.tvPlayLetTag);
        playLetIcon = inflate.findViewById(R.id.iconPlayLet);
    }

    public final void initExtra() {
    }

    public void bindData(CloudShelfReadingRecordBookInfoBean bookInfoBean, int position) {

        this.bookInfoBean = bookInfoBean;
        // The bean is used without a null check, so bindData needs a non-null bean.
        ImageLoader.getInstance().displayImage(getContext(), coverView, bookInfoBean.coverWap);
        titleView.setText(bookInfoBean.bookName);
        authorView.setText(bookInfoBean.author);

        if (bookInfoBean.isComic()) {
            comicView.setVisibility(VISIBLE);
        } else {
            comicView.setVisibility(GONE);
        }

        this.position = position;
        // Queried again on every bind, so the button follows the current local record; the result
        // is null when there is no local record.
        bookInfo = BookmarkUtils.queryBookInfo(getContext(), bookInfoBean.bookId);

        // Only a local record with isAddBook equal to 2 shows continue text, with "keep watching"
        // for short plays and "keep reading" otherwise. A null record or any other value shows the
        // add-to-shelf text.
        if (bookInfo != null && bookInfo.isAddBook == 2) {
            if (bookInfoBean.isPlayLet()) {
                operateButton.setText(getResources().getString(R.string.keep_watch));
            } else {
                operateButton.setText(getResources().getString(R.string.keep_read));
            }
        } else {
            operateButton.setText(getResources().getString(R.string.add_bookshelf));
        }

        if (bookInfoBean.isPlayLet()) {
            playLetIcon.setVisibility(VISIBLE);
            playLetTag.setVisibility(VISIBLE);
            // INVISIBLE rather than GONE keeps the author line's space, so the row layout stays
            // the same for short plays.
            authorView.setVisibility(INVISIBLE);
        } else {
            playLetIcon.setVisibility(GONE);
            playLetTag.setVisibility(GONE);
            authorView.setVisibility(VISIBLE);
        }

        // With an empty introduction the text view is left as it was.
        if (!TextUtils.isEmpty(bookInfoBean.indroduce)) {
            // Html.fromHtml turns markup in the introduction into styled text, so tags are not
            // shown literally.
            profileView.setText(Html.fromHtml(bookInfoBean.indroduce));
        }

    }

    public final void initListeners() {
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // When the device is offline the long press shows a toast and is consumed without
                // opening the dialog.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.showToast(R.string.net_work_notuse);
                    return true;
                }
                final CustomDialogNew dialog = new CustomDialogNew(getContext(), 2);
                dialog.setTitle(getResources().getString(R.string.delete_books));
                dialog.setCheckListener(new CustomDialogNew.CheckListener() {
                    @Override
                    public void clickConfirm() {
                        dialog.dismiss();
                        // The dialog is closed before the delete request, and the presenter must
                        // already be set or this call fails.
                        presenter.deleteBook(bookInfoBean);
                    }

                    @Override
                    public void clickCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Returning true consumes the long press, so Android does not also deliver a
                // normal click for it.
                return true;
            }
        });

        operateButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long currentMillis = System.currentTimeMillis();
                // Taps are debounced to one per second. lastClickTime is updated on every tap,
                // including ignored ones, so taps at 0, 800 and 1600 ms after an earlier accepted
                // tap are all dropped, because each comes within 1000 ms of the one before it.
                if (currentMillis - lastClickTime > 1000L) {

                    String ysjtypeId;

                    // The event type is "14" when the book already has a local record with
                    // isAddBook 2, and "5" otherwise, matching the button label.
                    if (bookInfo != null && bookInfo.isAddBook == 2) {
                        ysjtypeId = "14";
                    } else {
                        ysjtypeId = "5";
                    }

                    if (getContext() != null && bookInfoBean != null) {

                        // 点击统计
                        StatisticsManager.getInstance().trackEvent("wdysj",
                                "2",
                                "wdysj",
                                "云书架",
                                "0",
                                "ysj",
                                "云书架",
                                "0",
                                bookInfoBean.bookId,
                                bookInfoBean.bookName,
                                position + "",
                                ysjtypeId,
                                DateUtils.getDefaultDateString()
                        );

                    }


                    // Uses the same condition as the label set in bindData, so the action matches
                    // the text the user saw, based on the record queried at the last bind.
                    if (bookInfo != null && bookInfo.isAddBook == 2) {
                        presenter.readBook(bookInfo);
                    } else {
                        presenter.addToShelf(bookInfoBean);
                    }
                }
                lastClickTime = currentMillis;
                // The Sensors auto-track helper is told about every tap, including those the
                // debounce dropped.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    public void setPersonCloudShelfPresenter(PersonCloudShelfPresenter presenter) {
        this.presenter = presenter;
    }
}
