/*
 * Shows one recommendation block with a title, an optional "more" link and up to three
 * ChaseRecommendBookItemView slots. The constructor inflates the layout, hides all three slots and
 * wires the more link. bindData then reveals one to three slots according to the list size and
 * binds each slot with its index. setPresenter should come before bindData, because the presenter
 * is handed to each slot at bind time and the more click calls it without a null check. A bean
 * with a null or empty book list hides the whole block, while a null bean changes nothing.
 */
package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.ChaseRecommendBeanInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.List;

import app.presenter.ChaseRecommendPresenter;

/**
 * 追更推荐模块，最多展示三本书
 *
 */
public class ChaseRecommendItemView extends LinearLayout {

    public TextView titleView;
    public TextView moreView;
    public ChaseRecommendBookItemView firstBookView;
    public ChaseRecommendBookItemView secondBookView;
    public ChaseRecommendBookItemView thirdBookView;
    /**
     * Kept only when the bean has at least one book; the more-click handler reads it.
     */
    public ChaseRecommendBeanInfo.ChaseRecommendBean recommendBean;

    public ChaseRecommendPresenter presenter;

    public ChaseRecommendItemView(Context context) {
        this(context, null);
    }

    public ChaseRecommendItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ChaseRecommendItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(attributeSet);
        // Starts with all slots GONE, so nothing shows until bindData chooses which slots to
        // reveal.
        hideBookViews();
        initMoreClickListener();
    }

    public final void initView(AttributeSet attributeSet) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_chase_recommend, this);
        firstBookView = contentView.findViewById(R.id.recommend_siglebook1);
        secondBookView = contentView.findViewById(R.id.recommend_siglebook2);
        thirdBookView = contentView.findViewById(R.id.recommend_siglebook3);
        moreView = contentView.findViewById(R.id.textview_more);
        titleView = contentView.findViewById(R.id.textview_title);
    }

    public void bindData(ChaseRecommendBeanInfo.ChaseRecommendBean bean) {
        if (bean != null) {
            List<BookSimpleBean> simpleBeans = bean.simpleBeans;
            if (simpleBeans != null && simpleBeans.size() > 0) {
                recommendBean = bean;
                titleView.setText(recommendBean.name);
                moreView.setText(recommendBean.moreName);

                // The more link depends on bean.bookSize, not on the list length. For example,
                // bookSize 4 with three listed books shows the link, while bookSize 3 hides it.
                if (bean.bookSize >= 4) {
                    moreView.setVisibility(VISIBLE);
                } else {
                    moreView.setVisibility(GONE);
                }
                // Unused slots become INVISIBLE rather than GONE, so they still take up layout
                // space.
                if (recommendBean.simpleBeans.size() < 2) {
                    // 只有第一本书
                    thirdBookView.setVisibility(INVISIBLE);
                    secondBookView.setVisibility(INVISIBLE);
                    firstBookView.setVisibility(VISIBLE);
                    // One book binds only index 0. Two books bind indices 0 and 1. Three or more
                    // fall to the last branch, which binds indices 0 to 2 and leaves any further
                    // books unshown.
                    firstBookView.bindData(presenter, recommendBean.simpleBeans.get(0), recommendBean, 0);
                } else if (recommendBean.simpleBeans.size() < 3) {
                    // 只有两本书
                    thirdBookView.setVisibility(INVISIBLE);
                    secondBookView.setVisibility(VISIBLE);
                    firstBookView.setVisibility(VISIBLE);
                    firstBookView.bindData(presenter, recommendBean.simpleBeans.get(0), recommendBean, 0);
                    secondBookView.bindData(presenter, recommendBean.simpleBeans.get(1), recommendBean, 1);
                } else {
                    thirdBookView.setVisibility(VISIBLE);
                    secondBookView.setVisibility(VISIBLE);
                    firstBookView.setVisibility(VISIBLE);
                    firstBookView.bindData(presenter, recommendBean.simpleBeans.get(0), recommendBean, 0);
                    secondBookView.bindData(presenter, recommendBean.simpleBeans.get(1), recommendBean, 1);
                    thirdBookView.bindData(presenter, recommendBean.simpleBeans.get(2), recommendBean, 2);
                }
            } else {
                // bindData never sets the block's own visibility back to VISIBLE, so the block
                // stays GONE after this line.
                setVisibility(GONE);
            }
        }
    }

    public final void initMoreClickListener() {
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Needs a bean from a bind that had books; the presenter must also be set, since
                // it is dereferenced directly.
                if (recommendBean != null) {
                    presenter.reportMoreClick(recommendBean);
                    // 打开推荐列表
                    presenter.showRecommendList(true, "", recommendBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public final void hideBookViews() {
        // GONE makes the empty slots take no space before the first bind.
        firstBookView.setVisibility(GONE);
        secondBookView.setVisibility(GONE);
        thirdBookView.setVisibility(GONE);
    }

    public void setPresenter(ChaseRecommendPresenter chaseRecommendPresenter) {
        presenter = chaseRecommendPresenter;
    }
}
