/*
 * Shows one category-module tile: a title, an optional corner mark and the first image from a
 * sub-template. bind stores the presenter, the data and two indexes, and fills the child views.
 * Each time the view is attached to a window it reports an exposure through the presenter. Taps
 * are debounced to 500 ms and then passed to the presenter to record the click, open the item's
 * action and log the click. bind has to run before the view is attached, or that exposure is
 * skipped because no sub-template is set yet.
 */
package com.tormedex.view.store;

import app.util.ImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import app.presenter.ChannelPresenter;

/**
 * 分类-模块-实体view
 *
 */
public class ModuleItemView extends RelativeLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView markView;

    /**
     * Set only by bind and read later by the exposure and click handlers, so they hold whatever
     * the most recent bind passed.
     */
    private ChannelPresenter listener;
    private SubTempletInfo subTemplet;
    private TempletInfo templet;

    /**
     * Passed through unchanged to the presenter's logging calls, in the order (templet, index,
     * subTemplet, position).
     */
    private int position;
    private int index;
    /**
     * Time of the last tap in milliseconds; starting at 0 lets the first tap pass, since now minus
     * 0 is far above 500.
     */
    private long lastClickTime = 0L;

    public ModuleItemView(Context context) {
        this(context, null);
    }

    public ModuleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation comes first because it fills the child view fields that bind writes to.
        initViews();
        initAttrs();
        bindClick();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as root adds the layout's children directly to this view, so the
        // lookups below find them.
        View moduleItemView = inflater.inflate(R.layout.view_module_item, this);
        iconView = moduleItemView.findViewById(R.id.imageview_icon);
        titleView = moduleItemView.findViewById(R.id.textview_title);
        markView = moduleItemView.findViewById(R.id.textview_mark);
    }

    private void initAttrs() {

    }

    public void bind(ChannelPresenter listener, SubTempletInfo subTemplet, TempletInfo templet, int position, int index) {
        this.templet = templet;
        this.position = position;
        this.index = index;
        this.listener = listener;
        this.subTemplet = subTemplet;
        titleView.setText(subTemplet.title);
        // Both branches set visibility, so a mark from an earlier bind does not remain when the
        // new subscript is null or empty.
        if (!TextUtils.isEmpty(subTemplet.subscript)) {
            markView.setText(subTemplet.subscript);
            markView.setVisibility(VISIBLE);
        } else {
            markView.setVisibility(GONE);
        }

        // Only the first URL is used; a null or empty list leaves the path empty.
        String imagePath = "";
        if (subTemplet.img_url != null && subTemplet.img_url.size() > 0) {
            imagePath = subTemplet.img_url.get(0);
        }

        // With an empty path no load is started, so the icon keeps whatever it showed before.
        if (!TextUtils.isEmpty(imagePath)) {
            ImageLoader.getInstance().displayImage(getContext(), iconView, imagePath, -10);
        }
    }

    private void reportExposure() {
        if (subTemplet == null) {
            return;
        }
        // The presenter can turn off exposure logging; in that case nothing is sent.
        if (listener.shouldSkipExposure()) {
            return;
        }
        listener.logExposure(templet, index, subTemplet, position);
    }

    private void bindClick() {
        setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                long nowTime = System.currentTimeMillis();
                // Example: a tap at 1300 ms after one at 1000 ms gives 300, which is not above
                // 500, so the tap is ignored.
                if ((nowTime - lastClickTime) > 500) {
                    // Without a bound sub-template or presenter, a tap does nothing beyond the
                    // auto-track call.
                    if (subTemplet != null && listener != null) {
                        listener.recordClick(2, subTemplet);
                        listener.openAction(subTemplet.action, subTemplet.type, subTemplet.title);
                        // The click is still recorded and opened when templet is null; only the
                        // detailed click log needs it.
                        if (templet != null) {
                            listener.logClick(templet, index, subTemplet, position, "分类", templet.type);
                        }
                    }
                }
                // This runs for ignored taps too, so taps spaced under 500 ms apart keep being
                // ignored until there is a longer pause.
                lastClickTime = nowTime;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so a view that is attached several times reports several
        // exposures.
        reportExposure();
    }

}
