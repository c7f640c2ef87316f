/*
 * Holds one user's identifiers, names, picture, mobile and several int flags for payment signing,
 * phone binding and withdrawal status. All fields are strings or ints behind plain getters and
 * setters, with no checks. The class implements Serializable, and every field type is
 * serializable, so instances can be written with standard Java serialization.
 */
package cn.cd100.fzys.fun.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and data serialized before the change then
 * fails to read back with InvalidClassException.
 */
public class User implements Serializable{

    /**
     * allInPayFlag and withDrawAuthFlag have no documented codes here; they default to 0 and
     * accept any int.
     */
    private int allInPayFlag;
    private String withDrawConId;
    private String userNo;
    private String sysAccount;
    private int withDrawAuthFlag;
    private String userName;
    private String pic;
    /**
     * Both tlSignFlag and tlBindPhone default to 0, so until they are set the object reads as
     * unsigned and unbound.
     */
    private int tlSignFlag;//1 签约 0-未签约
    private int tlBindPhone;//1-已绑定 0-未绑定
    private String mobile;
    private String sysAccountName;//店铺名称

    @Override
    public String toString() {
        // Every field is printed, including mobile and withDrawConId, so logging a User writes
        // those values in full.
        return "User{" +
                "allInPayFlag=" + allInPayFlag +
                ", withDrawConId='" + withDrawConId + '\'' +
                ", userNo='" + userNo + '\'' +
                ", sysAccount='" + sysAccount + '\'' +
                ", withDrawAuthFlag=" + withDrawAuthFlag +
                ", userName='" + userName + '\'' +
                ", pic='" + pic + '\'' +
                ", tlSignFlag=" + tlSignFlag +
                ", tlBindPhone=" + tlBindPhone +
                ", mobile='" + mobile + '\'' +
                ", sysAccountName='" + sysAccountName + '\'' +
                '}';
    }

    public String getSysAccountName() {
        return sysAccountName;
    }

    public void setSysAccountName(String sysAccountName) {
        this.sysAccountName = sysAccountName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getTlBindPhone() {
        return tlBindPhone;
    }

    public void setTlBindPhone(int tlBindPhone) {
        this.tlBindPhone = tlBindPhone;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getTlSignFlag() {
        return tlSignFlag;
    }

    public void setTlSignFlag(int tlSignFlag) {
        this.tlSignFlag = tlSignFlag;
    }

    public int getAllInPayFlag() {
        return allInPayFlag;
    }

    public void setAllInPayFlag(int allInPayFlag) {
        this.allInPayFlag = allInPayFlag;
    }

    public String getWithDrawConId() {
        return withDrawConId;
    }

    public void setWithDrawConId(String withDrawConId) {
        this.withDrawConId = withDrawConId;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getSysAccount() {
        return sysAccount;
    }

    public void setSysAccount(String sysAccount) {
        this.sysAccount = sysAccount;
    }

    public int getWithDrawAuthFlag() {
        return withDrawAuthFlag;
    }

    public void setWithDrawAuthFlag(int withDrawAuthFlag) {
        this.withDrawAuthFlag = withDrawAuthFlag;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
