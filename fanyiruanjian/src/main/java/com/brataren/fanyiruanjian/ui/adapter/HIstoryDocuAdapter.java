/*
 * Lists history documents with a file-type icon and switches between two modes. Normal mode shows
 * a success marker, and edit mode shows a check box in its place. setEdit flips the mode and
 * redraws every row. Each check box reflects the bean's own checked flag, so the selection is kept
 * in the data and not in the adapter.
 */
package com.brataren.fanyiruanjian.ui.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.db.bean.LocalFileBean;

import java.util.List;

public class HIstoryDocuAdapter extends BaseQuickAdapter<LocalFileBean, BaseViewHolder> {

    private boolean isEdit;

    public HIstoryDocuAdapter(List<LocalFileBean> data) {
        super(R.layout.layout_item_document, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalFileBean item) {
        helper.setText(R.id.tv_file_title, item.getMFileName());

        // In edit mode the success marker is always hidden; otherwise it follows the bean's
        // success flag.
        helper.setVisible(R.id.iv_file_check, isEdit);
        if (isEdit) {
            // 编辑状态
            helper.setVisible(R.id.tv_file_success, false);
        } else {
            // 正常状态
            helper.setVisible(R.id.tv_file_success, item.getIsSuccess());
        }

        ((ImageView) helper.findView(R.id.iv_file_check)).setSelected(item.ismCheckout());


        // Types other than the six listed get no icon and are only logged.
        switch (item.getMType()) {
            case "pdf":
                helper.setImageResource(R.id.iv_file_type, R.mipmap.ic_pdf);
                break;
            case "doc":
            case "docx":
                helper.setImageResource(R.id.iv_file_type, R.mipmap.ic_word);
                break;
            case "xls":
            case "xlsx":
                helper.setImageResource(R.id.iv_file_type, R.mipmap.ic_xls);
                break;
            case "pptx":
                helper.setImageResource(R.id.iv_file_type, R.mipmap.ic_ppt);
                break;
            default:
                Log.e("DocumentAdapter", "DocumentAdapter_default");
        }

    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

}
