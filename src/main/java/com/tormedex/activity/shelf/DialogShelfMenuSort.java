/*
 * Shows a small popup menu for sorting the bookshelf by name or by time. The constructor inflates
 * the layout, and the AbsPopupWindow hooks initView, initData and setListener find the views, size
 * the window and wire the clicks; setListener needs the views that initView found. A click on name
 * or time calls the matching SortListener method, and any click on the three wired views dismisses
 * the popup. Dismissing, and also showing, sets the host window's alpha to 1.0.
 */
package com.tormedex.activity.shelf;

import app.util.DensityUtils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tormedex.activity.reader.AbsPopupWindow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

/**
 * 书架排序菜单弹窗
 */
public class DialogShelfMenuSort extends AbsPopupWindow implements View.OnClickListener {

    private TextView tvShelfMenuSortName;

    private TextView tvShelfMenuSortTime;

    private LinearLayout llShelfManageMenu;

    /**
     * Kept as an Activity because its window attributes are changed for the background alpha.
     */
    private Activity mActivity;

    private SortListener sortListener;

    /**
     * 构造排序菜单, 需要传入Activity
     *
     * @param context 上下文
     */
    public DialogShelfMenuSort(Activity context) {
        super(context);
        this.mActivity = context;
        //设置弹窗的View
        this.setContentView(((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_shelf_sort_menu, null));
    }

    /**
     * Alpha runs from 0.0 (transparent) to 1.0 (opaque) and applies to the whole host window.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void initData(View view) {
        // A fixed 120 by 88 dp size, converted to pixels for the current screen density.
        setWidth(DensityUtils.dp2px(mActivity, 120));
        setHeight(DensityUtils.dp2px(mActivity, 88));
        Resources resources = mActivity.getResources();
        setBackgroundDrawable(resources.getDrawable(android.R.color.transparent));
    }

    @Override
    public void initView(View view) {
        tvShelfMenuSortName = view.findViewById(R.id.tv_shelf_menu_sort_name);
        tvShelfMenuSortTime = view.findViewById(R.id.tv_shelf_menu_sort_time);
        llShelfManageMenu = view.findViewById(R.id.ll_shelf_manage_menu);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Any wired view dismisses the popup, including llShelfManageMenu, which calls no listener
        // method.
        if (v != null) {
            int i = v.getId();
            if (i == R.id.tv_shelf_menu_sort_name) {
                if (sortListener != null) {
                    sortListener.onSortName();
                }
            } else if (i == R.id.tv_shelf_menu_sort_time) {
                if (sortListener != null) {
                    sortListener.onSortTime();
                }
            }
            dismiss();
        }
        // Runs even when v is null, after the dismiss.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setListener(View view) {
        tvShelfMenuSortName.setOnClickListener(this);
        tvShelfMenuSortTime.setOnClickListener(this);
        llShelfManageMenu.setOnClickListener(this);
        // On any dismissal, by click or otherwise, the host window returns to full opacity.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    public void setSortListener(SortListener sortListener) {
        this.sortListener = sortListener;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // After the popup is shown, the background is reset to transparent and the host window is
        // kept at full opacity, so nothing behind it is dimmed.
        super.showAsDropDown(anchor, xoff, yoff);
        Resources resources = mActivity.getResources();
        setBackgroundDrawable(resources.getDrawable(android.R.color.transparent));
        setBackgroundAlpha(1.0f);
    }

    /**
     * Callbacks fired by onClick before the popup dismisses itself.
     */
    public interface SortListener {
        /**
         * 按名字排序
         */
        void onSortName();

        /**
         * 按时间排序
         */
        void onSortTime();
    }


}
