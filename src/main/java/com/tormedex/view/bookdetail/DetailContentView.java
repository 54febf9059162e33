/*
 * Shows a chapter's title and text collapsed to a few lines, with a gradient overlay and a button
 * that expands the text step by step. Each debounced tap raises the line limit until the whole
 * text fits. The view then hides the overlay, changes the button label and marks the end, after
 * which a tap asks the presenter to open a chapter. Taps log a click event with clicktype 1 for
 * expanding or 2 for opening.
 */
package com.tormedex.view.bookdetail;

import app.presenter.BookDetailPresenter;
import app.util.TypefaceUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.bean.BookInfoResBeanInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import statistics.StatisticsManager;

import java.util.HashMap;

/**
 * View DetailContentView
 *
 */
public class DetailContentView extends LinearLayout {

    public LinearLayout operLayout;
    public TextView operText;
    public TextView titleText;
    public TextView contentText;
    public DetailContentZZView gradientView;
    /**
     * Current line cap for the content text; it grows by smallStep for the first two taps and by
     * largeStep after that.
     */
    public int maxLines = 6;
    public int smallStep = 6;
    public int largeStep = 15;

    public long lastClickTime = 0;
    /**
     * Set once the whole text is shown; it switches the button from expanding the text to opening
     * a chapter.
     */
    public boolean isEnd = false;

    public BookDetailPresenter presenter;
    public Context context;
    public int clickCount = 0;
    public String bookId;

    /**
     * Instantiates a new Detail content view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public DetailContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initDefaults();
        initClickListener();
    }

    /**
     * Bind.
     *
     * @param chapterInfo the chapter info
     */
    public void bindChapter(BookInfoResBeanInfo.ChapterInfo chapterInfo) {
        this.bookId = chapterInfo.bookId;
        titleText.setText(chapterInfo.chapterName);
        String content = chapterInfo.chapterContent.trim();
        // Collapses each run of line breaks, with the blank space after it, into one CRLF plus two
        // ideographic spaces, which indents every paragraph: a, two newlines, two spaces and b
        // become a, CRLF, two U+3000 and b. The cleaned text is also written back into
        // chapterInfo.
        content = content.replaceAll("(\r*\n\\s*)+", "\r\n\u3000\u3000");
        chapterInfo.chapterContent = content;
        contentText.setText(content);
    }

    public final void initClickListener() {
        operLayout.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                long time = System.currentTimeMillis();
                // Taps within 500 ms of the last accepted tap are ignored; lastClickTime is
                // updated only when a tap is accepted.
                if (time - lastClickTime > 500) {
                    if (isEnd) {
                        if (presenter != null) {
                            presenter.openChapterByIndex(2);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("clicktype", "2");
                            StatisticsManager.getInstance().trackClick("sjxq", "zyznr", bookId, map, "");
                        }
                    } else {
                        clickCount++;
                        if (clickCount > 2) {
                            maxLines += largeStep;
                        } else {
                            maxLines += smallStep;
                        }
                        // With 20 lines of text, taps raise the cap from 6 to 12 and then 18, both
                        // applied as they are. The third tap gives 33, which is over 20, so the
                        // cap becomes 20, the whole text shows and the end state is set.
                        int totalLines = contentText.getLineCount();
                        if (maxLines <= totalLines) {
                            contentText.setMaxLines(maxLines);
                        } else {
                            int lines = Math.min(maxLines, totalLines);
                            contentText.setMaxLines(lines);
                            gradientView.setVisibility(GONE);

                            isEnd = true;
                            operText.setText(context.getString(R.string.str_detail_jxyd));
                        }

                        HashMap<String, String> map = new HashMap<>();
                        map.put("clicktype", "1");
                        StatisticsManager.getInstance().trackClick("sjxq", "zyznr", bookId, map, "");
                    }
                    lastClickTime = time;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public final void initDefaults() {

    }

    public final void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_detail_content, this);
        operLayout = view.findViewById(R.id.linearlayout_oper);
        titleText = view.findViewById(R.id.textview_title);
        contentText = view.findViewById(R.id.textview_content);
        operText = view.findViewById(R.id.textview_oper);
        TypefaceUtils.setBoldFont(operText);
        gradientView = view.findViewById(R.id.zzview);
    }

    public void setDetailPresenter(BookDetailPresenter presenter1) {
        this.presenter = presenter1;
    }

}
