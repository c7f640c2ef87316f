/*
 * Read-only holder of a fee's id, service distance, first distance, first price and remaining
 * price; with no setters or constructor, every field stays null unless set by reflection.
 */
package cn.cd100.fzys.fun.main.fly.bean;

public class RealTmFee {

    private String id;
    private String srvDistance;
    private String firstDistance;
    /**
     * All amounts are strings, so callers must parse them before any arithmetic.
     */
    private String firstPrice;
    private String remainPrice;

    public String getId() {
        return id;
    }

    public String getSrvDistance() {
        return srvDistance;
    }

    public String getFirstDistance() {
        return firstDistance;
    }

    public String getFirstPrice() {
        return firstPrice;
    }

    public String getRemainPrice() {
        return remainPrice;
    }
}
