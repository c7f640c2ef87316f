/*
 * Carries one int validation flag, which reads 0 until setValidFlag is called.
 */
package cn.cd100.fzys.fun.bean;

public class ChkBarCodeBean {
    private int validFlag; //验证标识,0 验证失败,1 验证成功,2 查无此二维码记录,3 该二维码已过期

    public int getValidFlag() {
        return validFlag;
    }

    public void setValidFlag(int validFlag) {
        this.validFlag = validFlag;
    }
}
