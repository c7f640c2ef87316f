/*
 * Holds one order's detail: order number, conName, the recipient's name, mobile and province, city
 * and district. It also carries the money fields, sumItemQty, and the item list with sku, image
 * url, quantity and price.
 */
package cn.cd100.fzys.fun.main.bean;

import java.util.List;

public class OrderDetailBean {

    private String orderNo;
    private String conName;
    private String recipients;
    private String mobile;
    private String province;
    private String city;
    private String district;
    /**
     * pntAmount, freight, discount, promotion, coupon and orderTotal are all strings, and nothing
     * here checks that orderTotal agrees with the others.
     */
    private String pntAmount;
    private String freight;
    private String discount;
    private String promotion;
    private String coupon;
    /**
     * A String here, while each item's quantity is an int, and it is not computed from the items.
     */
    private String sumItemQty;
    private String orderTotal;
    private List<TldOrderItemsBean> tldOrderItems;

    public String getOrderNo() {
        return orderNo;
    }

    public String getConName() {
        return conName;
    }

    public String getRecipients() {
        return recipients;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getPntAmount() {
        return pntAmount;
    }

    public String getFreight() {
        return freight;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPromotion() {
        return promotion;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getSumItemQty() {
        return sumItemQty;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public List<TldOrderItemsBean> getTldOrderItems() {
        return tldOrderItems;
    }

    public static class TldOrderItemsBean {

        private String sku;
        private String imageUrl;
        /**
         * quantity is an int while salPrice is a String, so a line total needs salPrice parsed
         * first; for example, 3 × "9.90" gives 29.70.
         */
        private int quantity;
        private String salPrice;

        public String getSku() {
            return sku;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getSalPrice() {
            return salPrice;
        }
    }
}
