package contract;

import android.content.Context;

import com.iss.app.IssActivity;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.ComicCatalogInfo;

/**
 * The short-drama player, as its presenter ({@link presenter.WebPlayLetPresenter}) sees it.
 */
public interface UserManager2 {
    Context getContext();

    IssActivity getHostActivity();

    /** A text book the player's page opened is ready at this chapter. */
    void intoReaderCatelogInfo(CatelogInfo catelogInfo);

    /** A comic the player's page opened is ready at this chapter. */
    void intoReaderComicCatelogInfo(ComicCatalogInfo comicCatalogInfo);

    /** The episode can be played (status 1: the page asked for it, 0: the app moved on to it). */
    void orderSuccess(CatelogInfo catelogInfo, int status);

    /** The episode could not be had (not bought, or not loaded). */
    void orderFail(int status);

    /** The next episode is ready ahead of time. */
    void preLoadSuccess(CatelogInfo catelogInfo);
}
