/*
 * Holds one url string, readable only through getUrl.
 */
package cn.cd100.fzys.fun.main.bean;

public class ImageUrlBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
