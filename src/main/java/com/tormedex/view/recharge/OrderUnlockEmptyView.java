/*
 * Fills the unlock panel's task area when there are no tasks, inflating its own layout and
 * offering one button that sends the hosting SingleOrderActivity to the book store.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.recharge.order.SingleOrderActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

/**
 * 订购时的空布局。
 */
public class OrderUnlockEmptyView extends RelativeLayout {
    public TextView bookStoreButton;

    public OrderUnlockEmptyView(Context context) {
        this(context, null);
    }

    /**
     * 构造器。
     * @param context   应用上下文环境。
     * @param attrs 属性集。
     */
    public OrderUnlockEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    /**
     * 初始化视图。
     * @param context   应用上下文环境。
     */
    public final void init(Context context) {
        // attachToRoot is true, so the inflated views become children of this RelativeLayout and
        // the button can be found below.
        LayoutInflater.from(context).inflate(R.layout.view_order_unlock_empty, this, true);

        bookStoreButton = findViewById(R.id.textView_bookStore);
        // The cast requires the context to be a SingleOrderActivity. The Sensors hook runs after
        // the navigation request.
        bookStoreButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ((SingleOrderActivity) getContext()).gotoBookStore();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
