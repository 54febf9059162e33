/*
 * Slides both pages by one offset, the back page one width away: left of the current one when
 * turning back, right of it when turning forward.
 */
package reader.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.reader.popup.ReaderView;

/**
 * Page style 2 (and any unknown style): the two pages slide sideways together.
 */
public class DefaultAnimation extends TurnAnimation {

    public DefaultAnimation(ReaderView readerView) {
        super(readerView, 2);
        duration = 300;
    }

    @Override
    public void drawTurn(Canvas canvas, Bitmap current, Bitmap back, float offset, boolean upwards) {
        int width = getWidth();
        if (upwards) {
            canvas.drawBitmap(back, offset - width, 0, null);
        } else {
            // E.g. width 1080 and offset -270: the next page starts at x 810, against the current
            // page's right edge.
            canvas.drawBitmap(back, offset + width, 0, null);
        }
        canvas.drawBitmap(current, offset, 0, null);
    }
}
