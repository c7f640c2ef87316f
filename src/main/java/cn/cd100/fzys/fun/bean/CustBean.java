/*
 * Holds one customer record's identifiers, names and money figures as plain fields behind getter
 * and setter pairs, with nothing derived or validated between them. conNo is an int while the
 * other identifiers are strings, and the amounts are doubles. Unset numbers therefore read 0 and
 * unset strings read null.
 */
package cn.cd100.fzys.fun.bean;

public class CustBean {

    /**
     * discount has no range check, so any double, including a negative one or one above 1, is
     * stored as given.
     */
    private double discount;
    private int conNo;
    /**
     * balance, memQuotaBalance and compBalance are separate doubles; none is computed from or
     * checked against another, so they can disagree. As binary doubles, values such as 0.1 are
     * held only approximately, and sums of them may show stray rounding digits.
     */
    private double balance;
    private String conName;
    private String sysAccount;
    private String conId;
    private String rpNo;
    private String pic;
    private String shopId;
    private String rpId;
    private String rpName;
    private double memQuotaBalance;//限定余额
    private double compBalance;//剩余总额

    @Override
    public String toString() {
        // memQuotaBalance and compBalance are not printed, so log lines from this method never
        // show them. discount is printed in quotes, so 0.95 appears as discount='0.95'.
        return "CustBean{" +
                "conNo=" + conNo +
                ", balance=" + balance +
                ", conName='" + conName + '\'' +
                ", sysAccount='" + sysAccount + '\'' +
                ", conId='" + conId + '\'' +
                ", rpNo='" + rpNo + '\'' +
                ", pic='" + pic + '\'' +
                ", shopId='" + shopId + '\'' +
                ", rpId='" + rpId + '\'' +
                ", discount='" + discount + '\'' +
                ", rpName='" + rpName + '\'' +
                '}';
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getConNo() {
        return conNo;
    }

    public void setConNo(int conNo) {
        this.conNo = conNo;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getConName() {
        return conName;
    }

    public void setConName(String conName) {
        this.conName = conName;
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

    public String getRpNo() {
        return rpNo;
    }

    public void setRpNo(String rpNo) {
        this.rpNo = rpNo;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getRpId() {
        return rpId;
    }

    public void setRpId(String rpId) {
        this.rpId = rpId;
    }

    public String getRpName() {
        return rpName;
    }

    public void setRpName(String rpName) {
        this.rpName = rpName;
    }

    public double getMemQuotaBalance() {
        return memQuotaBalance;
    }

    public void setMemQuotaBalance(double memQuotaBalance) {
        this.memQuotaBalance = memQuotaBalance;
    }
    public double getCompBalance() {
        return compBalance;
    }

    public void setCompBalance(double compBalance) {
        this.compBalance = compBalance;
    }
}
