package com.elnorio.yingyufanyiguan;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnorio.yingyufanyiguan.app.Constant;
import com.elnorio.yingyufanyiguan.mvp.model.db.DbManager;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.LogoutActivity;

import org.junit.After;
import org.junit.Before;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static org.robolectric.Shadows.shadowOf;

/** Each test is a new install: the app's statics that outlive a process in Robolectric are reset; Rx timers run on a test clock and
 * io work in line, so that idling the main looper delivers every answer. */
public abstract class FreshInstallTest {
    protected final TestScheduler clock = new TestScheduler();

    @Before
    public void newInstall() throws Exception {
        java.lang.reflect.Field session = DbManager.class.getDeclaredField("daoSession");
        session.setAccessible(true);
        session.set(null, null);
        Constant.isVip = false;
        Constant.vipType = "";
        Constant.accountId = 1L;
        LogoutActivity.Companion.setTime(null);
        LogoutActivity.Companion.setAccount(null);
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    protected void afterSeconds(long seconds) {
        idle();
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
    }

    /** The view of a list row, as laid out on the screen. */
    protected static View row(RecyclerView list, int position) {
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view of a row of the screen's list (rv_recycler). */
    protected static View row(Activity screen, int position) {
        return row((RecyclerView) screen.findViewById(R.id.rv_recycler), position);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
