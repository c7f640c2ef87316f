/*
 * Read-only pair of a user number and a secret string.
 */
package cn.cd100.fzys.fun.bean;

public class LoginBean {

    private String userNo;
    private String secret;

    public String getUserNo() {
        return userNo;
    }

    public String getSecret() {
        return secret;
    }
}
