/*
 * Tests document translation against StubServers. docx writes a minimal Word file, documentText
 * flattens one back to text, and chooseAndTranslate drives the picker, the start button and the
 * confirm dialog. One test covers an empty file and an account without cards. The other buys ten
 * cards through the order endpoint and marks the order paid. It then waits for the translation to
 * finish and FileReaderActivity to open, and checks that one card was spent.
 */
package com.brataren.fanyiruanjian;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brataren.fanyiruanjian.ui.activity.DocumentActivity;
import com.brataren.fanyiruanjian.ui.activity.FileReaderActivity;
import com.brataren.fanyiruanjian.utils.SPUtil;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;


import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubs.server.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choose a document, count it, spend a card, translate, poll, download and open the result. */
@RunWith(RobolectricTestRunner.class)
public class DocumentActivityTest extends FreshInstallTest {

    /** A Word document whose paragraphs hold these texts (the first split over two runs). */
    static File docx(File file, String... paragraphs) throws Exception {
        // The root and body carry the WordprocessingML namespace; each paragraph is appended
        // inside the body.
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>");
        for (String p : paragraphs) {
            // Each paragraph becomes two runs, its first character and the rest, so a reader must
            // join runs to get the paragraph back; "你好" becomes "你" and "好". An empty string would
            // throw, because append(p, 0, 1) needs at least one character.
            xml.append("<w:p><w:pPr/><w:r><w:t>").append(p, 0, 1).append("</w:t></w:r><w:r><w:t xml:space=\"preserve\">")
                    .append(p.substring(1)).append("</w:t></w:r></w:p>");
        }
        // With no paragraphs the body is empty, which is how empty.docx is made.
        xml.append("</w:body></w:document>");
        // The zip holds this single entry, word/document.xml, encoded as UTF-8.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("word/document.xml"));
            zip.write(xml.toString().getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    static String documentText(String path) throws Exception {
        try (ZipFile zip = new ZipFile(path)) {
            return new String(zip.getInputStream(zip.getEntry("word/document.xml")).readAllBytes(), StandardCharsets.UTF_8)
                    .replaceAll("<[^>]*>", "|").replaceAll("\\|+", "|");
        }
    }

    /** Chooses the file in the system's picker, then presses "翻译文档" and confirms; returns that button. */
    private static Button chooseAndTranslate(DocumentActivity activity, File file) {
        // Choosing opens the system picker, which is caught here as the next started activity
        // instead of being shown.
        activity.findViewById(R.id.tvChoose).performClick();
        idle();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picker must be GET_CONTENT and must list the Excel MIME type among the accepted
        // types.
        assertTrue(Arrays.asList(picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)).contains("application/vnd.ms-excel"));
        // Feeding the file's Uri back as a successful result stands for the user's pick.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Button start = activity.findViewById(R.id.btn_start_tran);
        // The label "翻译文档" shows that the checked file has not been translated yet.
        assertEquals("翻译文档", start.getText().toString());
        start.performClick();
        // Starting opens a confirm dialog; its btn_sure is what actually sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        idle();
        return start;
    }

    @Test
    public void withoutCardsOffersThemInstead() throws Exception {
        AccountSteps.login("13800000022");
        DocumentActivity activity = Robolectric.buildActivity(DocumentActivity.class).setup().get();
        File dir = ApplicationProvider.getApplicationContext().getFilesDir();
        // A document with no paragraphs is rejected before any card is used.
        chooseAndTranslate(activity, docx(new File(dir, "empty.docx")));
        assertEquals("您可能上传了一份空文件，请核查～", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading closes
        // The second file has text, but this account owns no cards, so the VIP dialog opens and no
        // reader is started.
        Button start = chooseAndTranslate(activity, docx(new File(dir, "a.docx"), "你好"));
        assertEquals("您的翻译卡不足～", ShadowToast.getTextOfLatestToast());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.start_vip));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the checked last document is deleted: the first is checked, and it is the one translated
        RecyclerView rows = activity.findViewById(R.id.rv_document);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        start.performClick();
        // A confirm dialog appearing again proves that a document is still checked after the
        // deletion.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
    }

    @Test
    public void translatesAChosenDocumentWithACard() throws Exception {
        AccountSteps.login("13800000021");
        // The account id saved by the login is what the order is placed under.
        String accountId = SPUtil.getAssId(ApplicationProvider.getApplicationContext());
        // The user bought ten translation cards (the billing side reports the order paid).
        OkHttpClient http = new OkHttpClient();
        // Creating a CARD_10 order returns its id in "result", and markPaid makes the server
        // report that order as paid.
        String order = JsonParser.parseString(http.newCall(new Request.Builder().url("https://api.example/standard/order/create")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"accountId\":\"" + accountId + "\",\"productId\":\"CARD_10\"}"))
                .build()).execute().body().string()).getAsJsonObject().get("result").getAsString();
        StubServers.markPaid(order);

        DocumentActivity activity = Robolectric.buildActivity(DocumentActivity.class).setup().get();
        // getInfo(null) reloads the card count from the server, so the ten purchased cards show.
        activity.getInfo(null);
        idle();
        assertEquals(10, activity.getTimes());

        File original = docx(new File(ApplicationProvider.getApplicationContext().getFilesDir(), "notes.docx"), "你好世界", "我喜欢猫");
        Button start = chooseAndTranslate(activity, original);
        assertEquals(10, activity.getTimes()); // the result is pending, and the screen is not held up meanwhile
        // key, count, card, translate, then the result: pending once (the app waits 5 s), then the address
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            // Translation runs off the main thread, so the loop sleeps real time, up to about 10 s
            // across 100 rounds, draining the main looper each round until an activity start
            // appears.
            Thread.sleep(100);
            idle();
        }
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileReaderActivity.class.getName(), reader.getComponent().getClassName());
        // path2 carries the chosen file and path1 the downloaded translation.
        assertEquals(original.getPath(), reader.getStringExtra("path2"));
        assertEquals("|Hello world|I like cat|", documentText(reader.getStringExtra("path1")));
        // One translation spends exactly one card: 10 becomes 9.
        assertEquals(9, activity.getTimes());
        assertEquals(0, (int) ReflectionHelpers.getField(activity, "times")); // the next translation polls afresh

        // Running the main looper on for a second lets delayed work relabel the button before it
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("打开文档", start.getText().toString());
        // With the document translated, the same button opens the reader again on the same
        // translated file.
        start.performClick();
        assertEquals(reader.getStringExtra("path1"), shadowOf(activity).getNextStartedActivity().getStringExtra("path1"));
        idle();
        activity.findViewById(R.id.tvChoose).performClick(); // a newly chosen file is checked, and it is untranslated
        idle();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(docx(new File(original.getParent(), "more.docx"), "再见"))));
        // The new file is checked and untranslated, so the label reverts to "翻译文档".
        assertEquals("翻译文档", start.getText().toString());
    }
}
