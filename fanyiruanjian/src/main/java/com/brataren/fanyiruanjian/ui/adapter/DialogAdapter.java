/*
 * Shows translation dialog lines in a list, choosing one of two row layouts by each bean's item
 * type. Type 0 rows use the zh layout and type 1 rows use the en layout, and both are filled with
 * the source text and the translated text.
 */
package com.brataren.fanyiruanjian.ui.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.db.bean.DialogBean;

import java.util.List;

public class DialogAdapter extends BaseMultiItemQuickAdapter<DialogBean, BaseViewHolder> {

    public DialogAdapter(List<DialogBean> data) {
        super(data);
        addItemType(0, R.layout.layout_item_zh);
        addItemType(1, R.layout.layout_item_en);
    }

    @Override
    protected void convert(BaseViewHolder helper, DialogBean item) {
        // Any other type has no registered layout here and is only logged, so that row's views are
        // left unfilled.
        switch (item.getItemType()) {
            case 0:
                helper.setText(R.id.tv_form_text_zh, item.getFormText())
                        .setText(R.id.tv_to_text_zh, item.getToText());
                break;
            case 1:
                helper.setText(R.id.tv_form_text_en, item.getFormText())
                        .setText(R.id.tv_to_text_en, item.getToText());
                break;
            default:
                Log.e("DialogAdapter", "convert: BaseMultiItemQuickAdapter--switch");
                break;
        }
    }

}
