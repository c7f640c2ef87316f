/*
 * Holds an overall double amountTotal plus a list of entries with conName, createDt and
 * orderAmount, all read-only; the total is not computed from the list here.
 */
package cn.cd100.fzys.fun.main.bean;

import java.util.List;

public class SaleBean {

    private double amountTotal;
    private List<ListBean> list;

    public double getAmountTotal() {
        return amountTotal;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String conName;
        private String createDt;
        /**
         * A String, so summing these to compare with amountTotal requires parsing each one.
         */
        private String orderAmount;

        public String getConName() {
            return conName;
        }

        public String getCreateDt() {
            return createDt;
        }

        public String getOrderAmount() {
            return orderAmount;
        }
    }
}
