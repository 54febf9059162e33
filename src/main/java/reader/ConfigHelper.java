package reader;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reader's settings, kept in SharedPreferences: font size level, layout style (line and
 * paragraph spacing), colour style (theme; 4 is the night theme), page animation, auto read,
 * brightness, orientation and read-aloud options. Where callers use several names for one
 * setting, they all read and write the same value.
 */
public class ConfigHelper {

    private static final String PREFS = "reader_config";

    /** Colour style of the night theme (ThemeColors' dark colours). */
    public static final int NIGHT_COLOR_STYLE = 4;

    private static volatile ConfigHelper instance;

    private final Context context;
    private final SharedPreferences prefs;

    private ConfigHelper(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static ConfigHelper getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ConfigHelper helper = instance;
        if (helper == null || helper.context != app) {
            synchronized (ConfigHelper.class) {
                helper = instance;
                if (helper == null || helper.context != app) {
                    helper = new ConfigHelper(app);
                    instance = helper;
                }
            }
        }
        return helper;
    }

    private int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    private void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    private boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    private void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    // ---- font size ----

    /**
     * The level a new reader starts with (18sp).
     */
    public int getDefaultFontSizeLevel(Context context) {
        return 3;
    }

    public int getFontSizeLevel(Context context) {
        return getInt("fontSizeLevel", getDefaultFontSizeLevel(context));
    }

    public int getFontLevel(Context context) {
        return getFontSizeLevel(context);
    }

    public int getBaseSize(Context context) {
        return getFontSizeLevel(context);
    }

    /**
     * Kept within the levels TextSizeUtils knows.
     */
    public void setFontSizeLevel(int level) {
        putInt("fontSizeLevel", TextSizeUtils.clampLevel(level));
    }

    /**
     * Which size button is marked: 0 a size set with the up/down buttons, 2 the default.
     */
    public int getFontSizeOption() {
        return getInt("fontSizeOption", 2);
    }

    public void setFontSizeOption(int option) {
        putInt("fontSizeOption", option);
    }

    // ---- layout style ----

    public int getLayoutStyle() {
        return getInt("layoutStyle", 1);
    }

    public int getStyle() {
        return getLayoutStyle();
    }

    public int getLineHeight() {
        return getLayoutStyle();
    }

    public void setLayoutStyle(int style) {
        putInt("layoutStyle", style);
    }

    // ---- colour style ----

    public int getColorStyle() {
        return getInt("colorStyle", 0);
    }

    public int getThemeIndex() {
        return getColorStyle();
    }

    public int getColorStyleIndex() {
        return getColorStyle();
    }

    public void setColorStyle(int style) {
        putInt("colorStyle", style);
    }

    /**
     * True while the colour style was set by the night mode switch rather than chosen in the menu.
     */
    public void setColorStyleFlag(boolean byNightMode) {
        putBoolean("colorStyleFlag", byNightMode);
    }

    public boolean isNightMode() {
        return getColorStyle() == NIGHT_COLOR_STYLE;
    }

    /**
     * Night mode on switches to the night theme and remembers the day theme; off brings the day
     * theme back.
     */
    public void setNightMode(boolean night) {
        if (night) {
            if (!isNightMode()) {
                putInt("dayColorStyle", getColorStyle());
            }
            setColorStyle(NIGHT_COLOR_STYLE);
            setColorStyleFlag(true);
        } else if (isNightMode()) {
            setColorStyle(getInt("dayColorStyle", 0));
            setColorStyleFlag(false);
        }
    }

    // ---- page animation and auto read ----

    /**
     * 0 none, 1 curl, 2 slide, 3 cover, 4 auto scroll, 5 scroll, 6 auto cover (DzAnimView).
     */
    public int getAnimStyle() {
        return getInt("animStyle", 2);
    }

    public void setAnimStyle(int style) {
        putInt("animStyle", style);
    }

    /**
     * 3 auto cover, 4 auto scroll.
     */
    public int getAutoReadMode() {
        return getInt("autoReadMode", 3);
    }

    public void setAutoReadMode(int mode) {
        putInt("autoReadMode", mode);
    }

    public int getAutoReadSpeed() {
        return getInt("autoReadSpeed", 3);
    }

    public int getSpeedLevel() {
        return getAutoReadSpeed();
    }

    public void setAutoReadSpeed(int speed) {
        putInt("autoReadSpeed", speed);
    }

    // ---- brightness and orientation ----

    /**
     * Screen brightness 0-100 used when the system brightness is not followed.
     */
    public int getBrightness() {
        return getInt("brightness", 50);
    }

    public void setBrightness(int brightness) {
        putInt("brightness", Math.max(0, Math.min(100, brightness)));
    }

    public boolean isUseSystemBrightness() {
        return getBoolean("useSystemBrightness", true);
    }

    public void setUseSystemBrightness(boolean use) {
        putBoolean("useSystemBrightness", use);
    }

    public boolean isEyeMode() {
        return getBoolean("eyeMode", false);
    }

    public void setEyeMode(boolean on) {
        putBoolean("eyeMode", on);
    }

    public boolean isLandscape() {
        return getBoolean("landscape", false);
    }

    public void setLandscape(boolean landscape) {
        putBoolean("landscape", landscape);
    }

    // ---- read aloud ----

    public int getVoiceSpeed() {
        return getInt("voiceSpeed", 50);
    }

    public void setVoiceSpeed(int speed) {
        putInt("voiceSpeed", speed);
    }

    public int getSpeedPlus() {
        return getInt("speedPlus", 0);
    }

    public void setSpeedPlus(int speedPlus) {
        putInt("speedPlus", speedPlus);
    }

    public int getLocalVoice() {
        return getInt("localVoice", 0);
    }

    public void setLocalVoice(int voice) {
        putInt("localVoice", voice);
    }

    public int getVoiceTimeIndex() {
        return getInt("voiceTimeIndex", 0);
    }

    public void setVoiceTimeIndex(int index) {
        putInt("voiceTimeIndex", index);
    }
}
