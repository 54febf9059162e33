package f0;

import android.content.Context;
import android.text.TextUtils;

import com.tormedex.database.bean.CatelogInfo;
import com.yj.xskd.R;

/**
 * The outcome of loading a chapter: stored and ready to read, to be bought first, or refused by
 * the server with its message.
 */
public class ChapterLoadResult {
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_NEED_PAY = 2;
    public static final int STATUS_FAIL = 3;

    public int status;
    public String message;
    public CatelogInfo catelogInfo;

    public ChapterLoadResult(int status, String message, CatelogInfo catelogInfo) {
        this.status = status;
        this.message = message;
        this.catelogInfo = catelogInfo;
    }

    public boolean isSuccess() {
        return status == STATUS_SUCCESS;
    }

    public boolean isNeedPay() {
        return status == STATUS_NEED_PAY;
    }

    /**
     * The server's message, or the app's own words for the status when it sent none.
     */
    public String getMessage(Context context) {
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        return context.getString(status == STATUS_NEED_PAY ? R.string.str_chapter_need_pay : R.string.str_chapter_load_fail);
    }
}
