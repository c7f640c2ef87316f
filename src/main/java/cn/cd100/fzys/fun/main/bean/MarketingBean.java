/*
 * Holds three int counts and a list of MarkeListBean entries as one plain value object; nothing in
 * the class keeps the counts in step with the list's size.
 */
package cn.cd100.fzys.fun.main.bean;

import java.util.List;

public class MarketingBean {

    private int unGoingCnt;
    private int goneCnt;
    private int goingCnt;
    /**
     * Null until setList is called; the setter stores the given reference itself, not a copy.
     */
    private List<MarkeListBean> list;


    public int getUnGoingCnt() {
        return unGoingCnt;
    }

    public void setUnGoingCnt(int unGoingCnt) {
        this.unGoingCnt = unGoingCnt;
    }

    public int getGoneCnt() {
        return goneCnt;
    }

    public void setGoneCnt(int goneCnt) {
        this.goneCnt = goneCnt;
    }

    public int getGoingCnt() {
        return goingCnt;
    }

    public void setGoingCnt(int goingCnt) {
        this.goingCnt = goingCnt;
    }

    public List<MarkeListBean> getList() {
        return list;
    }

    public void setList(List<MarkeListBean> list) {
        this.list = list;
    }

 
}
