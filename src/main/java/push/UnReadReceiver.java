package push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;

/**
 * Receives the customer-service chat's unread count ("sobot_unreadCountBrocast", extra
 * "noReadCount") and passes it on to the screens as the "sobot_unread" event, with the count under
 * "unread_num".
 */
public class UnReadReceiver extends BroadcastReceiver {
    public static final String ACTION = "sobot_unreadCountBrocast";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("unread_num", intent.getIntExtra("noReadCount", 0));
        EventBusUtils.sendMessage(new EventMessage(0, "sobot_unread", bundle));
    }
}
