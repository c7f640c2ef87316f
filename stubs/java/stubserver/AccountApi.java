package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/** The stub server's endpoints for account, income and expenses, withdrawal, bank card, Alipay, contract signing, shop QR card. */
final class AccountApi {

    /** Withdrawals up to this amount are paid at once; larger ones wait for review. */
    static final double AUTO_CONFIRM_MAX = 5000;

    private static final Set<String> underReview = new HashSet<>(); // ids of withdrawals (ledger entries) not yet paid
    private static final Map<String, String> qrCodes = new HashMap<>(); // sysAccount -> address of its QR card

    private AccountApi() {
    }

    static void clear() {
        underReview.clear();
        qrCodes.clear();
    }

    static void register(StubServer s) {
        s.route("GET", "api/sysAct/getHomePageInfo", AccountApi::getHomePageInfo);
        s.route("GET", "api/sysAct/getIncomeList", AccountApi::getIncomeList);
        s.route("GET", "api/sysAct/getOutList", AccountApi::getOutList);
        s.route("GET", "api/sysAct/getAccountWithdrawList", AccountApi::getAccountWithdrawList);
        s.route("GET", "api/sysAct/getAccPlatformList", AccountApi::getAccPlatformList);
        s.route("GET", "api/sysAct/getWithdrawInfo", AccountApi::getWithdrawInfo);
        s.route("GET", "api/system/sendIdentifyCode", AccountApi::sendIdentifyCode);
        s.route("POST", "api/sysAct/withdrawAct", AccountApi::withdrawAct);
        s.route("POST", "api/sysAct/applyBindBankCard", AccountApi::applyBindBankCard);
        s.route("GET", "api/sysAct/updateZfbInfo", AccountApi::updateZfbInfo);
        s.route("GET", "api/sysAct/signContract", AccountApi::signContract);
        s.route("GET", "api/sysAct/getCustQrCode", AccountApi::getCustQrCode);
        s.route("GET", "api/ord/getOrderList", AccountApi::getOrderList);
    }

    // ---- helpers

    private static String money(double d) {
        return String.format("%.2f", d);
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    /** Whether the day of t lies in [startDt, endDt] (yyyy-MM-dd; empty = open). */
    private static boolean inRange(long t, StubServer.Req r) {
        String day = time(t).substring(0, 10);
        String start = r.param("startDt"), end = r.param("endDt");
        return (start == null || start.isEmpty() || day.compareTo(start) >= 0)
                && (end == null || end.isEmpty() || day.compareTo(end) <= 0);
    }

    private static int intParam(StubServer.Req r, String name, int def) {
        String v = r.param(name);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }

    private static <T> List<T> page(List<T> all, StubServer.Req r) {
        int size = intParam(r, "pageSize", 10), from = (intParam(r, "pageNum", 1) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static String base(StubServer.Req r) {
        return "http://" + r.header("Host") + "/";
    }

    private static String platformOf(Store.LedgerEntry e) {
        return e.platform == null ? "" : e.platform;
    }

    /** The merchant's ledger entries that match, newest first. */
    private static List<Store.LedgerEntry> entries(Store.Merchant m, Predicate<Store.LedgerEntry> p) {
        List<Store.LedgerEntry> list = new ArrayList<>();
        for (Store.LedgerEntry e : Store.get().ledger) {
            if (e.sysAccount.equals(m.sysAccount) && p.test(e)) {
                list.add(e);
            }
        }
        list.sort(Comparator.comparingLong((Store.LedgerEntry e) -> e.createTime).reversed());
        return list;
    }

    private static double sum(List<Store.LedgerEntry> list) {
        double sum = 0;
        for (Store.LedgerEntry e : list) {
            sum += e.amount;
        }
        return round(sum);
    }

    /** Income minus out on one account platform ("" = the shop's own account). */
    private static double available(Store.Merchant m, String platformNo) {
        return round(sum(entries(m, e -> e.kind.equals("income") && platformOf(e).equals(platformNo)))
                - sum(entries(m, e -> e.kind.equals("out") && platformOf(e).equals(platformNo))));
    }

    // ---- endpoints

    /** GET api/sysAct/getHomePageInfo?sysAccount → AccountBean: sales, money in and out, the withdrawal flags. */
    static Object getHomePageInfo(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        synchronized (Store.get()) {
            double sales = 0;
            int count = 0;
            for (Store.Order o : Store.get().orders) {
                if (o.sysAccount.equals(m.sysAccount) && o.paid) {
                    sales += o.payAmount;
                    count++;
                }
            }
            double withdrawn = sum(entries(m, e -> e.kind.equals("out") && "withdraw".equals(e.source)));
            double reviewing = sum(entries(m, e -> underReview.contains(e.id)));
            double in = sum(entries(m, e -> e.kind.equals("income")));
            double out = sum(entries(m, e -> e.kind.equals("out")));
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("totalOrdAmount", round(sales));
            a.put("totalOrdCnt", String.valueOf(count));
            a.put("totalIn", in);
            a.put("totalOut", out);
            a.put("withDrawAmount", round(withdrawn - reviewing));
            a.put("availableAmount", round(in - out));
            a.put("assetBlanceAmount", money(in - out + reviewing)); // withdrawals under review have not left yet
            a.put("unSettledInAmount", sum(entries(m, e -> e.kind.equals("income") && LegacyApi.listed(e))));
            a.put("unSettledOutAmount", sum(entries(m, e -> e.kind.equals("out") && LegacyApi.listed(e) || underReview.contains(e.id))));
            a.put("allInPayFlag", m.allInPayFlag);
            a.put("withDrawAuthFlag", m.withDrawAuthFlag);
            a.put("tlSignFlag", m.tlSignFlag);
            a.put("withDrawConId", m.withDrawConId);
            a.put("alipay", m.zfbNo == null ? 0 : 1);
            return a;
        }
    }

    private static Map<String, Object> detailList(Store.Merchant m, List<Store.LedgerEntry> all, StubServer.Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.LedgerEntry e : page(all, r)) {
            Store.Member c = e.conId == null ? null : Store.get().member(m.sysAccount, e.conId);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("sysAccount", m.sysAccount);
            item.put("conId", e.conId);
            item.put("conName", c != null ? c.conName : e.remark);
            item.put("conNo", c != null ? c.conNo : null);
            item.put("mobile", c != null ? c.mobile : null);
            item.put("orderAmount", money(e.amount));
            item.put("createDt", time(e.createTime));
            list.add(item);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("amountTotal", sum(all));
        bean.put("list", list);
        return bean;
    }

    /** GET api/sysAct/getIncomeList (ordType 1 sales, 2 recharges; date range; paged) → DetailBean. */
    static Object getIncomeList(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        boolean recharges = intParam(r, "ordType", 1) == 2;
        synchronized (Store.get()) {
            return detailList(m, entries(m, e -> e.kind.equals("income")
                    && "recharge".equals(e.source) == recharges && inRange(e.createTime, r)), r);
        }
    }

    /** GET api/sysAct/getOutList (ordType 1 other outs, 2 the merchant's withdrawals; date range; paged) → DetailBean. */
    static Object getOutList(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        boolean withdraw = intParam(r, "ordType", 2) == 2;
        synchronized (Store.get()) {
            return detailList(m, entries(m, e -> e.kind.equals("out")
                    && "withdraw".equals(e.source) == withdraw && inRange(e.createTime, r)), r);
        }
    }

    /** GET api/sysAct/getAccountWithdrawList?sysAccount&startDt&endDt&pageNum&pageSize → RecordBean. */
    static Object getAccountWithdrawList(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        synchronized (Store.get()) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.LedgerEntry e : page(entries(m, e -> e.kind.equals("out") && "withdraw".equals(e.source)
                    && inRange(e.createTime, r)), r)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("accountName", e.remark);
                item.put("askDate", time(e.createTime));
                item.put("askMoney", money(e.amount));
                item.put("procState", underReview.contains(e.id) ? 0 : 1);
                item.put("proceStateName", underReview.contains(e.id) ? "审核中" : "已到账");
                list.add(item);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("list", list);
            return bean;
        }
    }

    /** GET api/sysAct/getAccPlatformList?sysAccount → AccountBalanceBean: balance per account platform, the bound accounts. */
    static Object getAccPlatformList(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        synchronized (Store.get()) {
            Set<String> platforms = new LinkedHashSet<>();
            platforms.add("");
            for (Store.LedgerEntry e : entries(m, e -> true)) {
                platforms.add(platformOf(e));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            double total = 0;
            for (String p : platforms) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("platformNo", p);
                item.put("platformName", p.isEmpty() ? "店铺账户" : p);
                item.put("availableAmount", available(m, p));
                item.put("alipay", 1);
                item.put("tlPay", 1);
                item.put("wechatWalletPay", 1);
                item.put("wechatBankPay", 0);
                total += available(m, p);
                list.add(item);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("pntUserNo", m.mobile);
            bean.put("totalCommi", round(total));
            Map<String, Object> tl = new LinkedHashMap<>();
            tl.put("phone", m.cardPhone);
            tl.put("idCard", m.idCardNo);
            tl.put("name", m.cardName);
            tl.put("cardNo", m.cardNo);
            tl.put("tlSignFlag", m.tlSignFlag);
            tl.put("withDrawAuthFlag", m.withDrawAuthFlag);
            tl.put("tlBindPhone", m.tlBindPhone);
            bean.put("tlInfo", tl);
            if (m.zfbNo != null) {
                Map<String, Object> zfb = new LinkedHashMap<>();
                zfb.put("zfbNo", m.zfbNo);
                zfb.put("zfbName", m.zfbName);
                bean.put("zfbInfo", zfb);
            }
            if (m.wxOpenId != null) {
                Map<String, Object> wx = new LinkedHashMap<>();
                wx.put("wxNo", m.wxOpenId);
                bean.put("wxInfo", wx);
            }
            bean.put("list", list);
            return bean;
        }
    }

    /** GET api/sysAct/getWithdrawInfo?sysAccount&platformNo → WitInfoBean: withdrawable amount, rules, bound card. */
    static Object getWithdrawInfo(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        String platformNo = r.param("platformNo") == null ? "" : r.param("platformNo");
        synchronized (Store.get()) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("withDrawAmount", money(available(m, platformNo)));
            bean.put("withdrawAutoMaxAmount", "单笔" + money(AUTO_CONFIRM_MAX) + "元以内即时到账，超出需审核");
            bean.put("withdrawFee", "手续费：0.00元");
            bean.put("withdrawConId", m.withDrawConId);
            bean.put("withdrawName", m.cardName);
            bean.put("withdrawIdcard", m.idCardNo);
            bean.put("withdrawBankCard", m.cardNo);
            bean.put("withdrawMobile", m.cardPhone);
            return bean;
        }
    }

    /** GET api/system/sendIdentifyCode?sysAccount&conId&mobile → String. No SMS gateway: the code is logged. */
    static Object sendIdentifyCode(StubServer.Req r) throws StubServer.ApiError {
        StubServer.merchant(r);
        String mobile = StubServer.required(r, "mobile", "手机号不能为空");
        if (!mobile.matches("1\\d{10}")) {
            throw new StubServer.ApiError("手机号格式不正确");
        }
        String code = Store.get().issueIdentifyCode(mobile);
        System.out.println("stub server: identify code for " + mobile + " is " + code);
        return "验证码已发送至" + mobile;
    }

    /**
     * POST api/sysAct/withdrawAct: paymentType 1 WeChat (openId), 3 Alipay, 4 or none (the old screen) the
     * bank card; checks the balance of the platform and the SMS code, records the withdrawal → String.
     */
    static Object withdrawAct(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        String mobile = StubServer.required(r, "mobile", "手机号不能为空");
        String code = StubServer.required(r, "identifyCode", "请输入验证码");
        double amount;
        try {
            amount = Double.parseDouble(StubServer.required(r, "amount", "请输入提现金额"));
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError("提现金额有误");
        }
        if (amount <= 0) {
            throw new StubServer.ApiError("请输入大于0的金额");
        }
        String platformNo = r.param("platformNo") == null ? "" : r.param("platformNo");
        int paymentType = intParam(r, "paymentType", 4);
        synchronized (Store.get()) {
            if (amount > available(m, platformNo) + 0.001) {
                throw new StubServer.ApiError("可提现余额不足");
            }
            String account;
            if (paymentType == 1) {
                m.wxOpenId = StubServer.required(r, "openId", "请先授权微信");
                account = "微信";
            } else if (paymentType == 3) {
                if (m.zfbNo == null) {
                    throw new StubServer.ApiError("请先绑定支付宝");
                }
                account = "支付宝(" + m.zfbNo + ")";
            } else {
                if (m.cardNo == null) {
                    throw new StubServer.ApiError("请先绑定银行卡");
                }
                if (m.tlSignFlag != 1) {
                    throw new StubServer.ApiError("请先完成电子签约");
                }
                account = "银行卡(尾号" + m.cardNo.substring(Math.max(0, m.cardNo.length() - 4)) + ")";
            }
            if (!Store.get().useIdentifyCode(mobile, code)) {
                throw new StubServer.ApiError("验证码错误");
            }
            Store.LedgerEntry e = Store.get().addLedger(m.sysAccount, "out", amount, "withdraw");
            e.platform = platformNo.isEmpty() ? null : platformNo;
            e.remark = account;
            if (amount > AUTO_CONFIRM_MAX) {
                underReview.add(e.id);
                return "提现申请已提交，等待审核";
            }
            return "提现成功";
        }
    }

    /** POST api/sysAct/applyBindBankCard (form) → BindBankCardBean; binds or replaces the withdrawal card. */
    static Object applyBindBankCard(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        String cardNo = StubServer.required(r, "cardNo", "请输入银行卡号");
        String phone = StubServer.required(r, "phone", "请输入手机号");
        String identityNo = StubServer.required(r, "identityNo", "请输入身份证号");
        String name = StubServer.required(r, "name", "请输入姓名");
        String code = StubServer.required(r, "verificationCode", "请输入验证码");
        synchronized (Store.get()) {
            if (!Store.get().useIdentifyCode(phone, code)) {
                throw new StubServer.ApiError("验证码错误");
            }
            m.cardNo = cardNo;
            m.cardPhone = phone;
            m.idCardNo = identityNo;
            m.cardName = name;
            m.withDrawAuthFlag = 1;
            if (m.withDrawConId == null || m.withDrawConId.isEmpty()) {
                m.withDrawConId = Store.newId();
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("sysAccount", m.sysAccount);
            bean.put("conId", m.withDrawConId);
            bean.put("cardNo", cardNo);
            bean.put("phone", phone);
            bean.put("identityNo", identityNo);
            bean.put("name", name);
            bean.put("tlSignFlag", m.tlSignFlag);
            return bean;
        }
    }

    /** GET api/sysAct/updateZfbInfo?sysAccount&zfbAccount&realName → String. */
    static Object updateZfbInfo(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        String zfbNo = StubServer.required(r, "zfbAccount", "请输入支付宝账号");
        String name = StubServer.required(r, "realName", "请输入真实姓名");
        synchronized (Store.get()) {
            m.zfbNo = zfbNo;
            m.zfbName = name;
        }
        return "保存成功";
    }

    /**
     * GET api/sysAct/signContract?sysAccount&conId&source&jumpUrl → the address of the contract page
     * (stored as a file). Signing happens on the signing site, outside this server: a test stands for
     * it by setting Store.Merchant.tlSignFlag = 1, and the page then goes on to jumpUrl.
     */
    static Object signContract(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        String jumpUrl = StubServer.required(r, "jumpUrl", "跳转地址不能为空");
        if (m.withDrawAuthFlag != 1) {
            throw new StubServer.ApiError("请先绑定银行卡");
        }
        String page = "<html><body><h3>提现服务协议</h3><p>商户：" + m.company + "</p><p>银行卡：" + m.cardNo
                + "</p><a href=\"" + jumpUrl + "\">同意并签约</a></body></html>";
        Store.StoredFile f = Store.get().addFile("contract.html", "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
        return base(r) + "files/" + f.id;
    }

    /** GET api/sysAct/getCustQrCode?sysAccount&genType (1 the current card, -1 a new one) → address of a QR PNG. */
    static Object getCustQrCode(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        synchronized (Store.get()) {
            String url = qrCodes.get(m.sysAccount);
            if (url == null || intParam(r, "genType", 1) == -1) {
                String content = base(r) + "mall?sysAccount=" + m.sysAccount + "&qrId=" + Store.newId();
                url = base(r) + "files/" + Store.get().addFile("qrcode.png", "image/png", qrPng(content)).id;
                qrCodes.put(m.sysAccount, url);
            }
            return url;
        }
    }

    private static byte[] qrPng(String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** GET api/ord/getOrderList?sysAccount&pageSize&pageNum&payType (0 = all)&startDt&endDt → SaleBean: paid orders. */
    static Object getOrderList(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        int payType = intParam(r, "payType", 0);
        synchronized (Store.get()) {
            List<Store.Order> all = new ArrayList<>();
            double total = 0;
            for (Store.Order o : Store.get().orders) {
                if (o.sysAccount.equals(m.sysAccount) && o.paid && inRange(o.createTime, r)
                        && (payType == 0 || String.valueOf(payType).equals(o.payType))) {
                    all.add(o);
                    total += o.payAmount;
                }
            }
            all.sort(Comparator.comparingLong((Store.Order o) -> o.createTime).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Order o : page(all, r)) {
                Store.Member c = o.conId == null ? null : Store.get().member(m.sysAccount, o.conId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("conName", c != null ? c.conName : o.consignee);
                item.put("createDt", time(o.createTime));
                item.put("orderAmount", money(o.payAmount));
                list.add(item);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("amountTotal", round(total));
            bean.put("list", list);
            return bean;
        }
    }
}
