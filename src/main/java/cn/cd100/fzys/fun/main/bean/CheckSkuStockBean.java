/*
 * Holds one stock check result for a SKU: needed stock, requested quantity and available stock,
 * alongside the SKU text and id. Every field is a string, including the counts, so any numeric
 * comparison such as quantity against skuStock needs a parse first. Parsing a null or non-numeric
 * value with Integer.parseInt throws NumberFormatException.
 */
package cn.cd100.fzys.fun.main.bean;

public class CheckSkuStockBean {

    private String needStock;
    private String quantity;
    private String skuStock;
    private String sku;
    private String skuId;

    @Override
    public String toString() {
        // Prints all five fields in declaration order, quoting each one, so a count of 3 shows as
        // quantity='3'.
        return "CheckSkuStockBean{" +
                "needStock='" + needStock + '\'' +
                ", quantity='" + quantity + '\'' +
                ", skuStock='" + skuStock + '\'' +
                ", sku='" + sku + '\'' +
                ", skuId='" + skuId + '\'' +
                '}';
    }

    public String getNeedStock() {
        return needStock;
    }

    public void setNeedStock(String needStock) {
        this.needStock = needStock;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSkuStock() {
        return skuStock;
    }

    public void setSkuStock(String skuStock) {
        this.skuStock = skuStock;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
