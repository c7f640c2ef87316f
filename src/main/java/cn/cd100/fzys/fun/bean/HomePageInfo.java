/*
 * Groups summary figures for one account: order and customer totals, today's counts and amounts,
 * the account name and logo, a withdrawable amount, and a list of WorkListBean entries. Most
 * counts and amounts are held as strings, so they pass through as ready-made text and nothing here
 * adds or compares them. workListTodayCnt is set separately from workList, so the two need not
 * agree. toString prints workList by calling each entry's own toString.
 */
package cn.cd100.fzys.fun.bean;

import java.util.List;

public class HomePageInfo {

    /**
     * These totals and today's figures are strings, so any arithmetic needs parsing by the caller.
     * Double.parseDouble throws on null or empty text.
     */
    private String totalOrdAmount; //累计用药总额 人民币
    private String todayCustCnt; //今日 微信Markting 新增会员
    private String todayOrdCnt; //今天 微信Markting 新增订单
    private String sysAccountLogo;
    /**
     * Defaults to 0 and is never computed from workList, so a list of three entries can sit beside
     * a count of 0.
     */
    private int workListTodayCnt;//待办列表（当天）条数
    private String todayOrdAmount; //今日 微信Markting 新增订单总额
    private String totalCustCnt; //累计 微信Markting 新增会员
    private String totalOrdCnt; //累计 微信Markting 新增订单
    private String sysAccountName;
    /**
     * workList is null until set. The getter returns the stored list object itself, so adding or
     * removing entries through it changes this instance.
     */
    private List<WorkListBean> workList;
    /**
     * Unlike the string amounts above, this amount is a double defaulting to 0.0, and toString
     * prints it without quotes.
     */
    private double withDrawAmount; //可提现金额

    @Override
    public String toString() {
        return "HomePageInfo{" +
                "totalOrdAmount='" + totalOrdAmount + '\'' +
                ", todayCustCnt='" + todayCustCnt + '\'' +
                ", todayOrdCnt='" + todayOrdCnt + '\'' +
                ", sysAccountLogo='" + sysAccountLogo + '\'' +
                ", workListTodayCnt=" + workListTodayCnt +
                ", todayOrdAmount='" + todayOrdAmount + '\'' +
                ", totalCustCnt='" + totalCustCnt + '\'' +
                ", totalOrdCnt='" + totalOrdCnt + '\'' +
                ", sysAccountName='" + sysAccountName + '\'' +
                ", workList=" + workList +
                ", withDrawAmount=" + withDrawAmount +
                '}';
    }

    public double getWithDrawAmount() {
        return withDrawAmount;
    }

    public void setWithDrawAmount(double withDrawAmount) {
        this.withDrawAmount = withDrawAmount;
    }

    public String getTotalOrdAmount() {
        return totalOrdAmount;
    }

    public void setTotalOrdAmount(String totalOrdAmount) {
        this.totalOrdAmount = totalOrdAmount;
    }

    public String getTodayCustCnt() {
        return todayCustCnt;
    }

    public void setTodayCustCnt(String todayCustCnt) {
        this.todayCustCnt = todayCustCnt;
    }

    public String getTodayOrdCnt() {
        return todayOrdCnt;
    }

    public void setTodayOrdCnt(String todayOrdCnt) {
        this.todayOrdCnt = todayOrdCnt;
    }

    public String getSysAccountLogo() {
        return sysAccountLogo;
    }

    public void setSysAccountLogo(String sysAccountLogo) {
        this.sysAccountLogo = sysAccountLogo;
    }

    public int getWorkListTodayCnt() {
        return workListTodayCnt;
    }

    public void setWorkListTodayCnt(int workListTodayCnt) {
        this.workListTodayCnt = workListTodayCnt;
    }

    public String getTodayOrdAmount() {
        return todayOrdAmount;
    }

    public void setTodayOrdAmount(String todayOrdAmount) {
        this.todayOrdAmount = todayOrdAmount;
    }

    public String getTotalCustCnt() {
        return totalCustCnt;
    }

    public void setTotalCustCnt(String totalCustCnt) {
        this.totalCustCnt = totalCustCnt;
    }

    public String getTotalOrdCnt() {
        return totalOrdCnt;
    }

    public void setTotalOrdCnt(String totalOrdCnt) {
        this.totalOrdCnt = totalOrdCnt;
    }

    public String getSysAccountName() {
        return sysAccountName;
    }

    public void setSysAccountName(String sysAccountName) {
        this.sysAccountName = sysAccountName;
    }

    public List<WorkListBean> getWorkList() {
        return workList;
    }

    public void setWorkList(List<WorkListBean> workList) {
        this.workList = workList;
    }

    /**
     * One entry of workList, holding a display position, a text summary and a work order id.
     * displaySeq is stored as given; nothing here sorts the list by it or rejects duplicates, so
     * the order shown depends on the caller.
     */
    public static class WorkListBean {

        private int displaySeq;
        private String orderInfo;
        private String workOrderId;

        @Override
        public String toString() {
            return "WorkListBean{" +
                    "displaySeq=" + displaySeq +
                    ", orderInfo='" + orderInfo + '\'' +
                    ", workOrderId='" + workOrderId + '\'' +
                    '}';
        }

        public String getWorkOrderId() {
            return workOrderId;
        }

        public void setWorkOrderId(String workOrderId) {
            this.workOrderId = workOrderId;
        }

        public int getDisplaySeq() {
            return displaySeq;
        }

        public void setDisplaySeq(int displaySeq) {
            this.displaySeq = displaySeq;
        }

        public String getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }
    }
}
