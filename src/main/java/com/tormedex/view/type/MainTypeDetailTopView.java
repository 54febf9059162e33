package com.tormedex.view.type;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.bean.MainTypeDetailBean;

import java.util.ArrayList;
import java.util.List;

import app.presenter.MainTypeDetailPresenter;
import app.util.DensityUtils;

/**
 * The filters above a category's book list: a row of sort choices, a row of categories and a row
 * of statuses. Tapping a choice reloads the list with it.
 */
public class MainTypeDetailTopView extends LinearLayout {
    private static final int COLOR_SELECTED = Color.parseColor("#FF8811");
    private static final int COLOR_NORMAL = Color.parseColor("#6A7A8A");
    /** Load type of a fresh load, as the presenter counts them. */
    private static final int LOAD_FRESH = 17;

    /** Whether the page was opened from a web page. */
    private final boolean isH5;
    private final LinearLayout sortRow;
    private final LinearLayout categoryRow;
    private final LinearLayout statusRow;
    private MainTypeDetailBean.FilterBean filterBean = new MainTypeDetailBean.FilterBean();
    private MainTypeDetailPresenter presenter;
    private List<MainTypeDetailBean.MarkBean> sortMarks = new ArrayList<>();
    private List<MainTypeDetailBean.MarkBean> categoryMarks = new ArrayList<>();
    private List<MainTypeDetailBean.MarkBean> statusMarks = new ArrayList<>();
    private int viewType = 1;

    public MainTypeDetailTopView(Context context, boolean isH5) {
        super(context);
        this.isH5 = isH5;
        setOrientation(VERTICAL);
        int padding = DensityUtils.dip2px(context, 8);
        setPadding(0, padding, 0, padding);
        sortRow = addRow(context);
        categoryRow = addRow(context);
        statusRow = addRow(context);
    }

    private LinearLayout addRow(Context context) {
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        scroll.addView(row);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 36)));
        return row;
    }

    public void setFilterBean(MainTypeDetailBean.FilterBean bean) {
        filterBean = bean;
        refreshRows();
    }

    /**
     * The filter the list is loaded with now.
     */
    public MainTypeDetailBean.FilterBean getFilterBean() {
        return filterBean;
    }

    public void setTypeDetailPresenter(MainTypeDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public void setSortMarkList(List<MainTypeDetailBean.MarkBean> marks) {
        sortMarks = marks != null ? marks : new ArrayList<MainTypeDetailBean.MarkBean>();
        refreshRows();
    }

    public void setCategoryMarkList(List<MainTypeDetailBean.MarkBean> marks) {
        categoryMarks = marks != null ? marks : new ArrayList<MainTypeDetailBean.MarkBean>();
        refreshRows();
    }

    public void setStatusMarkList(List<MainTypeDetailBean.MarkBean> marks) {
        statusMarks = marks != null ? marks : new ArrayList<MainTypeDetailBean.MarkBean>();
        refreshRows();
    }

    /**
     * 1 while the filters scroll with the list (as its header), 2 once they are pinned above it,
     * where they get a plain background of their own.
     */
    public void setViewType(int type) {
        viewType = type;
        setBackgroundColor(type == 2 ? Color.WHITE : Color.TRANSPARENT);
    }

    /**
     * The chosen labels of the three filters, joined by commas (for example "Popular,Fantasy,All").
     */
    public String getSubTitleStr() {
        return selectedTitle(sortMarks, filterBean.sortMark) + "," + selectedTitle(categoryMarks, currentCategory())
                + "," + selectedTitle(statusMarks, filterBean.statusMark);
    }

    /**
     * The id of the category whose books are shown: the chosen category, else the page's own.
     */
    public String getCurrentGHInfo() {
        return currentCategory();
    }

    private String currentCategory() {
        return TextUtils.isEmpty(filterBean.categoryMark) ? filterBean.typeId : filterBean.categoryMark;
    }

    /**
     * The label of the mark with this id; the first mark's when none has it (the default).
     */
    private static String selectedTitle(List<MainTypeDetailBean.MarkBean> marks, String id) {
        MainTypeDetailBean.MarkBean mark = selected(marks, id);
        return mark == null ? "" : mark.title;
    }

    private static MainTypeDetailBean.MarkBean selected(List<MainTypeDetailBean.MarkBean> marks, String id) {
        for (MainTypeDetailBean.MarkBean mark : marks) {
            if (TextUtils.equals(mark.markId, id == null ? "" : id)) {
                return mark;
            }
        }
        return marks.isEmpty() ? null : marks.get(0);
    }

    private void refreshRows() {
        fillRow(sortRow, sortMarks, filterBean.sortMark, 0);
        fillRow(categoryRow, categoryMarks, currentCategory(), 1);
        fillRow(statusRow, statusMarks, filterBean.statusMark, 2);
    }

    private void fillRow(LinearLayout row, List<MainTypeDetailBean.MarkBean> marks, String selectedId, final int kind) {
        row.removeAllViews();
        ((View) row.getParent()).setVisibility(marks.isEmpty() ? GONE : VISIBLE);
        MainTypeDetailBean.MarkBean chosen = selected(marks, selectedId);
        int padding = DensityUtils.dip2px(getContext(), 12);
        for (final MainTypeDetailBean.MarkBean mark : marks) {
            TextView choice = new TextView(getContext());
            choice.setText(mark.title);
            choice.setGravity(Gravity.CENTER);
            choice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            choice.setPadding(padding, 0, padding, 0);
            choice.setSelected(mark == chosen);
            choice.setTextColor(mark == chosen ? COLOR_SELECTED : COLOR_NORMAL);
            choice.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(kind, mark);
                }
            });
            row.addView(choice, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Applies the choice to the filter and reloads the list from its first page.
     */
    private void choose(int kind, MainTypeDetailBean.MarkBean mark) {
        if (kind == 0) {
            filterBean.sortMark = mark.markId;
        } else if (kind == 1) {
            filterBean.categoryMark = mark.markId;
        } else {
            filterBean.statusMark = mark.markId;
        }
        refreshRows();
        if (presenter != null) {
            presenter.onItemClick(LOAD_FRESH, filterBean);
        }
    }
}
