/*
 * Shows an 88dp row that sums up consumption for one book: cover, name, amount, last consumption
 * time, and a mark shown when isPlayLet() is true. The constructor inflates the layout, hides the
 * arrow and installs one click listener. bindData stores the bean and shows the arrow only when
 * nextId is not empty. A click opens the next level through the presenter with that nextId, so the
 * host must call setMainShelfPresenter first or clicks do nothing.
 */
package com.tormedex.view;

import app.util.DensityUtils;
import app.util.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.bean.ConsumeBookSumBean;
import com.yj.xskd.R;

import app.presenter.ConsumeRecordPresenter2;

/**
 * Description  书籍消费汇总
 */
public class ConsumeBookSumView extends RelativeLayout {

    /**
     * 上下文
     */
    public Context context;
    /**
     * 名字以及标题
     */
    public TextView nameView;

    /**
     * 消费的数量
     */
    public TextView amountView;

    /**
     * 最后一次消费时间
     */
    public TextView timeView;

    /**
     * 封面
     */
    public ImageView iconView;

    /**
     * 短剧icon
     */
    public ImageView playLetIcon;

    /**
     * 短剧标签
     */
    public TextView playLetTag;

    /**
     * 下一页图标
     */
    public ImageView arrowView;

    /**
     * 分割的线
     */
    public View lineView;

    /**
     * 接收到的bean
     */
    public ConsumeBookSumBean bean;

    /**
     * presenter
     */
    public ConsumeRecordPresenter2 presenter;

    public ConsumeBookSumView(Context context) {
        this(context, null);
    }

    public ConsumeBookSumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        // Needs arrowView from initView, so it must come after it. The arrow stays hidden until a
        // bean with a nextId is bound.
        hideArrow();
        setClickListener();
    }

    /**
     * 初始化view
     */
    public final void initView() {
        int height = DensityUtils.dp2px(context, 88);
        int paddingLeft = DensityUtils.dp2px(context, 16);
        // Fixed 88dp height. The paddingLeft value is applied to both the left and right sides.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        setLayoutParams(layoutParams);
        View view = LayoutInflater.from(context).inflate(R.layout.item_consume_book_sum, this);
        setPadding(paddingLeft, 0, paddingLeft, 0);
        nameView = view.findViewById(R.id.tv_book_name);
        amountView = view.findViewById(R.id.tv_consume_amount);
        timeView = view.findViewById(R.id.tv_consume_last_time);
        iconView = view.findViewById(R.id.iv_book_icon);
        arrowView = view.findViewById(R.id.iv_book_consume_arrow);
        lineView = view.findViewById(R.id.view_line);
        playLetTag = view.findViewById(R.id.tvPlayLetTag);
        playLetIcon = view.findViewById(R.id.iconPlayLet);
    }

    /**
     * 加载数据
     *
     * @param bean bean
     */
    public void bindData(ConsumeBookSumBean bean) {
        // A null bean changes nothing, leaving the previous book's content and bean in place for
        // clicks.
        if (bean != null) {
            // The bean is stored before the views are filled so the click listener sees it. The
            // cover load below casts context to Activity and throws ClassCastException if it is
            // not one.
            this.bean = bean;
            //设置三级cell是否可以点击
            if (!TextUtils.isEmpty(bean.nextId)) {
                // The arrow is shown under the same condition the click listener checks, so a
                // visible arrow means the row can navigate.
                arrowView.setVisibility(VISIBLE);
            } else {
                arrowView.setVisibility(GONE);
            }
            //加载封面
            ImageLoader.getInstance().loadActivityImage((Activity) context, iconView
                    , bean.coverWap, R.drawable.aa_default_icon);
            nameView.setText(bean.bookName);
            amountView.setText(bean.consumeSum);
            timeView.setText(bean.lastConsumeTime);

            //短剧书籍显示标记
            if (bean.isPlayLet()) {
                // Icon and tag are set together in both branches, so a reused row never keeps a
                // mark from a previous book.
                playLetIcon.setVisibility(VISIBLE);
                playLetTag.setVisibility(VISIBLE);
            } else {
                playLetIcon.setVisibility(GONE);
                playLetTag.setVisibility(GONE);
            }
        }
    }

    /**
     * 点击事件
     */
    public final void setClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three checks must pass: a bound bean, a presenter set through
                // setMainShelfPresenter, and a non-empty nextId. The first argument sent is always
                // "1".
                if (bean != null) {
                    //跳转到下一层级
                    if (presenter != null) {
                        if (!TextUtils.isEmpty(bean.nextId)) {
                            presenter.openConsumeDetail("1", bean.nextId);
                        }
                    }
                }
            }
        });
    }

    /**
     * 隐藏箭头
     */
    public final void hideArrow() {
        arrowView.setVisibility(GONE);
    }


    /*
     * 赋值presenter
     * @param presenter
     */
    public void setMainShelfPresenter(ConsumeRecordPresenter2 presenter) {
        // Must be called before clicks can navigate. The presenter is kept until it is replaced.
        this.presenter = presenter;
    }
}
