/*
 * Drives the feedback form under Robolectric against a stub server. The first test submits blank
 * text and checks the refusal. It then fills in the form, serves a picture through a registered
 * content Uri that answers the picker intent, submits, and reads what the server stored back
 * through getFeedbackList. The second test answers the picker with a PNG file Uri and waits for
 * the slot to decode it. Picking follows a fixed order: the slot's click starts the picker, and
 * the result is delivered against that same intent.
 */
package com.tormedex.activity.person;

import static app.home.fragment.StoreTabTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tormedex.view.person.FeedBackUploadView;
import com.yj.xskd.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import app.net.BookDataApi;
import server.StubServerRule;

/**
 * Feedback: the form reaches the server with its picked picture, an empty one is refused, a
 * picked picture file shows in its slot (through ImageLoader).
 */
@RunWith(RobolectricTestRunner.class)
public class PersonFeedBackActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Asks the stub server, through the app's own API client, for the feedback it has received.
     * optJSONArray gives null if the answer has no feedback array.
     */
    private JSONArray serverFeedback() {
        JSONObject answer = BookDataApi.getInstance(RuntimeEnvironment.getApplication()).call("getFeedbackList", BookDataApi.params());
        return answer.optJSONArray("feedback");
    }

    @Test
    public void emptyFeedbackIsRefusedAndWrittenOneReachesTheServerWithItsPicture() throws Exception {
        PersonFeedBackActivity form = Robolectric.buildActivity(PersonFeedBackActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_feedback_content)).setText("   ");
        form.findViewById(R.id.btn_feedback_submit).performClick();
        // Whitespace-only text counts as empty: the form toasts, stays open, and the server
        // receives nothing.
        assertEquals("Please write your feedback first", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(0, serverFeedback().length());

        ((EditText) form.findViewById(R.id.et_feedback_content)).setText("The font is too small");
        ((EditText) form.findViewById(R.id.et_feedback_contact)).setText("me@example.com");
        // Selects the recharge category, which the stored entry later reports as "recharge".
        form.findViewById(R.id.rb_feedback_recharge).performClick();
        // A picture picked as the system picker gives it: a content Uri of another app's provider.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        // Robolectric's content resolver serves these bytes for the Uri, so the app reads the
        // picture without a real provider.
        shadowOf(form.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(picture));
        ((FeedBackUploadView) ((LinearLayout) form.findViewById(R.id.ll_feedback_photos)).getChildAt(0)).uploadImageView.performClick();
        // The slot's click started an activity for result. Answering that same intent with
        // RESULT_OK and the Uri is how the picture reaches the form.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
        form.findViewById(R.id.btn_feedback_submit).performClick();
        // Waits until the form finishes; only then are the toast and the stored feedback checked.
        waitFor(form::isFinishing);
        assertEquals("Thank you, your feedback has been sent", ShadowToast.getTextOfLatestToast());
        // The stored entry keeps the contact as an array and each picture as Base64. Decoding the
        // first picture must give back exactly the bytes registered above.
        JSONObject sent = serverFeedback().getJSONObject(0);
        assertEquals("The font is too small", sent.getString("content"));
        assertEquals("recharge", sent.getString("category"));
        assertEquals("me@example.com", sent.getJSONArray("contact").getString(0));
        assertArrayEquals(picture, Base64.getDecoder().decode(sent.getJSONArray("images").getString(0)));
    }

    @Test
    public void aPictureFromAFileShowsInItsSlot() throws Exception {
        PersonFeedBackActivity form = Robolectric.buildActivity(PersonFeedBackActivity.class).setup().get();
        LinearLayout photos = form.findViewById(R.id.ll_feedback_photos);
        ((FeedBackUploadView) photos.getChildAt(0)).uploadImageView.performClick();
        // The intent the slot started is kept, so it can be answered once the file is written.
        Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;

        // Writes a real 40x30 PNG into the cache directory, so the file Uri points at a decodable
        // image.
        File picture = new File(form.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        final FeedBackUploadView slot = (FeedBackUploadView) photos.getChildAt(0);
        // The slot's bitmap is set asynchronously, so the test waits for it before checking the
        // slot.
        waitFor(() -> slot.bitmap != null);
        assertEquals(View.VISIBLE, slot.deleteView.getVisibility());
        // A filled slot shows its delete control, and a new empty slot is appended, giving two
        // children.
        assertEquals(2, photos.getChildCount());
    }
}
