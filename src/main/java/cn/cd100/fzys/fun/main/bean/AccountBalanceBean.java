/*
 * Holds an account's balance details as plain values: a user number, a total, three nested record
 * types and a list of per-platform entries. Every type here implements Serializable and the nested
 * types are static, so the whole object graph can pass through Java serialization as long as the
 * list is a serializable List. The types only store what their setters receive, and their toString
 * methods print the field values.
 */
package cn.cd100.fzys.fun.main.bean;

import java.io.Serializable;
import java.util.List;

public class AccountBalanceBean implements Serializable {
    /**
     * The nested records are null until set, because nothing here creates them.
     */
    private TlInfoBean tlInfo;
    private String pntUserNo;
    private ZfbInfoBean zfbInfo;
    /**
     * Primitive double, so it reads 0.0 when never set.
     */
    private double totalCommi;
    /**
     * Stored and returned as the same list reference, with no copy.
     */
    private List<ListBean> list;
    /**
     * Qualified name of the nested wxInfoBean; the getter and setter use the lower-case type name
     * as it stands.
     */
    private AccountBalanceBean.wxInfoBean wxInfo;

    public wxInfoBean getWxInfo() {
        return wxInfo;
    }

    public void setWxInfo(wxInfoBean wxInfo) {
        this.wxInfo = wxInfo;
    }

    /**
     * Prints tlInfo, zfbInfo and each list entry through their own toString; wxInfo is not part of
     * the output.
     */
    @Override
    public String toString() {
        return "AccountBalanceBean{" +
                "tlInfo=" + tlInfo +
                ", pntUserNo='" + pntUserNo + '\'' +
                ", zfbInfo=" + zfbInfo +
                ", totalCommi=" + totalCommi +
                ", list=" + list +
                '}';
    }

    public TlInfoBean getTlInfo() {
        return tlInfo;
    }

    public void setTlInfo(TlInfoBean tlInfo) {
        this.tlInfo = tlInfo;
    }

    public String getPntUserNo() {
        return pntUserNo;
    }

    public void setPntUserNo(String pntUserNo) {
        this.pntUserNo = pntUserNo;
    }

    public ZfbInfoBean getZfbInfo() {
        return zfbInfo;
    }

    public void setZfbInfo(ZfbInfoBean zfbInfo) {
        this.zfbInfo = zfbInfo;
    }

    public double getTotalCommi() {
        return totalCommi;
    }

    public void setTotalCommi(double totalCommi) {
        this.totalCommi = totalCommi;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Groups the phone, idCard, name and cardNo strings with three int flags.
     */
    public static class TlInfoBean implements Serializable {
        private String phone;
        private String idCard;
        private String name;
        /**
         * The int flags read 0 when never set.
         */
        private int tlSignFlag;
        private int withDrawAuthFlag;
        private String cardNo;
        private int tlBindPhone;

        /**
         * Prints every value as it is, phone, idCard and cardNo included.
         */
        @Override
        public String toString() {
            return "TlInfoBean{" +
                    "phone='" + phone + '\'' +
                    ", idCard='" + idCard + '\'' +
                    ", name='" + name + '\'' +
                    ", tlSignFlag=" + tlSignFlag +
                    ", withDrawAuthFlag=" + withDrawAuthFlag +
                    ", cardNo='" + cardNo + '\'' +
                    ", tlBindPhone=" + tlBindPhone +
                    '}';
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTlSignFlag() {
            return tlSignFlag;
        }

        public void setTlSignFlag(int tlSignFlag) {
            this.tlSignFlag = tlSignFlag;
        }

        public int getWithDrawAuthFlag() {
            return withDrawAuthFlag;
        }

        public void setWithDrawAuthFlag(int withDrawAuthFlag) {
            this.withDrawAuthFlag = withDrawAuthFlag;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public int getTlBindPhone() {
            return tlBindPhone;
        }

        public void setTlBindPhone(int tlBindPhone) {
            this.tlBindPhone = tlBindPhone;
        }
    }

    /**
     * Holds the pair zfbNo and zfbName.
     */
    public static class ZfbInfoBean implements Serializable {
        private String zfbNo;
        private String zfbName;

        @Override
        public String toString() {
            return "ZfbInfoBean{" +
                    "zfbNo='" + zfbNo + '\'' +
                    ", zfbName='" + zfbName + '\'' +
                    '}';
        }

        public String getZfbNo() {
            return zfbNo;
        }

        public void setZfbNo(String zfbNo) {
            this.zfbNo = zfbNo;
        }

        public String getZfbName() {
            return zfbName;
        }

        public void setZfbName(String zfbName) {
            this.zfbName = zfbName;
        }
    }

    /**
     * Same shape as ZfbInfoBean, with wxNo and wxName.
     */
    public static class wxInfoBean implements Serializable {
        private String wxNo;
        private String wxName;

        @Override
        public String toString() {
            return "wxInfoBean{" +
                    "wxNo='" + wxNo + '\'' +
                    ", wxName='" + wxName + '\'' +
                    '}';
        }

        public String getWxNo() {
            return wxNo;
        }

        public void setWxNo(String wxNo) {
            this.wxNo = wxNo;
        }

        public String getWxName() {
            return wxName;
        }

        public void setWxName(String wxName) {
            this.wxName = wxName;
        }
    }

    /**
     * One entry per platform: its number, name, icon URL, available amount and four int values.
     */
    public static class ListBean implements Serializable {
        private int wechatWalletPay;
        private String platformNo;
        private int alipay;
        /**
         * Stored as double, so sums carry binary rounding, e.g. 0.1 plus 0.2 is not exactly 0.3.
         */
        private double availableAmount;
        private int tlPay;
        private String platformIconUrl;
        private int wechatBankPay;
        private String platformName;

        @Override
        public String toString() {
            return "ListBean{" +
                    "wechatWalletPay=" + wechatWalletPay +
                    ", platformNo='" + platformNo + '\'' +
                    ", alipay=" + alipay +
                    ", availableAmount=" + availableAmount +
                    ", tlPay=" + tlPay +
                    ", platformIconUrl='" + platformIconUrl + '\'' +
                    ", wechatBankPay=" + wechatBankPay +
                    ", platformName='" + platformName + '\'' +
                    '}';
        }

        public int getWechatWalletPay() {
            return wechatWalletPay;
        }

        public void setWechatWalletPay(int wechatWalletPay) {
            this.wechatWalletPay = wechatWalletPay;
        }

        public String getPlatformNo() {
            return platformNo;
        }

        public void setPlatformNo(String platformNo) {
            this.platformNo = platformNo;
        }

        public int getAlipay() {
            return alipay;
        }

        public void setAlipay(int alipay) {
            this.alipay = alipay;
        }

        public double getAvailableAmount() {
            return availableAmount;
        }

        public void setAvailableAmount(double availableAmount) {
            this.availableAmount = availableAmount;
        }

        public int getTlPay() {
            return tlPay;
        }

        public void setTlPay(int tlPay) {
            this.tlPay = tlPay;
        }

        public String getPlatformIconUrl() {
            return platformIconUrl;
        }

        public void setPlatformIconUrl(String platformIconUrl) {
            this.platformIconUrl = platformIconUrl;
        }

        public int getWechatBankPay() {
            return wechatBankPay;
        }

        public void setWechatBankPay(int wechatBankPay) {
            this.wechatBankPay = wechatBankPay;
        }

        public String getPlatformName() {
            return platformName;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }
    }
}
