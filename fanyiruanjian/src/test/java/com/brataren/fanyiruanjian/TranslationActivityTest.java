/*
 * Runs one long scenario through TranslationActivity, carrying state from step to step. It picks a
 * target language, translates through the IME Done action, and checks the dictionary panels and
 * the saved history. It then copies the result, plays speech audio fetched from the result's
 * dst_tts address, and uses up the free translations until the VIP dialog appears. Later steps
 * reopen the activity from stored history JSON, once untouched and once with the Chinese
 * dictionary's simple meanings removed. pickLanguage drives the LanguageActivity round trip that
 * each language change needs, and lastStarted drains the recorded starts to reach the newest one.
 */
package com.brataren.fanyiruanjian;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.brataren.fanyiruanjian.db.bean.LocalTextBean;
import com.brataren.fanyiruanjian.db.helper.TextImpl;
import com.brataren.fanyiruanjian.entity.bean.common.TextTranslateBean;
import com.brataren.fanyiruanjian.ui.activity.LanguageActivity;
import com.brataren.fanyiruanjian.ui.activity.TranslationActivity;
import com.brataren.fanyiruanjian.ui.activity.VipActivity;
import com.brataren.fanyiruanjian.utils.GsonUtils;
import com.brataren.fanyiruanjian.utils.audio.VoiceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import screens.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Text translation with the dictionary panels, history, copy, play, the daily free uses, then the VIP dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TranslationActivityTest extends FreshInstallTest {

    @Test
    public void translatesWordsWithDictionaryUntilTheFreeUsesRunOut() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        // An empty content extra opens the page with nothing to translate, so picking a language
        // straight after only raises the please-enter-text toast.
        ActivityController<TranslationActivity> controller = Robolectric.buildActivity(TranslationActivity.class,
                new Intent(ctx, TranslationActivity.class).putExtra("content", "")).setup();
        TranslationActivity page = controller.get();
        EditText box = page.findViewById(R.id.et_tran);
        pickLanguage(page, R.id.tv_language_to, R.id.tv_zh);
        assertEquals("请输入文本！", ShadowToast.getTextOfLatestToast());

        box.setText("hello");
        // Sending IME_ACTION_DONE to the box is what starts a translation here; the shown result
        // ends with a newline, while the stored one checked below does not.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals("你好\n", text(page, R.id.tv_tran_to));
        String panels = Screen.texts(page).toString();
        Screen.png(page, new File("target/translation.png"));
        assertTrue(panels, panels.contains("英英释义") && panels.contains("int. 你好;")
                && panels.contains("1. used as a greeting or to begin a phone call\n  synonym:hi;"));
        // The first stored entry keeps the source and target text; its stored JSON is reused later
        // to fetch the audio and to reopen the page.
        List<LocalTextBean> history = TextImpl.queryAll(ctx);
        assertEquals("hello", history.get(0).getMFormText());
        assertEquals("你好", history.get(0).getMToText());

        page.findViewById(R.id.iv_copy).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("你好\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The speech address is read from the saved JSON rather than the screen, then fetched so
        // the player shadow can be given the clip's length.
        String tts = GsonUtils.formJson(history.get(0).getMJson(), TextTranslateBean.class).getTrans_result().get(0).getDst_tts();
        byte[] audio;
        try (InputStream in = new URL(tts).openStream()) {
            audio = in.readAllBytes();
        }
        // The first four bytes spelling RIFF confirm that the address serves a RIFF container and
        // not an error page.
        assertEquals("RIFF", new String(audio, 0, 4, "US-ASCII"));
        // ShadowMediaPlayer plays only data sources it has media info for; the duration given is
        // audio.length / 16 milliseconds, so 32000 bytes, for example, make a 2000 ms clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tts), new ShadowMediaPlayer.MediaInfo(audio.length / 16, 0));
        page.findViewById(R.id.iv_sound).performClick();
        idle();
        assertTrue(VoiceManager.getInstance().isPlay());

        // iv_yuyin empties the input box, which is checked before the Chinese word is typed.
        page.findViewById(R.id.iv_yuyin).performClick();
        assertEquals("", box.getText().toString());
        box.setText("猫");
        // Changing the target language while text is in the box translates it straight away,
        // without a Done action or idle().
        pickLanguage(page, R.id.tv_language_to, R.id.tv_en);
        assertEquals("Cat\n", text(page, R.id.tv_tran_to));
        panels = Screen.texts(page).toString();
        assertTrue(panels, panels.contains("中中释义") && panels.contains("其他结果") && panels.contains("猫[ māo ] ")
                && panels.contains("哺乳动物，面呈圆形，善捕鼠"));

        // Counting hello and the cat from the language change, this Done makes the third
        // translation and the third history row; the next Done adds nothing because the free uses
        // are spent, and the VIP dialog opens instead.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals(3, TextImpl.queryAll(ctx).size());
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals(3, TextImpl.queryAll(ctx).size());
        // start_vip in that dialog starts VipActivity; lastStarted skips any earlier recorded
        // starts, so the check sees the newest one.
        ShadowDialog.getLatestDialog().findViewById(R.id.start_vip).performClick();
        assertEquals(VipActivity.class.getName(), lastStarted(page).getComponent().getClassName());
        controller.pause().stop().destroy(); // leaving the page stops and releases the player
        assertFalse(VoiceManager.getInstance().isPlay());

        // A history entry opens with its stored result, without a request or a free use.
        TranslationActivity again = Robolectric.buildActivity(TranslationActivity.class, new Intent(ctx, TranslationActivity.class)
                .putExtra("content", "hello").putExtra("json", history.get(0).getMJson())).setup().get();
        idle();
        assertEquals("你好\n", text(again, R.id.tv_tran_to));
        // The target language label comes back from the stored entry and shows Chinese
        // (Simplified), although the last pick in this test was English.
        assertEquals("中文(简体)", text(again, R.id.tv_language_to));
        assertTrue(Screen.texts(again).contains("英英释义"));
        // The unchanged count of three shows that reopening from json adds no history row.
        assertEquals(3, TextImpl.queryAll(ctx).size());

        // A saved Chinese entry whose dictionary has neither detailed nor simple meanings opens without them.
        JSONObject saved = new JSONObject(TextImpl.queryAll(ctx).get(1).getMJson()), first = saved.getJSONArray("trans_result").getJSONObject(0);
        // The dict field is a JSON string nested inside the result, so it is parsed, edited and
        // written back as a string; removing simple from zdict leaves the Chinese dictionary with
        // nothing to show.
        JSONObject dict = new JSONObject(first.getString("dict"));
        dict.getJSONObject("word_result").getJSONObject("zdict").remove("simple");
        first.put("dict", dict.toString());
        TranslationActivity bare = Robolectric.buildActivity(TranslationActivity.class, new Intent(ctx, TranslationActivity.class)
                .putExtra("content", "猫").putExtra("json", saved.toString())).setup().get();
        idle();
        assertEquals("Cat\n", text(bare, R.id.tv_tran_to));
        // With no meanings, the page still shows the translation and reports the empty dictionary
        // only through a toast.
        assertEquals("暂时没有词典内容！", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the language label, picks a header shortcut in LanguageActivity and hands its answer back. */
    static void pickLanguage(Activity page, int label, int shortcut) {
        page.findViewById(label).performClick();
        // The request intent is kept so that receiveResult can match it to the page's pending
        // request.
        Intent request = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).getNextStartedActivity(); // the same start, also listed among the plain ones
        assertEquals(LanguageActivity.class.getName(), request.getComponent().getClassName());
        // LanguageActivity is built from that same intent, so it gets whatever extras the page
        // sent.
        Activity language = Robolectric.buildActivity(LanguageActivity.class, request).setup().get();
        idle();
        language.findViewById(shortcut).performClick();
        assertTrue(language.isFinishing());
        // Results do not flow between separately built activities, so the language page's result
        // code and intent are handed to the page by hand.
        shadowOf(page).receiveResult(request, shadowOf(language).getResultCode(), shadowOf(language).getResultIntent());
        idle();
    }

    /**
     * Returns the newest recorded start and leaves the list empty; it returns null when nothing
     * was started.
     */
    static Intent lastStarted(Activity activity) {
        Intent last = null;
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) last = i;
        return last;
    }
}
