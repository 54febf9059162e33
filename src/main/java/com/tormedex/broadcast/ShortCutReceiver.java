package com.tormedex.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yj.xskd.R;

import toast.ToastUtils;

/**
 * Told by the launcher once it has pinned a book's shortcut; says so to the user.
 */
public class ShortCutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ToastUtils.show(R.string.ads_shortcut_added);
    }
}
