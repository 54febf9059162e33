/*
 * Lists coupons from a map passed in by launch and returns the user's choice to the caller as an
 * activity result. launch puts the map and the currently chosen coupon into the intent and starts
 * this screen for a result. initData shows an empty view when the map is null or empty; otherwise
 * it hands the map and the current coupon's id to CouponHelper. Picking an entry through
 * selectCouponBean, or pressing the title's back button, sets result code 1001 with isUseCoupon
 * and coupon extras and then finishes.
 */
package com.tormedex.recharge.ui;

import app.util.DensityUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.CouponBean;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.recharge.RechargeCouponEmptyView;
import com.iss.app.IssActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import app.view.CouponSelectListener;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import app.adapter.CouponHelper;

import app.widget.SpaceItemDecoration;

public class RechargeCouponActivity extends AbsSkinActivity implements CouponSelectListener {
    private RecyclerView recyclerView;
    private long lastClickTime = 0;
    private RechargeCouponEmptyView rechargeCouponEmptyView;
    /**
     * This is the coupon passed in by launch; the title's back button returns it unchanged.
     */
    private CouponBean couponBean;

    private CouponHelper adapter;


    /**
     * launch
     *
     * @param activity     act
     * @param couponBean   couponBean
     * @param requestcode  requestcode
     * @param couponUseMap couponUseMap
     */
    public static void launch(Activity activity, Map<String, List<CouponBean>> couponUseMap, CouponBean couponBean, int requestcode) {
        Intent intent = new Intent(activity, RechargeCouponActivity.class);
        // The map is cast to Serializable, so callers must pass a serializable Map implementation
        // or the cast throws.
        intent.putExtra("map", (Serializable) couponUseMap);
        intent.putExtra("couponBean", couponBean);
        activity.startActivityForResult(intent, requestcode);
        IssActivity.showActivity(activity);
    }

    @Override
    public String getTagName() {
        return "RechargeCouponActivity";
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // Unchecked cast of the extra that launch writes under the key map.
            Map<String, List<CouponBean>> couponUseMap = (Map<String, List<CouponBean>>) intent.getSerializableExtra("map");
            // With no coupons, the list is hidden, the empty view is shown, and no adapter is
            // created.
            if (couponUseMap == null || couponUseMap.size() <= 0) {
                recyclerView.setVisibility(View.GONE);
                rechargeCouponEmptyView.setVisibility(View.VISIBLE);
                return;
            }
            couponBean = (CouponBean) intent.getSerializableExtra("couponBean");
            // A missing current coupon is passed on as an empty id.
            String id = couponBean != null ? couponBean.id : "";
            adapter = new CouponHelper(this, couponUseMap, id, this);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
        rechargeCouponEmptyView = findViewById(R.id.emptyview);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(this, 16)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onCreate(Bundle saveBundle) {
        super.onCreate(saveBundle);
        setContentView(R.layout.activity_recharge_coupon);
    }

    @Override
    public void selectCouponBean(CouponHelper.CouponItemModel couponItemModel) {
        Intent data = new Intent();
        // Item type 2 means no coupon is used and every other type means one is; the item's coupon
        // is returned in both cases.
        if (couponItemModel.type == 2) {
            data.putExtra("isUseCoupon", false);
        } else {
            data.putExtra("isUseCoupon", true);
        }
        data.putExtra("coupon", couponItemModel.coupon);
        // Both exit paths use the same result code, 1001.
        setResult(1001, data);
        finish();
    }

    @Override
    public void setListener() {
        super.setListener();
        DianZhongCommonTitle commontitle = findViewById(R.id.commontitle);
        commontitle.setLeftClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Acts only when more than 500 ms have passed since lastClickTime.
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    Intent data = new Intent();
                    // isUseCoupon is true exactly when a current coupon was passed in, so backing
                    // out hands the caller back its previous choice.
                    if (couponBean == null) {
                        data.putExtra("isUseCoupon", false);
                    } else {
                        data.putExtra("isUseCoupon", true);
                    }
                    data.putExtra("coupon", couponBean);
                    setResult(1001, data);
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


}
