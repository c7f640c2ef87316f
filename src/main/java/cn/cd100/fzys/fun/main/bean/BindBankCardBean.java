/*
 * Holds the data for binding a bank card: the holder's identity, phone, card number, a transaction
 * number and date, and the account links, each with a getter and setter. All values except
 * tlSignFlag are strings stored as given. The date is not parsed and the numbers are not
 * validated, so any format passes through unchanged. The toString override prints every field,
 * which makes the full identity and card numbers appear wherever it is logged.
 */
package cn.cd100.fzys.fun.main.bean;

public class BindBankCardBean {

    private String identityNo;
    private String phone;
    private String identityType;
    /**
     * Transaction number kept as text, so its length and any leading zeros survive unchanged.
     */
    private String tranceNum;
    private String name;
    /**
     * The transaction date is a plain string; no date type or format is applied here.
     */
    private String transDate;
    private String sysAccount;
    private String conId;
    private String cardNo;
    /**
     * A primitive int, so a new instance reports 0 here until setTlSignFlag is called; it cannot
     * express an absent value the way the string fields can with null.
     */
    private int tlSignFlag;

    @Override
    public String toString() {
        // Concatenates all ten fields in declaration order; string values are wrapped in single
        // quotes, so a null field shows as 'null' and an empty one as ''.
        return "BindBankCardBean{" +
                "identityNo='" + identityNo + '\'' +
                ", phone='" + phone + '\'' +
                ", identityType='" + identityType + '\'' +
                ", tranceNum='" + tranceNum + '\'' +
                ", name='" + name + '\'' +
                ", transDate='" + transDate + '\'' +
                ", sysAccount='" + sysAccount + '\'' +
                ", conId='" + conId + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", tlSignFlag=" + tlSignFlag +
                '}';
    }

    public int getTlSignFlag() {
        return tlSignFlag;
    }

    public void setTlSignFlag(int tlSignFlag) {
        this.tlSignFlag = tlSignFlag;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public String getTranceNum() {
        return tranceNum;
    }

    public void setTranceNum(String tranceNum) {
        this.tranceNum = tranceNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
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

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
