/*
 * Builds a fixed-width vertical ranking card whose title, "more" link and first three entries come
 * from one SubTempletInfo. The constructor sizes the card, inflates view_rank_item and then wires
 * the "more" link. bindData stores the sub-template, template and position that the link's click
 * handler reads. It also splits the action's data_id into the two ids passed to RankTopActivity,
 * and hands the first three items to the three SingleRankBookView children along with the shared
 * ChannelPresenter. Until bindData has run, a click on "more" only reaches the analytics hook.
 */
package com.tormedex.view.store;

import app.util.DensityUtils;
import app.util.FeatureSwitch;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.activity.RankTopActivity;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.List;

import app.presenter.ChannelPresenter;

/*
 * 排行榜卡片：标题、更多入口和前三本书
 */
public class RankBookItem extends LinearLayout {

    /**
     * Shared by the card's own click reporting and handed to each of the three child views on
     * every bind that has at least three items.
     */
    public ChannelPresenter templetPresenter;

    /**
     * Kept for the "more" click, which casts it to Activity to start RankTopActivity, so the card
     * must be built with an Activity context.
     */
    public Context context;

    public SingleRankBookView firstBookView;

    public SingleRankBookView secondBookView;

    public SingleRankBookView thirdBookView;

    public TextView titleView;

    public TextView moreView;

    public SubTempletInfo subTemplet;

    public TempletInfo templet;

    public int position;

    /**
     * Parts of subTemplet.action.data_id before and after its first underscore; set in bindData
     * and passed to RankTopActivity.
     */
    public String dataIdPrefix;

    public String dataIdSuffix;

    /**
     * 构造函数
     *
     * @param context context
     * @param templetPresenter templetPresenter
     */
    public RankBookItem(Context context, ChannelPresenter templetPresenter) {
        super(context);
        this.templetPresenter = templetPresenter;
        this.context = context;
        // initView must run first, because bindClick dereferences moreView, which exists only
        // after the layout is inflated.
        initView(context);
        bindClick();
    }

    public final void bindClick() {
        moreView.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(final View view) {
                if (null != subTemplet) {
                    RankTopActivity.lauch((Activity) context, dataIdPrefix, dataIdSuffix);
                    templetPresenter.reportMoreClick(11, subTemplet);
                    // The card's position is passed twice to reportItemClick, both as the template
                    // position and as the list position.
                    templetPresenter.reportItemClick(templet, position, subTemplet, position, "8");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * 单本数据设置
     *
     * @param subTemplet subTemplet
     * @param templet    templet
     * @param position   position
     */
    public void bindData(SubTempletInfo subTemplet, TempletInfo templet, int position) {
        // A null subTemplet or templet leaves the card and all its stored fields as they were
        // after the last bind.
        if (subTemplet == null) {
            return;
        }
        if (templet == null) {
            return;
        }
        this.subTemplet = subTemplet;
        this.templet = templet;
        this.position = position;
        List<SubTempletInfo> listBean = subTemplet.items;
        titleView.setText(subTemplet.title);

        String pid = subTemplet.action.data_id;
        // With split limit -1, trailing empty parts are kept, so "a_b_c" gives prefix "a" and
        // suffix "b", and "a_" gives suffix "". Without an underscore, both ids keep the values of
        // an earlier bind, or null on the first bind.
        if (pid.contains("_")) {
            String[] split = pid.split("_", -1);
            dataIdPrefix = split[0];
            dataIdSuffix = split[1];
        }
        // Needs at least three items; with fewer, the book views are not rebound and keep what
        // they showed before. Items past the third are never shown.
        if (null != listBean && listBean.size() > 2) {
            SubTempletInfo firstBook = listBean.get(0);
            SubTempletInfo secondBook = listBean.get(1);
            SubTempletInfo thirdBook = listBean.get(2);
            // The presenter is set before each bindData so every child reports through the same
            // presenter as the card.
            firstBookView.setTempletPresenter(templetPresenter);
            secondBookView.setTempletPresenter(templetPresenter);
            thirdBookView.setTempletPresenter(templetPresenter);
            firstBookView.bindData(firstBook, templet, false, 11, 0, position, subTemplet.title);
            secondBookView.bindData(secondBook, templet, false, 11, 1, position, subTemplet.title);
            thirdBookView.bindData(thirdBook, templet, false, 11, 2, position, subTemplet.title);
        }
    }

    public final void initView(Context context) {

        // The card is 260/360 of the screen width. Multiplying first limits integer truncation,
        // e.g. 1080 px gives 1080*260/360 = 780 px.
        int width = (FeatureSwitch.getScreenWidth(context) * 260) / 360;
        // 12 dp converted to pixels, used as the card's top and bottom padding.
        int dp = DensityUtils.dip2px(context, 12);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        setBackgroundResource(R.drawable.bg_shape_rank);
        setPadding(0, dp, 0, dp);
        setOrientation(LinearLayout.VERTICAL);

        // Because a root is given, inflate attaches the layout and returns this card, so the
        // lookups below search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_rank_item, this);

        firstBookView = view.findViewById(R.id.siglebook1);
        secondBookView = view.findViewById(R.id.siglebook2);
        thirdBookView = view.findViewById(R.id.siglebook3);

        titleView = view.findViewById(R.id.tv_rank_title);
        moreView = view.findViewById(R.id.tv_rank_more);

    }
}
