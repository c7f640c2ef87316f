package stubserver;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stub server's endpoints for the home tab, workbench dashboard, messages and update check. */
final class HomeApi {

    private HomeApi() {
    }

    static void register(StubServer s) {
        s.route("GET", "api/user/getHomePageInfo", HomeApi::getHomePageInfo);
        s.route("GET", "api/msg/getUnReadNums", HomeApi::getUnReadNums);
        s.route("GET", "api/msg/getMsgList", HomeApi::getMsgList);
        s.route("POST", "api/msg/readSingle", HomeApi::readSingle);
        s.route("POST", "api/msg/readAll", HomeApi::readAll);
        s.route("GET", "api/system/getShopHomePageEx", HomeApi::getShopHomePage);
    }

    private static long startOfToday() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * GET api/user/getHomePageInfo?sysAccount → HomePageInfo: paid orders and their amount, new members
     * (today and in all), today's bookings as the work list, money to withdraw.
     */
    static Object getHomePageInfo(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        long today = startOfToday();
        synchronized (Store.get()) {
            int ordCnt = 0, custCnt = 0, totalOrdCnt = 0, totalCustCnt = 0;
            double ordAmount = 0, totalOrdAmount = 0, balance = 0;
            for (Store.Order o : Store.get().orders) {
                if (o.sysAccount.equals(m.sysAccount) && o.paid) {
                    totalOrdCnt++;
                    totalOrdAmount += o.payAmount;
                    if (o.createTime >= today) {
                        ordCnt++;
                        ordAmount += o.payAmount;
                    }
                }
            }
            for (Store.Member c : Store.get().members) {
                if (c.sysAccount.equals(m.sysAccount)) {
                    totalCustCnt++;
                    if (c.createTime >= today) {
                        custCnt++;
                    }
                }
            }
            List<Map<String, Object>> workList = new ArrayList<>();
            for (Store.Message msg : Store.get().messages) {
                if (msg.sysAccount.equals(m.sysAccount) && msg.ordType == 2 && msg.createTime >= today) {
                    Map<String, Object> work = new LinkedHashMap<>(); // a booking made today
                    work.put("displaySeq", workList.size() + 1);
                    work.put("orderInfo", msg.content);
                    work.put("workOrderId", msg.refId);
                    workList.add(work);
                }
            }
            for (Store.LedgerEntry e : Store.get().ledger) {
                if (e.sysAccount.equals(m.sysAccount)) {
                    balance += e.kind.equals("income") ? e.amount : -e.amount;
                }
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("sysAccountName", m.mallName);
            info.put("sysAccountLogo", m.logo);
            info.put("todayOrdCnt", String.valueOf(ordCnt));
            info.put("todayOrdAmount", String.format("%.2f", ordAmount));
            info.put("todayCustCnt", String.valueOf(custCnt));
            info.put("totalOrdCnt", String.valueOf(totalOrdCnt));
            info.put("totalOrdAmount", String.format("%.2f", totalOrdAmount));
            info.put("totalCustCnt", String.valueOf(totalCustCnt));
            info.put("workListTodayCnt", workList.size());
            info.put("workList", workList);
            info.put("withDrawAmount", Math.round(balance * 100) / 100.0);
            return info;
        }
    }

    /** GET api/msg/getUnReadNums?sysAccount → ReadNumBean: unread order and booking messages. */
    static Object getUnReadNums(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        int ord = 0, reva = 0;
        synchronized (Store.get()) {
            for (Store.Message msg : Store.get().messages) {
                if (msg.sysAccount.equals(m.sysAccount) && !msg.read) {
                    if (msg.ordType == 1) {
                        ord++;
                    } else {
                        reva++;
                    }
                }
            }
        }
        Map<String, Object> nums = new LinkedHashMap<>();
        nums.put("totalNums", ord + reva);
        nums.put("ordNums", ord);
        nums.put("revaNums", reva);
        return nums;
    }

    /** GET api/msg/getMsgList?sysAccount&pageSize&pageNum&ordType → List<NotiOrderBean>, newest first. */
    static Object getMsgList(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        int ordType = Integer.parseInt(StubServer.required(r, "ordType", "消息类型不能为空"));
        int size = Integer.parseInt(StubServer.required(r, "pageSize", "每页条数不能为空"));
        int from = (Integer.parseInt(StubServer.required(r, "pageNum", "页码不能为空")) - 1) * size;
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (Store.get()) {
            List<Store.Message> all = new ArrayList<>();
            for (Store.Message msg : Store.get().messages) {
                if (msg.sysAccount.equals(m.sysAccount) && msg.ordType == ordType) {
                    all.add(0, msg);
                }
            }
            for (Store.Message msg : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
                Store.Order o = ordType == 1 ? Store.get().order(m.sysAccount, msg.refId) : null;
                Store.Member c = o == null || o.conId == null ? null : Store.get().member(m.sysAccount, o.conId);
                DeliveryApi.Booking b = ordType == 2 ? booking(msg.refId) : null;
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", msg.id);
                bean.put("ordType", ordType);
                bean.put("orderNo", b != null ? b.workOrderNo : msg.refId);
                bean.put("orderId", o != null ? o.id : msg.refId);
                bean.put("conId", c != null ? c.conId : null);
                bean.put("conName", c != null ? c.conName : o != null ? o.consignee : b != null ? b.conName : null);
                bean.put("content", msg.content);
                bean.put("createDt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(msg.createTime)));
                bean.put("readStatus", msg.read ? 1 : 0);
                bean.put("readStatusName", msg.read ? "已读" : "未读");
                list.add(bean);
            }
        }
        return list;
    }

    private static DeliveryApi.Booking booking(String workOrderId) {
        for (DeliveryApi.Booking b : DeliveryApi.bookings) {
            if (b.workOrderId.equals(workOrderId)) {
                return b;
            }
        }
        return null;
    }

    /** POST api/msg/readSingle (sysAccount, msgId): marks one message read. */
    static Object readSingle(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        String id = StubServer.required(r, "msgId", "消息不存在");
        synchronized (Store.get()) {
            for (Store.Message msg : Store.get().messages) {
                if (msg.sysAccount.equals(m.sysAccount) && msg.id.equals(id)) {
                    msg.read = true;
                    return "已读";
                }
            }
        }
        throw new StubServer.ApiError("消息不存在");
    }

    /** POST api/msg/readAll (sysAccount, ordType: 0 all, 1 orders, 2 bookings): marks them read, answers how many were unread. */
    static Object readAll(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        int ordType = Integer.parseInt(StubServer.required(r, "ordType", "消息类型不能为空"));
        int n = 0;
        synchronized (Store.get()) {
            for (Store.Message msg : Store.get().messages) {
                if (msg.sysAccount.equals(m.sysAccount) && !msg.read && (ordType == 0 || msg.ordType == ordType)) {
                    msg.read = true;
                    n++;
                }
            }
        }
        return n;
    }

    /** GET api/system/getShopHomePageEx?sysAccount → ShopHomePageBean: the shop's page on this server, and its share titles. */
    static Object getShopHomePage(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("home", "http://" + r.header("Host") + "/shop/" + m.sysAccount);
        bean.put("firstTitle", m.mallName);
        bean.put("secondTitle", m.companyInfo);
        return bean;
    }

    /** The HTML of GET shop/<sysAccount>: the shop's name, introduction and goods on sale; null for an unknown shop. */
    static byte[] shopPage(String sysAccount) {
        Store.Merchant m = Store.get().merchant(sysAccount);
        if (m == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(m.mallName)).append("</title></head><body><h1>").append(esc(m.mallName))
                .append("</h1><p>").append(esc(m.companyInfo)).append("</p><ul>");
        synchronized (Store.get()) {
            for (Store.Pnt p : Store.get().pnts) {
                if (p.sysAccount.equals(sysAccount) && p.status == 1) {
                    html.append("<li>").append(esc(p.pntName)).append(String.format(" ¥%.2f</li>", p.salPrice));
                }
            }
        }
        return html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
