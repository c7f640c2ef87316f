/*
 * Pairs an int total with a list of nested ListBean records, each record made only of String
 * fields reached through plain getters and setters. The total is stored separately, so its value
 * does not follow from the list's size.
 */
package cn.cd100.fzys.fun.main.bean;

import java.util.List;

public class MemberBean {

    private int totalCnt;
    /**
     * Null until set; the element type is MemberBean.ListBean, which shares its simple name with
     * PntListBean.ListBean, so code using both must qualify at least one.
     */
    private List<ListBean> list;

    public int getTotalCnt() {
        return totalCnt;
    }

    public void setTotalCnt(int totalCnt) {
        this.totalCnt = totalCnt;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so instances can be created without any MemberBean.
     */
    public static class ListBean {

        private String conNo;
        /**
         * Kept as text, like orderTotal and createDt; any sum or comparison must parse it first,
         * and null means the value was never set.
         */
        private String balance;
        private String conName;
        private String mobile;
        private String sysAccount;
        private String conId;
        private String createDt;
        private String orderTotal;

        public String getConNo() {
            return conNo;
        }

        public void setConNo(String conNo) {
            this.conNo = conNo;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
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

        public String getCreateDt() {
            return createDt;
        }

        public void setCreateDt(String createDt) {
            this.createDt = createDt;
        }

        public String getOrderTotal() {
            return orderTotal;
        }

        public void setOrderTotal(String orderTotal) {
            this.orderTotal = orderTotal;
        }
    }
}
