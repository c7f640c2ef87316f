/*
 * Mutable line of a counter sale holding the sku id and text, unit price, quantity and line
 * amount. It is Serializable, so it can be placed in an Intent or Bundle extra.
 */
package cn.cd100.fzys.fun.main.bean;

import java.io.Serializable;

public class CounterBean implements Serializable {

    private String skuId;
    private String sku;
    /**
     * double, so sums of prices can carry binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double salPrice;
    private int quantity;
    /**
     * Stored on its own, and setting salPrice or quantity does not update it; for example, 2 × 9.9
     * has to be set here by the caller.
     */
    private double itemAmt;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public double getSalPrice() {
        return salPrice;
    }

    public void setSalPrice(double salPrice) {
        this.salPrice = salPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getItemAmt() {
        return itemAmt;
    }

    public void setItemAmt(double itemAmt) {
        this.itemAmt = itemAmt;
    }
}
