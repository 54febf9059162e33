/*
 * Holds the int resource ID of one reader background drawable.
 */
package com.dz.reader;

public final class R$drawable {
    public static final int reader_bg_1 = 2131231692;
}
