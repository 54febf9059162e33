package n0;

import android.graphics.RectF;

import com.tormedex.reader.model.AkDocInfo;

import listener.ReaderListener;
import reader.LayoutConfig;

/**
 * The listener a reader widget has before its host sets one: no neighbouring chapters, no page
 * reservations, and every event ignored.
 */
public class DefaultReaderListener implements ReaderListener {

    @Override
    public AkDocInfo getPreDocInfo() {
        return null;
    }

    @Override
    public AkDocInfo getNextDocInfo() {
        return null;
    }

    @Override
    public boolean getShareSupport() {
        return false;
    }

    @Override
    public void onBookEnd() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onImageAreaClick(String src, RectF rect) {
    }

    @Override
    public LayoutConfig onLayoutPage(AkDocInfo docInfo, RectF bounds, int pageIndex) {
        return null;
    }

    @Override
    public void onMenuAreaClick() {
    }

    @Override
    public void onOpenBook(int pageIndex, int pageCount, boolean laidOut, int itemCount) {
    }

    @Override
    public void onPopClick(AkDocInfo docInfo, String text, String tag, long start, long end, int action) {
    }

    @Override
    public void onSizeException(int oldHeight, int newHeight) {
    }

    @Override
    public void onTurnNextPage(int pageIndex, int pageCount, boolean laidOut) {
    }

    @Override
    public void onTurnPrePage(int pageIndex, int pageCount, boolean laidOut) {
    }
}
