/*
 * Drives Main's voice translation end to end under Robolectric, with a temp file named by the
 * stub.microphone.file property supplying what the microphone hears, one line per recording. The
 * test signs in, grants RECORD_AUDIO, then records three times. The first is an empty line that
 * must only raise a toast, and the next two are phrases whose translations must fill both text
 * fields and the history store. A fourth tap must open the VIP dialog instead of recording, so the
 * blank attempt is expected not to count toward the daily two.
 */
package com.elnorio.yingyufanyiguan;

import android.Manifest;
import android.app.Dialog;

import com.elnorio.yingyufanyiguan.mvp.model.db.HistoryItemDaoOpe;
import com.elnorio.yingyufanyiguan.mvp.model.entity.HistoryItemBean;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main's voice translation through the speech translation SDK, two a day for a non-VIP user, then the VIP dialog. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTranslationTest extends SignedInTest {

    @Test
    public void whatIsSaidIsTranslatedTwiceADayThenVipIsOffered() throws Exception {
        File microphone = File.createTempFile("microphone", ".txt");
        // Line order is the order of recordings, and the leading empty line exercises the
        // no-result path.
        Files.write(microphone.toPath(), asList("", "你好", "谢谢"), StandardCharsets.UTF_8);
        System.setProperty("stub.microphone.file", microphone.getPath());
        MainActivity main = signInToMain("13800000006").get();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        speak(main);
        waitFor(() -> "没有匹配的识别结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("没有匹配的识别结果", ShadowToast.getTextOfLatestToast());
        speak(main);
        // Waits for any text rather than a value, so a wrong phrase fails on the assertions below
        // instead of timing out.
        waitFor(() -> !text(main, R.id.et_original).isEmpty());
        assertEquals("你好", text(main, R.id.et_original));
        assertEquals("Hello", text(main, R.id.et_translation));
        speak(main);
        // The field still holds 你好 here, so the wait must match the new phrase exactly.
        waitFor(() -> text(main, R.id.et_original).equals("谢谢"));
        assertEquals("Thank you", text(main, R.id.et_translation));
        List<String> saved = new ArrayList<>();
        // Joining each row as original=translation checks content and order in one comparison, and
        // the empty attempt must have left no row.
        for (HistoryItemBean entry : HistoryItemDaoOpe.queryAll(main)) saved.add(entry.getOriginalLanguage() + "=" + entry.getTranslationLanguage());
        assertEquals(asList("你好=Hello", "谢谢=Thank you"), saved);

        // Both successful translations have used up the day's two, so this tap must not start a
        // recording.
        main.findViewById(R.id.ll_voice).performClick();
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip.isShowing());
        assertTrue(vip.findViewById(R.id.tv_open).isShown());
    }

    /** Taps the voice button, says the next line of the microphone file, taps 完成. */
    private static void speak(MainActivity main) {
        main.findViewById(R.id.ll_voice).performClick();
        idle();
        Dialog recording = ShadowDialog.getLatestDialog();
        assertTrue(recording.isShowing());
        // Only confirms the recording, and the caller waits for the result.
        recording.findViewById(R.id.tv_ok).performClick();
    }
}
