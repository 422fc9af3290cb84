/*
 * Shows recent translations on the home screen, filling each row with the source text and its
 * translation from a history bean; it has no selection or click handling of its own.
 */
package com.brataren.fanyiruanjian.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.db.bean.LocalTextBean;

import java.util.List;

public class HomeHistoryAdapter extends BaseQuickAdapter<LocalTextBean, BaseViewHolder> {
    public HomeHistoryAdapter(List<LocalTextBean> data) {
        super(R.layout.layout_item_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalTextBean item) {

        helper.setText(R.id.tv_form, item.getMFormText());
        helper.setText(R.id.tv_to, item.getMToText());
    }
}
