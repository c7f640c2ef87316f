/*
 * Holds five String values for an account: company, logo, mall name, system account and company
 * info, each with a getter and a setter. It implements Serializable, and every field is a String,
 * so the object serializes without extra work.
 */
package cn.cd100.fzys.fun.main.bean;

import java.io.Serializable;

public class AcctInfoBean implements Serializable {
    private String company;
    private String logo;
    private String mallName;
    private String sysAccount;
    private String companyInfo;

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public String getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(String companyInfo) {
        this.companyInfo = companyInfo;
    }

    public String getSysAccount() {
        return sysAccount;
    }

    public void setSysAccount(String sysAccount) {
        this.sysAccount = sysAccount;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
