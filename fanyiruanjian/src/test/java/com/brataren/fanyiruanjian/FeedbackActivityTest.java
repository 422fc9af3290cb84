/*
 * Tests FeedbackActivity after a login. The counter shows the characters typed out of 300. Sending
 * is refused below four characters, then refused without a contact, and finally succeeds, which
 * finishes the screen. A second activity then saves the QR code. Album is registered under
 * MediaStore.AUTHORITY to catch the values and bytes written, and the test checks the name ends in
 * ".PNG" and the bytes decode to an image.
 */
package com.brataren.fanyiruanjian;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brataren.fanyiruanjian.ui.activity.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback text with its counter, contact, sending to the maker's server, and saving the QR code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackActivityTest extends FreshInstallTest {

    @Test
    public void sendsFeedbackAndSavesTheQrCode() throws Exception {
        AccountSteps.login("13800000031");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText content = activity.findViewById(R.id.help_content);
        TextView counter = activity.findViewById(R.id.tvFeedbackNum);
        assertEquals("0/300", counter.getText().toString());

        content.setText("太慢");
        // The counter counts characters: "太慢" is two, giving "2/300".
        assertEquals("2/300", counter.getText().toString());
        activity.findViewById(R.id.help_commit).performClick();
        idle();
        // Two characters is under the four-character minimum, so nothing is sent.
        assertEquals("至少输入4个字符～", ShadowToast.getTextOfLatestToast());

        // Seven characters passes the length check, so the missing contact is reported next.
        content.setText("文档翻译太慢了");
        activity.findViewById(R.id.help_commit).performClick();
        idle();
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.etContact)).setText(" 13800000031 ");
        // A contact padded with spaces is still accepted.
        activity.findViewById(R.id.help_commit).performClick();
        idle();
        assertEquals("感谢您的反馈～", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // The QR code goes into the album as a PNG.
        Album album = Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        // A fresh activity is needed because the first one finished after sending.
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.findViewById(R.id.tvSaveQrcode).performClick();
        idle();
        // values holds what the saver passed to insert, including the display name.
        assertTrue(album.values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".PNG"));
        // The captured bytes decoding to a bitmap with positive width shows that a real image was
        // written.
        assertTrue(BitmapFactory.decodeByteArray(album.saved.toByteArray(), 0, album.saved.size()).getWidth() > 0);
    }

    /** The device's media store: takes one picture (Robolectric's own refuses the "image/*" type the saver gives). */
    public static class Album extends ContentProvider {
        /**
         * Copy of the last insert's values; null until insert runs.
         */
        ContentValues values;
        /**
         * Collects everything written to the Uri that insert returns.
         */
        final ByteArrayOutputStream saved = new ByteArrayOutputStream();

        @Override public boolean onCreate() {
            return true;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // The copy keeps the inserted values fixed for the assertions even if the caller
            // reuses its ContentValues.
            this.values = new ContentValues(values);
            // The returned Uri is the table's Uri plus "/1". Registering it makes openOutputStream
            // on it write into saved.
            Uri picture = Uri.withAppendedPath(uri, "1");
            shadowOf(ApplicationProvider.getApplicationContext().getContentResolver()).registerOutputStream(picture, saved);
            return picture;
        }

        /**
         * Update reports one row changed; query, getType and delete return nothing, so only insert
         * records anything.
         */
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 1;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override public String getType(Uri uri) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
