/*
 * Declares an empty subclass that inherits all behavior from its Material tabs superclass.
 */
package app.tabs;

public class TabLayoutCompat extends com.google.android.material.tabs.qbxsmfdq_2 {
}
