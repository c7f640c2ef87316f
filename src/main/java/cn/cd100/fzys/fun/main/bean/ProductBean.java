/*
 * Serializable holder of a String id, a url and an int displaySeq; id has only a getter, while url
 * and displaySeq also have setters.
 */
package cn.cd100.fzys.fun.main.bean;

import java.io.Serializable;

public class ProductBean implements Serializable {

    private String id;
    private String url;
    private int displaySeq;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDisplaySeq() {
        return displaySeq;
    }

    public void setDisplaySeq(int displaySeq) {
        this.displaySeq = displaySeq;
    }
}
