/*
 * Read-only pair of a sku String and an int quantity, which defaults to 0.
 */
package cn.cd100.fzys.fun.main.bean;

public class VerifyListBean {

    private String sku;
    private int quantity;

    public String getSku() {
        return sku;
    }

    public int getQuantity() {
        return quantity;
    }
}
