package app.util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

/**
 * Marks a page's user icon as signed in: it shows the user's avatar.
 */
public class IconMarkUtils {

    /**
     * Shows the signed-in user's avatar on the icon; without an avatar the icon stays as it is.
     */
    public static void showMark(Activity activity, ImageView icon) {
        if (activity == null || icon == null) {
            return;
        }
        String avatar = SpUtil.getInstance(activity).getHeadImg();
        if (TextUtils.isEmpty(avatar)) {
            return;
        }
        ImageLoader.getInstance().loadImage(activity, icon, avatar);
    }
}
