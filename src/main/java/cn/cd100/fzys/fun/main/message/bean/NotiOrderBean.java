/*
 * Holds one order notification as plain mutable properties, each with a getter and a setter, and
 * no method checks or converts a value. An order is referenced both by number and by id, and the
 * read state is kept both as an int code and as a display name.
 */
package cn.cd100.fzys.fun.main.message.bean;

public class NotiOrderBean {
    /**
     * The code and the name are independent fields; setting one never updates the other, so
     * callers that change the read state must set both.
     */
    private int readStatus;
    private String readStatusName;

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getReadStatusName() {
        return readStatusName;
    }

    public void setReadStatusName(String readStatusName) {
        this.readStatusName = readStatusName;
    }

    /**
     * No setter validates its input, so null strings and zero ints are stored and returned
     * unchanged.
     */
    private String orderNo;

    private int conNo;
    private String orderId;
    private String conName;
    private String conId;
    private String id;
    /**
     * Stored as text exactly as supplied; nothing here parses it, so its format is whatever the
     * producer used.
     */
    private String createDt;
    private int ordType;
    private String content;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getConNo() {
        return conNo;
    }

    public void setConNo(int conNo) {
        this.conNo = conNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getConName() {
        return conName;
    }

    public void setConName(String conName) {
        this.conName = conName;
    }

    public String getConId() {
        return conId;
    }

    public void setConId(String conId) {
        this.conId = conId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateDt() {
        return createDt;
    }

    public void setCreateDt(String createDt) {
        this.createDt = createDt;
    }

    public int getOrdType() {
        return ordType;
    }

    public void setOrdType(int ordType) {
        this.ordType = ordType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
