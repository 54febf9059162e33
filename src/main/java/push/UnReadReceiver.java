package push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tormedex.event.SobotEvent;

import de.greenrobot.event.EventBus;

/**
 * Receives the customer-service chat's unread count ("sobot_unreadCountBrocast", extra
 * "noReadCount") and passes it on to the screens as a "sobot_unread" SobotEvent.
 */
public class UnReadReceiver extends BroadcastReceiver {
    public static final String ACTION = "sobot_unreadCountBrocast";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION.equals(intent.getAction())) {
            return;
        }
        EventBus.getDefault().post(new SobotEvent("sobot_unread", intent.getIntExtra("noReadCount", 0)));
    }
}
