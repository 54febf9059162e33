/*
 * Provides empty layout callbacks: every event hook does nothing, resolveState returns 1 whatever
 * its arguments, createEvent returns null and the constructor ignores its view. The only state is
 * defaultValue.
 */
package app.layout;

import app.reader.popup.ReaderView;
import reader.LayoutEvent;
import reader.LayoutInput;
import listener.RenderState;

/**
 * 默认排版回调占位类，所有回调方法均为空操作。
 */
public class DefaultLayoutCallback {

    /**
     * Starts at 1 and is returned by getDefaultValue; being public, callers can change it.
     */
    public int defaultValue = 1;

    public DefaultLayoutCallback(ReaderView view) {
    }

    /**
     * 获取默认的状态值。
     *
     * @return 默认状态值
     */
    public int getDefaultValue() {
        return defaultValue;
    }

    public int resolveState(LayoutInput input, RenderState state) {
        return 1;
    }

    public LayoutEvent createEvent() {
        return null;
    }

    public void onStart() {

    }

    public void onFinish() {

    }

    public void onText(String line) {

    }

    public void onItemAdded(LayoutEvent item) {

    }

    public void onReset() {

    }

    public void onBegin() {

    }

    public void onAttribute(String key, String value) {

    }

    public void onPageStart() {

    }

    public void onPageEnd() {

    }

    public void onIndexChange(int index) {
    }
}
