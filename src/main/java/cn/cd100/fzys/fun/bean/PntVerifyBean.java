/*
 * Holds one request record: account, contact number, mobile, a numeric filter type, a user number
 * and a list of SkusBean lines. Each SkusBean names a sku, a quantity and a verifyDesc text. All
 * fields are plain getter and setter pairs with no checks, so condType accepts any int, not only
 * the codes its comment lists.
 */
package cn.cd100.fzys.fun.bean;

import java.util.List;

public class PntVerifyBean {

    private String sysAccount;
    private String conNo;
    private String mobile;
    /**
     * Until setCondType is called this reads 0, which is none of the listed codes.
     */
    private int condType; //筛选类型,1代表用药人,2代表员工,3代表孩子,9代表微信会员
    /**
     * skus is null until set, and the getter hands back the stored list itself, so edits made
     * through it change this object.
     */
    private List<SkusBean> skus;
    private String userNo;

    @Override
    public String toString() {
        // userNo is not printed, so two objects that differ only in userNo produce identical log
        // output.
        return "PntVerifyBean{" +
                "sysAccount='" + sysAccount + '\'' +
                ", conNo='" + conNo + '\'' +
                ", mobile='" + mobile + '\'' +
                ", condType=" + condType +
                ", skus=" + skus +
                '}';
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

    public String getConNo() {
        return conNo;
    }

    public void setConNo(String conNo) {
        this.conNo = conNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getCondType() {
        return condType;
    }

    public void setCondType(int condType) {
        this.condType = condType;
    }

    public List<SkusBean> getSkus() {
        return skus;
    }

    public void setSkus(List<SkusBean> skus) {
        this.skus = skus;
    }

    public static class SkusBean {

        private String skuId;
        /**
         * There is no lower bound, so 0 or negative quantities are stored as given. toString
         * prints the value in quotes, for example quantity='2'.
         */
        private int quantity;
        private String verifyDesc;

        @Override
        public String toString() {
            return "SkusBean{" +
                    "skuId='" + skuId + '\'' +
                    ", quantity='" + quantity + '\'' +
                    ", verifyDesc='" + verifyDesc + '\'' +
                    '}';
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getVerifyDesc() {
            return verifyDesc;
        }

        public void setVerifyDesc(String verifyDesc) {
            this.verifyDesc = verifyDesc;
        }
    }
}
