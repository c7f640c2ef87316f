/*
 * Holds account summary values as plain fields with getters and setters, plus a list of nested
 * SetmealFuncListBean entries that each carry a code, an id and a name. Unlike AccountBalanceBean
 * it is not Serializable. Primitive fields read 0 when never set, while the boxed Double fields
 * read null.
 */
package cn.cd100.fzys.fun.main.bean;

import java.util.List;

public class AccountBean {

    /**
     * Primitive, so it reads 0.0 when absent, unlike the Double fields below.
     */
    private double totalOrdAmount;
    private String setmealInfo;
    /**
     * Stored as a String, so any arithmetic on it needs parsing first.
     */
    private String totalOrdCnt;
    /**
     * Also a String, so it keeps whatever text was set.
     */
    private String assetBlanceAmount;
    private int tlSignFlag;
    private int allInPayFlag;
    private List<SetmealFuncListBean> setmealFuncList;
    private String setmealTopic;
    private int alipay;
    /**
     * A boxed Double stays null when never set, and assigning its getter's result to a double then
     * throws NullPointerException.
     */
    private Double withDrawAmount;
    private String withDrawConId;
    private Double totalIn;
    private Double unSettledInAmount;
    private Double unSettledOutAmount;
    private Double availableAmount;
    private int withDrawAuthFlag;
    private Double totalOut;

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<SetmealFuncListBean> getSetmealFuncList() {
        return setmealFuncList;
    }

    public int getAlipay() {
        return alipay;
    }

    public void setAlipay(int alipay) {
        this.alipay = alipay;
    }

    public String getSetmealTopic() {
        return setmealTopic;
    }

    public void setSetmealTopic(String setmealTopic) {
        this.setmealTopic = setmealTopic;
    }

    public void setSetmealFuncList(List<SetmealFuncListBean> setmealFuncList) {
        this.setmealFuncList = setmealFuncList;
    }

    public String getSetmealInfo() {
        return setmealInfo;
    }

    public void setSetmealInfo(String setmealInfo) {
        this.setmealInfo = setmealInfo;
    }

    public String getAssetBlanceAmount() {
        return assetBlanceAmount;
    }

    public void setAssetBlanceAmount(String assetBlanceAmount) {
        this.assetBlanceAmount = assetBlanceAmount;
    }

    public int getTlSignFlag() {
        return tlSignFlag;
    }

    public void setTlSignFlag(int tlSignFlag) {
        this.tlSignFlag = tlSignFlag;
    }

    public int getAllInPayFlag() {
        return allInPayFlag;
    }

    public void setAllInPayFlag(int allInPayFlag) {
        this.allInPayFlag = allInPayFlag;
    }

    public double getTotalOrdAmount() {
        return totalOrdAmount;
    }

    public void setTotalOrdAmount(double totalOrdAmount) {
        this.totalOrdAmount = totalOrdAmount;
    }

    public Double getWithDrawAmount() {
        return withDrawAmount;
    }

    public void setWithDrawAmount(Double withDrawAmount) {
        this.withDrawAmount = withDrawAmount;
    }

    public String getWithDrawConId() {
        return withDrawConId;
    }

    public void setWithDrawConId(String withDrawConId) {
        this.withDrawConId = withDrawConId;
    }

    public Double getTotalIn() {
        return totalIn;
    }

    public void setTotalIn(Double totalIn) {
        this.totalIn = totalIn;
    }

    public Double getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(Double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public Double getUnSettledInAmount() {
        return unSettledInAmount;
    }

    public void setUnSettledInAmount(Double unSettledInAmount) {
        this.unSettledInAmount = unSettledInAmount;
    }

    public int getWithDrawAuthFlag() {
        return withDrawAuthFlag;
    }

    public void setWithDrawAuthFlag(int withDrawAuthFlag) {
        this.withDrawAuthFlag = withDrawAuthFlag;
    }

    public Double getUnSettledOutAmount() {
        return unSettledOutAmount;
    }

    public void setUnSettledOutAmount(Double unSettledOutAmount) {
        this.unSettledOutAmount = unSettledOutAmount;
    }

    public Double getTotalOut() {
        return totalOut;
    }

    public void setTotalOut(Double totalOut) {
        this.totalOut = totalOut;
    }

    public String getTotalOrdCnt() {
        return totalOrdCnt;
    }

    public void setTotalOrdCnt(String totalOrdCnt) {
        this.totalOrdCnt = totalOrdCnt;
    }

    /**
     * Static nested type, so it can be created without an AccountBean; all three fields are
     * Strings.
     */
    public static class SetmealFuncListBean {

        private String funcCode;
        private String id;
        private String funcName;

        public String getFuncCode() {
            return funcCode;
        }

        public void setFuncCode(String funcCode) {
            this.funcCode = funcCode;
        }

        public String getFuncName() {
            return funcName;
        }

        public void setFuncName(String funcName) {
            this.funcName = funcName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
