package reader.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.reader.popup.ReaderView;

/**
 * Page style 0: the page changes at once, with nothing moving.
 */
public class NoAnimation extends TurnAnimation {

    public NoAnimation(ReaderView readerView) {
        super(readerView, 0);
        duration = 0;
    }

    @Override
    public void drawTurn(Canvas canvas, Bitmap current, Bitmap back, float offset, boolean upwards) {
        canvas.drawBitmap(current, 0, 0, null);
    }
}
