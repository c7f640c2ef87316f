/*
 * Wraps one read-only int pageType, which defaults to 0.
 */
package cn.cd100.fzys.fun.main.bean;

public class PageTypeBean {

    private int pageType;

    public int getPageType() {
        return pageType;
    }
}
