/*
 * Declares what a presenter needs from the batch-order screen: its context and host activity,
 * setters for styled order, free-status and option texts, visibility switches for the
 * chapter-count options, and closing the screen.
 */
package app.view;

import android.content.Context;

import com.iss.app.IssActivity;

import app.util.StyledTextBuilder;

/**
 * The local batch picker's screen, as its presenter drives it.
 */
public interface LotOrderView {

    Context getContext();

    IssActivity getHostActivity();

    void finish();

    void setOrderInfo(StyledTextBuilder bookName, StyledTextBuilder chapterName, StyledTextBuilder price);

    void setFreeShowStatus(StyledTextBuilder text);

    void setLotOrder10And20ChapterStatus(int visibility);

    void setLotOrder100ChapterStatus(int visibility);

    void setMaxOrderChapterNum(String textMaxOrderBooks, int optionId);

    void setNoLotOrderChapter(String payNow, String bookName);
}
