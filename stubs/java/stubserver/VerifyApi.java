package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stub server's endpoints for verification of orders and coupons: handing over what a
 * shopper ordered (collected item by item) and redeeming a shopper's coupon.
 */
public final class VerifyApi {

    /** A coupon granted to a shopper (a member of the merchant's mall); grantId is what the shopper shows. */
    public static class Coupon {
        public String grantId, sysAccount, conId, couponName;
        public String endDt; // yyyy-MM-dd, the last day it can be used
        public boolean verified;
    }

    /** One line of the app's verifyList. */
    private static class VerifyItem {
        String orderItemId, sku;
        int quantity;
    }

    public static final List<Coupon> coupons = new ArrayList<>();

    private VerifyApi() {
    }

    static void register(StubServer s) {
        s.route("GET", "api/ord/getPntVerifyByOrd", VerifyApi::getPntVerifyByOrd);
        s.route("POST", "api/ord/pntVerifyOrd", VerifyApi::pntVerifyOrd);
        s.route("GET", "api/mkt/getCustCoupon", VerifyApi::getCustCoupon);
        s.route("GET", "api/mkt/couponVerify", VerifyApi::couponVerify);
    }

    static void clear() {
        synchronized (Store.get()) {
            coupons.clear();
        }
    }

    /** Grants a coupon to a member (the mall's side); returns it with its new grantId. */
    public static Coupon addCoupon(String sysAccount, String conId, String couponName, String endDt) {
        Coupon c = new Coupon();
        c.grantId = Store.newId();
        c.sysAccount = sysAccount;
        c.conId = conId;
        c.couponName = couponName;
        c.endDt = endDt;
        synchronized (Store.get()) {
            coupons.add(c);
        }
        return c;
    }

    /**
     * GET api/ord/getPntVerifyByOrd?sysAccount&orderId (order number or id) → VerifyBean: the shopper,
     * payFlag (0 paid, 1 unpaid), the number of goods ordered and each item with stock = what is left to collect.
     */
    static Object getPntVerifyByOrd(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        String orderId = StubServer.required(r, "orderId", "订单号不能为空");
        synchronized (Store.get()) {
            Store.Order o = order(m, orderId);
            Store.Member c = o.conId == null ? null : Store.get().member(m.sysAccount, o.conId);
            int total = 0;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.OrderItem it : o.items) {
                total += it.quantity;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("orderItemId", it.id);
                item.put("sku", it.sku);
                item.put("quantity", 0);
                item.put("stock", it.quantity - it.verified);
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("conName", c != null ? c.conName : o.consignee);
            data.put("conNo", c != null ? c.conNo : null);
            data.put("pic", c != null ? c.pic : null);
            data.put("payFlag", o.paid ? 0 : 1);
            data.put("total", total);
            data.put("list", list);
            return data;
        }
    }

    /**
     * POST api/ord/pntVerifyOrd (sysAccount, orderId, payFlag 1 = the payment was collected now,
     * verifyList = JSON [{orderItemId, sku, quantity}]) → List<VerifyListBean{sku, quantity}> verified.
     */
    static Object pntVerifyOrd(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        String orderId = StubServer.required(r, "orderId", "订单号不能为空");
        String json = StubServer.required(r, "verifyList", "请选择核销产品");
        List<VerifyItem> verifyList = new Gson().fromJson(json, new TypeToken<List<VerifyItem>>() { }.getType());
        synchronized (Store.get()) {
            Store.Order o = order(m, orderId);
            List<Store.OrderItem> items = new ArrayList<>();
            for (VerifyItem v : verifyList) {
                Store.OrderItem it = null;
                for (Store.OrderItem i : o.items) {
                    if (i.id.equals(v.orderItemId)) {
                        it = i;
                    }
                }
                if (it == null) {
                    throw new StubServer.ApiError("订单中没有该商品");
                }
                if (v.quantity > it.quantity - it.verified) {
                    throw new StubServer.ApiError(it.sku + "核销数量超过待领取数量");
                }
                items.add(it);
            }
            if ("1".equals(r.param("payFlag")) && !o.paid) {
                o.paid = true;
                if (o.status == 1) {
                    o.status = 2;
                }
            }
            List<Map<String, Object>> done = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                items.get(i).verified += verifyList.get(i).quantity;
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("sku", items.get(i).sku);
                bean.put("quantity", verifyList.get(i).quantity);
                done.add(bean);
            }
            return done;
        }
    }

    /** GET api/mkt/getCustCoupon?sysAccount&grantId → CouponBean.ResultBean (coupon, member, last day). */
    static Object getCustCoupon(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        synchronized (Store.get()) {
            Coupon cp = coupon(m, r);
            Store.Member c = Store.get().member(m.sysAccount, cp.conId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("couponName", cp.couponName);
            data.put("conName", c != null ? c.conName : null);
            data.put("conPic", c != null ? c.pic : null);
            data.put("endDt", cp.endDt);
            return data;
        }
    }

    /** GET api/mkt/couponVerify?sysAccount&grantId → the grantId: the coupon is used up. */
    static Object couponVerify(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        synchronized (Store.get()) {
            Coupon cp = coupon(m, r);
            if (cp.verified) {
                throw new StubServer.ApiError("该优惠券已核销");
            }
            if (cp.endDt.compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())) < 0) {
                throw new StubServer.ApiError("该优惠券已过期");
            }
            cp.verified = true;
            return cp.grantId;
        }
    }

    private static Store.Order order(Store.Merchant m, String orderId) throws StubServer.ApiError {
        Store.Order o = Store.get().order(m.sysAccount, orderId);
        if (o == null) {
            throw new StubServer.ApiError("订单不存在");
        }
        return o;
    }

    private static Coupon coupon(Store.Merchant m, StubServer.Req r) throws StubServer.ApiError {
        String grantId = StubServer.required(r, "grantId", "优惠券码不能为空");
        for (Coupon c : coupons) {
            if (c.sysAccount.equals(m.sysAccount) && c.grantId.equals(grantId)) {
                return c;
            }
        }
        throw new StubServer.ApiError("优惠券不存在");
    }
}
