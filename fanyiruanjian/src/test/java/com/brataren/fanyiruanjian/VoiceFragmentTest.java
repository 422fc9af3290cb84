/*
 * Feeds four microphone lines through the stub.microphone.file property, opens Home's voice tab,
 * and checks the dialogue list held by the RecyclerView's DialogAdapter and the rows stored
 * through DialogImpl. speak() presses a speaker button and finishes listening, which uses up the
 * next line. rowAction() lays the list out, clicks a view in a row and, when given an action ID,
 * presses a button in the popup that the click opened. The steps run in order on one activity:
 * sample clips, two spoken rows, play, copy, delete, clear, and then the daily limit.
 */
package com.brataren.fanyiruanjian;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brataren.fanyiruanjian.db.bean.DialogBean;
import com.brataren.fanyiruanjian.db.helper.DialogImpl;
import com.brataren.fanyiruanjian.ui.activity.HomeActivity;
import com.brataren.fanyiruanjian.ui.adapter.DialogAdapter;
import com.brataren.fanyiruanjian.utils.audio.VoiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Chinese/English dialogue tab: speak, translate, list, play, copy, delete, clear; the daily free uses. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoiceFragmentTest extends FreshInstallTest {

    /**
     * Set once in dialogueTab and read by the helpers, so none of them may run before it is set.
     */
    private HomeActivity activity;

    /** Presses a speaker's button, then the listening panel's Over button: the next microphone line is heard. */
    private void speak(int button) {
        activity.findViewById(button).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).performClick();
        idle();
    }

    /**
     * Reads the rows straight from the adapter rather than the screen, so rows are counted even
     * when they are not laid out.
     */
    private List<DialogBean> rows() {
        return ((DialogAdapter) ((RecyclerView) activity.findViewById(R.id.rv_dialogue)).getAdapter()).getData();
    }

    private void rowAction(int row, int view, int action) {
        RecyclerView list = activity.findViewById(R.id.rv_dialogue);
        list.measure(0, 0);
        // A fixed 1080 x 1920 layout gives the list room to create view holders for the rows used;
        // without a layout, findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(view).performClick();
        // Zero means the row's view acts on its own; any other ID is pressed in the latest popup
        // window the application showed.
        if (action != 0) {
            PopupWindow popup = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
            popup.getContentView().findViewById(action).performClick();
        }
        idle();
    }

    @Test
    public void dialogueTab() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Recording needs RECORD_AUDIO granted up front, and the lines are used in file order, one
        // per speak().
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        File mic = File.createTempFile("mic", ".txt");
        Files.write(mic.toPath(), List.of("你好世界", "I love you", "谢谢", "再见"));
        System.setProperty("stub.microphone.file", mic.getPath());

        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_update).performClick(); // closes the update offer
        ((RadioButton) activity.findViewById(R.id.rb_voice)).setChecked(true);
        idle();
        assertEquals(2, rows().size()); // the two sample rows

        // A sample row plays its bundled clip; the next clip's player takes over and the first is released.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> clips = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> clips.add(shadow));
        rowAction(0, R.id.tv_form_voice_zh, 0);
        assertTrue(VoiceManager.getInstance().isPlay());
        rowAction(1, R.id.tv_form_voice_en, 0);
        assertTrue(VoiceManager.getInstance().isPlay());
        // The first clip's player, clips.get(0), reaches END once the second row starts playing.
        assertEquals(ShadowMediaPlayer.State.END, clips.get(0).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the clip plays out and its player is let go
        assertFalse(VoiceManager.getInstance().isPlay());

        speak(R.id.tv_speak_china);
        speak(R.id.tv_speak_english);
        assertEquals(2, rows().size());
        assertEquals("你好世界", rows().get(0).getFormText());
        assertEquals("Hello world", rows().get(0).getToText());
        // Item type 1 marks the row spoken through the English button.
        assertEquals(1, rows().get(1).getItemType());
        assertEquals("我爱你", rows().get(1).getToText());

        // Play: the row's speech address (the translation's src_tts) goes to a player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(rows().get(0).getFormVoice()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        rowAction(0, R.id.tv_form_voice_zh, 0);
        assertEquals(1, players.size());

        // The copy action copies the row's translated text, Hello world, not the spoken source.
        rowAction(0, R.id.img_zh, R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hello world", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Deleting removes the row both from the adapter and from the stored rows.
        rowAction(1, R.id.img_en, R.id.tv_delete);
        assertEquals(1, rows().size());
        assertEquals(1, DialogImpl.queryAll(app).size());

        // Pressing rlRight and confirming with tv_sure clears the whole list, on screen and in
        // storage.
        activity.findViewById(R.id.rlRight).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals(0, rows().size());
        assertEquals(0, DialogImpl.queryAll(app).size());

        // Not a VIP: three dialogue translations a day; the fourth shows the VIP dialog instead.
        speak(R.id.tv_speak_china);
        assertEquals(1, rows().size());
        speak(R.id.tv_speak_china);
        assertEquals(1, rows().size());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.start_vip));
    }
}
