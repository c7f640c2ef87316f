/*
 * Holds one attribute record as plain fields, each with a getter and setter, plus a toString that
 * prints them all. It implements Serializable, so an instance can go through standard Java
 * serialization with its fields intact. Nothing here parses or checks values: the date fields stay
 * as strings. Numeric markers such as attrType, multiSelect and requiredTag are primitive ints, so
 * an unset one reads as 0 rather than null.
 */
package cn.cd100.fzys.fun.main.bean;

import java.io.Serializable;

public class AttrListBean implements Serializable{

    private String attrCode;
    /**
     * Start and end dates are strings stored exactly as set, so no date order or format is
     * enforced; comparing them needs parsing by the caller.
     */
    private String attrDtEnd;
    private String attrDtStart;
    private String attrName;
    private int attrType;
    private String attrValue;
    private int displaySeq;
    private String id;
    /**
     * Stored as an int rather than a boolean, so any integer is accepted; the class does not limit
     * it to 0 or 1.
     */
    private int multiSelect;
    private int requiredTag;

    @Override
    public String toString() {
        // Builds the text by concatenation in an order that differs from the field declarations; a
        // null string field prints as 'null' inside quotes, and an unset int prints as 0.
        return "AttrListBean{" +
                "displaySeq=" + displaySeq +
                ", attrCode='" + attrCode + '\'' +
                ", attrDtStart='" + attrDtStart + '\'' +
                ", id='" + id + '\'' +
                ", attrValue='" + attrValue + '\'' +
                ", attrName='" + attrName + '\'' +
                ", attrType=" + attrType +
                ", attrDtEnd='" + attrDtEnd + '\'' +
                ", multiSelect=" + multiSelect +
                ", requiredTag=" + requiredTag +
                '}';
    }

    public int getDisplaySeq() {
        return displaySeq;
    }

    public void setDisplaySeq(int displaySeq) {
        this.displaySeq = displaySeq;
    }

    public String getAttrCode() {
        return attrCode;
    }

    public void setAttrCode(String attrCode) {
        this.attrCode = attrCode;
    }

    public String getAttrDtStart() {
        return attrDtStart;
    }

    public void setAttrDtStart(String attrDtStart) {
        this.attrDtStart = attrDtStart;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public int getAttrType() {
        return attrType;
    }

    public void setAttrType(int attrType) {
        this.attrType = attrType;
    }

    public String getAttrDtEnd() {
        return attrDtEnd;
    }

    public void setAttrDtEnd(String attrDtEnd) {
        this.attrDtEnd = attrDtEnd;
    }

    public int getMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(int multiSelect) {
        this.multiSelect = multiSelect;
    }

    public int getRequiredTag() {
        return requiredTag;
    }

    public void setRequiredTag(int requiredTag) {
        this.requiredTag = requiredTag;
    }
}
