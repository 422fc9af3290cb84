/*
 * Shows the personal service entries from the index data in item_more rows. Each row's icon is
 * loaded from the bean's logo through GlideUtils using the adapter's context, and its label comes
 * from the bean's title.
 */
package com.brataren.fanyiruanjian.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.entity.bean.common.IndexBean;
import com.brataren.fanyiruanjian.utils.GlideUtils;

import java.util.List;

public class ServiceAdapter extends BaseQuickAdapter<IndexBean.ResultBean.PersonalServiceVosBean, BaseViewHolder> {
    public ServiceAdapter(List<IndexBean.ResultBean.PersonalServiceVosBean> data) {
        super(R.layout.item_more, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBean.ResultBean.PersonalServiceVosBean item) {
        ImageView img = helper.findView(R.id.img);
        GlideUtils.loadImage(getContext(),item.getLogo(),img);
        helper.setText(R.id.tv, item.getTitle());
    }
}
