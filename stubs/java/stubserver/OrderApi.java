package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The stub server's endpoints for orders and order details. */
final class OrderApi {

    private static final Map<Integer, String> STATUS_NAMES = new LinkedHashMap<>();

    static {
        STATUS_NAMES.put(1, "待付款");
        STATUS_NAMES.put(2, "已付款");
        STATUS_NAMES.put(3, "申请取消");
        STATUS_NAMES.put(4, "已取消");
        STATUS_NAMES.put(5, "已出库");
        STATUS_NAMES.put(6, "配送中");
        STATUS_NAMES.put(7, "已收货");
        STATUS_NAMES.put(11, "已关闭");
        STATUS_NAMES.put(12, "已删除");
    }

    private OrderApi() {
    }

    static void register(StubServer s) {
        s.route("GET", "api/ord/getOrderItems", OrderApi::getOrderItems);
        s.route("GET", "api/ord/getOrderItemDetail", OrderApi::getOrderItemDetail);
    }

    /**
     * GET api/ord/getOrderItems?sysAccount&startDt&endDt (yyyy-MM-dd, "" = no limit)&pageSize&pageNum
     * &orderNo (part of the number, "" = any)&orderStatus (0 = every status) → OrderBean, newest first.
     */
    static Object getOrderItems(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        String startDt = r.param("startDt");
        String endDt = r.param("endDt");
        String orderNo = r.param("orderNo");
        int status = Integer.parseInt(r.param("orderStatus"));
        int pageSize = Integer.parseInt(r.param("pageSize"));
        int pageNum = Integer.parseInt(r.param("pageNum"));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        List<Store.Order> found = new ArrayList<>();
        synchronized (Store.get()) {
            for (Store.Order o : Store.get().orders) {
                String created = day.format(new Date(o.createTime));
                if (o.sysAccount.equals(m.sysAccount)
                        && (status == 0 || o.status == status)
                        && (orderNo == null || o.orderNo.contains(orderNo))
                        && (startDt == null || startDt.isEmpty() || created.compareTo(startDt) >= 0)
                        && (endDt == null || endDt.isEmpty() || created.compareTo(endDt) <= 0)) {
                    found.add(0, o); // newest first, also among orders of the same millisecond
                }
            }
            found.sort((a, b) -> Long.compare(b.createTime, a.createTime));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
                Store.Order o = found.get(i);
                List<Map<String, Object>> items = new ArrayList<>();
                for (Store.OrderItem it : o.items) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("sku", it.sku);
                    item.put("imageUrl", it.imageUrl);
                    item.put("statusName", STATUS_NAMES.get(o.status));
                    items.add(item);
                }
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", o.id);
                bean.put("orderNo", o.orderNo);
                bean.put("orderTotal", money(o.orderTotal));
                bean.put("tldOrderItems", items);
                list.add(bean);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sumOrderCnt", found.size());
            data.put("list", list);
            return data;
        }
    }

    /** GET api/ord/getOrderItemDetail?sysAccount&orderId → OrderDetailBean. */
    static Object getOrderItemDetail(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        String orderId = StubServer.required(r, "orderId", "订单ID不能为空");
        synchronized (Store.get()) {
            Store.Order o = Store.get().order(m.sysAccount, orderId);
            if (o == null) {
                throw new StubServer.ApiError("订单不存在");
            }
            Store.Member member = o.conId == null ? null : Store.get().member(m.sysAccount, o.conId);
            double pntAmount = 0;
            int qty = 0;
            List<Map<String, Object>> items = new ArrayList<>();
            for (Store.OrderItem it : o.items) {
                pntAmount += it.salPrice * it.quantity;
                qty += it.quantity;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("sku", it.sku);
                item.put("imageUrl", it.imageUrl);
                item.put("quantity", it.quantity);
                item.put("salPrice", money(it.salPrice));
                items.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderNo", o.orderNo);
            data.put("conName", member == null ? "" : text(member.conName));
            data.put("recipients", text(o.consignee));
            data.put("mobile", text(o.mobile));
            data.put("province", text(o.province));
            data.put("city", text(o.city));
            data.put("district", text(o.district));
            data.put("pntAmount", money(pntAmount));
            data.put("freight", money(o.freight));
            data.put("discount", money(o.discountAmount));
            data.put("promotion", money(o.promotionAmount));
            data.put("coupon", money(o.couponAmount));
            data.put("sumItemQty", String.valueOf(qty));
            data.put("orderTotal", money(o.orderTotal));
            data.put("tldOrderItems", items);
            return data;
        }
    }

    /** A missing text is sent as "" (the app shows the region joined together). */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
