/*
 * Checks the About screen as a user meets it: first the version label, then each of the two links
 * in turn. Each link must start LocalWebActivity with the matching title and asset page. Once that
 * page reports it has finished, the app must hand it the app's name through a javascript: URL. The
 * last step reads the asset itself, so the page must still define the function the app calls.
 */
package com.elnorio.yingyufanyiguan;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.elnorio.yingyufanyiguan.mvp.ui.activity.AboutActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.LocalWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import screens.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About — the version, and the agreement and privacy pages. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends FreshInstallTest {

    @Test
    public void showsTheVersionAndOpensTheAgreementAndPrivacyPages() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("v1.0.2", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        // The three arrays are parallel, so index 0 pairs the agreement link with network.html and
        // its title, and index 1 pairs the privacy link with privacy.html.
        int[] links = {R.id.tv_user_agreement, R.id.tv_privacy_police};
        String[] pages = {"network.html", "privacy.html"};
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < 2; i++) {
            about.findViewById(links[i]).performClick();
            // Nothing really starts under Robolectric; this pops the recorded intent, and the next
            // lines build the web screen from it.
            Intent open = shadowOf(about).getNextStartedActivity();
            assertEquals(LocalWebActivity.class.getName(), open.getComponent().getClassName());
            LocalWebActivity web = Robolectric.buildActivity(LocalWebActivity.class, open).setup().get();
            assertTrue(Screen.texts(web).contains(titles[i]));
            WebView view = web.findViewById(R.id.webView);
            ShadowWebView shadow = shadowOf(view);
            String url = "file:///android_asset/html/" + pages[i];
            assertEquals(url, shadow.getLastLoadedUrl());

            // the page has loaded: the app hands it its name through the page's own setAppName
            shadow.getWebViewClient().onPageFinished(view, url);
            // The script call must now be the last URL loaded, replacing the file URL checked
            // above.
            assertEquals("javascript:setAppName('英语翻译官')", shadow.getLastLoadedUrl());
            try (InputStream page = web.getAssets().open("html/" + pages[i])) {
                assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("function setAppName(name)"));
            }
        }
    }
}
