/*
 * Puts the user's picture into an image view. A logged-out user, or one with no stored head image,
 * gets the bundled default head at once; otherwise the image loader fetches the stored address,
 * with the same default drawable passed as its last argument.
 */
package util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.yj.xskd.R;

import app.util.ImageLoader;
import app.util.SpUtil;

/**
 * Shows the user's picture: the stored avatar of a logged-in user, else the default head.
 */
public final class AvatarUtils {

    private AvatarUtils() {
    }

    public static void loadAvatar(Activity activity, ImageView imageView) {
        // Null arguments end the call with the view left as it was.
        if (activity == null || imageView == null) {
            return;
        }
        SpUtil sp = SpUtil.getInstance(activity);
        // A logged-out user gets "", so a head image still stored in preferences is ignored and
        // the default is shown.
        String avatar = sp.isLoggedIn() ? sp.getHeadImg() : "";
        if (TextUtils.isEmpty(avatar)) {
            imageView.setImageResource(R.drawable.ic_default_head_picture);
        } else {
            ImageLoader.getInstance().loadImage(activity, imageView, avatar, R.drawable.ic_default_head_picture);
        }
    }
}
