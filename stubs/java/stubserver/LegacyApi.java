package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stub server's endpoints for the older account screens: unsettled list, payment phone binding, authorised bank card. */
final class LegacyApi {

    /** Ledger source per ordType of the unsettled summary: 1 sales, 3 prepaid (member recharges), 4 merchant receipts; 2 order refunds, 5 member withdrawals, 6 the merchant's withdrawals. */
    private static final String[] SOURCES = {null, "sale", "refund", "recharge", "merchantRecharge", "memberWithdraw", "withdraw"};

    private LegacyApi() {
    }

    static void register(StubServer s) {
        s.route("GET", "api/sysAct/getUnSettledList", LegacyApi::getUnSettledList);
        s.route("GET", "api/system/tlBindPhone", LegacyApi::tlBindPhone);
        s.route("GET", "api/sysAct/getAuthBankInfo", LegacyApi::getAuthBankInfo);
    }

    private static int intParam(StubServer.Req r, String name, int def) {
        String v = r.param(name);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }

    /** Whether getUnSettledList lists e (under some ordType): not yet settled and of a listed source. */
    static boolean listed(Store.LedgerEntry e) {
        return e.unsettled && e.source != null && Arrays.asList(SOURCES).contains(e.source);
    }

    private static String param(StubServer.Req r, String name) {
        return r.param(name) == null ? "" : r.param(name);
    }

    /**
     * GET api/sysAct/getUnSettledList?sysAccount&pageSize&pageNum&ordType&incomeOutType (1 income, 2 out)&startDt&endDt
     * → SaleBean: the merchant's ledger entries not yet settled (Store.LedgerEntry.unsettled) of that kind and source,
     * newest first, one page, with the total of all of them.
     */
    static Object getUnSettledList(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        String kind = intParam(r, "incomeOutType", 1) == 2 ? "out" : "income";
        int ordType = intParam(r, "ordType", 1);
        String source = ordType > 0 && ordType < SOURCES.length ? SOURCES[ordType] : null;
        String start = param(r, "startDt"), end = param(r, "endDt");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        synchronized (Store.get()) {
            List<Store.LedgerEntry> all = new ArrayList<>();
            double total = 0;
            for (Store.LedgerEntry e : Store.get().ledger) {
                String day = format.format(new Date(e.createTime)).substring(0, 10);
                if (listed(e) && e.sysAccount.equals(m.sysAccount) && e.kind.equals(kind) && e.source.equals(source)
                        && (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                    all.add(e);
                    total += e.amount;
                }
            }
            all.sort(Comparator.comparingLong((Store.LedgerEntry e) -> e.createTime).reversed());
            int size = intParam(r, "pageSize", 10), from = (intParam(r, "pageNum", 1) - 1) * size;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.LedgerEntry e : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
                Store.Member c = e.conId == null ? null : Store.get().member(m.sysAccount, e.conId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("conName", c != null ? c.conName : e.remark);
                item.put("createDt", format.format(new Date(e.createTime)));
                item.put("orderAmount", String.format("%.2f", e.amount));
                list.add(item);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("amountTotal", Math.round(total * 100) / 100.0);
            bean.put("list", list);
            return bean;
        }
    }

    /** GET api/system/tlBindPhone?sysAccount&conId&identifyCode&mobile → String: binds the payment phone with its SMS code. */
    static Object tlBindPhone(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        String mobile = StubServer.required(r, "mobile", "请输入手机号");
        String code = StubServer.required(r, "identifyCode", "请输入验证码");
        synchronized (Store.get()) {
            if (!Store.get().useIdentifyCode(mobile, code)) {
                throw new StubServer.ApiError("验证码错误");
            }
            m.tlPhone = mobile;
            m.tlBindPhone = 1;
        }
        return "手机号绑定成功";
    }

    /** GET api/sysAct/getAuthBankInfo?sysAccount → BankCardBean: the bound withdrawal card. */
    static Object getAuthBankInfo(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        synchronized (Store.get()) {
            if (m.cardNo == null) {
                throw new StubServer.ApiError("尚未绑定银行卡");
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("sysAccount", m.sysAccount);
            bean.put("withdrawConId", m.withDrawConId);
            bean.put("withdrawBankCard", m.cardNo);
            bean.put("withdrawIdcard", m.idCardNo);
            bean.put("withdrawName", m.cardName);
            bean.put("withdrawMobile", m.cardPhone);
            return bean;
        }
    }
}
