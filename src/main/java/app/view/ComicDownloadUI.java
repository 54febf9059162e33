package app.view;

import io.reactivex.disposables.Disposable;

/**
 * The comic chapter download list as its adapter and rows see it: the count of chapters chosen
 * for download, and the list's running requests by key.
 */
public interface ComicDownloadUI {
    void setTextViewNum(int num);

    void addAndDisposeOldByKey(String key, Disposable disposable);
}
