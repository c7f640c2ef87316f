/*
 * Holds the bank card details used for a withdrawal as seven string fields, each with a getter and
 * setter. Values are kept exactly as set, with no formatting or validation of the card, identity
 * or mobile numbers, and each stays null until its setter runs. Unlike several sibling beans it
 * has no toString override, so printing an instance gives only the default class name and hash
 * code.
 */
package cn.cd100.fzys.fun.main.bean;

public class BankCardBean {

    /**
     * Links the card record to a system account by string; this class does not check that the
     * account exists or matches withdrawConId.
     */
    private String sysAccount;
    /**
     * The full card number is kept as a string, which preserves any leading zeros that a numeric
     * type would drop.
     */
    private String withdrawBankCard;
    private String withdrawBankName;
    private String withdrawConId;
    private String withdrawIdcard;
    private String withdrawMobile;
    private String withdrawName;

    public String getWithdrawMobile() {
        return withdrawMobile;
    }

    public void setWithdrawMobile(String withdrawMobile) {
        this.withdrawMobile = withdrawMobile;
    }

    public String getWithdrawIdcard() {
        return withdrawIdcard;
    }

    public void setWithdrawIdcard(String withdrawIdcard) {
        this.withdrawIdcard = withdrawIdcard;
    }

    public String getSysAccount() {
        return sysAccount;
    }

    public void setSysAccount(String sysAccount) {
        this.sysAccount = sysAccount;
    }

    public String getWithdrawName() {
        return withdrawName;
    }

    public void setWithdrawName(String withdrawName) {
        this.withdrawName = withdrawName;
    }

    public String getWithdrawConId() {
        return withdrawConId;
    }

    public void setWithdrawConId(String withdrawConId) {
        this.withdrawConId = withdrawConId;
    }

    public String getWithdrawBankName() {
        return withdrawBankName;
    }

    public void setWithdrawBankName(String withdrawBankName) {
        this.withdrawBankName = withdrawBankName;
    }

    public String getWithdrawBankCard() {
        return withdrawBankCard;
    }

    public void setWithdrawBankCard(String withdrawBankCard) {
        this.withdrawBankCard = withdrawBankCard;
    }
}
