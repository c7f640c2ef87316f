/*
 * Three read-only Strings, home, firstTitle and secondTitle, with getters only and null until
 * filled.
 */
package cn.cd100.fzys.fun.main.bean;

public class ShopHomePageBean {

    private String home;
    private String firstTitle;
    private String secondTitle;

    public String getHome() {
        return home;
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    public String getSecondTitle() {
        return secondTitle;
    }
}
