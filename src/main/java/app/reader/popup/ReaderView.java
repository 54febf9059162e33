/*
 * Declares the reader surface that popups and other helpers drive: queries for view size, glyph
 * hit-testing and selection, plus commands for layout, styling, paging, text-to-speech and the
 * document lifecycle. SelectionPopup uses a subset of it: getContext for inflation, getViewWidth,
 * getViewHeight and getMainView for placement, getReaderListener for share support and click
 * reports, and getDocument, getSelectedChars, getSelectionChars and clearSelection for the text it
 * reports.
 */
package app.reader.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.reader.model.DzSelection;

import java.util.List;

import app.layout.RenderManager;
import listener.ReaderListener;
import listener.RenderState;
import reader.CharGlyph;
import reader.LayoutEvent;
import reader.LayoutInput;
import widget.ReaderAnim;
import widget.ReaderContainer;

public interface ReaderView {
    boolean isTraditionalChineseEnable();
    boolean isFontAvailable(String fontPath);
    boolean isLongPressEnabled();
    boolean showCurrentPage(boolean loadNewPage);
    boolean isPageFlipping();
    boolean isSelectionActive();
    boolean isTtsPlaying();
    boolean isInSelection(CharGlyph ch);

    CharGlyph getCharAt(int x, int y);
    /**
     * SelectionPopup reads the first two entries of the returned array as the selection's start
     * and end glyph.
     */
    CharGlyph[] getSelectionChars(DzSelection selection);

    Context getContext();

    AkDocInfo getDocument();

    DzSelection getSelectionAt(CharGlyph ch);
    DzSelection createSelection(CharGlyph start, CharGlyph end);

    LayoutEvent getCurrentTtsSection();

    ReaderAnim getReaderAnim();
    ReaderContainer getReaderContainer();

    ReaderListener getReaderListener();
    RenderManager getRenderManager();
    boolean getLongPressEnabled();
    List<CharGlyph> getCharsBetween(CharGlyph start, int endX, int endY);
    List<CharGlyph> getCharsInSelection(CharGlyph ch);
    /**
     * SelectionPopup takes an empty list to mean that nothing is picked, and its click then
     * reports nothing.
     */
    List<CharGlyph> getSelectedChars();
    LayoutEvent getSectionAt(CharGlyph ch, boolean next);
    LayoutEvent getSectionByIndex(int sectionIndex);

    int getPageIndex(LayoutInput input);
    /**
     * SelectionPopup centres its menu using the width and compares glyph top and bottom against
     * the height.
     */
    int getViewHeight();
    int getViewWidth();
    String getCharText(CharGlyph cg);
    View getMainView();
    void applySelection(DzSelection sel);
    /**
     * SelectionPopup calls this after it reports a click on freshly picked chars.
     */
    void clearSelection();
    void copySelection(DzSelection sel);
    void hideMenu();
    void loadDocument(AkDocInfo doc);
    void openNextChapter();
    void resume();
    void releaseDocs();
    void pause();
    void postInvalidate();
    void redrawPage();
    void refreshLayout();
    void resetTtsState();
    void setAdView(View view);
    void setAnimStyle(int value);
    void seekToPercent(float value);
    void setChapterEndView(View view);
    void setColorStyle(int value);
    void setCopyrightImg(Bitmap bitmap);
    void setCurrentTtsSection(LayoutEvent section);
    void setFontPath(String fontPath, String boldPath);
    void setLayoutStyle(int value);
    void setReaderListener(ReaderListener readerListener);
    void setScrollMode(int value);
    void setSpeed(int value);
    void setTraditionalChineseEnable(boolean enable);
    void setTtsListener(RenderState listener);
    void setTtsSpeed(String speed);
    void setVoicePlusType(int value);
    void stop();
    void stopTtsPlayback();
}
