package com.elnorio.yingyufanyiguan.mvp.model.entity;

/**
 * One VIP product of productList. isSelect is the grid's selection only and is not read from JSON.
 */
public class ProductListInformationBean {
    private String productId;
    private String productName;
    // "FOREVER" for the lifetime product
    private String type;
    private String price;
    private String discountPrice;
    private String tag;

    private transient boolean isSelect;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
