/*
 * Signs in through Accounts.main and exercises Main's translation panel in one running sequence,
 * so later steps rely on the state earlier ones leave. The translated text feeds copy, expand and
 * read aloud, and the swap changes the direction for the second translation. Results are checked
 * on screen, in the history table through HistoryItemDaoOpe and in the per-account settings
 * through SettingGlobalDaoOpe, which is keyed by the phone number. The last part counts VIP
 * dialogs while typing past the 300-character limit.
 */
package com.elnorio.yingyufanyiguan;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.TextView;

import com.elnorio.yingyufanyiguan.mvp.model.db.HistoryItemDaoOpe;
import com.elnorio.yingyufanyiguan.mvp.model.db.SettingGlobalDaoOpe;
import com.elnorio.yingyufanyiguan.mvp.model.entity.HistoryItemBean;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.ExpandActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.MainActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Text translation on Main through the translation stand-in, with history, copy, expand, swap, read aloud,
 * clear and the non-VIP 300-character limit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends FreshInstallTest {

    @Test
    public void translateAndTheButtonsAroundIt() throws Exception {
        ActivityController<MainActivity> screen = Accounts.main("13900139000");
        MainActivity main = screen.get();
        EditText original = main.findViewById(R.id.et_original);
        TextView translation = main.findViewById(R.id.et_translation);
        Typeface font = Typeface.createFromAsset(main.getAssets(), "SourceHanSansCN-Medium.ttf");
        assertEquals(font, original.getTypeface()); // the app's own font, on its text field and its labels
        assertEquals(font, ((TextView) main.findViewById(R.id.tv_source)).getTypeface());
        // A fresh account starts out translating Chinese to English.
        assertEquals("中文 → 英语", text(main, R.id.tv_source) + " → " + text(main, R.id.tv_target));

        original.setText("我喜欢猫");
        main.findViewById(R.id.iv_translate).performClick();
        idle();
        // Translations come back with a trailing newline, and this one translation adds exactly
        // one history row that holds both texts.
        assertEquals("I like cat\n", translation.getText().toString());
        List<HistoryItemBean> history = HistoryItemDaoOpe.queryAll(main);
        assertEquals(1, history.size());
        assertEquals("我喜欢猫 = I like cat\n", history.get(0).getOriginalLanguage() + " = " + history.get(0).getTranslationLanguage());

        main.findViewById(R.id.iv_translate_copy).performClick();
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the exact translation, newline included.
        assertEquals("I like cat\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        main.findViewById(R.id.iv_translate_expand).performClick();
        // Expand starts its own screen, built here from the intent Main started, and that screen
        // shows the same text.
        Activity expand = Robolectric.buildActivity(ExpandActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("I like cat\n", text(expand, R.id.tv_text));

        main.findViewById(R.id.iv_switch).performClick();
        assertEquals("英语 → 中文", text(main, R.id.tv_source) + " → " + text(main, R.id.tv_target));
        // The swap is stored in the settings row keyed by the phone number as a long, not only
        // shown on screen.
        assertEquals("英语", SettingGlobalDaoOpe.queryById(main, 13900139000L).getSourceLanguage());
        original.setText("I love you");
        main.findViewById(R.id.iv_translate).performClick();
        idle();
        // With the swapped direction, English text comes back as Chinese.
        assertEquals("我爱你\n", translation.getText().toString());

        // Read aloud needs an iFlytek engine on the device: without one nothing is spoken.
        main.findViewById(R.id.iv_voice).performClick();
        // No TextToSpeech is even created while the engine package is absent.
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
        PackageInfo engine = new PackageInfo();
        engine.packageName = "com.iflytek.tts";
        shadowOf(main.getPackageManager()).installPackage(engine);
        // Simplified Chinese is made available because the text read aloud is the Chinese
        // translation.
        ShadowTextToSpeech.addLanguageAvailability(Locale.SIMPLIFIED_CHINESE);
        main.findViewById(R.id.iv_voice).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow does not call onInit on its own, so the test reports SUCCESS by hand; nothing
        // is spoken before that.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();
        assertEquals("我爱你\n", shadowOf(tts).getLastSpokenText());

        main.findViewById(R.id.tv_clear).performClick();
        assertEquals("", original.getText().toString());

        screen.pause().resume(); // back on the screen: one VIP offer per keystroke still
        idle();
        // Forgets the dialogs shown earlier, so the count below covers only this typing.
        ShadowDialog.reset();
        original.setText("好".repeat(299));
        // 299 characters plus one make 300, the limit itself, and no dialog shows; the 301st below
        // brings exactly one.
        original.append("好");
        assertNull(ShadowDialog.getLatestDialog());
        original.append("好");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip.isShowing());
        // The dialog's open button leads to VipActivity.
        vip.findViewById(R.id.tv_open).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
