/*
 * Shows a small 95 by 36 dp sign-in hint popup on the bookshelf. It wires no listeners itself;
 * tvSign is public so the caller can set its text or handle taps. The popup takes no focus and
 * does not watch outside touches, so the screen beneath stays usable while it is shown.
 */
package com.tormedex.activity.shelf;

import app.util.DensityUtils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tormedex.activity.reader.AbsPopupWindow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

/**
 * 书架签到提示弹窗
 */
public class ShelfSignPop extends AbsPopupWindow implements View.OnClickListener  {

    public TextView tvSign;

    private Context mActivity;

    public ShelfSignPop(Context context) {
        super(context);
        this.mActivity = context;
        this.setContentView(((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.shelf_sign_pop, null));
        setWidth(DensityUtils.dp2px(mActivity, 95));
        setHeight(DensityUtils.dp2px(mActivity, 36));
        // A ColorDrawable with colour 0 is fully transparent, so only the inflated layout is
        // visible.
        setBackgroundDrawable(new ColorDrawable(0));
        // Not focusable and not outside-touchable, so touches outside the popup go to the window
        // underneath.
        setOutsideTouchable(false);
        setTouchable(true);
        setFocusable(false);
    }


    @Override
    public void initData(View view) {

    }

    @Override
    public void initView(View view) {

        // Only view looked up; initData and setListener do nothing for this popup.
        tvSign = view.findViewById(R.id.tv_style1_sign);

    }

    @Override
    public void setListener(View view) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v != null) {
            v.getId();
        }
        // Runs for every click, including a null view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
