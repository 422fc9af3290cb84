/*
 * Shows the history of text translations as a list and lets the user reopen, select and delete
 * entries. initView builds the adapter and loads every stored text record. initToolbar then
 * attaches the tap handler, so the adapter from initView must already exist. initData registers
 * callbacks with the hosting HistoryActivity for edit mode and deletion. isCurrPage limits those
 * callbacks to the page that ran initData and has not paused, and editFlag decides whether a tap
 * toggles selection or reopens the translation.
 */
package com.brataren.fanyiruanjian.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.core.base.BaseFragment;
import com.brataren.fanyiruanjian.db.bean.LocalTextBean;
import com.brataren.fanyiruanjian.db.helper.TextImpl;
import com.brataren.fanyiruanjian.ui.activity.HistoryActivity;
import com.brataren.fanyiruanjian.ui.activity.TranslationActivity;
import com.brataren.fanyiruanjian.ui.adapter.HIstoryTextAdapter;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class HistoryTextFragment extends BaseFragment {


    @BindView(R.id.rv_text)
    RecyclerView textList;

    /**
     * Created in initView; the tap handler, onPause and every activity callback use it.
     */
    private HIstoryTextAdapter adapter;
    /**
     * True while edit mode is on; taps then toggle a record's check mark.
     */
    private boolean editFlag;
    /**
     * Set in initData and cleared in onPause; edit mode changes and deletes act only while it is
     * true.
     */
    private boolean isCurrPage;

    @Override
    protected void initView() {
        textList.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置emptyView
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_empty_record, null, false);
        // Starts empty so the empty view shows until the stored records are set.
        adapter = new HIstoryTextAdapter(null);
        adapter.setEmptyView(emptyView);
        textList.setAdapter(adapter);
        // Unlike the document list, every stored text record is shown, with no success filter.
        final List<LocalTextBean> localTextBeans = TextImpl.queryAll(getContext());
        adapter.setList(localTextBeans);
    }

    @Override
    protected void finishModule() {
    }

    @Override
    protected void initToolbar() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // In edit mode a tap flips the check mark and setList redraws the rows; tapping
                // the same row twice leaves it unchecked.
                if (editFlag) {
                    List<LocalTextBean> data = HistoryTextFragment.this.adapter.getData();
                    data.get(position).setmCheckout(!data.get(position).ismCheckout());
                    HistoryTextFragment.this.adapter.setList(data);
                } else {
                    //点击进入
                    String json = HistoryTextFragment.this.adapter.getData().get(position).getMJson();
                    // Reopens the translation screen with the record's source text and its stored
                    // JSON.
                    TranslationActivity.launch(getContext(), HistoryTextFragment.this.adapter.getData().get(position).getMFormText(), json);
                }
            }
        });
    }

    @Override
    public void onPause() {
        // Pausing turns edit mode off in both the adapter and the flags, so the page comes back in
        // normal tap mode.
        adapter.setEdit(false);
        super.onPause();
        isCurrPage = false;
        editFlag = false;
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_history_text;
    }

    @Override
    protected void initData() {
        isCurrPage = true;
        ((HistoryActivity) getActivity()).setListener(new HistoryActivity.HistoryListener() {
            @Override
            public void onEditChange(boolean isEdit) {
                if (isCurrPage) {
                    editFlag = isEdit;
                    adapter.setEdit(editFlag);
                }
            }

            @Override
            public void onDeleteAll() {
                // An empty list stops here with a toast; otherwise the confirm dialog opens only
                // while this page is current.
                if (adapter.getData().size() == 0) {
                    showToast("没有可删除文件");
                    return;
                }
                if (isCurrPage)
                    deleteAll();
            }

            @Override
            public void onDeleteSet() {
                deleteSet();
            }
        });
    }

    /**
     * Gathers the ids of checked records; after confirmation TextImpl.deleteFile removes them and
     * its returned list replaces the adapter data. If none are checked a toast is shown and no
     * dialog opens.
     */
    private void deleteSet() {
        if (isCurrPage) {
            final List<LocalTextBean> data = adapter.getData();
            final List set = new ArrayList<>();
            for (LocalTextBean bean : data) {
                if (bean.ismCheckout())
                    set.add(bean.getId());
            }

            if (set.size() == 0) {
                showToast("未选择文件");
                return;
            }
            // The dialog cannot be cancelled, so only the sure and cancel buttons close it.
            CustomDialog.show((AppCompatActivity) getContext(), R.layout.layout_dialog_message, (dialog, v) -> {
                View tvSure = v.findViewById(R.id.tv_sure);
                View tvCancel = v.findViewById(R.id.tv_cancel);

                tvSure.setOnClickListener(view -> {
                    final List<LocalTextBean> localTextBeans = TextImpl.deleteFile(getContext(), set);
                    adapter.setList(localTextBeans);
                    dialog.doDismiss();
                });
                tvCancel.setOnClickListener(view -> {
                    dialog.doDismiss();
                });
            }).setCancelable(false);
        }
    }

    /**
     * After confirmation, TextImpl.deleteTable clears the stored records and the adapter is
     * emptied so the empty view shows.
     */
    private void deleteAll() {
        CustomDialog.show((AppCompatActivity) getContext(), R.layout.layout_dialog_message, (dialog, v) -> {
            View tvSure = v.findViewById(R.id.tv_sure);
            View tvCancel = v.findViewById(R.id.tv_cancel);
            TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
            TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
            // Only this dialog sets its own title and message; deleteSet keeps the layout's texts.
            tvTitle.setText("提示");
            tvContent.setText("确定要删除全部记录吗?");

            tvSure.setOnClickListener(view -> {
                TextImpl.deleteTable(getContext());
                adapter.setList(null);
                dialog.doDismiss();
            });
            tvCancel.setOnClickListener(view -> {
                dialog.doDismiss();
            });
        }).setCancelable(false);
    }
}
