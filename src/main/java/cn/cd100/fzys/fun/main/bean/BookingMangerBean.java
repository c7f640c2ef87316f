/*
 * Holds a list of booking work orders, each with its id, conName, status name, template name and
 * creation time, all kept as strings.
 */
package cn.cd100.fzys.fun.main.bean;

import java.util.List;

public class BookingMangerBean {

    /**
     * No default is set and there is no setter, so this stays null unless something fills it.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String workOrderId;
        private String conName;
        private String statusName;
        private String orderTempName;
        private String createDt;

        public String getWorkOrderId() {
            return workOrderId;
        }

        public String getConName() {
            return conName;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getOrderTempName() {
            return orderTempName;
        }

        public String getCreateDt() {
            return createDt;
        }
    }
}
