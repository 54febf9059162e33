/*
 * Holds int string resource IDs for the reader popup menu's clear, copy, line, note and share
 * labels.
 */
package com.dz.reader;

public final class R$string {
    public static final int reader_popup_menu_clear = 2131690023;
    public static final int reader_popup_menu_copy = 2131690024;
    public static final int reader_popup_menu_line = 2131690025;
    public static final int reader_popup_menu_note = 2131690026;
    public static final int reader_popup_menu_share = 2131690027;
}
