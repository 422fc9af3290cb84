/*
 * Lists languages in sections. Header items use the header layout and show their name as an index
 * label, while ordinary items use the language row layout and show the language name. Whether an
 * item counts as a header is decided by the item bean through the section adapter.
 */
package com.brataren.fanyiruanjian.ui.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.entity.bean.common.LanguageBeanNew;

import java.util.List;

public class LanguageAdapterNew extends BaseSectionQuickAdapter<LanguageBeanNew.LanguageItem, BaseViewHolder> {


    public LanguageAdapterNew(List<LanguageBeanNew.LanguageItem> data) {
        super(R.layout.layout_item_language_header, R.layout.layout_item_language, data);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, LanguageBeanNew.LanguageItem item) {

        helper.setText(R.id.tv_language_index, item.getName());
    }

    @Override
    protected void convert(BaseViewHolder helper, LanguageBeanNew.LanguageItem item) {

        helper.setText(R.id.tv_item_language, item.getName());
    }
}
