/*
 * Fills feature entries with a text label and an icon from each LocBean. The caller supplies the
 * row layout, which is expected to contain views with the ids tv and img.
 */
package com.brataren.fanyiruanjian.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.entity.bean.common.LocBean;

import java.util.List;

public class NormalFuncAdapter extends BaseQuickAdapter<LocBean, BaseViewHolder> {

    public NormalFuncAdapter(int layoutResId, List<LocBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocBean item) {
        helper.setText(R.id.tv, item.getMessage())
                .setImageResource(R.id.img, item.getIcon());
    }
}
