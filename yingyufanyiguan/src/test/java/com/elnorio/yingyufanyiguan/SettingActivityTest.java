/*
 * Turns read aloud on and picks a text size on the settings screens, then returns to the same Main
 * instance and checks that both took effect there. Each screen is built from the intent the
 * previous one started, and Main picks up the new values on pause and resume. The size is set by a
 * real touch on the seek bar. Read aloud is checked by translating and then reading what the
 * speech shadow last spoke.
 */
package com.elnorio.yingyufanyiguan;

import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnorio.yingyufanyiguan.mvp.ui.activity.MainActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.SettingActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.TextSizeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The read-aloud switch and the text size, stored by the settings screens and used by Main. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends FreshInstallTest {

    @Test
    public void readAloudAndTextSizeAreStoredAndUsedByMain() throws Exception {
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, Accounts.logIn("13900000803")).setup();
        idle();
        MainActivity main = mainScreen.get();
        ((RecyclerView) main.findViewById(R.id.rv_recycler)).findViewHolderForAdapterPosition(1).itemView.performClick(); // 翻译设置
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ImageView readAloud = settings.findViewById(R.id.iv_auto_translation);
        readAloud.performClick();
        // One tap shows setting_button_on, so the switch starts off on a fresh install.
        assertEquals(R.mipmap.setting_button_on, shadowOf(readAloud.getDrawable()).getCreatedFromResId());

        settings.findViewById(R.id.ll_text_size).performClick();
        TextSizeActivity textSize = Robolectric.buildActivity(TextSizeActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        SeekBar bar = textSize.findViewById(R.id.seek_bar);
        // Places the touch 22/28 of the track to the right of the left padding: a width of 300
        // with 10 px padding on each side gives 10 + 280 × 22 / 28 = 230.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (34 - 12) / 28f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        // A down and an up at the same point make a tap that moves the bar there.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        int size = bar.getProgress();
        // The size used below is whatever progress the touch gave, not a fixed number.
        assertNotEquals(26, size);

        mainScreen.pause().resume(); // back on Main, which reloads the stored settings
        idle();
        // The progress is taken as sp and turned into px with the display metrics; at a scale of
        // 1, a progress of 34 gives 34 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, main.getResources().getDisplayMetrics());
        assertEquals(px, ((TextView) main.findViewById(R.id.et_original)).getTextSize(), 0.01f);
        assertEquals(px, ((TextView) main.findViewById(R.id.et_translation)).getTextSize(), 0.01f);

        // A speech engine the app reads aloud with (iFlytek's), speaking US English.
        PackageInfo engine = new PackageInfo();
        engine.packageName = "com.iflytek.tts";
        shadowOf(main.getPackageManager()).installPackage(engine);
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        ((EditText) main.findViewById(R.id.et_original)).setText("你好");
        main.findViewById(R.id.iv_translate).performClick();
        idle();
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The shadow does not call onInit, so it is reported by hand. The translation is spoken
        // after it without a tap on the voice button.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Hello", speech.getLastSpokenText().trim());
    }
}
