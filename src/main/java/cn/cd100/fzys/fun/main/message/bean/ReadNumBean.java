package cn.cd100.fzys.fun.main.message.bean;

/**
 * Holds three counts, totalNums, ordNums and revaNums, that can only be read through getters. Each
 * is 0 until something sets it.
 */
public class ReadNumBean {

    private int totalNums;
    private int ordNums;
    private int revaNums;

    public int getTotalNums() {
        return totalNums;
    }

    public int getOrdNums() {
        return ordNums;
    }

    public int getRevaNums() {
        return revaNums;
    }
}
