/*
 * Shows one promotional row whose text comes from a CellRechargeBean. setData fills the text,
 * reports the cell as shown, logs a display event and installs a click handler that passes the
 * bean to CellRechargeUtils. The view must be created with an Activity context, because both
 * reporting and clicks cast context to Activity.
 */
package com.tormedex.view.person;

import util.CellRechargeUtils;
import app.util.DensityUtils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.CellRechargeBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import statistics.StatisticsManager;

import java.util.HashMap;

public class PersonCellView extends LinearLayout {

    public Context context;
    public TextView titleText;
    /**
     * Time of the last handled click in epoch milliseconds. It starts at 0, so the first click
     * always passes the 2-second check.
     */
    public long lastClickTime = 0;
    public CellRechargeBean cellBean;

    public PersonCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public final void initView() {
        int heightPx = DensityUtils.dip2px(getContext(), 35);
        // The row height is fixed at 35dp, converted to pixels for the current density.
        this.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        this.setBackgroundResource(R.drawable.shape_person_vip_layout_bg);
        this.setOrientation(LinearLayout.HORIZONTAL);

        View view = LayoutInflater.from(context).inflate(R.layout.view_person_cell, this);
        titleText = view.findViewById(R.id.tv_title_cell);
    }

    public final void initClickListener() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Clicks before setData are ignored. Within 2000 ms of a handled click, further
                // clicks are dropped without moving lastClickTime; for example, clicks at t,
                // t+1.5s and t+2.1s handle the first and third.
                if (cellBean != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - lastClickTime > 2000L) {
                        CellRechargeUtils.handleCellClick((Activity) context, "wd", "个人中心", "cell_person", "个人中心cell", cellBean);
                        lastClickTime = currentTimeMillis;
                        StatisticsManager.getInstance().logClick("lbcell", "cell_person", "" + cellBean.getType(), null, null);
                    }
                }
                // Runs on every click, including throttled ones and ones made before setData.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    public void setData(final CellRechargeBean cellBean) {
        if (cellBean != null) {
            this.cellBean = cellBean;
            titleText.setText(cellBean.getTitle());
            // A non-empty title wins, otherwise the message is used. If both are empty, the text
            // set just above from the empty title stays.
            if (!TextUtils.isEmpty(cellBean.getTitle())) {
                titleText.setText(cellBean.getTitle());
            } else if (!TextUtils.isEmpty(cellBean.getMessage())) {
                titleText.setText(cellBean.getMessage());
            }
            CellRechargeUtils.reportCellShow((Activity) context, "wd", "个人中心", "cell_person", "个人中心cell", this.cellBean);
            // Runs on every setData and replaces the previous click listener each time. A null
            // bean leaves the row, its text and its listener unchanged.
            initClickListener();
            HashMap<String, String> map = new HashMap<>();
            map.put("from", "person");
            StatisticsManager.getInstance().logEvent("lbcellzs", map, "");
        }
    }


}
