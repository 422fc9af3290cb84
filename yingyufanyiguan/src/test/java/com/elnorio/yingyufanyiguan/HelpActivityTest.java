/*
 * Drives the help screen's list by row position. Row 1 opens ReactionActivity for a category, and
 * that form refuses text under four characters with a toast. To see what reaches the server, the
 * form presenter's model is replaced by reflection with a dynamic proxy that records the category
 * argument of submitReaction and forwards every call to the real model. Row 5 starts a chat only
 * once a given package is installed. Row 6 confirms a cancellation through a dialog and later
 * opens LogoutActivity, whose text must survive a restore after its static fields are cleared.
 */
package com.elnorio.yingyufanyiguan;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnorio.yingyufanyiguan.mvp.contract.HelpContract;
import com.elnorio.yingyufanyiguan.mvp.model.db.AccountCancelDaoOpe;
import com.elnorio.yingyufanyiguan.mvp.model.entity.AccountCancel;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.HelpActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.LogoutActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.ReactionActivity;
import com.example.core_framwork.presenter.BasePresenter;
import com.example.core_framwork.view.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help and feedback — the feedback form, the QQ entry, and account cancellation with its pending screen. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest extends FreshInstallTest {

    private static RecyclerView list(HelpActivity help) {
        return help.findViewById(R.id.rv_recycler);
    }

    @Test
    public void aCategoryOpensTheFeedbackFormWhichSubmitsFourCharactersOrMore() throws Exception {
        // Signs in first so that a stored account exists for the screens opened below; Main itself
        // is not used.
        Accounts.main("13912100001");
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        row(list(help), 1).performClick();
        Intent form = shadowOf(help).getNextStartedActivity();
        assertEquals(ReactionActivity.class.getName(), form.getComponent().getClassName());

        ReactionActivity reaction = Robolectric.buildActivity(ReactionActivity.class, form).setup().get();
        assertEquals("功能问题", ((TextView) reaction.findViewById(R.id.tv_type)).getText().toString());
        TextView edit = reaction.findViewById(R.id.et_edit);
        // Three characters is one short of the minimum, so submit must toast and leave the form
        // open.
        edit.setText("abc");
        reaction.findViewById(R.id.tv_submit).performClick();
        idle();
        assertEquals("至少输入4个字符~", ShadowToast.getTextOfLatestToast());
        assertFalse(reaction.isFinishing());

        // getDeclaredField does not search superclasses, so each field is looked up on the class
        // that declares it.
        Field presenter = BaseActivity.class.getDeclaredField("mPresenter"), model = BasePresenter.class.getDeclaredField("mModel");
        presenter.setAccessible(true);
        model.setAccessible(true);
        Object formPresenter = presenter.get(reaction), realModel = model.get(formPresenter);
        List<Object> types = new ArrayList<>(); // the type of each feedback that goes to the server
        // The proxy implements only HelpContract.HelpModel and sends every call on to the real
        // model, so the submission still runs. For submitReaction it first records args[4], the
        // fifth argument, which the assert below expects to be the category name.
        model.set(formPresenter, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {HelpContract.HelpModel.class}, (proxy, method, args) -> {
            if (method.getName().equals("submitReaction")) types.add(args[4]);
            return method.invoke(realModel, args);
        }));
        edit.setText("拍照翻译的按钮太小");
        reaction.findViewById(R.id.tv_submit).performClick();
        idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The proxy was set up after the short attempt, so this list shows exactly one submission,
        // from this click, carrying the category shown on the form.
        assertEquals(Collections.singletonList("功能问题"), types);
        assertTrue(reaction.isFinishing());
    }

    @Test
    public void theQQEntryOpensTheChatOnlyWhenQQIsInstalled() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // With no package of that name installed, the click only toasts and starts nothing.
        row(list(help), 5).performClick();
        assertEquals("您的QQ版本过低或您当前未安装QQ,请安装最新版QQ后再试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(help).getNextStartedActivity());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering a PackageInfo with that name in the shadow package manager is enough for the
        // same row to start the chat intent.
        shadowOf(help.getPackageManager()).installPackage(qq);
        row(list(help), 5).performClick();
        Intent chat = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789", chat.getDataString());
    }

    @Test
    public void cancellingTheAccountIsSavedAndThenShowsThePendingScreen() throws Exception {
        Accounts.main("13912100003");
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        row(list(help), 6).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout).performClick();
        idle();
        assertEquals("注销已提交", ShadowToast.getTextOfLatestToast());
        // The saved record is read back from the database under id 0, and it must carry the
        // signed-in phone number.
        AccountCancel saved = AccountCancelDaoOpe.queryById(help, 0);
        assertEquals("13912100003", saved.getMobile());

        // Once a cancellation is saved, the same row must open the pending screen instead of the
        // dialog.
        row(list(help), 6).performClick();
        Intent pending = shadowOf(help).getNextStartedActivity();
        assertEquals(LogoutActivity.class.getName(), pending.getComponent().getClassName());
        ActivityController<LogoutActivity> shown = Robolectric.buildActivity(LogoutActivity.class, pending).setup();
        LogoutActivity screen = shown.get();
        String content = ((TextView) screen.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(content, content.contains("13912100003") && content.contains(saved.getApplyTime()));

        Bundle state = new Bundle(); // the process is killed in the background and the screen restored
        // Pause, stop, then saveInstanceState is the order Android uses when a screen goes to the
        // background.
        shown.pause().stop().saveInstanceState(state);
        // Clearing the companion's statics mirrors a new process, so the restored text cannot come
        // from them.
        LogoutActivity.Companion.setAccount(null);
        LogoutActivity.Companion.setTime(null);
        screen = Robolectric.buildActivity(LogoutActivity.class, pending).setup(state).get();
        assertEquals(content, ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());
        screen.findViewById(R.id.tv_close).performClick();
        assertTrue(screen.isFinishing());
    }
}
