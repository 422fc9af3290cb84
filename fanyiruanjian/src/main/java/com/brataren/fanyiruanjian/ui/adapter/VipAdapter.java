/*
 * Lists VIP products as selectable cards, each showing a name, a discount price and the original
 * price struck through. One card is highlighted by position: setPo moves the highlight and redraws
 * every row, so each card's background is chosen again on every bind.
 */
package com.brataren.fanyiruanjian.ui.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.pay.entity.ProductBean;

import java.util.List;

public class VipAdapter extends BaseQuickAdapter<ProductBean.Result, BaseViewHolder> {
    private int po = 0; //0：默认为第一个

    /**
     * @param po 用于记录当前选中的vip参数
     */
    public void setPo(int po) {
        this.po = po;
        notifyDataSetChanged();
    }


    public VipAdapter(List<ProductBean.Result> data) {
        super(R.layout.item_vip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean.Result item) {
        RelativeLayout layout = helper.getView(R.id.vip_layout);
        TextView pName = helper.getView(R.id.tv_p_name);
        TextView price1 = helper.getView(R.id.tv_price_1);
        TextView price2 = helper.getView(R.id.tv_price_2);
        price2.getPaint().setStrikeThruText(true);
        helper.setText(R.id.tv_p_name, item.getProductName())
                .setText(R.id.tv_price_2, "¥" + item.getPrice())
                .setText(R.id.tv_price_1, "" + item.getDiscountPrice());
        // One card gets the selected background and every other card gets the unselected one,
        // which also resets recycled views.
        if (po == helper.getLayoutPosition()) {
            layout.setBackground(getContext().getDrawable(R.drawable.shape_vip_t));
        } else {
            layout.setBackground(getContext().getDrawable(R.drawable.shape_vip_f));
        }
    }
}
