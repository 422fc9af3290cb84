/*
 * Logs in a fixed phone number, opens Home on the user tab, and checks the masked account, the
 * card count and the VIP prompts. It then taps each header row and each row of the function list,
 * reading the intent each one starts. List rows are reached through click(), which scrolls, lays
 * out and clicks a view holder, and row() pairs that with taking the next started intent. Row 4
 * opens the customer-service dialog instead; its buttons copy an account name, start other apps
 * and close the dialog.
 */
package com.brataren.fanyiruanjian;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brataren.fanyiruanjian.ui.activity.FeedbackActivity;
import com.brataren.fanyiruanjian.ui.activity.HistoryActivity;
import com.brataren.fanyiruanjian.ui.activity.HomeActivity;
import com.brataren.fanyiruanjian.ui.activity.SettingActivity;
import com.brataren.fanyiruanjian.ui.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import screens.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user tab of a signed-in user: account, VIP label, card count, the rows and the customer-service dialog. */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest extends FreshInstallTest {

    @Test
    public void showsTheAccountAndOpensEachRow() throws Exception {
        AccountSteps.login("13800000013");
        HomeActivity home = AccountSteps.userTab().get();
        List<String> texts = Screen.texts(home);
        // The phone 13800000013 shows masked as 138****0013, keeping the first three and last four
        // digits.
        assertTrue(texts.toString(), texts.containsAll(List.of("138****0013", "翻译卡0张", "您还未开启会员特权", "立即开通")));

        assertEquals(UserInfoActivity.class.getName(), started(home, R.id.rl_user_info).getComponent().getClassName());
        // The VIP label and the card count pass opposite flag extras; each default is the opposite
        // of the expected value, so a missing extra fails the check.
        assertTrue(started(home, R.id.rlVipLabel).getBooleanExtra("flag", false));
        assertFalse(started(home, R.id.tvCardNum).getBooleanExtra("flag", true));

        RecyclerView rows = home.findViewById(R.id.rv_normal_func);
        assertEquals(HistoryActivity.class.getName(), row(home, rows, 0).getComponent().getClassName());
        // Rows 1 and 2 repeat the VIP and card entries with the same flag values as the header.
        assertTrue(row(home, rows, 1).getBooleanExtra("flag", false));
        assertFalse(row(home, rows, 2).getBooleanExtra("flag", true));
        assertEquals(FeedbackActivity.class.getName(), row(home, rows, 3).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), row(home, rows, 5).getComponent().getClassName());

        // Row 4 starts no activity, so it is clicked without reading an intent, and the dialog it
        // shows is taken as the latest one.
        click(rows, 4);
        Dialog service = ShadowDialog.getLatestDialog();
        assertTrue(Screen.texts(home).containsAll(List.of("微信客服", "QQ客服")));
        service.findViewById(R.id.weixin_service).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("example_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("微信号已复制", ShadowToast.getTextOfLatestToast());
        // Copying the WeChat account also starts WeChat's launcher activity by class name;
        // Robolectric only records that start.
        assertEquals("com.tencent.mm.ui.LauncherUI", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        service.findViewById(R.id.qq_service).performClick();
        // The QQ button starts a view of an mqqwpa chat address that carries the service number.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=100000001", shadowOf(home).getNextStartedActivity().getDataString());
        service.findViewById(R.id.close).performClick();
        assertFalse(service.isShowing());
    }

    private static Intent row(HomeActivity home, RecyclerView rows, int position) {
        click(rows, position);
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Robolectric does not lay views out by itself, so measuring and laying out after the scroll
     * is what creates a view holder for the position; without it, findViewHolderForAdapterPosition
     * returns null.
     */
    private static void click(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        rows.measure(0, 0);
        rows.layout(0, 0, rows.getWidth(), rows.getHeight());
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}
