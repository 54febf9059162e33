package com.tormedex.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.SpUtil;
import server.StubServerRule;

/**
 * Sending the push token: a token the server took is kept; one it could not take is forgotten,
 * so the next refresh sends it again.
 */
@RunWith(RobolectricTestRunner.class)
public class DzIntentServiceTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    private void upload(String token) {
        SpUtil.getDefault().putString(DzIntentService.KEY_PUSH_TOKEN, token);
        Intent intent = new Intent().putExtra("service_type", DzIntentService.TYPE_UPLOAD_PUSH_TOKEN);
        Robolectric.buildIntentService(DzIntentService.class, intent).create().get().onHandleIntent(intent);
    }

    @Test
    public void tokenTheServerTookIsKeptAndOneItMissedIsForgotten() throws Exception {
        upload("tok-1");
        assertEquals("tok-1", SpUtil.getDefault().getString(DzIntentService.KEY_PUSH_TOKEN));
        server.stop();
        upload("tok-2");
        assertEquals("", SpUtil.getDefault().getString(DzIntentService.KEY_PUSH_TOKEN));
    }
}
