/*
 * Holds int style resource IDs for a popup line image and popup menu text.
 */
package com.dz.reader;

public final class R$style {
    public static final int imageView_popLine = 2131755855;
    public static final int textView_popMenu = 2131755900;
}
