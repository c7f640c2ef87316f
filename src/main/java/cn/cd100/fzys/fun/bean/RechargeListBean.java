/*
 * Describes one recharge product by id, code, name and three money amounts, each settable on its
 * own.
 */
package cn.cd100.fzys.fun.bean;

public class RechargeListBean {

    private String productId;
    private String productCode;
    private String productName;
    /**
     * The amounts are doubles; nothing here derives totalMoney from rechargeMoney and giveMore, so
     * a setter call changes only its own field.
     */
    private double rechargeMoney;
    private double giveMore;
    private double totalMoney;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * productCode has a setter but no getter in this class.
     */
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(double rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public double getGiveMore() {
        return giveMore;
    }

    public void setGiveMore(double giveMore) {
        this.giveMore = giveMore;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }
}
