package com.tormedex.view.store;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.bean.Store.SubTempletInfo;

import app.util.DensityUtils;
import app.util.ImageLoader;

/**
 * Parts the store's code-built item views are made of: covers, text lines, and an item's
 * picture.
 */
final class StoreViewParts {
    static final int TITLE_COLOR = 0xff3a4a5a;
    static final int GREY = 0xff999999;

    private StoreViewParts() {
    }

    static int dp(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }

    /** A picture of the given size in dp (0: match the parent's width). */
    static ImageView image(Context context, int widthDp, int heightDp) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(0xffeeeeee);
        image.setLayoutParams(new LinearLayout.LayoutParams(widthDp == 0 ? LinearLayout.LayoutParams.MATCH_PARENT : dp(context, widthDp),
                dp(context, heightDp)));
        return image;
    }

    /** A line of text of the given size and colour, cut to maxLines lines. */
    static TextView text(Context context, float sp, int color, int maxLines) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        text.setTextColor(color);
        text.setMaxLines(maxLines);
        text.setEllipsize(TextUtils.TruncateAt.END);
        return text;
    }

    static TextView title(Context context, float sp) {
        TextView text = text(context, sp, TITLE_COLOR, 1);
        text.getPaint().setFakeBoldText(true);
        return text;
    }

    /** The item's first picture URL, or "". */
    static String firstImage(SubTempletInfo item) {
        return item != null && item.img_url != null && !item.img_url.isEmpty() && item.img_url.get(0) != null ? item.img_url.get(0) : "";
    }

    /** Shows the item's first picture; without one the view is left blank. */
    static void showImage(ImageView view, SubTempletInfo item) {
        String url = firstImage(item);
        if (TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().clear(view);
        } else {
            ImageLoader.getInstance().loadImage(view.getContext(), view, url);
        }
    }

    static void setText(TextView view, String text) {
        view.setText(text == null ? "" : text);
        view.setVisibility(TextUtils.isEmpty(text) ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
