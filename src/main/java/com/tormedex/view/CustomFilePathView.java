package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yj.xskd.R;

import java.io.File;
import java.util.LinkedList;

/**
 * The folder path of the local file browser as a row of segments ("root / Books / Novels"); a tap
 * on a segment reports that folder's path.
 */
public class CustomFilePathView extends HorizontalScrollView {

    /**
     * A tap on a segment of the path.
     */
    public interface PathClickListener {
        void onPathClick(String path);
    }

    private final LinearLayout segments;
    private PathClickListener pathClickListener;
    private String rootPath;

    public CustomFilePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        segments = new LinearLayout(context);
        segments.setOrientation(LinearLayout.HORIZONTAL);
        addView(segments, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setPathClickListener(PathClickListener listener) {
        this.pathClickListener = listener;
    }

    /**
     * The folder shown as the first segment; paths are shown from it on.
     */
    public void setRootPath(String root) {
        this.rootPath = root == null ? null : new File(root).getAbsolutePath();
    }

    /**
     * Shows the path as segments from the root folder (or the file system root) down to it.
     */
    public void setPath(String path) {
        segments.removeAllViews();
        File folder = new File(path).getAbsoluteFile();
        LinkedList<File> chain = new LinkedList<>();
        for (File f = folder; f != null; f = f.getParentFile()) {
            chain.addFirst(f);
            if (rootPath != null && f.getAbsolutePath().equals(rootPath)) {
                break;
            }
        }
        for (int i = 0; i < chain.size(); i++) {
            final File f = chain.get(i);
            TextView segment = new TextView(getContext());
            String name = i == 0 ? getContext().getString(R.string.str_local_root) : f.getName();
            segment.setText(i == 0 ? name : " / " + name);
            segment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            segment.setGravity(Gravity.CENTER_VERTICAL);
            segment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pathClickListener != null) {
                        pathClickListener.onPathClick(f.getAbsolutePath());
                    }
                }
            });
            segments.addView(segment, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(FOCUS_RIGHT);
            }
        });
    }
}
