/*
 * Lists local documents, each with a file-type icon, a language-pair tag and a delete button
 * reached by scrolling the row sideways. One row is tracked as selected by position: setPos
 * records it and redraws every row so the check icon follows, and getFileBean returns the bean at
 * that position. Row taps and delete taps go to the single OnDocuClickListener set by the caller.
 * If no listener is set, a tap on delete only scrolls the row back.
 */
package com.brataren.fanyiruanjian.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.db.bean.LocalFileBean;
import com.brataren.fanyiruanjian.utils.AppUtil;

import java.util.List;

public class DocumentAdapter extends BaseQuickAdapter<LocalFileBean, BaseViewHolder> {

    /**
     * -1 means no row is selected; any other value is an adapter position into getData().
     */
    private int pos = -1;

    public DocumentAdapter(List<LocalFileBean> data, Context context) {
        super(R.layout.item_document, data);
    }

    /**
     * Returns null for pos -1 or for a null or empty list; any other pos must index an existing
     * row.
     */
    public LocalFileBean getFileBean(){
        if(pos != -1 && getData() != null && getData().size() != 0){
            return getData().get(pos);
        }
        return null;
    }

    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalFileBean item) {

        helper.setText(R.id.tv_file_title, item.getMFileName());

        ImageView ivCheck = helper.findView(R.id.iv_file_check);
        TextView tvTo = helper.findView(R.id.form_to);
        ivCheck.setSelected(pos == helper.getLayoutPosition());

        final HorizontalScrollView scrollGroupContent = helper.findView(R.id.scrollGroupContent);
        final RelativeLayout rlContainer = helper.findView(R.id.rlContainer);
        // The content row is stretched to the full screen width, so it fills the visible part of
        // the horizontal scroll view and the delete view beside it is reached only by scrolling.
        rlContainer.getLayoutParams().width = AppUtil.getScreenWidth(getContext());

        TextView tvDelete = helper.findView(R.id.tvDelete);

        // The tag shows the first character of each language, so source "英语" and target "中文" give
        // "英 -> 中". With no source language the tag is hidden and cleared, so a recycled row keeps
        // no old text.
        if (TextUtils.isEmpty(item.getMLanguageForm())) {
            tvTo.setVisibility(View.GONE);
            tvTo.setText("");
        } else {
            tvTo.setVisibility(View.VISIBLE);
            tvTo.setText(item.getMLanguageForm().substring(0, 1) + " -> " + item.getMLanguageTo().substring(0, 1));
        }

        // Only pdf, doc, docx, xls, xlsx and pptx set an icon. Other types are only logged, so a
        // recycled row keeps its earlier icon.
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
                Log.e("DocumentAdapter", "DocumentAdapter_default" );
        }

        // 单击条目
        rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the holder's current layout position, which is the value setPos
                    // expects.
                    listener.onSelect(item.getIsSuccess(), helper.getLayoutPosition());
                }
            }
        });

        // 单击删除
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(item.getId());
                }
                // Scrolls the row back to its start so the delete button is hidden again.
                scrollGroupContent.scrollTo(0, 0);
            }
        });

    }

    public interface OnDocuClickListener {
        void onSelect(boolean isSuccess, int pos);

        void onDelete(long id);
    }

    private OnDocuClickListener listener;

    public void setOnDocuClickListener(OnDocuClickListener listener) {
        this.listener = listener;
    }

}
