/*
 * Holds int view IDs for the share icon and the copy, line, note and share text views.
 */
package com.dz.reader;

public final class R$id {
    public static final int imageView_share = 2131296866;
    public static final int textView_copy = 2131298290;
    public static final int textView_line = 2131298310;
    public static final int textView_note = 2131298320;
    public static final int textView_share = 2131298341;
}
