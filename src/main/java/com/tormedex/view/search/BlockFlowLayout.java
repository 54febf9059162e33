/*
 * Flow layout that places children left to right and starts a new row when the next child, with
 * its horizontal margins, would overflow the width inside the padding. onMeasure applies this wrap
 * rule to size the view from row widths and heights. onLayout applies it again to the measured
 * sizes, filling rows and rowHeight before positioning children. GONE children are skipped in both
 * passes.
 */
package com.tormedex.view.search;

import app.util.DensityUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行布局
 *
 *
 */

public class BlockFlowLayout extends ViewGroup {

    /**
     * Rebuilt at the start of every onLayout; each inner list is one row of children in order, and
     * rowHeight holds that row's height at the same index.
     */
    public List<List<View>> rows = new ArrayList<>();
    public List<Integer> rowHeight = new ArrayList<>();

    public BlockFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlockFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Applies to children added without their own params: wrap-content size with a 14dp top
        // gap and a 12dp left gap, which both passes count as part of each child's space.
        MarginLayoutParams mLayoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mLayoutParams.topMargin = DensityUtils.dpToPx(getContext(), 14);
        mLayoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 12);

        return mLayoutParams;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeight.clear();

        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;
        List<View> lineViews = new ArrayList<>();
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {

            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // A child needs its width plus both margins free in the current row. Example: inner
            // width 300 and children 100 wide with a 12px left margin: after two children
            // lineWidth is 224, and 100 + 224 + 12 = 336 > 300, so the third child starts row two.
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width
                    - getPaddingLeft() - getPaddingRight()) {
                rowHeight.add(lineHeight);

                rows.add(lineViews);
                lineWidth = 0;
                // The wrapping child opens the new row, so its height with margins seeds
                // lineHeight.
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                lineViews = new ArrayList<View>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            lineViews.add(child);
        }
        // Flushes the last row, which the loop only closes when a later child overflows.
        rows.add(lineViews);
        rowHeight.add(lineHeight);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNums = rows.size();
        for (int i = 0; i < lineNums; i++) {
            lineViews = rows.get(i);
            lineHeight = rowHeight.get(i);

            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);

                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();

                // Margins offset the child inside its slot. left then moves past the whole slot;
                // after each row it returns to the left padding and top moves down by that row's
                // height.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + lp.leftMargin
                        + lp.rightMargin;
            }

            left = getPaddingLeft();
            top += lineHeight;
        }
    }

    /**
     * 处理测量事件
     *
     * @param widthMeasureSpec  param
     * @param heightMeasureSpec param
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthResize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightResize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();
        int vCount = 0;
        //去除gone属性的item
        for (int i = 0; i < cCount; i++) {
            View view = getChildAt(i);
            int type = view.getVisibility();
            if (type != View.GONE) {
                vCount += 1;
            }
        }
        // Only the vCount children that aren't GONE are measured and counted here.
        for (int i = 0, v = 0; i < cCount; i++) {

            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            int childWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;

            // Same wrap rule as onLayout, tested against the spec size minus padding. On a wrap,
            // the closed row's width competes for the widest row and its height is added to the
            // total.
            if (lineWidth + childWidth > widthResize - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;

                height += lineHeight;

                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // v counts visible children so far, so this fires on the last non-GONE child and adds
            // the still-open row. With no visible children it never fires, and only the padding is
            // reported.
            if (++v == vCount) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }

        // EXACTLY specs keep the given size; any other mode reports the widest row or the summed
        // row heights, plus padding.
        setMeasuredDimension(
                widthMode == MeasureSpec.EXACTLY ? widthResize : width
                        + getPaddingLeft() + getPaddingRight(),

                heightMode == MeasureSpec.EXACTLY ? heightResize : height
                        + getPaddingTop() + getPaddingBottom());

    }

    public void clearLayout() {
        rowHeight.clear();
        rows.clear();
        removeAllViews();
    }


}
