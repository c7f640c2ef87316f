/*
 * Holds thirteen String fields named for withdrawal data, each reached by a plain getter and
 * setter with no checks or conversion. Amounts, the fee, the daily count and the dates are all
 * text, so callers parse them before comparing or adding; for example, "100" compared with "20" as
 * Strings sorts "100" first.
 */
package cn.cd100.fzys.fun.main.bean;

public class WitInfoBean {

    /**
     * withDrawAmount and withdrawAmount differ only in the case of one letter and are separate
     * fields with separate accessors; setting one leaves the other unchanged, so check which one a
     * caller reads.
     */
    private String withDrawAmount;//金额
    private String withdrawBankName;//机构
    private String withdrawMobile;//电话号码
    /**
     * Stored as text; a per-day limit check needs it parsed to a number, which fails on null or
     * non-numeric input.
     */
    private String withdrawFreq;//每天提现次数
    private String withdrawArrive;//到账日期
    private String withdrawIdcard;//身份证号码
    private String withdrawTime;//提现时间
    private String withdrawName;//person name
    private String withdrawAmount;//num
    /**
     * Kept independent of both amount fields; nothing here enforces that an amount stays at or
     * under this value.
     */
    private String withdrawAutoMaxAmount;//最大金额
    private String withdrawFee;//手续费
    private String withdrawConId;//id
    private String withdrawBankCard;//银行

    public String getWithDrawAmount() {
        return withDrawAmount;
    }

    public void setWithDrawAmount(String withDrawAmount) {
        this.withDrawAmount = withDrawAmount;
    }

    public String getWithdrawBankName() {
        return withdrawBankName;
    }

    public void setWithdrawBankName(String withdrawBankName) {
        this.withdrawBankName = withdrawBankName;
    }

    public String getWithdrawMobile() {
        return withdrawMobile;
    }

    public void setWithdrawMobile(String withdrawMobile) {
        this.withdrawMobile = withdrawMobile;
    }

    public String getWithdrawFreq() {
        return withdrawFreq;
    }

    public void setWithdrawFreq(String withdrawFreq) {
        this.withdrawFreq = withdrawFreq;
    }

    public String getWithdrawArrive() {
        return withdrawArrive;
    }

    public void setWithdrawArrive(String withdrawArrive) {
        this.withdrawArrive = withdrawArrive;
    }

    public String getWithdrawIdcard() {
        return withdrawIdcard;
    }

    public void setWithdrawIdcard(String withdrawIdcard) {
        this.withdrawIdcard = withdrawIdcard;
    }

    public String getWithdrawTime() {
        return withdrawTime;
    }

    public void setWithdrawTime(String withdrawTime) {
        this.withdrawTime = withdrawTime;
    }

    public String getWithdrawName() {
        return withdrawName;
    }

    public void setWithdrawName(String withdrawName) {
        this.withdrawName = withdrawName;
    }

    /**
     * Returns the lowercase-d field, not the one written by setWithDrawAmount.
     */
    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public String getWithdrawAutoMaxAmount() {
        return withdrawAutoMaxAmount;
    }

    public void setWithdrawAutoMaxAmount(String withdrawAutoMaxAmount) {
        this.withdrawAutoMaxAmount = withdrawAutoMaxAmount;
    }

    public String getWithdrawFee() {
        return withdrawFee;
    }

    public void setWithdrawFee(String withdrawFee) {
        this.withdrawFee = withdrawFee;
    }

    public String getWithdrawConId() {
        return withdrawConId;
    }

    public void setWithdrawConId(String withdrawConId) {
        this.withdrawConId = withdrawConId;
    }

    public String getWithdrawBankCard() {
        return withdrawBankCard;
    }

    public void setWithdrawBankCard(String withdrawBankCard) {
        this.withdrawBankCard = withdrawBankCard;
    }
}
