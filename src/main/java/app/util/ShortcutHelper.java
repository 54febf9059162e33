/*
 * Adds a home-screen shortcut to a book, using an image downloaded at 300 by 300 as its icon.
 * Before Android O it counts launcher shortcuts with the same title by querying the launcher's
 * settings provider, and broadcasts an install request only when none is found. From O onward it
 * asks ShortcutManager for a pinned shortcut, with a broadcast callback to ShortCutReceiver.
 * Either way the shortcut opens LogoActivity with extras marking the shortcut origin and the book
 * id.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.tormedex.activity.LogoActivity;
import com.tormedex.broadcast.ShortCutReceiver;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import toast.ToastUtils;

import java.util.List;

public class ShortcutHelper {

    public static int queryShortcutCount(Context context, String title) {
        // Returns -1 when the count is unknown (no or restricted context, no launcher provider
        // found, or a failed query), 0 when no row matches, and the number of matching rows
        // otherwise.
        if (context == null || context.isRestricted()) return -1;

        String authority = null;
        // Scans the content providers of every installed package for one whose read or write
        // permission names the launcher settings permission.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);

        if (packages != null) {
            for (PackageInfo info : packages) {
                ProviderInfo[] providers = info.providers;
                if (providers != null) {
                    for (ProviderInfo provider : providers) {
                        // Both fragments are required: a read permission of
                        // com.android.launcher.permission.READ_SETTINGS matches, while one
                        // containing only .permission.READ_SETTINGS does not.
                        if (provider != null && (
                                containsAll(provider.readPermission, ".android.launcher", ".permission.READ_SETTINGS") ||
                                        containsAll(provider.writePermission, ".android.launcher", ".permission.WRITE_SETTINGS"))) {
                            authority = provider.authority;
                            // The break leaves only the provider loop, so later packages are still
                            // scanned and a later match replaces authority; the last matching
                            // provider wins.
                            break;
                        }
                    }
                }
            }
        }

        if (TextUtils.isEmpty(authority)) return -1;

        // Rows are matched on an exact title, and only the title and intent columns are requested.
        Uri favoritesUri = Uri.parse("content://" + authority + "/favorites?notify=true");
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(favoritesUri,
                    new String[]{"title", "intent"}, "title=?", new String[]{title}, null);

            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // 暂时只是遍历
                }
                // The loop above only walks the cursor; the result comes from getCount, not from
                // the rows visited.
                return cursor.getCount();
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the cursor on every exit, including the returns inside the try block.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached only when the query threw.
        return -1;
    }

    public static boolean containsAll(String target, String... substrings) {
        // False for a null or empty target or for no fragments; otherwise every fragment must
        // occur somewhere in target, in any order.
        if (TextUtils.isEmpty(target) || substrings == null || substrings.length <= 0) {
            return false;
        }
        for (String sub : substrings) {
            if (!target.contains(sub)) {
                return false;
            }
        }
        return true;
    }

    public static void addShortcutWithImage(Activity activity,
                                            final String title,
                                            final String goBookId,
                                            final String imgUrl) {


        // All shortcut work happens in the download callback; a failed download adds nothing and
        // shows no message.
        ImageLoader.getInstance().loadBitmap(activity, imgUrl, 300, 300, new ImageLoader.DownloadCallback() {

            @Override
            public void downloadSuccess(Bitmap bitmap) {
                // Checked inside the callback, since the activity is first used here, after the
                // download.
                if (activity == null || activity.isRestricted()) {
                    return;
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    // 添加桌面图标
                    Intent intentShortcut = new Intent("android.intent.action.VIEW");
                    intentShortcut.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentShortcut.putExtra("openFrom", "shortcut");
                    intentShortcut.putExtra("goBookId", goBookId);
                    intentShortcut.setClass(activity, LogoActivity.class);
                    // Skips the install when the launcher already lists a shortcut with this
                    // title; -1 (unknown) does not block it.
                    if (getShortcutCount(activity, title) > 0) {
                        return;
                    }
                    Intent installIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                    // The install broadcast carries no-duplicates, the title as label, the
                    // downloaded bitmap as icon, and the intent to launch.
                    installIntent.putExtra("duplicate", false);
                    installIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
                    installIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
                    installIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intentShortcut);
                    activity.sendBroadcast(installIntent);
                    // The toast follows the broadcast at once; no launcher reply is awaited.
                    ToastUtils.show("添加成功");
                } else {
                    addPinnedShortcut(activity, bitmap, title, goBookId);
                }
            }

            @Override
            public void downloadFailed() {
            }
        }, true);
    }

    /**
     * Same result as queryShortcutCount: -1, 0 or the row count.
     */
    public static int getShortcutCount(Context context, String title) {
        return queryShortcutCount(context, title);
    }

    public static void addPinnedShortcut(Context context, Bitmap bitmap, String title, String goBookId) {
        createPinnedShortcut(context, bitmap, title, goBookId);
    }

    /**
     * Within this class it is reached only from the O-and-later branch of addShortcutWithImage,
     * where the ShortcutManager calls exist.
     */
    @SuppressLint("NewApi")
    public static void createPinnedShortcut(Context context, Bitmap bitmap, String title, String goBookId) {
        // 判断当前版本桌面是否支持“固定快捷方式”
        ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
        // When the service is missing or the launcher cannot pin shortcuts, nothing happens and
        // the caller gets no signal.
        if(shortcutManager != null){
            if (shortcutManager.isRequestPinShortcutSupported()) {
                // 定义快捷方式对应的Intent
                Intent pinShortcutIntent = new Intent(context, LogoActivity.class);
                // 设置快捷方式的Action
                pinShortcutIntent.setAction(Intent.ACTION_MAIN);
                pinShortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                pinShortcutIntent.putExtra("openFrom", "shortcut");
                // The book id travels both as an extra for LogoActivity and as the ShortcutInfo
                // id, so a repeat request for one book reuses that id.
                pinShortcutIntent.putExtra("goBookId", goBookId);
                // 定义快捷方式本身，关联快捷方式对应的Intent
                ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(context, goBookId)
                        .setIcon(Icon.createWithBitmap(bitmap)) // 设置快捷方式图标
                        .setIntent(pinShortcutIntent).setShortLabel(title) // 快捷方式标题
                        .build();

                // From Android S a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
                // used there and FLAG_UPDATE_CURRENT on earlier releases.
                int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
                // 定义回调Intent
                Intent pinCallbackIntent = new Intent(context, ShortCutReceiver.class);
                // 创建一个PendingIntent

                PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, pinCallbackIntent, flag);
                // Request code 0 with a fixed receiver intent yields one shared PendingIntent for
                // every pin request.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, pinCallbackIntent, flag);
                // The PushAutoTrackHelper calls before and after getBroadcast receive the same
                // arguments, and the created PendingIntent, for analytics tracking.
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 0, pinCallbackIntent, flag);

                // 执行添加快捷方式操作
                shortcutManager.requestPinShortcut(pinShortcutInfo,
                        pendingIntent.getIntentSender());
            }
        }
    }
}
