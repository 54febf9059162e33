/*
 * Horizontal header of up to four tabs for a template's sub-items. bind fills the tabs from the
 * template's items and stores the delegate. Tapping a tab marks that sub-template as selected,
 * clears the flag on the others, restyles every tab and passes the selected sub-template to the
 * delegate's bindItems. The header always measures at exactly 36dp high.
 */
package com.tormedex.view.store;

import app.util.DensityUtils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.ArrayList;

import store.templet.Xm0TempletBuilder;

public class Xm0HTView extends LinearLayout {

    public Context context;

    public TempletInfo templet;
    public Xm0TempletBuilder.Xm0HTDelegate adapter;

    /**
     * Fixed at four slots, matching the four item views in the inflated layout.
     */
    public Xm0HTItemView[] itemViews;

    public Xm0HTView(Context context) {
        super(context);
        this.context = context;
        initViews();
        initData();
        initListener();
    }

    /**
     * templet and its items must be non-null. With 2 items, slots 0 and 1 show them and slots 2
     * and 3 are hidden; items past the fourth are never shown.
     */
    public void bind(TempletInfo templet, Xm0TempletBuilder.Xm0HTDelegate delegate) {
        this.templet = templet;
        this.setXm02Adapter(delegate);
        ArrayList<SubTempletInfo> list = templet.items;
        for (int i = 0; i < itemViews.length; i++) {
            if (i < list.size()) {
                itemViews[i].bindData(list.get(i));
                itemViews[i].setVisibility(VISIBLE);
            } else {
                itemViews[i].setVisibility(GONE);
            }
        }
    }


    public final void initViews() {
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        this.setPadding(DensityUtils.dp2px(context, 20), 0, 0, 0);
        // Tabs line up along the bottom edge, after 20dp of leading padding.
        this.setGravity(Gravity.BOTTOM);

        View view = LayoutInflater.from(context).inflate(R.layout.view_xm0_headertitleview, this);
        itemViews = new Xm0HTItemView[4];
        itemViews[0] = view.findViewById(R.id.itemview1);
        itemViews[1] = view.findViewById(R.id.itemview2);
        itemViews[2] = view.findViewById(R.id.itemview3);
        itemViews[3] = view.findViewById(R.id.itemview4);

    }

    public final void initData() {
    }

    /**
     * Listeners are attached once, at construction, so the delegate they call is whichever one
     * bind or setXm02Adapter set most recently.
     */
    public final void initListener() {
        for (int i = 0; i < itemViews.length; i++) {
            itemViews[i].setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    if (view != null) {
                        if (view instanceof Xm0HTItemView) {
                            // This is null before any bind, in which case the click only reaches
                            // analytics.
                            SubTempletInfo subTemplet = ((Xm0HTItemView) view).getSubTempletInfo();
                            if (subTemplet != null) {
                                if (itemViews != null && itemViews.length > 0) {
                                    for (int i = 0; i < itemViews.length; i++) {
                                        SubTempletInfo tempSubTemplet = itemViews[i].getSubTempletInfo();
                                        if (tempSubTemplet != null) {
                                            // Selection is matched by id, which must be non-null
                                            // on the tapped sub-template. Every tab with the same
                                            // id is selected and triggers bindItems, so duplicate
                                            // ids call the delegate more than once.
                                            if (subTemplet.id.equals(tempSubTemplet.id)) {
                                                tempSubTemplet.isXm0Selected = true;
                                                adapter.bindItems(tempSubTemplet);
                                            } else {
                                                tempSubTemplet.isXm0Selected = false;
                                            }
                                            // Every tab that holds a sub-template is restyled,
                                            // including slots hidden by a later bind, which still
                                            // keep the sub-template from an earlier bind.
                                            itemViews[i].setSelectedState(tempSubTemplet);
                                        }
                                    }
                                }

                            }

                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces exactly 36dp height, whatever the parent allows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(DensityUtils.dp2px(context, 36), MeasureSpec.EXACTLY));
    }

    public void setXm02Adapter(Xm0TempletBuilder.Xm0HTDelegate adapter) {
        this.adapter = adapter;
    }
}
