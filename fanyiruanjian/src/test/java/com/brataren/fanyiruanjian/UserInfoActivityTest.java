/*
 * Both tests log in a phone number and open UserInfoActivity from the user tab through open(),
 * which keeps the controller so that closeInfo() can destroy it after each test. The first test
 * changes the nickname in NameEditActivity and then supplies a generated red PNG through the
 * stub.camera.image property. It takes the camera path in the avatar dialog and compares the
 * server's stored nickname and served image with the file left in the cache. The second test
 * applies for cancellation, checks the dates on CancelActivity, reopens it from the pending state
 * and revokes it, after which the row shows the warning dialog again.
 */
package com.brataren.fanyiruanjian;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brataren.fanyiruanjian.core.base.BaseActivity;
import com.brataren.fanyiruanjian.entity.bean.user.UserInfoBean;
import com.brataren.fanyiruanjian.ui.activity.CancelActivity;
import com.brataren.fanyiruanjian.ui.activity.HomeActivity;
import com.brataren.fanyiruanjian.ui.activity.NameEditActivity;
import com.brataren.fanyiruanjian.ui.activity.UserInfoActivity;
import com.brataren.fanyiruanjian.utils.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** User info: a new avatar (album's camera tile) uploaded and kept by the server, the nickname from
 * NameEditActivity, and the account cancellation with its revocation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoActivityTest extends FreshInstallTest {

    @Test
    public void avatarAndNicknameReachTheServer() throws Exception {
        UserInfoActivity info = open("13800000015");
        assertEquals("138****0015", ((TextView) info.findViewById(R.id.tv_phone)).getText().toString());

        String nickname = "小明同学的英语翻译官账号一二三四五"; // 17 characters: shown cut, kept whole
        info.findViewById(R.id.rl_edit_name).performClick();
        idle();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(NameEditActivity.class.getName(), next.getComponent().getClassName());
        NameEditActivity edit = Robolectric.buildActivity(NameEditActivity.class, next).setup().get();
        ((EditText) edit.findViewById(R.id.nick_name)).setText(nickname);
        edit.findViewById(R.id.tvRight).performClick();
        idle();
        assertTrue(edit.isFinishing());
        // The name label shows the first 15 characters followed by three dots, so the 17-character
        // name appears as its first 15 characters plus the dots.
        assertEquals(nickname.substring(0, 15) + "...", ((TextView) info.findViewById(R.id.tv_nname)).getText().toString());

        // The picture starts at 300 x 200 and the served avatar is checked at 200 x 200, which
        // shows that the upload was reduced to a square.
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        File png = new File(info.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The property tells the camera stub which file to return as the photo, so it must be set
        // before the camera option is pressed.
        System.setProperty("stub.camera.image", png.getPath());
        info.findViewById(R.id.iv_edit_head).performClick();
        // The dialog's option is found by its text through withText, searching the dialog's whole
        // view tree.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
        idle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The saved values are fetched again from the server rather than read from the screen, so
        // the check covers what the requests actually stored.
        UserInfoBean.Result saved = accountInfo(info);
        assertEquals(nickname, saved.getNickname()); // a new avatar keeps the whole nickname
        assertTrue(saved.getHeadImg(), saved.getHeadImg().startsWith("https://api.example/"));
        // Downloading the stored address and comparing it byte for byte with the first EasyPhotos_
        // file in the cache shows that the server keeps the uploaded bytes unchanged.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(saved.getHeadImg()).build()).execute().body().bytes();
        File[] uploaded = info.getCacheDir().listFiles((dir, name) -> name.startsWith("EasyPhotos_"));
        assertArrayEquals(Files.readAllBytes(uploaded[0].toPath()), served);
        Bitmap avatar = BitmapFactory.decodeByteArray(served, 0, served.length);
        assertEquals(200, avatar.getWidth());
        assertEquals(200, avatar.getHeight());
    }

    @Test
    public void cancellationAndItsRevocation() throws Exception {
        UserInfoActivity info = open("13800000115");
        info.findViewById(R.id.tv_cancel).performClick();
        idle();
        Dialog warning = ShadowDialog.getLatestDialog();
        // The warning's body is checked by its opening words only.
        assertTrue(((TextView) warning.findViewById(R.id.t_v_2)).getText().toString().startsWith("账号注销是一项不可恢复的操作"));
        warning.findViewById(R.id.cancel_next).performClick();
        CancelActivity cancel = cancelScreen(info);
        DateTimeFormatter time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // The application time is read back by stripping the label prefix and parsing the rest
        // with the same pattern, then it must lie within 60 seconds of now in either direction.
        LocalDateTime applied = LocalDateTime.parse(text(cancel, R.id.cancel_time).substring("注销申请时间：".length()), time);
        assertTrue(Duration.between(applied, LocalDateTime.now()).abs().getSeconds() < 60);
        assertEquals("注销账号：13800000115", text(cancel, R.id.cancel_phone));
        // The expected date is the application time plus 15 days; for example, an application at
        // 10:00:00 is expected to complete at 10:00:00 fifteen days later.
        assertEquals("预计注销时间：" + applied.plusDays(15).format(time), text(cancel, R.id.mabey));
        // On the day of the application the revoke button starts hidden.
        assertEquals(View.GONE, cancel.findViewById(R.id.cancel_but).getVisibility());

        // With an application pending, the row leads straight to the cancellation screen.
        info.findViewById(R.id.tv_cancel).performClick();
        idle();
        cancel = cancelScreen(info);
        // The pending application is kept locally under cancelMobel with the phone number.
        assertEquals("13800000115", SPUtil.getString(info, "cancelMobel", ""));
        // The revoke button shows a day after the application; a test cannot wait a day, so it presses it where it lies.
        cancel.findViewById(R.id.cancel_but).performClick();
        idle();
        // The revoke button asks for confirmation in a dialog; pressing its cancel view goes ahead
        // with the revocation and finishes the cancellation page.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(cancel.isFinishing());
        info.findViewById(R.id.tv_cancel).performClick();
        idle();
        // After revocation, the row opens the warning dialog again instead of the cancellation
        // screen.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_next).isShown());
    }

    private ActivityController<UserInfoActivity> opened;

    /** Leaves no UserInfoActivity registered on the process-wide EventBus for the next test. */
    @After
    public void closeInfo() {
        if (opened != null) opened.pause().stop().destroy();
    }

    /**
     * Reaches UserInfoActivity the way a user does, through the user tab's info row, so the
     * activity gets the intent that Home builds.
     */
    private UserInfoActivity open(String phone) throws Exception {
        AccountSteps.login(phone);
        HomeActivity home = AccountSteps.userTab().get();
        home.findViewById(R.id.rl_user_info).performClick();
        idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        opened = Robolectric.buildActivity(UserInfoActivity.class, next).setup();
        return opened.get();
    }

    /**
     * Asserts that the next started activity is CancelActivity and builds it from that intent.
     */
    private static CancelActivity cancelScreen(UserInfoActivity info) {
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(CancelActivity.class.getName(), next.getComponent().getClassName());
        CancelActivity cancel = Robolectric.buildActivity(CancelActivity.class, next).setup().get();
        idle();
        return cancel;
    }

    /** What the server now holds for the account, asked the way the app asks it. */
    private static UserInfoBean.Result accountInfo(BaseActivity activity) {
        // The callback sets the result through this holder while idle() runs, and it is read only
        // after that; a null return means neither callback ran.
        AtomicReference<UserInfoBean.Result> result = new AtomicReference<>();
        activity.getInfo(new BaseActivity.InfoUpdateListener() {
            @Override
            public void onUpdate(UserInfoBean bean) {
                result.set(bean.getResult());
            }

            @Override
            public void onFiled(String msg) {
                // A failure reported by the server fails the test with its message.
                throw new AssertionError(msg);
            }
        });
        idle();
        return result.get();
    }

    /**
     * Depth-first search that returns the first TextView whose text exactly equals the given
     * string, or null when none does.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
