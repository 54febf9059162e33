/*
 * Builds the header of a ranking block: a horizontal list of category titles driven by
 * Phb1TitleAdapter, plus a "more" link. bind gives the adapter the sort info and the templet's
 * items, then shows the action title of the adapter's selected item on the link. Tapping the link
 * reads the item that is selected at that moment and splits its action's data_id into a type id
 * and an id. It then opens the ranking screen with them and logs the tap. The context passed in
 * has to be an Activity, because the click handler casts it to one.
 */
package com.tormedex.view.store;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.activity.RankTopActivity;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import app.presenter.ChannelPresenter;

import adapter.Phb1TitleAdapter;

import store.templet.Phb1TempletBuilder;

/**
 * 排行榜标题分类列表
 */
public class Phb1TitleView extends RelativeLayout {
    private Context context;

    private TextView moreView;
    private ImageView moreIcon;
    private RecyclerView recyclerView;

    /**
     * Created once in initViews and reused for every bind; it also decides which title is
     * selected.
     */
    private Phb1TitleAdapter adapter;
    private ChannelPresenter listener;

    private TempletInfo templet;
    private int position;

    /**
     * Updated only on accepted taps of the "more" link, which gives a 500 ms debounce.
     */
    private long lastClickTime = 0;

    private Phb1TempletBuilder.Phb1TitleDelegate sortInfo;

    public Phb1TitleView(Context context, ChannelPresenter listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initViews();
        initAttrs();
        bindClick();
    }

    private void initViews() {
        // The header sizes itself to its content in both directions.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contextView = inflater.inflate(R.layout.view_phb1title, this);

        moreView = (TextView) contextView.findViewById(R.id.text_more);
        moreIcon = (ImageView) contextView.findViewById(R.id.imageview);


        recyclerView = (RecyclerView) contextView.findViewById(com.dzpay.R.id.recycler_view);
        LinearLayoutManager manager = new HorizontallyLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        // The adapter gets the same presenter, so the title items can report through it.
        adapter = new Phb1TitleAdapter(context, listener);
        recyclerView.setAdapter(adapter);
    }

    private void initAttrs() {

    }

    /**
     * bind数据
     *
     * @param templet  一条完整数据
     * @param sortInfo 主分类标题
     */
    public void bind(TempletInfo templet, Phb1TempletBuilder.Phb1TitleDelegate sortInfo, int position) {
        // A null templet leaves the earlier items, sort info and link text unchanged.
        if (templet == null) {
            return;
        }
        this.templet = templet;

        this.position = position;
        this.sortInfo = sortInfo;

        // Sort info is set before items are added, and the selection is read only afterwards, so
        // it reflects the new items.
        adapter.setSortInfo(sortInfo);
        adapter.addItems(templet.items);
        SubTempletInfo tempSubTemplet = adapter.getSelectedItem();
        // If nothing is selected or the item has no action, the link keeps its previous text.
        if (tempSubTemplet != null) {
            if (tempSubTemplet.action != null) {
                moreView.setText(tempSubTemplet.action.title);
            }
        }
    }

    private void bindClick() {
        moreView.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                long nowTime = System.currentTimeMillis();
                if ((nowTime - lastClickTime) > 500) {
                    lastClickTime = nowTime;
                    if (adapter != null) {
                        // Read at tap time, so the link follows whichever title is selected now
                        // rather than the one selected at bind.
                        SubTempletInfo tempSubTemplet = adapter.getSelectedItem();
                        if (tempSubTemplet != null && tempSubTemplet.action != null) {
                            String data_id = tempSubTemplet.action.data_id;
                            // A data_id without "_" ends the tap with only the auto-track call.
                            if (data_id.contains("_")){
                                // The -1 limit keeps trailing empty parts: "12_34" gives "12" and
                                // "34", "12_" gives "12" and "", and "1_2_3" uses only "1" and
                                // "2".
                                String[] ids = data_id.split("_", -1);
                                String typeId = ids[0];
                                String id = ids[1];
                                // The cast requires the view to have been built with an Activity
                                // context.
                                RankTopActivity.lauch((Activity) context, typeId, id);
                                listener.logMoreClick(templet, position, tempSubTemplet, position, "8");
                            }
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
