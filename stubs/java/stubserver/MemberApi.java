package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stub server's endpoints for members and stored-value recharge. Members are
 * Store.Member entries (put in by tests); recharge packages are this area's own data. A member's
 * QR code (getCust condType 1) is any text ending in the member's conId.
 */
final class MemberApi {

    /** A recharge package of a merchant: pay rechargeMoney, get rechargeMoney + giveMore. */
    static class Recharge {
        String productId, productCode, productName, sysAccount;
        double rechargeMoney, giveMore;
    }

    /** All merchants' packages, each merchant's in its display order. */
    static final List<Recharge> packages = new ArrayList<>();

    private MemberApi() {
    }

    static void register(StubServer s) {
        s.route("GET", "api/basCustomer/getCustList", MemberApi::getCustList);
        s.route("GET", "api/basCustomer/getCust", MemberApi::getCust);
        s.route("GET", "api/basCustomer/getRechargeList", MemberApi::getRechargeList);
        s.route("GET", "api/basCustomer/rechargeStore", MemberApi::rechargeStore);
        s.route("GET", "api/user/setRecharge", MemberApi::setRecharge);
        s.route("GET", "api/user/delRecharge", MemberApi::delRecharge);
        s.route("GET", "api/user/setRechargeSort", MemberApi::setRechargeSort);
    }

    static void clear() {
        packages.clear();
    }

    private static String date(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static double amount(String v, String msg) throws StubServer.ApiError {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException | NullPointerException e) {
            throw new StubServer.ApiError(msg);
        }
    }

    private static int intParam(StubServer.Req r, String name, int def) {
        String v = r.param(name);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** What the member has spent: the totals of its paid orders. */
    private static double consumption(Store.Member m) {
        double sum = 0;
        for (Store.Order o : Store.get().orders) {
            if (o.paid && m.sysAccount.equals(o.sysAccount) && m.conId.equals(o.conId)) {
                sum += o.orderTotal;
            }
        }
        return sum;
    }

    /**
     * GET api/basCustomer/getCustList?sysAccount&srcValue&startDt&endDt&pageSize&pageNum&sortType&sortMode
     * → MemberBean{totalCnt, list}. srcValue: part of name, phone or member no; dates yyyy-MM-dd
     * (empty: no bound); sortType 1 join time, 2 consumption, 3 balance; sortMode 1 ascending, 2 descending.
     */
    static Object getCustList(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant merchant = StubServer.merchant(r);
        String key = r.param("srcValue");
        String start = r.param("startDt");
        String end = r.param("endDt");
        int pageSize = intParam(r, "pageSize", 10);
        int pageNum = intParam(r, "pageNum", 1);
        int sortType = intParam(r, "sortType", 1);
        int sortMode = intParam(r, "sortMode", 2);
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (Store.get()) {
            for (Store.Member m : Store.get().members) {
                String day = date(m.createTime, "yyyy-MM-dd");
                if (!m.sysAccount.equals(merchant.sysAccount)
                        || !empty(start) && day.compareTo(start) < 0
                        || !empty(end) && day.compareTo(end) > 0
                        || !empty(key) && !(contains(m.conName, key) || contains(m.mobile, key) || contains(m.conNo, key))) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("conNo", m.conNo);
                row.put("balance", money(m.balance));
                row.put("conName", m.conName);
                row.put("mobile", m.mobile);
                row.put("sysAccount", m.sysAccount);
                row.put("conId", m.conId);
                row.put("createDt", date(m.createTime, "yyyy-MM-dd HH:mm:ss"));
                row.put("orderTotal", money(consumption(m)));
                row.put("time", m.createTime);
                rows.add(row);
            }
        }
        String sortKey = sortType == 2 ? "orderTotal" : sortType == 3 ? "balance" : "time";
        Comparator<Map<String, Object>> order = Comparator.comparingDouble(row -> Double.parseDouble(row.get(sortKey).toString()));
        rows.sort(sortMode == 1 ? order : order.reversed());
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i >= 0 && i < rows.size() && page.size() < pageSize; i++) {
            rows.get(i).remove("time");
            page.add(rows.get(i));
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("totalCnt", rows.size());
        bean.put("list", page);
        return bean;
    }

    private static boolean contains(String s, String key) {
        return s != null && s.contains(key);
    }

    /**
     * GET api/basCustomer/getCust?sysAccount&mobile&qrCodeUrl&condType → CustBean. condType 1: the
     * member whose conId ends qrCodeUrl; 2: by phone; 3: by member no. "会员不存在!" when none.
     */
    static Object getCust(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant merchant = StubServer.merchant(r);
        int condType = intParam(r, "condType", 2);
        String value = condType == 1 ? r.param("qrCodeUrl") : r.param("mobile");
        synchronized (Store.get()) {
            Store.Member found = null;
            for (Store.Member m : Store.get().members) {
                if (m.sysAccount.equals(merchant.sysAccount) && !empty(value)
                        && (condType == 1 ? value.endsWith(m.conId) : value.equals(condType == 3 ? m.conNo : m.mobile))) {
                    found = m;
                    break;
                }
            }
            if (found == null) {
                throw new StubServer.ApiError("会员不存在!");
            }
            Store.Member rp = empty(found.rpId) ? null : Store.get().member(found.sysAccount, found.rpId);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("discount", found.discount);
            bean.put("conNo", found.conNo);
            bean.put("balance", found.balance);
            bean.put("conName", String.valueOf(found.conName));
            bean.put("sysAccount", found.sysAccount);
            bean.put("conId", found.conId);
            bean.put("rpId", found.rpId);
            bean.put("rpNo", rp == null ? null : rp.conNo);
            bean.put("rpName", rp == null ? null : rp.conName);
            bean.put("pic", found.pic);
            bean.put("memQuotaBalance", found.memQuotaBalance);
            bean.put("compBalance", found.memQuotaBalance);
            return bean;
        }
    }

    private static Map<String, Object> toBean(Recharge p) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("productId", p.productId);
        bean.put("productCode", p.productCode);
        bean.put("productName", p.productName);
        bean.put("rechargeMoney", p.rechargeMoney);
        bean.put("giveMore", p.giveMore);
        bean.put("totalMoney", p.rechargeMoney + p.giveMore);
        return bean;
    }

    private static Recharge find(String sysAccount, String productId) throws StubServer.ApiError {
        for (Recharge p : packages) {
            if (p.sysAccount.equals(sysAccount) && p.productId.equals(productId)) {
                return p;
            }
        }
        throw new StubServer.ApiError("充值套餐不存在");
    }

    /** GET api/basCustomer/getRechargeList?sysAccount → List<RechargeListBean>, in the merchant's order. */
    static Object getRechargeList(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant merchant = StubServer.merchant(r);
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (Store.get()) {
            for (Recharge p : packages) {
                if (p.sysAccount.equals(merchant.sysAccount)) {
                    list.add(toBean(p));
                }
            }
        }
        return list;
    }

    /**
     * GET api/basCustomer/rechargeStore?sysAccount&mobile&rpId&conId&rechargeAmt&rechargeId → RecharBean.
     * With a package (rechargeId) the member pays its rechargeMoney and gets its giveMore on top; else
     * rechargeAmt. A phone that is no member yet becomes one (with referrer rpId). Recorded as income.
     */
    static Object rechargeStore(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant merchant = StubServer.merchant(r);
        String conId = r.param("conId");
        String mobile = r.param("mobile");
        synchronized (Store.get()) {
            double pay;
            double gift = 0;
            String remark = "会员充值";
            if (!empty(r.param("rechargeId"))) {
                Recharge p = find(merchant.sysAccount, r.param("rechargeId"));
                pay = p.rechargeMoney;
                gift = p.giveMore;
                remark = p.productName;
            } else {
                pay = amount(StubServer.required(r, "rechargeAmt", "请填写充值金额"), "充值金额格式不正确");
            }
            if (pay <= 0) {
                throw new StubServer.ApiError("充值金额必须大于0");
            }
            Store.Member m = Store.get().member(merchant.sysAccount, empty(conId) ? StubServer.required(r, "mobile", "请输入手机号") : conId);
            if (m == null && !empty(conId)) {
                throw new StubServer.ApiError("会员不存在!");
            }
            if (m == null) {
                m = newMember(merchant.sysAccount, mobile);
                m.rpId = empty(r.param("rpId")) ? null : r.param("rpId");
            }
            m.balance += pay + gift;
            Store.LedgerEntry e = Store.get().addLedger(merchant.sysAccount, "income", pay, "recharge");
            e.conId = m.conId;
            e.remark = remark;
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("giveMoney", money(gift));
            bean.put("conNo", m.conNo);
            bean.put("balance", money(m.balance));
            bean.put("conName", m.conName);
            bean.put("conId", m.conId);
            return bean;
        }
    }

    /** GET api/user/setRecharge?pntId&pntName&rechargeAmt&giveAmt&sysAccount → the package; no pntId adds one. */
    static Object setRecharge(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant merchant = StubServer.merchant(r);
        String name = StubServer.required(r, "pntName", "请输入充值名称");
        double money = amount(StubServer.required(r, "rechargeAmt", "请输入充值金额"), "充值金额格式不正确");
        double give = empty(r.param("giveAmt")) ? 0 : amount(r.param("giveAmt"), "赠送金额格式不正确");
        if (money <= 0) {
            throw new StubServer.ApiError("请输入充值金额");
        }
        synchronized (Store.get()) {
            Recharge p;
            if (empty(r.param("pntId"))) {
                p = new Recharge();
                p.productId = Store.newId();
                p.productCode = "CZ" + p.productId.substring(0, 8);
                p.sysAccount = merchant.sysAccount;
                packages.add(p);
            } else {
                p = find(merchant.sysAccount, r.param("pntId"));
            }
            p.productName = name;
            p.rechargeMoney = money;
            p.giveMore = give;
            return toBean(p);
        }
    }

    /** GET api/user/delRecharge?pntId&sysAccount → String. */
    static Object delRecharge(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant merchant = StubServer.merchant(r);
        synchronized (Store.get()) {
            packages.remove(find(merchant.sysAccount, StubServer.required(r, "pntId", "充值套餐不存在")));
        }
        return "删除成功";
    }

    /** GET api/user/setRechargeSort?pnts=[{"pntId":..},..]&sysAccount → String; the listed packages take that order. */
    static Object setRechargeSort(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant merchant = StubServer.merchant(r);
        List<Map<String, String>> pnts = new Gson().fromJson(StubServer.required(r, "pnts", "排序不能为空"),
                new TypeToken<List<Map<String, String>>>() { }.getType());
        synchronized (Store.get()) {
            List<Recharge> sorted = new ArrayList<>();
            for (Map<String, String> pnt : pnts) {
                sorted.add(find(merchant.sysAccount, pnt.get("pntId")));
            }
            for (Recharge p : packages) {
                if (p.sysAccount.equals(merchant.sysAccount) && !sorted.contains(p)) {
                    sorted.add(p);
                }
            }
            packages.removeAll(sorted);
            packages.addAll(sorted);
        }
        return "排序成功";
    }

    /** A new member of the shop with that mobile, numbered after the members stored. */
    static Store.Member newMember(String sysAccount, String mobile) {
        Store.Member m = new Store.Member();
        m.conId = Store.newId();
        m.sysAccount = sysAccount;
        m.mobile = mobile;
        m.conNo = String.valueOf(10001 + Store.get().members.size());
        Store.get().members.add(m);
        return m;
    }
}
