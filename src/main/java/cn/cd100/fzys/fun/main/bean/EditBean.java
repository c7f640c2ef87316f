/*
 * Write-only record with seven setters and no getters, holding id, url, hrefUrl, linkId and three
 * ints for link type, resource type and display order.
 */
package cn.cd100.fzys.fun.main.bean;

public class EditBean {

    private String id;
    private String url;
    private String hrefUrl;
    private String linkId;
    private int linkType;
    private int resourceType;
    /**
     * Any int left unset here, like linkType and resourceType, stays 0.
     */
    private int displaySeq;

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setDisplaySeq(int displaySeq) {
        this.displaySeq = displaySeq;
    }
}
