package app.listener;

/**
 * Told when a paged list has been scrolled to its end, so that its next page can be loaded.
 */
public interface LoadNextListener {
    void onLoadNext();
}
