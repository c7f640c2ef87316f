/*
 * Holds one record's header values conName, conNo, pic, payFlag and total, plus a list of line
 * items. Each item carries orderItemId, sku, quantity and stock along with a boolean check; unlike
 * the header, quantity, stock and check can be changed. No rule here keeps quantity within stock
 * or total equal to the item count.
 */
package cn.cd100.fzys.fun.main.bean;

import java.util.List;

public class VerifyBean {

    private String conName;
    private String conNo;
    private String pic;
    private int payFlag;
    private int total;
    private List<ListBean> list;

    public String getConName() {
        return conName;
    }

    public String getConNo() {
        return conNo;
    }

    public String getPic() {
        return pic;
    }

    public int getPayFlag() {
        return payFlag;
    }

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String orderItemId;
        private String sku;
        private int quantity;
        private int stock;
        /**
         * Starts false for each item and changes only through setCheck.
         */
        private boolean check;

        public String getOrderItemId() {
            return orderItemId;
        }

        public String getSku() {
            return sku;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
