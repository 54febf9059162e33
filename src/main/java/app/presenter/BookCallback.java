package app.presenter;

/**
 * What the local import pages (LocalIndexFragment, LocalFileFragment) ask of their host.
 */
public interface BookCallback {
    /**
     * Shows the folder at the path in the browse page.
     */
    void openPath(String path);

    /**
     * The selection changed: the host updates what depends on it.
     */
    void refreshSelected();

    /**
     * Lists the current folder in the browse page.
     */
    void loadFiles();

    /**
     * Searches the storage for text books and lists them in the scan page.
     */
    void scanBooks();
}
