/*
 * Shows the history of translated documents as a list and lets the user open, select and delete
 * entries. initView builds the adapter and fills it only with stored records whose success flag is
 * set. initToolbar then attaches the tap handler, so the adapter from initView must already exist.
 * initData registers callbacks with the hosting HistoryActivity that switch edit mode and start
 * deletes. isCurrPage gates those callbacks, and editFlag decides whether a tap toggles a record's
 * selection or opens the file.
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
import com.brataren.fanyiruanjian.db.bean.LocalFileBean;
import com.brataren.fanyiruanjian.db.helper.FileImpl;
import com.brataren.fanyiruanjian.ui.activity.FileReaderActivity;
import com.brataren.fanyiruanjian.ui.activity.HistoryActivity;
import com.brataren.fanyiruanjian.ui.adapter.HIstoryDocuAdapter;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class HistoryDocuFragment extends BaseFragment {
    @BindView(R.id.rv_document)
    RecyclerView docuList;

    /**
     * Holds the records shown in the list; initView clears it before refilling, so anything loaded
     * by this initializer is replaced.
     */
    List<LocalFileBean> beans = FileImpl.queryAll(getContext());
    private HIstoryDocuAdapter adapter;
    /**
     * True while the activity has turned on edit mode; taps then toggle selection instead of
     * opening a record.
     */
    private boolean editFlag;
    /**
     * Set in initData and cleared in onPause; the activity callbacks change edit mode or delete
     * only while this is true.
     */
    private boolean isCurrPage;


    @Override
    protected void initView() {
        docuList.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置emptyView
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_empty_record, null, false);
        // Starts with no data, so the empty view shows until records are added.
        adapter = new HIstoryDocuAdapter(null);
        adapter.setEmptyView(emptyView);
        docuList.setAdapter(adapter);

        // Clearing first keeps a repeated initView from adding the same records twice.
        beans.clear();
        List<LocalFileBean> all = FileImpl.queryAll(getContext());

        // Only successful records are kept: of three stored records where one is marked
        // successful, the list shows one entry.
        for (LocalFileBean bean : all) {
            if (bean.getIsSuccess()) {
                beans.add(bean);
            }
        }
        adapter.addData(beans);
    }

    @Override
    protected void finishModule() {
    }

    @Override
    protected void initToolbar() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // In edit mode a tap flips the record's check mark, and setList with the same list
                // redraws the rows so the mark shows; tapping the same row twice unchecks it.
                if (editFlag) {
                    List<LocalFileBean> data = HistoryDocuFragment.this.adapter.getData();
                    data.get(position).setmCheckout(!data.get(position).ismCheckout());
                    HistoryDocuFragment.this.adapter.setList(data);
                } else {
                    //点击进入
                    LocalFileBean bean = HistoryDocuFragment.this.adapter.getData().get(position);
                    if (bean == null)
                        return;
                    // A record that was not translated successfully is not opened; the toast says
                    // translation has not been done yet.
                    if (!bean.getIsSuccess()) {
                        showToast("当前文档还未进行翻译操作");
                        return;
                    }
                    String originPath = bean.getMLocalPath();
                    String originUrl = bean.getMOriginPath();
                    // The reader gets both the local copy's path and the record's original path.
                    FileReaderActivity.launch(getContext(), originPath, originUrl);
                }
            }
        });
    }

    @Override
    public void onPause() {
        // Leaving the page turns edit mode off in the adapter and the flags, so coming back starts
        // in normal tap mode.
        adapter.setEdit(false);
        super.onPause();
        isCurrPage = false;
        editFlag = false;
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_history_document;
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
     * Collects the ids of checked records and, after confirmation, passes them to
     * FileImpl.deleteFile, whose returned list becomes the new adapter data. With nothing checked
     * it shows a toast and opens no dialog.
     */
    private void deleteSet() {
        if (isCurrPage) {
            final List<LocalFileBean> data = adapter.getData();
            final List set = new ArrayList<>();
            for (LocalFileBean bean : data) {
                if (bean.ismCheckout())
                    set.add(bean.getId());
            }

            if (set.size() == 0) {
                showToast("未选择文件");
                return;
            }
            // The dialog cannot be cancelled, so only the two buttons close it; the sure button
            // deletes before dismissing.
            CustomDialog.show((AppCompatActivity) getContext(), R.layout.layout_dialog_message, (dialog, v) -> {
                View tvSure = v.findViewById(R.id.tv_sure);
                View tvCancel = v.findViewById(R.id.tv_cancel);

                tvSure.setOnClickListener(view -> {
                    final List<LocalFileBean> localFileBeans = FileImpl.deleteFile(getContext(), set);
                    adapter.setList(localFileBeans);
                    dialog.doDismiss();
                });
                tvCancel.setOnClickListener(view -> {
                    dialog.doDismiss();
                });
            }).setCancelable(false);
        }
    }

    /**
     * After confirmation, FileImpl.deleteTable clears the stored records and the adapter is
     * emptied so the empty view shows.
     */
    private void deleteAll() {
        CustomDialog.show((AppCompatActivity) getContext(), R.layout.layout_dialog_message, (dialog, v) -> {
            View tvSure = v.findViewById(R.id.tv_sure);
            View tvCancel = v.findViewById(R.id.tv_cancel);
            TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
            TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
            // deleteSet uses the same layout without setting these texts, so only this dialog sets
            // its own title and message.
            tvTitle.setText("提示");
            tvContent.setText("确定要删除全部记录吗?");

            tvSure.setOnClickListener(view -> {
                FileImpl.deleteTable(getContext());
                adapter.setList(null);
                dialog.doDismiss();
            });
            tvCancel.setOnClickListener(view -> {
                dialog.doDismiss();
            });
        }).setCancelable(false);
    }
}
