package com.tormedex.reader.widget;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The blurred preview page: it is built, and gives its CJK characters a width.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DzSimpleReaderViewTest {

    @Test
    public void isBuiltAndGivesACjkCharacterAWidth() {
        DzSimpleReaderView view = new DzSimpleReaderView(RuntimeEnvironment.getApplication(), null);
        assertTrue(view.getBodyCharWidth('雾') > 0);
    }
}
