package com.tormedex.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.util.SpUtil;
import server.StubServer;

/**
 * Sending the push token: a token the server took is kept; one it could not take is forgotten,
 * so the next refresh sends it again.
 */
@RunWith(RobolectricTestRunner.class)
public class DzIntentServiceTest {

    private void upload(String token) {
        SpUtil.getDefault().putString(DzIntentService.KEY_PUSH_TOKEN, token);
        Intent intent = new Intent().putExtra("service_type", DzIntentService.TYPE_UPLOAD_PUSH_TOKEN);
        Robolectric.buildIntentService(DzIntentService.class, intent).create().get().onHandleIntent(intent);
    }

    @Test
    public void tokenTheServerTookIsKeptAndOneItMissedIsForgotten() throws Exception {
        StubServer server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty("xskd.server", server.baseUrl());
        try {
            upload("tok-1");
            assertEquals("tok-1", SpUtil.getDefault().getString(DzIntentService.KEY_PUSH_TOKEN));
        } finally {
            server.stop();
        }
        upload("tok-2");
        assertEquals("", SpUtil.getDefault().getString(DzIntentService.KEY_PUSH_TOKEN));
        System.clearProperty("xskd.server");
    }
}
