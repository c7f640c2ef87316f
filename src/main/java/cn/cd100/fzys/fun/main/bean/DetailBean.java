/*
 * Groups a total amount with a list of order detail rows, each row being the nested ListBean. The
 * outer class stores amountTotal independently: nothing here sums the rows, so the total and the
 * list agree only if the caller sets them that way. Each row keeps its values as strings,
 * including the order amount.
 */
package cn.cd100.fzys.fun.main.bean;

import java.util.List;

public class DetailBean {

    /**
     * A double, so decimal amounts are binary approximations; for example, 0.1 + 0.2 evaluates to
     * 0.30000000000000004 if totals are computed with it.
     */
    private double amountTotal;
    /**
     * Null until setList is called; getList returns this same list object, so changes made through
     * it affect this bean.
     */
    private List<ListBean> list;

    public double getAmountTotal() {
        return amountTotal;
    }

    public void setAmountTotal(double amountTotal) {
        this.amountTotal = amountTotal;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so rows can be created with new DetailBean.ListBean() without an outer DetailBean
     * instance.
     */
    public static class ListBean {

        private String conId;
        private String conName;
        private String conNo;
        private String createDt;
        private String mobile;
        private String orderAmount;
        private String orderNo;
        private String sku;
        private String skuId;
        private String sysAccount;

        /**
         * The property is exposed as amount but backed by the orderAmount field, so
         * setAmount("12.50") followed by getAmount() returns "12.50"; there is no getOrderAmount
         * accessor.
         */
        public String getAmount() {
            return orderAmount;
        }

        public void setAmount(String amount) {
            this.orderAmount = amount;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getConNo() {
            return conNo;
        }

        public void setConNo(String conNo) {
            this.conNo = conNo;
        }

        public String getConName() {
            return conName;
        }

        public void setConName(String conName) {
            this.conName = conName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSysAccount() {
            return sysAccount;
        }

        public void setSysAccount(String sysAccount) {
            this.sysAccount = sysAccount;
        }

        public String getConId() {
            return conId;
        }

        public void setConId(String conId) {
            this.conId = conId;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getCreateDt() {
            return createDt;
        }

        public void setCreateDt(String createDt) {
            this.createDt = createDt;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }
    }
}
