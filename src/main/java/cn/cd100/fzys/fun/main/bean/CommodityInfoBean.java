/*
 * Holds one product's details: text fields, sale price, unit, main image, two int flags, and three
 * nested groups for its photos, skus and spec entries. Only getters are declared, so nothing
 * outside the class can change these values through its methods.
 */
package cn.cd100.fzys.fun.main.bean;

import java.util.List;

public class CommodityInfoBean {

    private String id;
    private String productName;
    private String title;
    private String briefDescription;
    /**
     * Kept as a string, so any number formatting or arithmetic needs parsing first.
     */
    private String salPrice;
    private String unit;
    private String imageUrl;
    private String remark;
    private String createDt;
    private int verifyFlag;
    private int deliveryFlag;
    private PhotoBean photo;
    private SkuBean sku;
    private SkuSpecBean skuSpec;

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getTitle() {
        return title;
    }

    public String getBriefDescription() {
        return briefDescription;
    }

    public String getSalPrice() {
        return salPrice;
    }

    public String getUnit() {
        return unit;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateDt() {
        return createDt;
    }

    public int getVerifyFlag() {
        return verifyFlag;
    }

    public int getDeliveryFlag() {
        return deliveryFlag;
    }

    public PhotoBean getPhoto() {
        return photo;
    }

    public SkuBean getSku() {
        return sku;
    }

    public SkuSpecBean getSkuSpec() {
        return skuSpec;
    }

    public static class PhotoBean {

        /**
         * total is stored separately from list, and nothing here checks it against list's size.
         */
        private int total;
        private List<ProductBean> list;

        public int getTotal() {
            return total;
        }

        public List<ProductBean> getList() {
            return list;
        }
    }

    public static class SkuBean {

        private List<SkuListBean> list;

        public List<SkuListBean> getList() {
            return list;
        }
    }

    public static class SkuSpecBean {

        /**
         * Uses the same SpecifBean type that SpecifAdapter edits, so entries from here can be
         * passed to SpecifAdapter.setData.
         */
        private List<SpecifBean> list;

        public List<SpecifBean> getList() {
            return list;
        }
    }
}
