/*
 * Drives the history screen from a signed-in Main. Four phrases are translated first, and they
 * must be listed in that order with their translations. Tapping a row finishes history with a
 * result that the test hands to Main. Expand starts ExpandActivity, and voice speaks the
 * translation once a text-to-speech package and Locale.US are made available. Rows are removed by
 * their icon, by a swipe menu, and in edit mode, both singly and all at once. Helpers open history
 * from Main, read one text column, find a view by its text, and synthesize a left swipe.
 */
package com.elnorio.yingyufanyiguan;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnorio.yingyufanyiguan.mvp.ui.activity.ExpandActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.HistoryActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.MainActivity;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The saved translations, opened into Main, expanded, read aloud, deleted by icon, by swipe and in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest extends SignedInTest {

    @Test
    public void savedTranslationsOpenIntoMainAndAreDeleted() throws Exception {
        MainActivity main = signInToMain("13800000005").get();
        // Idling after each click lets that translation's answer arrive before the next phrase is
        // typed, so the list keeps this order.
        for (String words : new String[]{"你好", "谢谢", "再见", "晚安"}) {
            ((EditText) main.findViewById(R.id.et_original)).setText(words);
            main.findViewById(R.id.iv_translate).performClick();
            idle();
        }

        HistoryActivity history = openHistory(main);
        assertEquals(asList("你好", "谢谢", "再见", "晚安"), column(history, R.id.tv_original));
        assertEquals(asList("Hello", "Thank you", "Goodbye", "Good night"), column(history, R.id.tv_translation));
        row(history, 1).findViewById(R.id.cl_root).performClick();
        assertTrue(history.isFinishing());
        // Robolectric does not route results back by itself. receiveResult matches history's
        // starting intent to the request Main made, then calls Main's onActivityResult with
        // history's code and data.
        shadowOf(main).receiveResult(history.getIntent(), shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        assertEquals("谢谢", text(main, R.id.et_original));
        assertEquals("Thank you", text(main, R.id.et_translation).trim());

        history = openHistory(main);
        row(history, 0).findViewById(R.id.iv_history_expand).performClick();
        Intent expand = shadowOf(history).getNextStartedActivity();
        assertEquals("Hello", text(Robolectric.buildActivity(ExpandActivity.class, expand).setup().get(), R.id.tv_text).trim());

        PackageInfo engine = new PackageInfo();
        engine.packageName = "com.iflytek.tts";
        shadowOf(history.getPackageManager()).installPackage(engine);
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        row(history, 0).findViewById(R.id.iv_history_voice).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine never calls the init listener on its own, so the test reports a
        // successful init here to let speech go ahead.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();
        assertEquals("Hello", shadowOf(tts).getLastSpokenText().trim());

        row(history, 1).findViewById(R.id.iv_history_delete).performClick();
        idle();
        assertEquals(asList("你好", "再见", "晚安"), column(history, R.id.tv_original));

        // After the icon delete, row 1 holds the third phrase. The swipe opens its right menu, and
        // the parent of the delete label is the clickable item.
        swipeLeft(history, row(history, 1));
        assertTrue(((SwipeMenuLayout) row(history, 1)).isRightMenuOpen());
        View menuItem = (View) withText(row(history, 1), "删除").getParent();
        menuItem.performClick();
        idle();
        assertEquals(asList("你好", "晚安"), column(history, R.id.tv_original));

        // Edit mode is entered through the toolbar's label. The next withText then acts as an
        // assert that the label switched, since it throws when the text is missing.
        withText(history.findViewById(R.id.toolbar), "编辑").performClick();
        idle();
        assertEquals(View.VISIBLE, history.findViewById(R.id.cl_button).getVisibility());
        withText(history.findViewById(R.id.toolbar), "取消");
        // rl_left selects row 1 only, so delete leaves just the first phrase; tv_all then selects
        // whatever remains.
        row(history, 1).findViewById(R.id.rl_left).performClick();
        history.findViewById(R.id.tv_delete).performClick();
        idle();
        assertEquals(asList("你好"), column(history, R.id.tv_original));
        history.findViewById(R.id.tv_all).performClick();
        history.findViewById(R.id.tv_delete).performClick();
        idle();
        assertEquals(asList(), column(history, R.id.tv_original));
        assertEquals(asList(), column(openHistory(main), R.id.tv_original));
    }

    private HistoryActivity openHistory(MainActivity main) {
        main.findViewById(R.id.iv_history).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), open.getComponent().getClassName());
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, open).setup().get();
        idle();
        return history;
    }

    /**
     * The loop goes by adapter count, and row needs each position laid out on screen, so the rows
     * must fit the test window.
     */
    private static List<String> column(HistoryActivity history, int id) {
        RecyclerView list = history.findViewById(R.id.rv_recycler);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(history, i).findViewById(id)).getText().toString().trim());
        }
        return texts;
    }

    /** The TextView under root with exactly this text. */
    private static TextView withText(View root, String text) {
        TextView found = find(root, text);
        // Throwing AssertionError makes a missing label fail the test just as a failed assert
        // would.
        if (found == null) throw new AssertionError("no \"" + text + "\" shown");
        return found;
    }

    /**
     * A depth-first search: the root is checked before its children, the children in order, and
     * the first exact match wins; it returns null when there is none.
     */
    private static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A finger drawn from the right edge of the row to its left edge. */
    private static void swipeLeft(HistoryActivity history, View row) {
        RecyclerView list = history.findViewById(R.id.rv_recycler);
        // Row coordinates are relative to the list, which is the row's parent, so y is the row's
        // vertical middle in the list's touch space.
        float y = row.getTop() + row.getHeight() / 2f;
        // With a list 320 wide, right is 310 and left is 10, so the ten moves step x by 30: 280,
        // 250, and so on down to 10.
        float right = list.getWidth() - 10, left = 10;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, right, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Each move waits 10 ms of looper time, so event times increase as in a real drag.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            float x = right - (right - left) * step / 10;
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, left, y, 0));
        // The final second of idling lets the menu settle before its open state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
