/*
 * Stores one text translation, "猫", through TranslationActivity, then opens Home on a phone-sized
 * screen with the update offer closed. Checks the default pair of auto-detect to 英语, a swap
 * refused while the source is auto, and a Japanese pick followed by a swap, reading the four
 * preference keys for codes and labels. The recent history row, the view-all entry and each tool
 * entry must each start the right activity. assertOpens clicks, idles and checks the started
 * component, then returns the intent so the CameraActivity funId extras can be checked.
 */
package com.brataren.fanyiruanjian;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brataren.fanyiruanjian.ui.activity.CameraActivity;
import com.brataren.fanyiruanjian.ui.activity.DocumentActivity;
import com.brataren.fanyiruanjian.ui.activity.HistoryActivity;
import com.brataren.fanyiruanjian.ui.activity.HomeActivity;
import com.brataren.fanyiruanjian.ui.activity.TranslationActivity;
import com.brataren.fanyiruanjian.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.brataren.fanyiruanjian.TranslationActivityTest.pickLanguage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's language pair, swap, recent history and the entries to every tool. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp") // a phone's screen: the recent history list gets room below the tools
public class HomeFragmentTest extends FreshInstallTest {

    @Test
    public void picksAndSwapsLanguagesAndOpensHistoryAndTools() {
        Context ctx = ApplicationProvider.getApplicationContext();
        // Granted up front because three of the entries below lead to CameraActivity.
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.CAMERA);
        TranslationActivity translation = Robolectric.buildActivity(TranslationActivity.class,
                new Intent(ctx, TranslationActivity.class).putExtra("content", "")).setup().get();
        EditText box = translation.findViewById(R.id.et_tran);
        box.setText("猫");
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_update).performClick(); // closes the update offer
        assertEquals("自动检测", text(home, R.id.tv_language_from));
        assertEquals("英语", text(home, R.id.tv_language_to));
        home.findViewById(R.id.iv_language_change).performClick();
        idle();
        // A swap would put auto-detect on the target side, so it is refused with a toast.
        assertEquals("目标语言不能为自动检测！", ShadowToast.getTextOfLatestToast());
        // The stored source stays "auto"; the default "auto" also passes if the key was never
        // written.
        assertEquals("auto", SPUtil.getString(ctx, "tran_form_type", "auto"));

        pickLanguage(home, R.id.tv_language_from, R.id.tv_jp);
        assertEquals("日语", text(home, R.id.tv_language_from));
        // Picking a language stores both its code (tran_form_type) and its label (tran_form_text).
        assertEquals("jp", SPUtil.getString(ctx, "tran_form_type", ""));
        home.findViewById(R.id.iv_language_change).performClick();
        idle();
        // After the swap the codes and labels trade places: en and 英语 on the source side, jp and
        // 日语 on the target side.
        assertEquals("en", SPUtil.getString(ctx, "tran_form_type", ""));
        assertEquals("jp", SPUtil.getString(ctx, "tran_to_type", ""));
        assertEquals("英语", SPUtil.getString(ctx, "tran_form_text", ""));
        assertEquals("日语", SPUtil.getString(ctx, "tran_to_text", ""));
        // the source, now on the left, set to auto-detect: a second swap is refused
        pickLanguage(home, R.id.tv_language_to, R.id.tv_language_auto);
        home.findViewById(R.id.iv_language_change).performClick();
        idle();
        // The target still holds jp, which shows that the second swap, with auto-detect on the
        // source, did nothing.
        assertEquals("jp", SPUtil.getString(ctx, "tran_to_type", ""));

        RecyclerView recent = home.findViewById(R.id.rv_home_history);
        // The stored "猫" translation is the row at adapter position 1 of the recent list, which
        // needs the tall screen set in the @Config to be laid out.
        recent.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        Intent row = shadowOf(home).getNextStartedActivity();
        assertEquals(TranslationActivity.class.getName(), row.getComponent().getClassName());
        assertEquals("猫", row.getStringExtra("content"));
        assertTrue(row.getStringExtra("json").contains("\"dst\":\"Cat\""));

        assertOpens(home, R.id.tv_launch_all, HistoryActivity.class);
        assertOpens(home, R.id.tv_wenzi, TranslationActivity.class);
        // The text OCR entry opens the camera with funId 0 and the word entry with funId 2; the
        // photo tab further down uses 1.
        assertEquals(0, assertOpens(home, R.id.rl_text_ocr, CameraActivity.class).getIntExtra("funId", -1));
        assertEquals(2, assertOpens(home, R.id.rl_word_tran, CameraActivity.class).getIntExtra("funId", -1));
        assertOpens(home, R.id.rl_docu_tran, DocumentActivity.class);
        home.findViewById(R.id.rb_photo).performClick();
        idle();
        assertEquals(1, shadowOf(home).getNextStartedActivity().getIntExtra("funId", -1));
    }

    /**
     * Each call consumes the next started intent, so a leftover intent from an earlier click would
     * fail the class-name check.
     */
    private static Intent assertOpens(Activity home, int id, Class<?> screen) {
        home.findViewById(id).performClick();
        idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }
}
