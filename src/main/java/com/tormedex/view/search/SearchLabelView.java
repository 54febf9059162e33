/*
 * Builds a titled block of word chips in code. The constructor adds a title and a BlockFlowLayout;
 * bindData() clears that layout and adds one padded TextView per word. A tap passes the word to
 * the given TypeDetailView through setDataForm with the tag "xgss".
 */
package com.tormedex.view.search;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yj.xskd.R;

import java.util.List;

import app.presenter.TypeDetailView;
import app.util.DensityUtils;

/**
 * A row of related search words under the results; a tap searches the word.
 */
public class SearchLabelView extends LinearLayout {
    private final BlockFlowLayout flowLayout;

    public SearchLabelView(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        // 12dp is converted to pixels for the screen's density and used on all four sides.
        int gap = DensityUtils.dip2px(activity, 12);
        setPadding(gap, gap, gap, gap);
        TextView titleView = new TextView(activity);
        titleView.setText(R.string.str_search_related);
        titleView.setTextColor(Color.parseColor("#3A4A5A"));
        addView(titleView);
        flowLayout = new BlockFlowLayout(activity, null);
        addView(flowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bindData(List<String> words, final TypeDetailView searchPresenter) {
        // The layout is cleared before the null check, so a null list leaves the title with no
        // words under it.
        flowLayout.clearLayout();
        if (words == null) {
            return;
        }
        int padding = DensityUtils.dip2px(getContext(), 8);
        for (final String word : words) {
            TextView wordView = new TextView(getContext());
            wordView.setText(word);
            wordView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // The vertical padding is half the horizontal, by integer division, so an odd pixel
            // value loses its half pixel.
            wordView.setPadding(padding, padding / 2, padding, padding / 2);
            wordView.setBackgroundColor(Color.parseColor("#F0F0F9"));
            wordView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null presenter the chips show but do nothing when tapped.
                    if (searchPresenter != null) {
                        searchPresenter.setDataForm(word, "xgss", "", false);
                    }
                }
            });
            flowLayout.addView(wordView);
        }
    }
}
