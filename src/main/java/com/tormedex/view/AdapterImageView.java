/*
 * Sizes book-cover images from the screen width, the parent's width or fixed dp values, choosing
 * the rule by mode, and draws a rounded shadow rectangle under the image. readAttributes loads the
 * mode, the image proportions, the spacings, the column count and the corner radius from XML,
 * converts the spacings from dp to pixels, and then drops the radius for square or flat cover
 * styles unless keepRadius is set. The constructor then runs initPaint, which gives the final
 * radius to the drawable and builds the shadow paint. onMeasure rewrites the measure specs for
 * modes 1 to 4, and onDraw paints the shadow before the image.
 */
package com.tormedex.view;

import app.util.DeviceUtils;
import app.util.DensityUtils;
import app.util.FeatureSwitch;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.tormedex.view.shelf.BaseShelfBookImageView;
import com.melroro.R;

/**
 * AdapterImageView
 */

public class AdapterImageView extends BaseShelfBookImageView {

    public int mode = 0;// 0 不调整，1 按宽 360 等比，2 按列等分，3 与宽等比，4 按 dp 固定宽高

    /**
     * Serves as a proportion in modes 1 to 3 and as a width in dp in mode 4; modes 1 to 3 divide
     * by it, so it must be nonzero there.
     */
    public int imageWith = 0;
    public int imageHeight = 0;
    /**
     * Kept in pixels after construction and after setSpacing; the XML and the setter take dp.
     */
    public int horizontalSpacing = 20;
    /**
     * In mode 2 this is the gap between columns, not between rows.
     */
    public int verticalSpacing = 16;
    public int numColumns = 3;
    public Context context;
    public int cornerRadius;
    public Paint shadowPaint;
    public RectF shadowRect;
    public boolean keepRadius;

    public AdapterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
        initPaint();
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AdapterImageView, 0, 0);

        mode = array.getInt(2, 0);

        imageWith = array.getInt(5, 0);
        imageHeight = array.getInt(0, 0);

        verticalSpacing = array.getInt(1, 16);
        horizontalSpacing = array.getInt(4, 20);
        numColumns = array.getInt(3, 3);

        // Defaults to 10 px when the attribute is missing.
        cornerRadius = array.getDimensionPixelSize(6, 10);
        keepRadius = array.getBoolean(7, false);

        array.recycle();

        // Converted after recycle, because the raw dp values were already copied into the fields.
        horizontalSpacing = DensityUtils.dip2px(context, horizontalSpacing);
        verticalSpacing = DensityUtils.dip2px(context, verticalSpacing);

        // Must run before initPaint, which passes cornerRadius to the drawable.
        resetRadiusIfNeeded();
    }

    public final void resetRadiusIfNeeded() {
        if (DeviceUtils.isSquareCoverStyle() || DeviceUtils.isFlatCoverStyle()) {
            if (!keepRadius) {
                cornerRadius = 0;
            }
        }
    }

    public void setImageSize(int width, int height) {
        this.imageWith = width;
        this.imageHeight = height;
    }

    /**
     * The vertical value comes first; both values are given in dp and stored in pixels.
     */
    public void setSpacing(int verticalSpac, int horizontalSpac) {
        this.horizontalSpacing = DensityUtils.dip2px(context, horizontalSpac);
        this.verticalSpacing = DensityUtils.dip2px(context, verticalSpac);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public final void initPaint() {
        // The radius given to the base class here is the one left after resetRadiusIfNeeded.
        setDrawableRadius(cornerRadius);

        shadowPaint = new Paint();
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(Color.parseColor("#19000000"));
        shadowPaint.setAntiAlias(true);
    }

    /**
     * Fills the whole measured area with the same corner radius as the image, so the shadow sits
     * right under its outline.
     */
    public final void drawShadow(Canvas canvas) {
        shadowRect = new RectF();// 矩形
        shadowRect.left = 0;
        shadowRect.top = 0;
        shadowRect.right = getMeasuredWidth();
        shadowRect.bottom = getMeasuredHeight();
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (shouldDrawShadow()) {
            drawShadow(canvas);
        }
        // The shadow is drawn first, so the image is painted on top of it.
        super.onDraw(canvas);
    }

    /**
     * Subclasses can return false to skip the shadow.
     */
    public boolean shouldDrawShadow() {
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemW = 0;
        int itemH = 0;
        int width = FeatureSwitch.getScreenWidth(context);
        switch (mode) {
            case 1:
                // Example: screen 1080, imageWith 100, imageHeight 140 gives itemW = 1080·100/360
                // = 300 and itemH = 300·140/100 = 420.
                itemW = width * imageWith / 360;
                itemH = itemW * imageHeight / imageWith;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY);
                break;
            case 2:
                // Example: screen 1080, side spacing 60 px on each edge and a 48 px gap, with 3
                // columns, gives (1080 − (120 + 96)) / 3 = 288; with a 3:4 proportion, itemH =
                // 384.
                itemW = (width - (horizontalSpacing * 2 + verticalSpacing * (numColumns - 1))) / numColumns;
                itemH = itemW * imageHeight / imageWith;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY);
                break;
            case 3:
                // Keeps the parent's width spec and replaces only the height with the proportional
                // one.
                itemW = MeasureSpec.getSize(widthMeasureSpec);
                itemH = itemW * imageHeight / imageWith;
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY);
                break;
            case 4:
                // Width and height are both fixed in dp, with no link to the screen.
                itemW = DensityUtils.dip2px(context, imageWith);
                itemH = DensityUtils.dip2px(context, imageHeight);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY);
                break;
            default:
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setImageWidth(int imageWith) {
        this.imageWith = imageWith;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }
}
