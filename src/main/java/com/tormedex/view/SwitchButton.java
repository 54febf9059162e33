/*
 * State lives in the public checked field, and setChecked is the one method that changes it,
 * redraws and then notifies; toggle and performClick both go through it. onDraw reads checked and
 * the three public colours on each draw. Writing those fields directly changes nothing on screen
 * until something else calls invalidate, and a direct write to checked skips the listener.
 */
package com.tormedex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import app.util.DensityUtils;

/**
 * An on/off switch: a rounded track with a round thumb at its right end when on, at its left end
 * when off. A click toggles it; the listener hears every change.
 */
public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public boolean checked;
    public OnCheckedChangeListener listener;
    public int onColor = 0xFF4CAF50;
    public int offColor = 0xFFCCCCCC;
    public int thumbColor = 0xFFFFFFFF;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF track = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // An unchanged value returns early, so setting the same state twice neither redraws nor
        // calls the listener.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        // The listener runs after the field is updated and a redraw is queued, so isChecked()
        // inside the callback already returns the new state.
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means any OnClickListener on this view already sees
        // the new state.
        toggle();
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize uses the 44 by 24 defaults only where the spec leaves room: an EXACTLY spec
        // wins and an AT_MOST spec caps them.
        int width = resolveSize(DensityUtils.dip2px(getContext(), 44), widthMeasureSpec);
        int height = resolveSize(DensityUtils.dip2px(getContext(), 24), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        // r is both the corner radius, which makes the track's ends semicircles, and the thumb
        // centre's distance from either end. For example, h = 24 gives r = 12, inset 2.4 and a
        // thumb radius of 9.6.
        float r = h / 2f;
        track.set(0, 0, w, h);
        paint.setColor(checked ? onColor : offColor);
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(thumbColor);
        float inset = h / 10f;
        float cx = checked ? w - r : r;
        canvas.drawCircle(cx, r, r - inset, paint);
    }
}
