/*
 * Holds an order list: sumOrderCnt plus one ListBean per order with its id, order number, total
 * and items. Each item has a sku, an image url and a status name, so status is kept per item
 * rather than per order.
 */
package cn.cd100.fzys.fun.main.bean;

import java.util.List;

public class OrderBean {

    /**
     * Not computed from list, and nothing here ties it to list.size().
     */
    private int sumOrderCnt;
    private List<ListBean> list;

    public int getSumOrderCnt() {
        return sumOrderCnt;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String orderNo;
        /**
         * Kept as a string, so the total is shown as received and needs parsing before any
         * arithmetic.
         */
        private String orderTotal;
        private List<TldOrderItemsBean> tldOrderItems;

        public String getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderTotal() {
            return orderTotal;
        }

        public List<TldOrderItemsBean> getTldOrderItems() {
            return tldOrderItems;
        }

        public static class TldOrderItemsBean {

            private String sku;
            private String imageUrl;
            private String statusName;

            public String getSku() {
                return sku;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getStatusName() {
                return statusName;
            }
        }
    }
}
