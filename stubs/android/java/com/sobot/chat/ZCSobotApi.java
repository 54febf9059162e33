package com.sobot.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Sobot customer-service chat SDK (the real SDK and its service can't be had
 * here): opens a plain chat screen that takes the user's messages but has no agent behind it,
 * so no answer, and no unread answer, ever arrives.
 */
public final class ZCSobotApi {

    private ZCSobotApi() {
    }

    /**
     * The number of unread answers for the user: always 0, as no agent can answer here.
     */
    public static int getUnReadMessage(Context context, String partnerId) {
        return 0;
    }

    /**
     * Opens the chat for the user partnerId, greeting them as nickName.
     */
    public static void openZCChat(Context context, String partnerId, String nickName) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_PARTNER_ID, partnerId);
        intent.putExtra(ChatActivity.EXTRA_NICK_NAME, nickName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
