/*
 * Holds one courier's id, name, phone, photo URL and bind time, all read-only, plus a check flag
 * the app can toggle.
 */
package cn.cd100.fzys.fun.main.fly.bean;

public class RiderBean {

    private String courierId;
    private String courierName;
    private String courierPhone;
    private String courierHeadPhotoUrl;
    private String bindTime;
    /**
     * The only field with a setter; it starts false and changes only through setCheck.
     */
    private boolean check;

    public String getCourierId() {
        return courierId;
    }

    public String getCourierName() {
        return courierName;
    }

    public String getCourierPhone() {
        return courierPhone;
    }

    public String getCourierHeadPhotoUrl() {
        return courierHeadPhotoUrl;
    }

    public String getBindTime() {
        return bindTime;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
