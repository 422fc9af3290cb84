/*
 * Lists text translation history: the source text, the translated text, the two language names and
 * an edit-mode check box. setEdit toggles the mode and redraws every row, which slides each row's
 * content 35 dp sideways in edit mode and back to 0 otherwise. Language codes become display names
 * from the language.json asset, which is parsed on first use and then kept in the language field.
 */
package com.brataren.fanyiruanjian.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.db.bean.LocalTextBean;
import com.brataren.fanyiruanjian.entity.bean.common.LanguageBean;
import com.brataren.fanyiruanjian.utils.GsonUtils;
import com.brataren.fanyiruanjian.utils.MyUtils;

import java.util.List;

/**
 * 历史文本
 */
public class HIstoryTextAdapter extends BaseQuickAdapter<LocalTextBean, BaseViewHolder> {

    private boolean isRunAnim;
    private boolean isEdit;

    public HIstoryTextAdapter(List<LocalTextBean> data) {
        super(R.layout.layout_item_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalTextBean item) {

        helper.setText(R.id.tv_form_text, item.getMFormText());
        helper.setText(R.id.tv_to_text, item.getMToText());
        helper.setText(R.id.tv_form_type, getTypeName(item.getMFormType()))
                .setText(R.id.tv_to_type, getTypeName(item.getMToType()));

        helper.setVisible(R.id.iv_text_check, isEdit);
        // This runs on every bind, so the slide is started again whenever a row is rebound.
        // Animating to an offset the row already has produces no visible movement.
        anim(helper.findView(R.id.ll_item), isEdit);

        ((ImageView) helper.findView(R.id.iv_text_check)).setSelected(item.ismCheckout());
    }

    /**
     * 编辑状态动画
     */
    private void anim(final View view, boolean edit) {
        int dip2px = MyUtils.Custom.dip2px(getContext(), 35);

        view.animate()
                .setDuration(200)
                .setStartDelay(0)
                .translationX(edit ? dip2px : 0)
                .start();
    }

    private List<LanguageBean.LanguageItem> language;

    /**
     * Scans the whole list and keeps the last matching name, and returns an empty string when no
     * code matches.
     */
    private String getTypeName(String code) {
        String name = "";
        if (language == null) {
            language = GsonUtils.formJson(GsonUtils.getJsonFile(getContext(), "language.json"), LanguageBean.class).getLanguage();
        }
        for (LanguageBean.LanguageItem item : language) {
            if (code.equals(item.getCode())) {
                name = item.getName();
            }
        }

        return name;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        isRunAnim = true;
        notifyDataSetChanged();
    }

}
