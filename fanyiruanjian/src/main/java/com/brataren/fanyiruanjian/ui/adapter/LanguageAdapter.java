/*
 * Lists languages by name, colouring the row at the selected position with the primary colour and
 * all others black. setPos stores the selection and redraws every row so the old highlight is
 * removed, and getPos returns it.
 */
package com.brataren.fanyiruanjian.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.entity.bean.common.LanguageBean;

import java.util.List;

public class LanguageAdapter extends BaseQuickAdapter<LanguageBean.LanguageItem, BaseViewHolder> {

    public int getPos() {
        return pos;
    }

    /**
     * -1 means no language is highlighted, because no layout position equals it.
     */
    private int pos = -1;

    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    public LanguageAdapter(List<LanguageBean.LanguageItem> data) {
        super(R.layout.layout_item_language, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LanguageBean.LanguageItem item) {

        helper.setTextColor(R.id.tv_item_language,
                helper.getLayoutPosition() == pos
                        ? getContext().getResources().getColor(R.color.colorPrimary) : Color.BLACK);

        helper.setText(R.id.tv_item_language, item.getName());
    }
}
