/*
 * Drives WebActivity's JavaScript bridge directly: after login the activity is built on a web
 * page, the object registered as "android" gets a 9990 error report, and once queued work has run
 * the stored account id must differ and the WebView must have reloaded once.
 */
package com.brataren.fanyiruanjian;

import android.content.Intent;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.brataren.fanyiruanjian.ui.activity.WebActivity;
import com.brataren.fanyiruanjian.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The page's bridge: an expired account id (9990) is renewed, and the page is loaded again with it. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends FreshInstallTest {

    @Test
    public void renewedAccountIdReloadsThePage() throws Exception {
        AccountSteps.login("13800000016");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebActivity.class)
                .putExtra("title", "提现中心").putExtra("url", "https://api.example/page");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // Taken before the bridge call, so the first assertion can tell a renewed id from the one
        // login stored.
        String accountId = SPUtil.getAssId(activity);
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.web_view));

        ((WebActivity.JsInteration) web.getJavascriptInterface("android")).h5ResCode("{\"errorCode\":\"9990\"}");
        idle();
        assertNotEquals(accountId, SPUtil.getAssId(activity));
        // ShadowWebView counts reload() calls here; a fresh loadUrl would not raise this count.
        assertEquals(1, web.getReloadInvocations());
    }
}
