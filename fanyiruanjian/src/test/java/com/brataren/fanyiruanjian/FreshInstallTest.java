package com.brataren.fanyiruanjian;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brataren.fanyiruanjian.db.manager.DbManager;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/** Each test is a new install: the app's statics that outlive a process in Robolectric are reset; Rx io work
 * runs in line, so that idling the main looper delivers every answer. */
public abstract class FreshInstallTest {

    @Before
    public void newInstall() throws Exception {
        for (String name : new String[]{"mDevOpenHelper", "mDbManager", "mDaoMaster", "mDaoSession"}) {
            Field f = DbManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        // A ButterKnife click turns its static flag off until the main looper runs; a test that ends on such a
        // click (its looper is reset unrun) would leave every later ButterKnife click swallowed.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and answers the activity it started, if any. */
    protected static Intent started(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
