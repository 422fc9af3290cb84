/*
 * Tests how GlobalHttpHandlerImpl reacts to account errors in the server's answers. The first test
 * logs in, has StubServers expire the stored account id, then opens Main. Main must end with a new
 * id stored, with neither the token nor that id in any log line, and with no screen started. An id
 * the server never issued must then lead to LoginActivity and to the stored account being removed.
 * The second test calls onHttpResultResponse directly while connections fail, and expects the same
 * Response back, no error escaping to RxJava, and the id kept.
 */
package com.elnorio.yingyufanyiguan;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.elnorio.yingyufanyiguan.app.GlobalHttpHandlerImpl;
import com.elnorio.yingyufanyiguan.mvp.model.entity.LoginBean;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.LoginActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.MainActivity;
import com.example.core_framwork.utils.DataHelper;

import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The session codes that every answer of the maker's server is checked for. */
@RunWith(RobolectricTestRunner.class)
public class GlobalHttpHandlerImplTest extends FreshInstallTest {

    @Test
    public void code9990RenewsTheAccountIdAnd9991SendsToLogin() throws Exception {
        Intent toMain = Accounts.logIn("13900000804");
        // The id is read before it is expired, so the renewed id can be compared with it.
        String expired = ((LoginBean) DataHelper.getDeviceData(ApplicationProvider.getApplicationContext(), "ACCOUNT")).getAccountId();
        StubServers.expireAccountId(expired);
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        // Idling runs Main's requests through to their answers, since FreshInstallTest runs io
        // work in line.
        idle();
        MainActivity main = mainScreen.get();
        LoginBean renewed = (LoginBean) DataHelper.getDeviceData(main, "ACCOUNT");
        assertNotEquals(expired, renewed.getAccountId());
        // ShadowLog holds every log call made since the test began, the login's included.
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) { // the release build writes no token or account id to the log
            assertFalse(log.msg, log.msg.contains(renewed.getToken()) || log.msg.contains(renewed.getAccountId()));
        }
        assertEquals("13900000804", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());

        LoginBean unknown = new LoginBean();
        unknown.setAccountId("1"); // an account id the server never gave out
        DataHelper.saveDeviceData(main, "ACCOUNT", unknown);
        // Pausing and resuming Main is expected to make it ask the server again, now with the
        // unknown id; the asserts below need that answer to start LoginActivity and delete the
        // stored account.
        mainScreen.pause().resume();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(DataHelper.getDeviceData(main, "ACCOUNT"));
    }

    @Test
    public void aRenewalThatCannotReachTheServerKeepsTheAccount() throws Exception {
        Accounts.logIn("13900000805");
        Context app = ApplicationProvider.getApplicationContext();
        String id = ((LoginBean) DataHelper.getDeviceData(app, "ACCOUNT")).getAccountId();
        String expired = "{\"success\":false,\"errorCode\":\"9990\",\"errorMsg\":\"账号ID已过期\"}";
        // Response.Builder refuses to build without a request, protocol, code and message, so all
        // four are set even though the handler is also given the body directly as its first
        // argument.
        Response answer = new Response.Builder().request(new Request.Builder().url("https://api.example/standard/account/getAccountInfo").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(ResponseBody.create(MediaType.parse("application/json"), expired)).build();
        List<Throwable> unhandled = new ArrayList<>();
        // Errors that no subscriber receives go to RxJava's global handler; collecting them here
        // lets the test require that a failed renewal raises none, and resetRx restores the
        // default afterwards.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        // The default selector is JVM-wide, so it is saved here and restored in finally for later
        // tests.
        ProxySelector network = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() { // the network is down for the renewal's new client
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            // Response does not override equals, so this asserts that the very same object comes
            // back.
            assertEquals(answer, new GlobalHttpHandlerImpl(app).onHttpResultResponse(expired, null, answer));
        } finally {
            ProxySelector.setDefault(network);
        }
        assertEquals(Collections.emptyList(), unhandled);
        // A renewal that fails must leave the stored id as it was.
        assertEquals(id, ((LoginBean) DataHelper.getDeviceData(app, "ACCOUNT")).getAccountId());
    }
}
