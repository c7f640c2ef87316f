/*
 * Holds thirty-one fields in one flat value object, with plain getters and setters and a toString
 * that lists every field. Types are mixed: againPrice and salPrice are double; displaySeq,
 * enabled, status, stock, version and weight are int; the rest, including costPrice and
 * alertStock, are String. Nothing checks or converts values on set, and no field is computed from
 * another.
 */
package cn.cd100.fzys.fun.main.bean;

public class SkuBarCodeBean {

    @Override
    public String toString() {
        // Numeric fields are written bare and String fields inside single quotes, so salPrice 12.5
        // shows as salPrice=12.5 while costPrice "8" shows as costPrice='8', and a null String
        // shows as 'null'. The order is alphabetical, matching the declarations, and a new field
        // must be added to this chain by hand or it will be missing from the text.
        return "SkuBarCodeBean{" +
                "againPrice=" + againPrice +
                ", alertStock='" + alertStock + '\'' +
                ", barCode='" + barCode + '\'' +
                ", channelId='" + channelId + '\'' +
                ", costPrice='" + costPrice + '\'' +
                ", createBy='" + createBy + '\'' +
                ", createDt='" + createDt + '\'' +
                ", displaySeq=" + displaySeq +
                ", enabled=" + enabled +
                ", fenxSyncTag='" + fenxSyncTag + '\'' +
                ", firstId='" + firstId + '\'' +
                ", id='" + id + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", integralQuantity='" + integralQuantity + '\'' +
                ", memo='" + memo + '\'' +
                ", pntId='" + pntId + '\'' +
                ", remark='" + remark + '\'' +
                ", salPrice=" + salPrice +
                ", selDefault='" + selDefault + '\'' +
                ", sku='" + sku + '\'' +
                ", skuCode='" + skuCode + '\'' +
                ", spec='" + spec + '\'' +
                ", status=" + status +
                ", stock=" + stock +
                ", supCode='" + supCode + '\'' +
                ", supName='" + supName + '\'' +
                ", sysAccount='" + sysAccount + '\'' +
                ", unit='" + unit + '\'' +
                ", updateDt='" + updateDt + '\'' +
                ", version=" + version +
                ", weight=" + weight +
                '}';
    }

    /**
     * A double holds binary floating point, so a value such as 0.1 is stored approximately and
     * toString prints Java's shortest decimal form of it; salPrice behaves the same way.
     */
    private double againPrice;
    /**
     * Text even though stock is an int; comparing the two needs alertStock parsed first, and
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String alertStock;
    private String barCode;
    private String channelId;
    /**
     * Unlike againPrice and salPrice this price is a String, so combining it with them in
     * arithmetic needs a conversion such as Double.parseDouble.
     */
    private String costPrice;
    private String createBy;
    /**
     * createDt and updateDt are plain Strings with no format enforced, so ordering them with
     * compareTo gives time order only if both use the same fixed-width layout.
     */
    private String createDt;
    /**
     * displaySeq, enabled, status, stock, version and weight read 0 when never set, so a real 0
     * cannot be told from a missing value.
     */
    private int displaySeq;
    private int enabled;
    private String fenxSyncTag;
    private String firstId;
    /**
     * id and firstId are separate Strings; nothing in this class compares or links them.
     */
    private String id;
    private String imageUrl;
    private String integralQuantity;
    private String memo;
    private String pntId;
    private String remark;
    private double salPrice;
    /**
     * Kept as free text; nothing here limits it to particular values.
     */
    private String selDefault;
    private String sku;
    private String skuCode;
    private String spec;
    private int status;
    private int stock;
    private String supCode;
    private String supName;
    private String sysAccount;
    private String unit;
    private String updateDt;
    /**
     * Stored and printed like any other int; no code here changes it when other fields change.
     */
    private int version;
    private int weight;

    /**
     * Accessors below pass values straight through: each setter replaces its field with exactly
     * the argument and each getter returns it unchanged.
     */
    public double getAgainPrice() {
        return againPrice;
    }

    public void setAgainPrice(double againPrice) {
        this.againPrice = againPrice;
    }

    public String getAlertStock() {
        return alertStock;
    }

    public void setAlertStock(String alertStock) {
        this.alertStock = alertStock;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateDt() {
        return createDt;
    }

    public void setCreateDt(String createDt) {
        this.createDt = createDt;
    }

    public int getDisplaySeq() {
        return displaySeq;
    }

    public void setDisplaySeq(int displaySeq) {
        this.displaySeq = displaySeq;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public String getFenxSyncTag() {
        return fenxSyncTag;
    }

    public void setFenxSyncTag(String fenxSyncTag) {
        this.fenxSyncTag = fenxSyncTag;
    }

    public String getFirstId() {
        return firstId;
    }

    public void setFirstId(String firstId) {
        this.firstId = firstId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIntegralQuantity() {
        return integralQuantity;
    }

    public void setIntegralQuantity(String integralQuantity) {
        this.integralQuantity = integralQuantity;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getPntId() {
        return pntId;
    }

    public void setPntId(String pntId) {
        this.pntId = pntId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getSalPrice() {
        return salPrice;
    }

    public void setSalPrice(double salPrice) {
        this.salPrice = salPrice;
    }

    public String getSelDefault() {
        return selDefault;
    }

    public void setSelDefault(String selDefault) {
        this.selDefault = selDefault;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getSupCode() {
        return supCode;
    }

    public void setSupCode(String supCode) {
        this.supCode = supCode;
    }

    public String getSupName() {
        return supName;
    }

    public void setSupName(String supName) {
        this.supName = supName;
    }

    public String getSysAccount() {
        return sysAccount;
    }

    public void setSysAccount(String sysAccount) {
        this.sysAccount = sysAccount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUpdateDt() {
        return updateDt;
    }

    public void setUpdateDt(String updateDt) {
        this.updateDt = updateDt;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
