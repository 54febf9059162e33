/*
 * Reads the first clipboard item and tries to turn it from hex-pair encoding into JSON. It returns
 * the payload only on a match, and then overwrites the clipboard so the payload is consumed once.
 * copyText writes plain text the other way.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.tormedex.lib.utils.ALog;

import util.JsonUtils;

/**
 * 剪贴板相关
 */
public final class ClipboardUtils {
    /**
     * 获取剪贴板数据是否为json
     *
     * @param context context
     * @return String
     */
    public static String getClipboardText(Context context) {
        // Every path that finds no match returns an empty string, never null.
        ClipboardManager cbm = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cbm != null) {
            ClipData clipData = cbm.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                try {
                    String clipStr = String.valueOf(clipData.getItemAt(0).coerceToText(context));
                    String decodedStr = decodeClipboard(clipStr);
                    // The decoded form is checked first. The second branch keys on the channelCode
                    // marker in the raw text.
                    if (JsonUtils.isValidJson(decodedStr)) {
                        cbm.setText("");
                        return decodedStr;
                    } else if (clipStr.startsWith("") && clipStr.contains("channelCode")) {
                        cbm.setText("");
                        clipStr = clipStr.replace("", "");
                        ALog.log("ClipboardStr:::" + clipStr);
                        return clipStr;
                    } else {
                        return "";
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                    return "";
                }
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Needs an even length above 2. Each two-character pair is read as hex, lowered by 2 and cast
     * to a char, so "4A4B" gives 74-2 and 75-2, which is "HI". Pairs that aren't hex are logged
     * and dropped, which shortens the result. Any other length gives an empty string.
     */
    public static String decodeClipboard(String clipboardJson) {
        if (TextUtils.isEmpty(clipboardJson)) {
            return "";
        } else if (clipboardJson.length() > 2 && clipboardJson.length() % 2 == 0) {
            ALog.log("ClipboardUtils: start");
            StringBuilder paramStringBuilder = new StringBuilder();
            for (int i = 0; i < clipboardJson.length() / 2; i++) {
                try {
                    paramStringBuilder.append((char) (Integer.parseInt(clipboardJson.substring(i * 2, i * 2 + 2), 16) - 2));
                } catch (Exception err) {
                    ALog.log(err.getMessage());
                }
            }
            ALog.log("ClipboardUtils: end=" + paramStringBuilder.toString());
            return paramStringBuilder.toString();
        } else {
            return "";
        }
    }

    /**
     * @param text 文本
     */
    public static void copyText(Context context, CharSequence text) {
        // Every failure, including a missing clipboard service, is swallowed silently.
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        } catch (Throwable t) {

        }
    }


}
