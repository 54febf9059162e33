/*
 * Shows a titled carousel of caller-supplied views, with a row of indicator dots and an optional
 * right-hand text. setViews wraps the views in ViewPagerAdapter. For more than one view, that
 * adapter pads the pages with the last view in front and the first view at the end. The page
 * listener jumps without animation from a padding page to its real twin, so swiping appears
 * endless, and refreshDots maps pager positions back to dot indexes. Touch handling keeps an
 * enclosing RecyclerView from taking horizontal swipes until the finger has moved far enough
 * vertically.
 */
package com.tormedex.view.search;

import app.util.DensityUtils;
import app.util.ListUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.List;

import androidx.viewpager.widget.PagerAdapter;

/**
 * SearchFocusView  焦点图
 *
 */
public class SearchFocusView extends LinearLayout {

    ///////////////////////////////////////////////
    //                                           //
    //                View components            //
    //                                           //
    ///////////////////////////////////////////////

    public TextView leftTextView; // 标题
    public TextView rightTextView; // 更多
    public SearchAutoPager autoPager; // ViewPager
    public LinearLayout dotLayout; // 底部点的布局
    public ViewPagerAdapter pagerAdapter; // ViewPager的适配器
    public OnRightClickListener rightClickListener; // 右侧文本的点击事件
    /**
     * Pager position of the selected page, padding pages included; refreshDots converts it to a
     * dot index.
     */
    public int currentPosition = 0; // 记录当前位置
    /**
     * Screen Y of the last ACTION_DOWN; dispatchTouchEvent compares it with moveY to measure
     * vertical drag.
     */
    public int downY = 0;
    public int moveY = 0;
    /**
     * Nearest RecyclerView ancestor cached by getRefreshLayout; while none is found it stays null
     * and the search runs again on every call.
     */
    public RecyclerView recyclerView;

    /**
     * 构造器
     *
     * @param context context
     * @param attrs   attrs
     */
    public SearchFocusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造器
     *
     * @param context  context
     * @param attrs    attrs
     * @param defStyle defStyle
     */
    public SearchFocusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs); // 初始化相关界面元素
    }

    /**
     * 初始化
     *
     * @param attrs 属性集合
     */
    public final void initView(AttributeSet attrs) {
        // 显示控制
        setOrientation(LinearLayout.VERTICAL);

        // 获取相应组件
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_viewpager, this);
        leftTextView = findViewById(R.id.tv_left);
        rightTextView = findViewById(R.id.tv_right);
        dotLayout = findViewById(R.id.ad_layout_dot);
        autoPager = findViewById(R.id.autoscrollviewpager_ad);
        // Auto-scrolling is stopped at creation, and nothing in this class starts it again.
        autoPager.stopAutoScroll();

        // Runs last because the listeners attach to the views found above.
        setListeners(); // 为相应组件设置监听
    }


    /**
     * 为相应组件设置监听
     */
    public final void setListeners() {
        rightTextView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The callback is optional; with none set, a tap is only reported to the analytics
                // helper.
                if (rightClickListener != null) {
                    rightClickListener.onClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        autoPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Records the raw pager position and re-marks the dots; refreshDots turns padding
            // positions into real dot indexes.
            @Override
            public void onPageSelected(int position) {
                // 切换当前点位置
                currentPosition = position % pagerAdapter.getCount();
                // 刷新底部点
                refreshDots();
            }

            // Jumps only once the scroll settles (IDLE), so the swipe onto a padding page finishes
            // first. The jump without animation then lands on the page showing the same view.
            // Example with 3 views (count 5): settling at 0 jumps to 3, and settling at 4 jumps to
            // 1.
            @Override
            public void onPageScrollStateChanged(int state) {
                // 是否执行轮播图切换
                if (pagerAdapter.isLoopEnabled() && state == ViewPager.SCROLL_STATE_IDLE) {
                    // 切换到最后一个View时,执行切换,不执行动画
                    if (currentPosition == 0) {
                        autoPager.setCurrentItem(pagerAdapter.getCount() - 2, false);
                        // 切换到第一个View时,执行切换,不执行动画
                    } else if (currentPosition == pagerAdapter.getCount() - 1) {
                        autoPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }


    /**
     * 设置底部点的位置
     *
     * @param count 总共的View个数
     */
    public final void setDotCount(int count) {
        // One view or none needs no indicator. The row becomes INVISIBLE, which keeps its space,
        // and the method returns before any existing dot children are removed.
        if (count > 1) {
            dotLayout.setVisibility(VISIBLE);
        } else {
            dotLayout.setVisibility(INVISIBLE);
        }
        if (count <= 1) {
            return;
        }
        // Rebuilds from scratch so that a later setViews call does not append to the old dots.
        dotLayout.removeAllViews();
        ImageView dotView;
        // Each dot is 6dp square with a 10px right gap, and one params object is shared by all
        // dots.
        LayoutParams params = new LayoutParams(DensityUtils.dip2px(getContext(), 6), DensityUtils.dip2px(getContext(), 6));
        params.setMargins(0, 0, 10, 0);
        for (int i = 0; i < count; i++) {
            dotView = new ImageView(getContext());
            dotView.setLayoutParams(params);
            // The selector drawable changes the dot's look on setSelected, which refreshDots
            // drives.
            dotView.setBackgroundResource(R.drawable.selector_dot_search);
            dotLayout.addView(dotView);
        }
        refreshDots();
    }


    /**
     * 刷新底部点位置
     */
    public final void refreshDots() {
        // With one dot or none there is no selection to show.
        int childCount = dotLayout.getChildCount();
        if (childCount <= 1) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            ImageView dotView = (ImageView) dotLayout.getChildAt(i);
            // 设置选中的点的背景状态
            if (pagerAdapter.isLoopEnabled()) {
                if (currentPosition == 0) {
                    dotView.setSelected(i == childCount - 1);
                } else if (currentPosition == pagerAdapter.getCount() - 1) {
                    dotView.setSelected(i == 0);
                } else {
                    dotView.setSelected(i == currentPosition - 1);
                }
            } else {
                dotView.setSelected(i == currentPosition);
            }
        }
    }

    /**
     * 设置焦点图对应的View集合
     *
     * @param pageViews 要显示的View集合
     */
    public void setViews(List<View> pageViews) {
        // A list that ListUtils treats as empty is ignored, and the previous adapter and dots
        // stay.
        if (ListUtils.isEmpty(pageViews)) {
            return;
        }
        // 设置适配器
        pagerAdapter = new ViewPagerAdapter(pageViews, getContext());
        // Set before setDotCount because refreshDots reads pagerAdapter.
        autoPager.setAdapter(pagerAdapter);
        // 设置底部点
        setDotCount(pageViews.size());
        // When looping, position 1 is the first real view, so the carousel opens there rather than
        // on the padding copy of the last view.
        autoPager.setCurrentItem(1);
    }

    /**
     * 布局中的右边小点击事件的接口
     */
    public interface OnRightClickListener {
        /**
         * Called with no arguments on each tap of the right-hand text.
         */
        public void onClick();
    }

    /**
     * 设置右边小标题
     *
     * @param title 标题
     */
    public void setRightTitle(String title) {
        // Null or empty titles are ignored, keeping the text from the layout or an earlier call.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        rightTextView.setText(title);
    }

    /**
     * 设置左边小标题
     *
     * @param title 标题
     */
    public void setLeftTitle(String title) {
        // Same rule as setRightTitle: an empty title leaves the current text.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        leftTextView.setText(title);
    }


    /**
     * 焦点图ViewPager的适配器，View多于1个时首尾各加一项用于循环
     */
    public class ViewPagerAdapter extends PagerAdapter {
        /**
         * Holds its own list, so later changes to the caller's list do not reach the adapter.
         */
        public List<View> views = new ArrayList<View>(); // 显示的View视图
        public Context context; // 上下文
        /**
         * Set as a side effect of getCount: true exactly when there is more than one view.
         */
        public boolean loopEnabled = false; // 是否循环播放

        /**
         * 构造器
         *
         * @param pageViews 要显示的View集合
         * @param context   context
         */
        public ViewPagerAdapter(List<View> pageViews, Context context) {
            views.clear();
            views.addAll(pageViews);
            this.context = context;
            notifyDataSetChanged();
        }

        /**
         * Pages are not removed here; a view stays in the container until instantiateItem detaches
         * and re-adds it.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            // 处理循环的图片顺序问题
            if (position == 0) { // 第一项显示最后一条
                view = views.get(views.size() - 1);
            } else if (position == getCount() - 1) { // 最后一项显示第一条
                view = views.get(0);
            } else { // 其他项显示位置position 顺移
                view = views.get(position - 1);
            }

            // When looping, one view backs two positions (for example, the first view at position
            // 1 and at the last position), so it may already have a parent. It is detached first
            // because addView rejects a child that already has a parent.
            ViewGroup vg = (ViewGroup) view.getParent();
            if (vg != null) {
                vg.removeView(view);
            }
            container.addView(view);
            return view;
        }

        /**
         * 是否循环播放
         *
         * @return 是否循环
         */
        public boolean isLoopEnabled() {
            return loopEnabled;
        }

        /**
         * Example: 3 views give 5 pages and turn looping on; 1 view gives 1 page and turns it off;
         * 0 views give 0 pages.
         */
        @Override
        public int getCount() {
            // View不多于1个时直接返回本来的数量,多于1个时返回n + 2,用来控制循环
            if (views.size() > 1) {
                loopEnabled = true;
                return views.size() + 2;
            } else {
                loopEnabled = false;
                return views.size();
            }
        }

        /**
         * -2 is PagerAdapter.POSITION_NONE, so notifyDataSetChanged makes the pager re-instantiate
         * every page instead of keeping the old ones.
         */
        @Override
        public int getItemPosition(Object object) {
            // 刷新view
            return -2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches because instantiateItem returns the page view itself as the key object.
            return view == object;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Screen coordinates, so the reading does not depend on where this view sits.
                downY = (int) event.getRawY();
                // 事件序列开始时，禁止父view拦截事件
                if (getRefreshLayout() != null) {
                    // Blocking interception at the start of a gesture keeps the RecyclerView from
                    // claiming it, so horizontal swipes reach the pager.
                    getRefreshLayout().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (getRefreshLayout() != null) {
                    // Each gesture end restores normal interception for the next gesture.
                    getRefreshLayout().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = (int) event.getRawY();
                // Example: at a measured height of 200px the threshold is 50px. A drag of more
                // than 50px up or down lets the RecyclerView intercept again so the list can
                // scroll.
                if (Math.abs(moveY - downY) > getMeasuredHeight() / 4) {
                    // 纵向滑动超过高度的四分之一时，允许父view拦截滑动事件
                    if (getRefreshLayout() != null) {
                        getRefreshLayout().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return super.dispatchTouchEvent(event);
            case MotionEvent.ACTION_CANCEL:
                if (getRefreshLayout() != null) {
                    // A cancelled gesture also restores interception.
                    getRefreshLayout().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * 向上查找最多5层父view中的RecyclerView，找到后缓存
     *
     * @return RecyclerView
     */
    public RecyclerView getRefreshLayout() {
        // A RecyclerView that was already found is returned without walking the tree again.
        if (recyclerView != null) {
            return recyclerView;
        }

        View view = this;
        int outTime = 0;
        while (true) {
            // Stops at the root, after five ancestors, or at the first RecyclerView. For example,
            // a RecyclerView three levels up is found when outTime is 3 and is then cached.
            if (view == null || view.getParent() == null || outTime >= 5) {
                break;
            }

            view = (View) view.getParent();
            outTime++;

            if (view instanceof RecyclerView) {
                recyclerView = (RecyclerView) view;
                break;
            }
        }
        return recyclerView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached when no child consumed the event; the block is set again so touches on this
        // view's own area are not intercepted by the list.
        if (getRefreshLayout() != null) {
            getRefreshLayout().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    public void setRightVisibility(int visibility) {
        // Takes View.VISIBLE, INVISIBLE or GONE.
        rightTextView.setVisibility(visibility);
    }

    /**
     * 设置右边文本的点击事件
     *
     * @param rightClickListener rightClickListener
     */
    public void setRightClickListener(OnRightClickListener rightClickListener) {
        // Passing null makes a tap analytics-only.
        this.rightClickListener = rightClickListener;
    }
}
