/*
 * The constructor builds the whole tree in code: a horizontal row holding the name and the state
 * text, with a one-pixel line under the row. bindData fills the row from a ComicCatalogInfo, and
 * stateText turns the status code and rate into the state label. The ComicDownloadUI given to
 * setComicDownLoadUI is stored but not read anywhere in this view.
 */
package com.tormedex.view.comic;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.database.bean.ComicCatalogInfo;
import com.yj.xskd.R;

import app.util.DensityUtils;
import app.view.ComicDownloadUI;

/**
 * One row of the comic chapter download list: the chapter's name, its download state (chosen,
 * waiting, the percentage downloaded, done) and the line under it.
 */
public class ComicDownloadItemView extends LinearLayout {
    private final TextView nameView;
    private final TextView stateView;
    private final View lineView;
    private ComicDownloadUI comicDownloadUI;

    public ComicDownloadItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = DensityUtils.dip2px(context, 12);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Width 0 with weight 1 gives the name whatever width the state text leaves, so a long
        // name cannot push the state out of the row.
        row.addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        stateView = new TextView(context);
        stateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        row.addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        lineView = new View(context);
        lineView.setBackgroundResource(R.color.color_comic_line);
        // A height of 1 here is one pixel, not 1 dp.
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setComicDownLoadUI(ComicDownloadUI comicDownloadUI) {
        this.comicDownloadUI = comicDownloadUI;
    }

    /**
     * Shows the chapter; lineVisibility is the line's visibility (the last row has none). isSingle
     * is a progress update of this row only: just the state changes.
     */
    public void bindData(ComicCatalogInfo catalogInfo, int lineVisibility, boolean isSingle) {
        // A single-row update keeps the name and line from the last full bind, so it only makes
        // sense after a full bind of the same chapter.
        if (!isSingle) {
            nameView.setText(catalogInfo.catalogName);
            lineView.setVisibility(lineVisibility);
        }
        stateView.setText(stateText(catalogInfo));
    }

    private String stateText(ComicCatalogInfo catalogInfo) {
        Context context = getContext();
        // The checks run in order, so a rate of 100 reads as done whatever the status code is, and
        // a finished chapter never shows "100%".
        if (catalogInfo.currentDownLoadStatus == 3 || catalogInfo.getDownloadRate() == 100) {
            return context.getString(R.string.str_comic_download_done);
        }
        if (catalogInfo.currentDownLoadStatus == 2) {
            // The rate is shown as a bare number with a percent sign; for example, 42 becomes
            // "42%".
            return catalogInfo.getDownloadRate() + "%";
        }
        if (catalogInfo.currentDownLoadStatus == 1) {
            return context.getString(R.string.str_comic_download_waiting);
        }
        // Any other status shows the marked label when the chapter is marked for download, and
        // otherwise an empty text.
        return catalogInfo.isMarkDownload() ? context.getString(R.string.str_comic_download_marked) : "";
    }
}
