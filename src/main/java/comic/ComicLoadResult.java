package comic;

import android.content.Context;
import android.text.TextUtils;

import com.tormedex.database.bean.ComicCatalogPic;
import com.yj.xskd.R;

import java.util.List;

/**
 * The outcome of loading a comic chapter: its pages with the ids of the chapters before and
 * after it (empty at the first / last chapter), or why it could not be loaded.
 */
public class ComicLoadResult {
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_NEED_PAY = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_OFF_SHELF = 4;

    public int status;
    public String message;
    public String catalogId;
    public String preCatalogId;
    public String nextCatalogId;
    public List<ComicCatalogPic> picList;

    public ComicLoadResult(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public boolean isSuccess() {
        return status == STATUS_SUCCESS;
    }

    public boolean isBookOffShelf() {
        return status == STATUS_OFF_SHELF;
    }

    /**
     * The server's message, or the app's own words for the status when it sent none.
     */
    public String getErrorMessage(Context context) {
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        return context.getString(status == STATUS_NEED_PAY ? R.string.str_chapter_need_pay : R.string.str_chapter_load_fail);
    }
}
