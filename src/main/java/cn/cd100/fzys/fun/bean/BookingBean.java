/*
 * Holds ten text fields for one record with a work order number, contact name, mobile, route name,
 * content and status. Each field has a plain getter and setter with no checks or conversion, so
 * every value stays exactly the string it was given. Fields that were never set read null.
 */
package cn.cd100.fzys.fun.bean;

public class BookingBean {

    private String conNo;
    private String orderTempName;
    private String conName;
    private String mobile;
    private String statusName;
    private String workOrderNo;
    /**
     * createDt is kept as text rather than a date type, so sorting or comparing records by it
     * depends on the format of whatever string was set.
     */
    private String createDt;
    private String curRouteName;
    private String content;
    /**
     * status and statusName are set independently, and nothing here keeps the code and its display
     * text consistent with each other.
     */
    private String status;

    @Override
    public String toString() {
        // Every field except status is wrapped in single quotes, so a null status prints as
        // status=null while a null mobile prints as mobile='null'.
        return "BookingBean{" +
                "conNo='" + conNo + '\'' +
                ", orderTempName='" + orderTempName + '\'' +
                ", conName='" + conName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", statusName='" + statusName + '\'' +
                ", workOrderNo='" + workOrderNo + '\'' +
                ", createDt='" + createDt + '\'' +
                ", curRouteName='" + curRouteName + '\'' +
                ", content='" + content + '\'' +
                ", status=" + status +
                '}';
    }

    public String getConNo() {
        return conNo;
    }

    public void setConNo(String conNo) {
        this.conNo = conNo;
    }

    public String getOrderTempName() {
        return orderTempName;
    }

    public void setOrderTempName(String orderTempName) {
        this.orderTempName = orderTempName;
    }

    public String getConName() {
        return conName;
    }

    public void setConName(String conName) {
        this.conName = conName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getWorkOrderNo() {
        return workOrderNo;
    }

    public void setWorkOrderNo(String workOrderNo) {
        this.workOrderNo = workOrderNo;
    }

    public String getCreateDt() {
        return createDt;
    }

    public void setCreateDt(String createDt) {
        this.createDt = createDt;
    }

    public String getCurRouteName() {
        return curRouteName;
    }

    public void setCurRouteName(String curRouteName) {
        this.curRouteName = curRouteName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
