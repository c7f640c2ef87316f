/*
 * Holds five String fields and renders them in toString; with only conNo "7" set it gives
 * RecharBean{giveMoney='null', conNo='7', balance='null', conName='null', conId='null'}.
 */
package cn.cd100.fzys.fun.main.bean;

public class RecharBean {


    @Override
    public String toString() {
        // Every value is placed inside single quotes whatever it holds, and the fields appear in
        // this fixed order, so a new field shows up here only if it is added to this chain by
        // hand.
        return "RecharBean{" +
                "giveMoney='" + giveMoney + '\'' +
                ", conNo='" + conNo + '\'' +
                ", balance='" + balance + '\'' +
                ", conName='" + conName + '\'' +
                ", conId='" + conId + '\'' +
                '}';
    }

    private String giveMoney;
    private String conNo;
    private String balance;
    private String conName;
    private String conId;

    public String getGiveMoney() {
        return giveMoney;
    }

    public void setGiveMoney(String giveMoney) {
        this.giveMoney = giveMoney;
    }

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

    public String getConId() {
        return conId;
    }

    public void setConId(String conId) {
        this.conId = conId;
    }
}
