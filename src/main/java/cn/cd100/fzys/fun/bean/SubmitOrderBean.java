/*
 * One order line to submit, made of item id, SKU and quantity; only quantity can be read back, and
 * the other two are write-only here.
 */
package cn.cd100.fzys.fun.bean;

public class SubmitOrderBean {

    private String orderItemId;
    private String sku;
    private int quantity;

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
