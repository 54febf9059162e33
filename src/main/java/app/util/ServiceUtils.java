package app.util;

import android.app.Activity;

import com.sobot.chat.ZCSobotApi;

/**
 * Opens the customer-service chat for the stored user, as the personal centre does.
 */
public class ServiceUtils {
    public static void openService(Activity activity) {
        SpUtil sp = SpUtil.getInstance(activity);
        ZCSobotApi.openZCChat(activity, sp.getSobotPartnerId(), sp.getNickname());
    }
}
