/*
 * Read-only holder of a contact name, a mobile number and a pic string.
 */
package cn.cd100.fzys.fun.bean;

public class DefRpInfoBean {

    private String conName;
    private String mobile;
    private String pic;

    public String getConName() {
        return conName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPic() {
        return pic;
    }
}
