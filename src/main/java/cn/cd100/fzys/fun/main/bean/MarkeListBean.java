/*
 * Holds one campaign row as shown in a list: ids, dates, prices and type codes, each code paired
 * with a readable name field. It is Serializable, so a row can go through standard Java
 * serialization. The code fields and their name fields, such as groupType and groupTypeName, are
 * set independently; nothing here derives one from the other or keeps them in step. Counts and
 * limits are ints that read 0 until set. Prices and dates are strings.
 */
package cn.cd100.fzys.fun.main.bean;

import java.io.Serializable;

public class MarkeListBean implements Serializable {
    /**
     * A date string stored alongside startDt and endDt; no comparison between them is made in this
     * class.
     */
    private String sysDate;
    /**
     * A readable name set separately from groupType, so it can disagree with the code if only one
     * of the two is updated.
     */
    private String groupTypeName;
    private int groupType;
    private int campaignType;
    /**
     * Unlike MarkUploadBean, which keeps this value as a string, it is an int here, so a missing
     * value reads as 0 rather than null.
     */
    private int groupMemberQty;
    private String sysAccount;
    private String endDt;
    private String createDt;
    private String pntId;
    /**
     * An int with no unit stated in this class; it defaults to 0.
     */
    private int groupValidity;
    private String itemId;
    private String campaignTypeName;
    private String pntName;
    /**
     * Prices, including groupOrigPrice and seckillPrice, stay strings, so "0.10" and "0.1" are
     * different text; comparing them needs numeric parsing.
     */
    private String groupPrice;
    private String startDt;
    private String id;
    private String groupOrigPrice;
    private String campaignName;
    /**
     * A numeric code paired with identityScopeName; both are set independently.
     */
    private int identityScope;
    private String identityScopeName;
    /**
     * purchaseQty and purchaseTimes are ints here but strings in MarkUploadBean, so values moved
     * between the two need Integer.parseInt or String.valueOf.
     */
    private int purchaseQty;
    private String seckillPrice;
    private int purchaseTimes;
    /**
     * skuId and skuName come last in the field list and their accessors sit before toString; they
     * are plain strings set independently of each other.
     */
    private String skuId;
    private String skuName;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    @Override
    public String toString() {
        // Concatenates fields from sysDate through purchaseTimes; ints print bare and strings
        // print in single quotes, so a fresh instance shows groupMemberQty=0 and sysDate='null'.
        return "MarkeListBean{" +
                "sysDate='" + sysDate + '\'' +
                ", groupTypeName='" + groupTypeName + '\'' +
                ", groupType=" + groupType +
                ", campaignType=" + campaignType +
                ", groupMemberQty=" + groupMemberQty +
                ", sysAccount='" + sysAccount + '\'' +
                ", endDt='" + endDt + '\'' +
                ", createDt='" + createDt + '\'' +
                ", pntId='" + pntId + '\'' +
                ", groupValidity=" + groupValidity +
                ", itemId='" + itemId + '\'' +
                ", campaignTypeName='" + campaignTypeName + '\'' +
                ", pntName='" + pntName + '\'' +
                ", groupPrice='" + groupPrice + '\'' +
                ", startDt='" + startDt + '\'' +
                ", id='" + id + '\'' +
                ", groupOrigPrice='" + groupOrigPrice + '\'' +
                ", campaignName='" + campaignName + '\'' +
                ", identityScope=" + identityScope +
                ", identityScopeName='" + identityScopeName + '\'' +
                ", purchaseQty=" + purchaseQty +
                ", seckillPrice='" + seckillPrice + '\'' +
                ", purchaseTimes=" + purchaseTimes +
                '}';
    }

    public String getSysDate() {
        return sysDate;
    }

    public void setSysDate(String sysDate) {
        this.sysDate = sysDate;
    }

    public String getGroupTypeName() {
        return groupTypeName;
    }

    public void setGroupTypeName(String groupTypeName) {
        this.groupTypeName = groupTypeName;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getCampaignType() {
        return campaignType;
    }

    public void setCampaignType(int campaignType) {
        this.campaignType = campaignType;
    }

    public int getGroupMemberQty() {
        return groupMemberQty;
    }

    public void setGroupMemberQty(int groupMemberQty) {
        this.groupMemberQty = groupMemberQty;
    }

    public String getSysAccount() {
        return sysAccount;
    }

    public void setSysAccount(String sysAccount) {
        this.sysAccount = sysAccount;
    }

    public String getEndDt() {
        return endDt;
    }

    public void setEndDt(String endDt) {
        this.endDt = endDt;
    }

    public String getCreateDt() {
        return createDt;
    }

    public void setCreateDt(String createDt) {
        this.createDt = createDt;
    }

    public String getPntId() {
        return pntId;
    }

    public void setPntId(String pntId) {
        this.pntId = pntId;
    }

    /**
     * Returns the stored int, which is 0 when it was never set; the class does not tell an unset
     * value from an explicit 0.
     */
    public int getGroupValidity() {
        return groupValidity;
    }

    public void setGroupValidity(int groupValidity) {
        this.groupValidity = groupValidity;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getCampaignTypeName() {
        return campaignTypeName;
    }

    public void setCampaignTypeName(String campaignTypeName) {
        this.campaignTypeName = campaignTypeName;
    }

    public String getPntName() {
        return pntName;
    }

    public void setPntName(String pntName) {
        this.pntName = pntName;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getStartDt() {
        return startDt;
    }

    public void setStartDt(String startDt) {
        this.startDt = startDt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Kept apart from groupPrice, so the two prices are compared or shown side by side only by
     * callers.
     */
    public String getGroupOrigPrice() {
        return groupOrigPrice;
    }

    public void setGroupOrigPrice(String groupOrigPrice) {
        this.groupOrigPrice = groupOrigPrice;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public int getIdentityScope() {
        return identityScope;
    }

    public void setIdentityScope(int identityScope) {
        this.identityScope = identityScope;
    }

    /**
     * Returns the stored name as set; it is not looked up from identityScope.
     */
    public String getIdentityScopeName() {
        return identityScopeName;
    }

    public void setIdentityScopeName(String identityScopeName) {
        this.identityScopeName = identityScopeName;
    }

    public int getPurchaseQty() {
        return purchaseQty;
    }

    public void setPurchaseQty(int purchaseQty) {
        this.purchaseQty = purchaseQty;
    }

    public String getSeckillPrice() {
        return seckillPrice;
    }

    public void setSeckillPrice(String seckillPrice) {
        this.seckillPrice = seckillPrice;
    }

    public int getPurchaseTimes() {
        return purchaseTimes;
    }

    public void setPurchaseTimes(int purchaseTimes) {
        this.purchaseTimes = purchaseTimes;
    }
}
