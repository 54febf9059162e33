package reader.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

import app.reader.popup.ReaderView;
import app.util.DensityUtils;

/**
 * Page style 1: the page folds over from its right edge. The fold line moves with the finger;
 * right of it lies the next page, left of it the rest of the current page, and next to the fold
 * the flap (the turned part's back, a pale copy of the page) with a shadow beyond it.
 */
public class CurlAnimation extends TurnAnimation {

    public final GradientDrawable shadow;
    public final int shadowSize;
    public final Paint flapPaint = new Paint();

    public CurlAnimation(ReaderView readerView) {
        super(readerView, 1);
        duration = 500;
        shadowSize = DensityUtils.dpToPx(readerView.getContext(), 16f);
        shadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x55000000, 0x00000000});
        flapPaint.setAlpha(90);
    }

    @Override
    public void drawTurn(Canvas canvas, Bitmap current, Bitmap back, float offset, boolean upwards) {
        int width = getWidth();
        int height = pageView.getViewHeight();
        // the page folding over, the page beneath, and where the fold line is
        Bitmap folding = upwards ? back : current;
        Bitmap beneath = upwards ? current : back;
        float fold = upwards ? offset : width + offset;
        // the flap covers half of what has turned, mirrored back over the folding page
        float flap = Math.min(fold, (width - fold) / 2f);

        canvas.drawBitmap(beneath, 0, 0, null);
        canvas.save();
        canvas.clipRect(0, 0, fold, height);
        canvas.drawBitmap(folding, 0, 0, null);
        canvas.restore();

        if (flap > 0) {
            canvas.save();
            canvas.clipRect(fold - flap, 0, fold, height);
            canvas.scale(-1, 1, fold, 0);
            canvas.drawBitmap(folding, 0, 0, flapPaint);
            canvas.restore();
        }
        shadow.setBounds((int) fold, 0, (int) fold + shadowSize, height);
        shadow.draw(canvas);
    }
}
