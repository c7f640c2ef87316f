/*
 * Holds an openid string that can be set and read.
 */
package cn.cd100.fzys.fun.bean;

public class WXAccessTokenEntity {

    private String openid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
