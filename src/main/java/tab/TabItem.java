package tab;

/**
 * One item of the main screen's bottom tab bar.
 */
public interface TabItem {
    void select();

    void deselect();

    void hideDot();
}
