/*
 * Read-only version record made of an int version number, a download path and a remark text.
 */
package cn.cd100.fzys.base.mode;

public class VersionBean {

    private int currVerNo;
    private String downPath;
    private String remark;

    public int getCurrVerNo() {
        return currVerNo;
    }

    public String getDownPath() {
        return downPath;
    }

    public String getRemark() {
        return remark;
    }
}
