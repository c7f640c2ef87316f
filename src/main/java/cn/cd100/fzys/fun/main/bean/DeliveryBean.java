/*
 * Holds a page of delivery records: a total and a list of entries, each with a waybill, a sending
 * city and a city.
 */
package cn.cd100.fzys.fun.main.bean;

import java.util.List;

public class DeliveryBean {

    /**
     * Not derived from list, and nothing here keeps the two in step.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String waybill;
        private String sendCity;
        private String city;

        public String getWaybill() {
            return waybill;
        }

        public String getSendCity() {
            return sendCity;
        }

        public String getCity() {
            return city;
        }
    }
}
