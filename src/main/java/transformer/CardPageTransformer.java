package transformer;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages of the shelf recommendation pager as cards: the centred card at full size, the ones
 * beside it smaller and dimmed. Works with pagers padded so that the neighbours peek in.
 */
public class CardPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    public CardPageTransformer(Context context) {
    }

    @Override
    public void transformPage(View page, float position) {
        float offset = position;
        if (page.getParent() instanceof ViewPager) {
            ViewPager pager = (ViewPager) page.getParent();
            int clientWidth = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
            if (clientWidth > 0) {
                // With padding, the centred page sits at paddingLeft / clientWidth, not at 0.
                offset = position - (float) pager.getPaddingLeft() / clientWidth;
            }
        }
        float distance = Math.min(1f, Math.abs(offset));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
