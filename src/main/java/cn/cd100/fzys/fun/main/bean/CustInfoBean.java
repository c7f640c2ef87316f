/*
 * Read-only holder of two strings, id and conName, with no setters.
 */
package cn.cd100.fzys.fun.main.bean;

public class CustInfoBean {

    private String id;
    private String conName;

    public String getId() {
        return id;
    }

    public String getConName() {
        return conName;
    }
}
