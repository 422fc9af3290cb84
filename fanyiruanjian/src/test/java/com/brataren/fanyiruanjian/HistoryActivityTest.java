/*
 * Fills history through the app's own paths. Two words are translated in TranslationActivity, and
 * two document records are inserted directly with FileImpl, one translated and one not.
 * HistoryActivity shows both tabs. Tapping a text row reopens TranslationActivity with the source
 * and the stored JSON. Edit mode switches the header button to "完成", after which checked rows, and
 * then all rows, are deleted through a confirm dialog, and TextImpl.queryAll counts what is left.
 * The document tab repeats the open and delete-all steps on FileImpl records.
 */
package com.brataren.fanyiruanjian;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.brataren.fanyiruanjian.db.bean.LocalFileBean;
import com.brataren.fanyiruanjian.db.helper.FileImpl;
import com.brataren.fanyiruanjian.db.helper.TextImpl;
import com.brataren.fanyiruanjian.ui.activity.FileReaderActivity;
import com.brataren.fanyiruanjian.ui.activity.HistoryActivity;
import com.brataren.fanyiruanjian.ui.activity.TranslationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import screens.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** History with its text and document tabs: open a record, edit mode, delete the checked ones, delete all. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest extends FreshInstallTest {

    @Test
    public void opensEditsAndDeletesTextAndDocumentRecords() {
        Context ctx = ApplicationProvider.getApplicationContext();
        TranslationActivity translation = Robolectric.buildActivity(TranslationActivity.class,
                new Intent(ctx, TranslationActivity.class).putExtra("content", "")).setup().get();
        EditText box = translation.findViewById(R.id.et_tran);
        // Each word gets its own done action and idle() so that its answer, with Rx io work run in
        // line, is stored before the next word replaces the box text.
        for (String word : new String[]{"猫", "狗"}) {
            box.setText(word);
            box.onEditorAction(EditorInfo.IME_ACTION_DONE);
            idle();
        }
        // What DocumentActivity stores for a translated document and for one not yet translated.
        FileImpl.insertFile(ctx, new LocalFileBean("a.docx", "/cache/result_a.docx", "/files/a.docx", "docx", "", true, "英语", "中文(简体)"));
        // The document list is later asserted to hold one row, the translated one, so this
        // untranslated record is not listed on that tab.
        FileImpl.insertFile(ctx, new LocalFileBean("b.pdf", "/files/b.pdf", "/files/b.pdf", "pdf", "", false, "英语", "中文(简体)"));

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        idle();
        String texts = Screen.texts(history).toString();
        assertTrue(texts, texts.contains("文字记录") && texts.contains("文档记录") && texts.contains("Cat") && texts.contains("Dog"));
        RecyclerView rows = history.findViewById(R.id.rv_text);
        // The rows keep insertion order: position 0 is "猫", the first word stored, as the next
        // assertions show.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals("猫", open.getStringExtra("content"));
        // The intent carries the stored API answer as raw JSON, so a substring match on its dst
        // field is enough.
        assertTrue(open.getStringExtra("json").contains("\"dst\":\"Cat\""));

        history.findViewById(R.id.tvRight).performClick();
        idle();
        assertEquals("完成", text(history, R.id.tvRight));
        // In edit mode a row tap checks the row instead of opening it, so only "猫" is marked and
        // deleting the checked rows leaves "狗".
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        history.findViewById(R.id.tv_delete_set).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals(1, TextImpl.queryAll(ctx).size());
        assertEquals("狗", TextImpl.queryAll(ctx).get(0).getMFormText());
        history.findViewById(R.id.tv_delete_all).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Delete-all asks for confirmation first, and nothing is removed until tv_sure is clicked.
        assertTrue(Screen.texts(history).contains("确定要删除全部记录吗?"));
        confirm.findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals(0, TextImpl.queryAll(ctx).size());

        ((ViewPager) history.findViewById(R.id.vp_history)).setCurrentItem(1);
        idle();
        // Moving to the document page resets the header to "编辑", so edit mode does not carry
        // across tabs.
        assertEquals("编辑", text(history, R.id.tvRight));
        RecyclerView docs = history.findViewById(R.id.rv_document);
        assertEquals(1, docs.getAdapter().getItemCount());
        docs.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        open = shadowOf(history).getNextStartedActivity();
        assertEquals(FileReaderActivity.class.getName(), open.getComponent().getClassName());
        // A translated record opens the reader with its result path, the second constructor
        // argument, as path1.
        assertEquals("/cache/result_a.docx", open.getStringExtra("path1"));
        // Edit mode has to be entered again on this tab before the delete-all action is used.
        history.findViewById(R.id.tvRight).performClick();
        idle();
        history.findViewById(R.id.tv_delete_all).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals(0, FileImpl.queryAll(ctx).size());
    }
}
