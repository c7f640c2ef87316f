/*
 * Holds one product record, with codes, names, descriptions, prices, an image address, a unit and
 * a verification marker, each with a getter and setter. Prices and dates are kept as strings
 * exactly as set, so no rounding, currency or date handling happens in this class. The only
 * primitive field is verifyFlag, which is 0 on a fresh instance. toString lists every field for
 * logging.
 */
package cn.cd100.fzys.fun.main.bean;

public class CommodityBean {

    /**
     * Short name kept separately from productName and title; nothing here derives one from another
     * or keeps them consistent.
     */
    private String abbName;
    private String briefDescription;
    /**
     * Cost and sale prices are strings, so a value such as "19.90" keeps its exact text;
     * arithmetic on them needs conversion, for example with new BigDecimal, which throws on null
     * or non-numeric text.
     */
    private String costPrice;
    private String createDt;
    private String id;
    /**
     * The image location is stored as given; no URL checking or loading happens here.
     */
    private String imageUrl;
    private String productCode;
    private String productName;
    private String productType;
    private String property;
    /**
     * An independent string field; it is not computed from productName anywhere in this class.
     */
    private String pyCode;
    private String salPrice;
    /**
     * Ties the product to a system account by string only; there is no reference to an account
     * object.
     */
    private String sysAccount;
    private String title;
    private String unit;
    /**
     * A primitive int, so a record whose flag was never set is indistinguishable from one
     * explicitly set to 0.
     */
    private int verifyFlag;

    @Override
    public String toString() {
        // Concatenates all sixteen fields in declaration order; strings appear inside single
        // quotes and verifyFlag appears bare, so a fresh instance prints verifyFlag=0 and 'null'
        // for every string.
        return "CommodityBean{" +
                "abbName='" + abbName + '\'' +
                ", briefDescription='" + briefDescription + '\'' +
                ", costPrice='" + costPrice + '\'' +
                ", createDt='" + createDt + '\'' +
                ", id='" + id + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", productCode='" + productCode + '\'' +
                ", productName='" + productName + '\'' +
                ", productType='" + productType + '\'' +
                ", property='" + property + '\'' +
                ", pyCode='" + pyCode + '\'' +
                ", salPrice='" + salPrice + '\'' +
                ", sysAccount='" + sysAccount + '\'' +
                ", title='" + title + '\'' +
                ", unit='" + unit + '\'' +
                ", verifyFlag=" + verifyFlag +
                '}';
    }

    public String getAbbName() {
        return abbName;
    }

    public void setAbbName(String abbName) {
        this.abbName = abbName;
    }

    public String getBriefDescription() {
        return briefDescription;
    }

    public void setBriefDescription(String briefDescription) {
        this.briefDescription = briefDescription;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getCreateDt() {
        return createDt;
    }

    public void setCreateDt(String createDt) {
        this.createDt = createDt;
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

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getPyCode() {
        return pyCode;
    }

    public void setPyCode(String pyCode) {
        this.pyCode = pyCode;
    }

    public String getSalPrice() {
        return salPrice;
    }

    public void setSalPrice(String salPrice) {
        this.salPrice = salPrice;
    }

    public String getSysAccount() {
        return sysAccount;
    }

    public void setSysAccount(String sysAccount) {
        this.sysAccount = sysAccount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getVerifyFlag() {
        return verifyFlag;
    }

    public void setVerifyFlag(int verifyFlag) {
        this.verifyFlag = verifyFlag;
    }
}
