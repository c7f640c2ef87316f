/*
 * Holds one SKU's editable values, sku, spec, salPrice, againPrice, stock, barCode and imageUrl,
 * plus an int enabled and a read-only id. Prices and stock are Strings, so any numeric check
 * happens outside this class. Its fields match SkuListBean's except that the sale price is named
 * salPrice here and salePrice there, and SkuListBean alone is Serializable and has an id setter,
 * so copying between the two must map those by hand.
 */
package cn.cd100.fzys.fun.main.bean;

public class SetSkuBean {

    /**
     * No setter, so within this class id stays null unless filled from outside.
     */
    private String id;
    private String sku;
    private String spec;
    private String salPrice;
    private String againPrice;
    private String stock;
    private String barCode;
    private String imageUrl;
    /**
     * An int rather than a boolean; the setter accepts any value.
     */
    private int enabled;

    public String getId() {
        return id;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getSalPrice() {
        return salPrice;
    }

    public void setSalPrice(String salPrice) {
        this.salPrice = salPrice;
    }

    public String getAgainPrice() {
        return againPrice;
    }

    public void setAgainPrice(String againPrice) {
        this.againPrice = againPrice;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
}
