/*
 * Serves the delivery and booking endpoints of the stub server from public static lists, and lets
 * tests fill those lists through addCourier, addShipment, addAddress, addTemplate and addBooking.
 * Every route goes through route, which locks Store.get(), and the test entries lock the same
 * object, so both sides change the lists under one lock; clear empties all six collections. Each
 * handler filters by the sysAccount of StubServer.merchant. page slices results by a 1-based page
 * number with a default size of 10. now stamps records as yyyy-MM-dd HH:mm:ss strings, which
 * getdnList compares as text against the date bounds.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's endpoints for delivery fee, riders, shipments, addresses, reservation templates and bookings.
 * Riders, shipments, saved addresses and bookings come from outside the app: tests put them in with
 * addCourier, addShipment, addAddress and addBooking (a booking also sends the merchant a message).
 */
public final class DeliveryApi {

    private static final Gson GSON = new Gson();

    /** A rider of the same-city delivery app, bound to merchants (sysAccount -> bind time). */
    public static class Courier {
        public String courierId, courierName, courierPhone, courierHeadPhotoUrl;
        public final Map<String, String> bindTimes = new LinkedHashMap<>();
    }

    /** A merchant's delivery fee (one per merchant): range, first km, first price, price per extra km. */
    public static class Fee {
        public String id, srvDistance, firstDistance, firstPrice, remainPrice;
    }

    /** A parcel the merchant shipped (delivery note). */
    public static class Shipment {
        public String dnId, sysAccount, waybill, sendCity, city, createDt;
    }

    /** A saved address of the merchant's address book (obType 1). */
    public static class Address {
        public String id, sysAccount, recipients, mobile, province, city, district, address;
        public int obType = 1, isDefault;
    }

    /** A booking (work order) template and its attributes. */
    public static class Tmpl {
        public String id, sysAccount, templateCode, templateName, templateDesp = "";
        public List<Attr> attrList = new ArrayList<>();
    }

    /** attrType 1 text, 3 upload, 4 drop-down (attrValue "a,b"), 5 date range; requiredTag 1 yes, 2 no. */
    public static class Attr {
        public String id, attrCode, attrName, attrValue, attrDtStart, attrDtEnd;
        public int attrType, displaySeq, multiSelect, requiredTag;
    }

    /** A shopper's booking: status 6 pending, 7 in progress, 8 finished. */
    public static class Booking {
        public String workOrderId, workOrderNo, sysAccount, conNo, conName, mobile, orderTempName, curRouteName, content, createDt;
        public int status = 6;
    }

    public static final List<Courier> couriers = new ArrayList<>();
    public static final Map<String, Fee> fees = new LinkedHashMap<>(); // by sysAccount
    public static final List<Shipment> shipments = new ArrayList<>();
    public static final List<Address> addresses = new ArrayList<>();
    public static final List<Tmpl> templates = new ArrayList<>();
    public static final List<Booking> bookings = new ArrayList<>();

    private DeliveryApi() {
    }

    static void register(StubServer s) {
        route(s, "GET", "api/freight/getRealTmFee", DeliveryApi::getRealTmFee);
        route(s, "POST", "api/freight/addOrEditRealTmFee", DeliveryApi::addOrEditRealTmFee);
        route(s, "POST", "api/freight/delRealTmFee", DeliveryApi::delRealTmFee);
        route(s, "GET", "api/freight/queryCouriers", DeliveryApi::queryCouriers);
        route(s, "POST", "api/freight/addMchCourierRelations", DeliveryApi::addMchCourierRelations);
        route(s, "POST", "api/freight/delMchCourierRelations", DeliveryApi::delMchCourierRelations);
        route(s, "GET", "api/dn/getdnList", DeliveryApi::getdnList);
        route(s, "GET", "api/dn/getDnAddress", DeliveryApi::getDnAddress);
        route(s, "GET", "api/dn/delDnAddress", DeliveryApi::delDnAddress);
        route(s, "GET", "api/wkOrd/getWorkOrdTmpl", DeliveryApi::getWorkOrdTmpl);
        route(s, "GET", "api/wkOrd/delWorkTmpl", DeliveryApi::delWorkTmpl);
        route(s, "GET", "api/wkOrd/addOrEditAttr", DeliveryApi::addOrEditAttr);
        route(s, "GET", "api/wkOrd/delWorkAttr", DeliveryApi::delWorkAttr);
        route(s, "GET", "api/wkOrd/getAppointMentList", DeliveryApi::getAppointMentList);
        route(s, "GET", "api/wkOrd/appointMentDetail", DeliveryApi::appointMentDetail);
    }

    /** Each handler runs holding the store, like the tests' entries below. */
    private static void route(StubServer s, String method, String path, StubServer.Handler h) {
        s.route(method, path, r -> {
            synchronized (Store.get()) {
                return h.handle(r);
            }
        });
    }

    static void clear() {
        couriers.clear();
        fees.clear();
        shipments.clear();
        addresses.clear();
        templates.clear();
        bookings.clear();
    }

    // ---- entries for the other side (tests)

    public static Courier addCourier(String name, String phone) {
        synchronized (Store.get()) {
            Courier c = new Courier();
            c.courierId = Store.newId();
            c.courierName = name;
            c.courierPhone = phone;
            couriers.add(c);
            return c;
        }
    }

    public static Shipment addShipment(String sysAccount, String waybill, String sendCity, String city) {
        synchronized (Store.get()) {
            Shipment d = new Shipment();
            d.dnId = Store.newId();
            d.sysAccount = sysAccount;
            d.waybill = waybill;
            d.sendCity = sendCity;
            d.city = city;
            d.createDt = now();
            shipments.add(d);
            return d;
        }
    }

    public static Address addAddress(String sysAccount, String recipients, String mobile, String province, String city,
                                     String district, String address) {
        synchronized (Store.get()) {
            Address a = new Address();
            a.id = Store.newId();
            a.sysAccount = sysAccount;
            a.recipients = recipients;
            a.mobile = mobile;
            a.province = province;
            a.city = city;
            a.district = district;
            a.address = address;
            addresses.add(a);
            return a;
        }
    }

    /** A template as stored (also for other areas whose screens pick one). */
    public static Tmpl addTemplate(String sysAccount, String templateName, Attr... attrs) {
        synchronized (Store.get()) {
            Tmpl t = new Tmpl();
            t.id = Store.newId();
            t.sysAccount = sysAccount;
            t.templateCode = "T" + (templates.size() + 1);
            t.templateName = templateName;
            for (Attr a : attrs) {
                a.id = Store.newId();
                t.attrList.add(a);
            }
            templates.add(t);
            return t;
        }
    }

    /** A member's booking of one of the merchant's services; the merchant gets a message (ordType 2). */
    public static Booking addBooking(Store.Member member, String orderTempName, String content) {
        synchronized (Store.get()) {
            Booking b = new Booking();
            b.workOrderId = Store.newId();
            b.workOrderNo = "YY" + System.currentTimeMillis() + bookings.size();
            b.sysAccount = member.sysAccount;
            b.conNo = member.conNo;
            b.conName = member.conName;
            b.mobile = member.mobile;
            b.orderTempName = orderTempName;
            b.content = content;
            b.createDt = now();
            bookings.add(b);
            Store.get().addMessage(b.sysAccount, 2, "新预约", b.conName + "预约了" + orderTempName, b.workOrderId);
            return b;
        }
    }

    // ---- delivery fee

    /** GET api/freight/getRealTmFee?sysAccount → List<RealTmFee> (null when none is set). */
    static Object getRealTmFee(StubServer.Req r) throws StubServer.ApiError {
        Fee f = fees.get(StubServer.merchant(r).sysAccount);
        return f == null ? null : List.of(f);
    }

    /** POST api/freight/addOrEditRealTmFee (sysAccount, id, firstDistance, firstPrice, remainPrice, srvDistance) → the fee's id. */
    static Object addOrEditRealTmFee(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        Fee f = fees.get(m.sysAccount);
        String id = r.param("id");
        if (id != null && !id.isEmpty() && (f == null || !f.id.equals(id))) {
            throw new StubServer.ApiError("配送费设置不存在");
        }
        String srvDistance = StubServer.required(r, "srvDistance", "最大配送范围不能为空");
        String firstDistance = StubServer.required(r, "firstDistance", "起步公里不能为空");
        String firstPrice = StubServer.required(r, "firstPrice", "起步价不能为空");
        if (f == null) {
            f = new Fee();
            f.id = Store.newId();
            fees.put(m.sysAccount, f);
        }
        f.srvDistance = srvDistance;
        f.firstDistance = firstDistance;
        f.firstPrice = firstPrice;
        f.remainPrice = r.param("remainPrice");
        return f.id;
    }

    /** POST api/freight/delRealTmFee (sysAccount, id) → the id. */
    static Object delRealTmFee(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        Fee f = fees.get(m.sysAccount);
        if (f == null || !f.id.equals(r.param("id"))) {
            throw new StubServer.ApiError("配送费设置不存在");
        }
        fees.remove(m.sysAccount);
        return f.id;
    }

    // ---- riders

    /** GET api/freight/queryCouriers?sysAccount&type (1 not bound to this merchant, 2 bound)&queryStr (name or phone) → List<RiderBean>. */
    static Object queryCouriers(StubServer.Req r) throws StubServer.ApiError {
        String sys = StubServer.merchant(r).sysAccount;
        boolean bound = "2".equals(r.param("type"));
        String q = r.param("queryStr") == null ? "" : r.param("queryStr").trim();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Courier c : couriers) {
            if (c.bindTimes.containsKey(sys) == bound && (c.courierName.contains(q) || c.courierPhone.contains(q))) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("courierId", c.courierId);
                bean.put("courierName", c.courierName);
                bean.put("courierPhone", c.courierPhone);
                bean.put("courierHeadPhotoUrl", c.courierHeadPhotoUrl);
                bean.put("bindTime", c.bindTimes.get(sys));
                list.add(bean);
            }
        }
        return list;
    }

    /** POST api/freight/addMchCourierRelations (sysAccount, courierIds = JSON array) → how many were bound. */
    static Object addMchCourierRelations(StubServer.Req r) throws StubServer.ApiError {
        String sys = StubServer.merchant(r).sysAccount;
        List<Courier> list = named(r);
        for (Courier c : list) {
            if (c.bindTimes.containsKey(sys)) {
                throw new StubServer.ApiError("骑手" + c.courierName + "已绑定");
            }
        }
        for (Courier c : list) {
            c.bindTimes.put(sys, now());
        }
        return list.size();
    }

    /** POST api/freight/delMchCourierRelations (sysAccount, courierIds = JSON array) → how many were unbound. */
    static Object delMchCourierRelations(StubServer.Req r) throws StubServer.ApiError {
        String sys = StubServer.merchant(r).sysAccount;
        List<Courier> list = named(r);
        for (Courier c : list) {
            if (!c.bindTimes.containsKey(sys)) {
                throw new StubServer.ApiError("骑手" + c.courierName + "未绑定");
            }
        }
        for (Courier c : list) {
            c.bindTimes.remove(sys);
        }
        return list.size();
    }

    /** The riders of the courierIds JSON array. */
    private static List<Courier> named(StubServer.Req r) throws StubServer.ApiError {
        List<String> ids = GSON.fromJson(StubServer.required(r, "courierIds", "请选择骑手"), new TypeToken<List<String>>() {
        }.getType());
        List<Courier> list = new ArrayList<>();
        for (String id : ids) {
            Courier found = null;
            for (Courier c : couriers) {
                if (c.courierId.equals(id)) {
                    found = c;
                }
            }
            if (found == null) {
                throw new StubServer.ApiError("骑手不存在");
            }
            list.add(found);
        }
        if (list.isEmpty()) {
            throw new StubServer.ApiError("请选择骑手");
        }
        return list;
    }

    // ---- shipments and addresses

    /** GET api/dn/getdnList?sysAccount&startDt&endDt (dates, optional)&pageSize&pageNum&dnId (optional) → DeliveryBean{total, list}. */
    static Object getdnList(StubServer.Req r) throws StubServer.ApiError {
        String sys = StubServer.merchant(r).sysAccount;
        String start = r.param("startDt"), end = r.param("endDt"), dnId = r.param("dnId");
        List<Shipment> all = new ArrayList<>();
        for (Shipment d : shipments) {
            if (d.sysAccount.equals(sys) && (dnId == null || dnId.isEmpty() || dnId.equals(d.dnId))
                    && (start == null || start.isEmpty() || d.createDt.compareTo(start) >= 0)
                    && (end == null || end.isEmpty() || d.createDt.substring(0, Math.min(end.length(), d.createDt.length())).compareTo(end) <= 0)) {
                all.add(d);
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("total", all.size());
        bean.put("list", page(all, r.param("pageNum"), r.param("pageSize")));
        return bean;
    }

    /** GET api/dn/getDnAddress?sysAccount&content (part of name, phone or address)&obType → List<AddressSelectionBean>. */
    static Object getDnAddress(StubServer.Req r) throws StubServer.ApiError {
        String sys = StubServer.merchant(r).sysAccount;
        String q = r.param("content") == null ? "" : r.param("content").trim();
        List<Address> list = new ArrayList<>();
        for (Address a : addresses) {
            if (a.sysAccount.equals(sys) && String.valueOf(a.obType).equals(r.param("obType"))
                    && (a.recipients + a.mobile + a.province + a.city + a.district + a.address).contains(q)) {
                list.add(a);
            }
        }
        return list;
    }

    /** GET api/dn/delDnAddress?addrId&sysAccount → String. */
    static Object delDnAddress(StubServer.Req r) throws StubServer.ApiError {
        String sys = StubServer.merchant(r).sysAccount;
        String id = StubServer.required(r, "addrId", "请选择地址");
        for (Iterator<Address> it = addresses.iterator(); it.hasNext(); ) {
            Address a = it.next();
            if (a.id.equals(id) && a.sysAccount.equals(sys)) {
                it.remove();
                return "删除成功";
            }
        }
        throw new StubServer.ApiError("地址不存在");
    }

    // ---- booking templates

    /** GET api/wkOrd/getWorkOrdTmpl?sysAccount → TmplBean{list}. */
    static Object getWorkOrdTmpl(StubServer.Req r) throws StubServer.ApiError {
        String sys = StubServer.merchant(r).sysAccount;
        List<Tmpl> list = new ArrayList<>();
        for (Tmpl t : templates) {
            if (t.sysAccount.equals(sys)) {
                list.add(t);
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("list", list);
        return bean;
    }

    /** GET api/wkOrd/delWorkTmpl?sysAccount&tmplId → String. */
    static Object delWorkTmpl(StubServer.Req r) throws StubServer.ApiError {
        templates.remove(template(r, StubServer.required(r, "tmplId", "请选择模板")));
        return "删除成功";
    }

    /**
     * GET api/wkOrd/addOrEditAttr?sysAccount&tmplId (empty: a new template)&tmplName&attrValues (JSON list of
     * the template's attributes; those without id are new) → the template's id.
     */
    static Object addOrEditAttr(StubServer.Req r) throws StubServer.ApiError {
        String sys = StubServer.merchant(r).sysAccount;
        String name = StubServer.required(r, "tmplName", "模板名称不能为空");
        List<Attr> attrs = GSON.fromJson(StubServer.required(r, "attrValues", "请添加模板属性"), new TypeToken<List<Attr>>() {
        }.getType());
        for (Attr a : attrs) {
            if (a.attrName == null || a.attrName.trim().isEmpty()) {
                throw new StubServer.ApiError("属性名不能为空");
            }
            if (a.id == null || a.id.isEmpty()) {
                a.id = Store.newId();
            }
        }
        String id = r.param("tmplId");
        Tmpl t;
        if (id == null || id.isEmpty()) {
            t = new Tmpl();
            t.id = Store.newId();
            t.sysAccount = sys;
            t.templateCode = "T" + (templates.size() + 1);
            templates.add(t);
        } else {
            t = template(r, id);
        }
        t.templateName = name;
        t.attrList = attrs;
        return t.id;
    }

    /** GET api/wkOrd/delWorkAttr?sysAccount&attrId → String. */
    static Object delWorkAttr(StubServer.Req r) throws StubServer.ApiError {
        String sys = StubServer.merchant(r).sysAccount;
        String id = StubServer.required(r, "attrId", "请选择属性");
        for (Tmpl t : templates) {
            if (t.sysAccount.equals(sys) && t.attrList.removeIf(a -> id.equals(a.id))) {
                return "删除成功";
            }
        }
        throw new StubServer.ApiError("属性不存在");
    }

    private static Tmpl template(StubServer.Req r, String id) throws StubServer.ApiError {
        String sys = StubServer.merchant(r).sysAccount;
        for (Tmpl t : templates) {
            if (t.id.equals(id) && t.sysAccount.equals(sys)) {
                return t;
            }
        }
        throw new StubServer.ApiError("模板不存在");
    }

    // ---- bookings

    /** GET api/wkOrd/getAppointMentList?sysAccount&getType (0 all, 6/7/8 by status)&pageNo&pageSize → BookingMangerBean{list}, newest first. */
    static Object getAppointMentList(StubServer.Req r) throws StubServer.ApiError {
        String sys = StubServer.merchant(r).sysAccount;
        String type = r.param("getType") == null ? "0" : r.param("getType");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Booking b : bookings) {
            if (b.sysAccount.equals(sys) && (type.equals("0") || type.equals(String.valueOf(b.status)))) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("workOrderId", b.workOrderId);
                bean.put("conName", b.conName);
                bean.put("statusName", statusName(b.status));
                bean.put("orderTempName", b.orderTempName);
                bean.put("createDt", b.createDt);
                all.add(0, bean);
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("list", page(all, r.param("pageNo"), r.param("pageSize")));
        return bean;
    }

    /** GET api/wkOrd/appointMentDetail?sysAccount&workOrderId&opType (0 view) → BookingBean. */
    static Object appointMentDetail(StubServer.Req r) throws StubServer.ApiError {
        String sys = StubServer.merchant(r).sysAccount;
        for (Booking b : bookings) {
            if (b.workOrderId.equals(r.param("workOrderId")) && b.sysAccount.equals(sys)) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("conNo", b.conNo);
                bean.put("orderTempName", b.orderTempName);
                bean.put("conName", b.conName);
                bean.put("mobile", b.mobile);
                bean.put("statusName", statusName(b.status));
                bean.put("workOrderNo", b.workOrderNo);
                bean.put("createDt", b.createDt);
                bean.put("curRouteName", b.curRouteName != null ? b.curRouteName : statusName(b.status));
                bean.put("content", b.content);
                bean.put("status", String.valueOf(b.status));
                return bean;
            }
        }
        throw new StubServer.ApiError("预约不存在");
    }

    private static String statusName(int status) {
        return status == 6 ? "待处理" : status == 7 ? "处理中" : "处理结束";
    }

    // ---- helpers

    private static <T> List<T> page(List<T> all, String pageNo, String pageSize) {
        int size = pageSize == null ? 10 : Integer.parseInt(pageSize);
        int from = Math.min(all.size(), (pageNo == null ? 0 : Integer.parseInt(pageNo) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
