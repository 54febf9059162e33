package reader.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;

import app.reader.popup.ReaderView;
import app.util.DensityUtils;

/**
 * Page style 3: the upper page slides off to the left uncovering the next one (or slides in from
 * the left over the current one when turning back), casting a shadow on its right edge.
 */
public class CoverAnimation extends TurnAnimation {

    public final GradientDrawable shadow;
    public final int shadowSize;

    public CoverAnimation(ReaderView readerView) {
        super(readerView, 3);
        duration = 400;
        shadowSize = DensityUtils.dpToPx(readerView.getContext(), 12f);
        shadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x66000000, 0x00000000});
    }

    @Override
    public void drawTurn(Canvas canvas, Bitmap current, Bitmap back, float offset, boolean upwards) {
        int width = getWidth();
        int height = pageView.getViewHeight();
        float edge;
        if (upwards) {
            canvas.drawBitmap(current, 0, 0, null);
            canvas.drawBitmap(back, offset - width, 0, null);
            edge = offset;
        } else {
            canvas.drawBitmap(back, 0, 0, null);
            canvas.drawBitmap(current, offset, 0, null);
            edge = width + offset;
        }
        shadow.setBounds((int) edge, 0, (int) edge + shadowSize, height);
        shadow.draw(canvas);
    }
}
