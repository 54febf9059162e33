/*
 * Header above the recommendations that marks the current book as finished or serialising. On
 * tablets, a finished book shows an image that opens the comment sender. The constructor inflates
 * the layout, centres the content and wires that image's click. bindData stores the book info that
 * the click handler reads. onMeasure forces the height to 100 dp whatever the parent requests.
 */
package com.tormedex.view;

import app.util.DensityUtils;
import app.util.DeviceUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.bean.ChaseRecommendBeanInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import toast.ToastUtils;

import app.presenter.CommentSendHelper;

/**
 * 追更推荐顶部视图
 *
 */
public class ChaseRecommendTopView extends LinearLayout {

    public ImageView lzImage;
    public ImageView zjImage;
    public TextView endView;
    /**
     * Kept from the constructor and used both for inflation and for opening the comment sender.
     */
    public Context viewContext;
    public ChaseRecommendBeanInfo bookInfo;
    /**
     * Time of the last accepted click in milliseconds. It starts at 0, so the first click always
     * passes the 500 ms check.
     */
    public long lastClickTime = 0;

    public ChaseRecommendTopView(Context context) {
        this(context, null);
    }

    public ChaseRecommendTopView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ChaseRecommendTopView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        viewContext = context;
        initView();
        setCenterGravity();
        initClickListener();
    }


    public void bindData(ChaseRecommendBeanInfo simpleBook) {
        if (simpleBook != null) {
            bookInfo = simpleBook;
            // A finished book takes precedence over the serial check: tablets show the image and
            // phones show the text view. This method only makes views visible and never hides
            // them, so flags from an earlier bind remain.
            if (bookInfo.isEndBook()) {
                if (DeviceUtils.isTablet()) {
                    zjImage.setVisibility(VISIBLE);
                } else {
                    endView.setVisibility(VISIBLE);
                }
            } else if (bookInfo.isSerialBook()) {
                lzImage.setVisibility(VISIBLE);
            }
        }
    }

    public final void setCenterGravity() {
        setGravity(Gravity.CENTER);
    }

    public final void initView() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View contentView = LayoutInflater.from(viewContext).inflate(R.layout.view_chase_recommend_top, this);
        lzImage = contentView.findViewById(R.id.imageview_lz);
        zjImage = contentView.findViewById(R.id.imageview_zj);
        endView = contentView.findViewById(R.id.tv_end);
    }

    public final void initClickListener() {
        // 点击事件，500ms 内重复点击忽略
        zjImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                long curClickTime = System.currentTimeMillis();
                // Example: clicks at 1000 ms and 1300 ms drop the second click and leave
                // lastClickTime at 1000, so a third click at 1600 ms passes.
                if (curClickTime - lastClickTime > 500) {
                    if (bookInfo != null && !TextUtils.isEmpty(bookInfo.bookId)) {
                        CommentSendHelper.openCommentSend(viewContext, bookInfo.bookId, bookInfo.bookName, 1);
                    } else {
                        ToastUtils.showToast(R.string.comment_send_comment_error);
                    }
                    // Updated after either branch, so a failed open with its error toast also
                    // starts the 500 ms window.
                    lastClickTime = curClickTime;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * The incoming height spec is discarded and replaced by an EXACTLY spec of 100 dp converted to
     * pixels, while the width spec passes through unchanged.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度固定为 100dp
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(DensityUtils.dpToPx(viewContext, 100), View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
