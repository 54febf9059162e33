package view;

import android.content.Context;
import android.view.Window;

import com.tormedex.bean.ReCommandCommonBean;

/**
 * The reader-quit recommendation screen (ReaderQuitReCommandActivity) as ReaderQuitHelper sees it.
 */
public interface ReaderQuitView {
    Window getActivityWindow();

    Context getContext();

    /**
     * Nothing to recommend: the screen closes.
     */
    void showError();

    void bindData(ReCommandCommonBean bean);
}
