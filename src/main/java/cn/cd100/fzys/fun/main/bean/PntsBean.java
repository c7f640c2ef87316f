/*
 * Wraps one String pntId; toString quotes it, so pntId "A1" prints PntsBean{pntId='A1'} and a null
 * prints pntId='null'.
 */
package cn.cd100.fzys.fun.main.bean;

public class PntsBean {

    @Override
    public String toString() {
        return "PntsBean{" +
                "pntId='" + pntId + '\'' +
                '}';
    }

    private String pntId;

    public String getPntId() {
        return pntId;
    }

    public void setPntId(String pntId) {
        this.pntId = pntId;
    }
}
