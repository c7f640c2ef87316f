/*
 * Write-only holder for one id, with a setter and no getter.
 */
package cn.cd100.fzys.fun.main.bean;

public class DeleteBean {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
