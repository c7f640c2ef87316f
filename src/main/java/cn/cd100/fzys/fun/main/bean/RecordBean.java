/*
 * Read-only container for a list of records, each holding accountName, askDate and askMoney
 * Strings next to an int procState and a String proceStateName.
 */
package cn.cd100.fzys.fun.main.bean;

import java.util.List;

public class RecordBean {

    private List<ListBean> list;

    /**
     * Returns the stored list reference itself; it is null until filled from outside this class,
     * so check it before iterating.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String accountName;
        private String askDate;
        /**
         * askMoney is a String, not a number, so any arithmetic on it needs parsing by the caller.
         */
        private String askMoney;
        private int procState;
        private String proceStateName;

        public String getAccountName() {
            return accountName;
        }

        public String getAskDate() {
            return askDate;
        }

        public String getAskMoney() {
            return askMoney;
        }

        public int getProcState() {
            return procState;
        }

        public String getProceStateName() {
            return proceStateName;
        }
    }
}
