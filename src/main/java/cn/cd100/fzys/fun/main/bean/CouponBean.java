/*
 * Declares no fields of its own, only the nested ResultBean, which carries a coupon name, conName,
 * conPic and an end date as strings.
 */
package cn.cd100.fzys.fun.main.bean;

public class CouponBean {

    public static class ResultBean {

        private String couponName;
        private String conName;
        private String conPic;
        private String endDt;

        public String getCouponName() {
            return couponName;
        }

        public String getConName() {
            return conName;
        }

        public String getConPic() {
            return conPic;
        }

        public String getEndDt() {
            return endDt;
        }
    }
}
