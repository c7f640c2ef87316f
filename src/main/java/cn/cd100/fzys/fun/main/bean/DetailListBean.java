/*
 * Holds one display entry with a link name, target addresses, ids, type codes and an ordering
 * number, each with a getter and setter. It is Serializable, so instances can go through standard
 * Java serialization. displaySeq, linkType and resourceType are ints and read 0 until set. The
 * other fields are strings stored as given, needButton included, so it is not restricted to true
 * or false. toString prints every field for logging.
 */
package cn.cd100.fzys.fun.main.bean;

import java.io.Serializable;

public class DetailListBean implements Serializable {
    /**
     * An int ordering value; sorting entries by it is left to callers, since this class does not
     * implement Comparable.
     */
    private int displaySeq;
    private String linkName;
    /**
     * hrefUrl and url are two separate string fields; neither is derived from the other or
     * validated here.
     */
    private String hrefUrl;
    private String id;
    private String linkId;
    /**
     * Kept as a string, so any text is accepted and checks must compare strings.
     */
    private String needButton;
    private int linkType;
    private String partId;
    private int resourceType;
    private String url;

    @Override
    public String toString() {
        // Lists all ten fields in a different order from their declarations; resourceType is
        // printed inside quotes though it is an int, so a value of 2 appears as resourceType='2'
        // while linkType=2 appears bare.
        return "DetailListBean{" +
                "displaySeq=" + displaySeq +
                ", needButton='" + needButton + '\'' +
                ", linkId='" + linkId + '\'' +
                ", partId='" + partId + '\'' +
                ", linkType=" + linkType +
                ", id='" + id + '\'' +
                ", hrefUrl='" + hrefUrl + '\'' +
                ", url='" + url + '\'' +
                ", resourceType='" + resourceType + '\'' +
                ", linkName='" + linkName + '\'' +
                '}';
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public int getDisplaySeq() {
        return displaySeq;
    }

    public void setDisplaySeq(int displaySeq) {
        this.displaySeq = displaySeq;
    }

    public String getNeedButton() {
        return needButton;
    }

    public void setNeedButton(String needButton) {
        this.needButton = needButton;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }
}
