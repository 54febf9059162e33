package menu;

/**
 * A reader menu that shows the current settings: refresh makes it show them again after they
 * changed.
 */
public interface ReaderMenuRefresher {

    void refresh();
}
