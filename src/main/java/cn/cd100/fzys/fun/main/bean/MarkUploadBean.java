/*
 * Holds the values for creating or updating a marketing campaign on a product SKU: names, dates,
 * group-buy settings, purchase limits and prices. Only groupType, campaignType and identityScope
 * are ints. Quantities, validity, limits and prices are strings, kept exactly as set.
 * MarkeListBean stores groupMemberQty, groupValidity, purchaseTimes and purchaseQty as ints, so
 * copying values between the two classes needs conversion, for example with Integer.parseInt,
 * which throws on null or non-numeric text.
 */
package cn.cd100.fzys.fun.main.bean;

public class MarkUploadBean {

    /**
     * id and itemId are separate string identifiers; this class does not link or check them
     * against each other.
     */
    private String id;
    private String itemId;
    private String sysAccount;
    private String campaignName;
    /**
     * Primitive int type codes default to 0 until set; the meaning of each value is not defined in
     * this class.
     */
    private int groupType;
    /**
     * Dates are plain strings with no parsing, so an end before the start is not caught here.
     */
    private String startDt;
    private String endDt;
    private String pntId;
    private String pntName;
    private String skuId;
    private String sku;
    private int campaignType;
    /**
     * A string price such as "9.90" keeps its exact text; arithmetic needs conversion, for example
     * with BigDecimal.
     */
    private String groupPrice;
    private String groupMemberQty;
    private String groupValidity;
    /**
     * An int, unlike the string purchase limits below it; the paired display name exists only in
     * MarkeListBean.
     */
    private int identityScope;
    /**
     * Purchase limits are strings here, unlike the ints in MarkeListBean.
     */
    private String purchaseTimes;
    private String purchaseQty;
    private String seckillPrice;

    @Override
    public String toString() {
        // Concatenates the fields from id through purchaseQty; int fields print bare except
        // identityScope, which is quoted, so a value of 1 appears as identityScope='1'.
        return "MarkUploadBean{" +
                "id='" + id + '\'' +
                ", itemId='" + itemId + '\'' +
                ", sysAccount='" + sysAccount + '\'' +
                ", campaignName='" + campaignName + '\'' +
                ", groupType=" + groupType +
                ", startDt='" + startDt + '\'' +
                ", endDt='" + endDt + '\'' +
                ", pntId='" + pntId + '\'' +
                ", pntName='" + pntName + '\'' +
                ", skuId='" + skuId + '\'' +
                ", sku='" + sku + '\'' +
                ", campaignType=" + campaignType +
                ", groupPrice='" + groupPrice + '\'' +
                ", groupMemberQty='" + groupMemberQty + '\'' +
                ", groupValidity='" + groupValidity + '\'' +
                ", identityScope='" + identityScope + '\'' +
                ", purchaseTimes='" + purchaseTimes + '\'' +
                ", purchaseQty='" + purchaseQty + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getSysAccount() {
        return sysAccount;
    }

    public void setSysAccount(String sysAccount) {
        this.sysAccount = sysAccount;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getStartDt() {
        return startDt;
    }

    public void setStartDt(String startDt) {
        this.startDt = startDt;
    }

    public String getEndDt() {
        return endDt;
    }

    public void setEndDt(String endDt) {
        this.endDt = endDt;
    }

    public String getPntId() {
        return pntId;
    }

    public void setPntId(String pntId) {
        this.pntId = pntId;
    }

    public String getPntName() {
        return pntName;
    }

    public void setPntName(String pntName) {
        this.pntName = pntName;
    }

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

    public int getCampaignType() {
        return campaignType;
    }

    public void setCampaignType(int campaignType) {
        this.campaignType = campaignType;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getGroupMemberQty() {
        return groupMemberQty;
    }

    public void setGroupMemberQty(String groupMemberQty) {
        this.groupMemberQty = groupMemberQty;
    }

    public String getGroupValidity() {
        return groupValidity;
    }

    public void setGroupValidity(String groupValidity) {
        this.groupValidity = groupValidity;
    }

    public int getIdentityScope() {
        return identityScope;
    }

    public void setIdentityScope(int identityScope) {
        this.identityScope = identityScope;
    }

    public String getPurchaseTimes() {
        return purchaseTimes;
    }

    public void setPurchaseTimes(String purchaseTimes) {
        this.purchaseTimes = purchaseTimes;
    }

    public String getPurchaseQty() {
        return purchaseQty;
    }

    public void setPurchaseQty(String purchaseQty) {
        this.purchaseQty = purchaseQty;
    }

    public void setSeckillPrice(String seckillPrice) {
        this.seckillPrice = seckillPrice;
    }
}
