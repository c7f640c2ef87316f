/*
 * Carries four int counts plus a list of nested ListBean rows, each row holding product-named
 * fields mostly as text, with int status and verifyFlag and an untyped briefDescription. The outer
 * counts and the list are set independently, so sellingNums + unSellingNums + sellOutNums need not
 * equal total or the list size unless whoever fills the object makes them so. Every field has a
 * matching getter and setter that does no checking.
 */
package cn.cd100.fzys.fun.main.bean;

import java.util.List;

public class PntListBean {

    private int sellingNums;
    private int unSellingNums;
    private int sellOutNums;
    /**
     * As an int this reads 0 when never set, so a real 0 cannot be told apart from a missing
     * value.
     */
    private int total;
    private List<ListBean> list;

    public int getSellingNums() {
        return sellingNums;
    }

    public void setSellingNums(int sellingNums) {
        this.sellingNums = sellingNums;
    }

    public int getUnSellingNums() {
        return unSellingNums;
    }

    public void setUnSellingNums(int unSellingNums) {
        this.unSellingNums = unSellingNums;
    }

    public int getSellOutNums() {
        return sellOutNums;
    }

    public void setSellOutNums(int sellOutNums) {
        this.sellOutNums = sellOutNums;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested and sharing its simple name with MemberBean.ListBean; write it as
     * PntListBean.ListBean wherever both are in scope.
     */
    public static class ListBean {

        private String abbName;
        private String productName;
        /**
         * Quantities and amounts such as sellQty, sellAmount, stock and salPrice are held as
         * String, so callers parse them before arithmetic; for example "3" + "2" on Strings gives
         * "32", not 5.
         */
        private String sellQty;
        private String productCode;
        private String propertyName;
        private String sellAmount;
        private String imageUrl;
        private String property;
        private String productTypeName;
        private String id;
        private String stock;
        /**
         * Typed as Object, so its runtime class depends on whatever fills it, and readers must
         * check the type before casting.
         */
        private Object briefDescription;
        private String productType;
        /**
         * status and verifyFlag are int and read 0 when never set; nothing in this class derives
         * stautsName from status.
         */
        private int status;
        private String salPrice;
        private int verifyFlag;
        /**
         * Spelled stautsName, and its getter and setter use the same spelling, so a rename must
         * change all three together.
         */
        private String stautsName;


        public String getSalPrice() {
            return salPrice;
        }

        public void setSalPrice(String salPrice) {
            this.salPrice = salPrice;
        }

        public int getVerifyFlag() {
            return verifyFlag;
        }

        public void setVerifyFlag(int verifyFlag) {
            this.verifyFlag = verifyFlag;
        }

        public String getStautsName() {
            return stautsName;
        }

        public void setStautsName(String stautsName) {
            this.stautsName = stautsName;
        }

        /**
         * Declared after several methods; field order in Java has no effect on behaviour, so these
         * two work like the fields above.
         */
        private String remark;
        private String title;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAbbName() {
            return abbName;
        }

        public void setAbbName(String abbName) {
            this.abbName = abbName;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getSellQty() {
            return sellQty;
        }

        public void setSellQty(String sellQty) {
            this.sellQty = sellQty;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public String getSellAmount() {
            return sellAmount;
        }

        public void setSellAmount(String sellAmount) {
            this.sellAmount = sellAmount;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public String getProductTypeName() {
            return productTypeName;
        }

        public void setProductTypeName(String productTypeName) {
            this.productTypeName = productTypeName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public Object getBriefDescription() {
            return briefDescription;
        }

        public void setBriefDescription(Object briefDescription) {
            this.briefDescription = briefDescription;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }


    }
}
