/*
 * Holds int resource IDs for five reader background colors and five reader text colors, numbered 0
 * to 4, for lookup through Android's resource APIs.
 */
package com.dz.reader;

public final class R$color {
    public static final int reader_color_bg0 = 2131100378;
    public static final int reader_color_bg1 = 2131100379;
    public static final int reader_color_bg2 = 2131100380;
    public static final int reader_color_bg3 = 2131100381;
    public static final int reader_color_bg4 = 2131100382;
    public static final int reader_color_text0 = 2131100383;
    public static final int reader_color_text1 = 2131100384;
    public static final int reader_color_text2 = 2131100385;
    public static final int reader_color_text3 = 2131100386;
    public static final int reader_color_text4 = 2131100387;
}
