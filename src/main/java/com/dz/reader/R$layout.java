/*
 * Holds the int resource ID of the pop_select layout.
 */
package com.dz.reader;

public final class R$layout {
    public static final int pop_select = 2131493272;
}
