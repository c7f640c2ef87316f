/*
 * Serves the cashier endpoints of the stub server, registering each handler on a StubServer route.
 * Handlers read parameters through StubServer helpers, report bad input by throwing ApiError with
 * a message, and lock on Store.get() while they read or change shared members, SKUs, orders,
 * ledger entries and files. offLineConsume and cashierOffLine debit member balances rounded to
 * cents and store a paid order built by sale, which books an income ledger entry for money taken
 * outside stored value. getCollectionQrCode renders a QR PNG with ZXing once per merchant and
 * afterwards returns the stored file's address.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** The stub server's endpoints for the cashier: quick charge, goods checkout, payment QR code. */
final class CashierApi {

    /** One cart line the app sends in skuList (its CounterBean). */
    private static class Line {
        String skuId, sku;
        int quantity;
    }

    private CashierApi() {
    }

    static void register(StubServer s) {
        s.route("POST", "api/basCustomer/offLineConsume", CashierApi::offLineConsume);
        s.route("GET", "api/basCustomer/getDefRpInfo", CashierApi::getDefRpInfo);
        s.route("GET", "api/basCustomer/getCustInfo", CashierApi::getCustInfo);
        s.route("GET", "api/sku/getSkuByBarCode", CashierApi::getSkuByBarCode);
        s.route("GET", "api/ord/checkSkuStock", CashierApi::checkSkuStock);
        s.route("GET", "api/ord/cashierOffLine", CashierApi::cashierOffLine);
        s.route("GET", "api/sysAct/getCollectionQrCode", CashierApi::getCollectionQrCode);
    }

    private static double number(StubServer.Req r, String name) {
        String v = r.param(name);
        return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** The member of conId, or null when none is named. */
    private static Store.Member member(Store.Merchant m, StubServer.Req r) throws StubServer.ApiError {
        if (empty(r.param("conId"))) {
            return null;
        }
        Store.Member c = Store.get().member(m.sysAccount, r.param("conId"));
        if (c == null) {
            throw new StubServer.ApiError("会员不存在");
        }
        return c;
    }

    private static Map<String, Object> memberBean(Store.Member c) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("conName", c == null ? null : c.conName);
        bean.put("mobile", c == null ? null : c.mobile);
        bean.put("pic", c == null ? null : c.pic);
        return bean;
    }

    /** A paid order of the till, stored (the merchant's sale); money taken outside stored value is income. */
    private static Store.Order sale(Store.Merchant m, Store.Member c, int payChannel, double total, double cash) {
        Store.Order o = new Store.Order();
        o.sysAccount = m.sysAccount;
        o.conId = c == null ? null : c.conId;
        o.consignee = c == null ? null : c.conName;
        o.mobile = c == null ? null : c.mobile;
        o.payType = String.valueOf(payChannel);
        o.status = 7;
        o.paid = true;
        o.orderTotal = total;
        o.payAmount = total;
        if (cash > 0) {
            Store.get().addLedger(m.sysAccount, "income", cash, "sale").conId = o.conId;
        }
        return o;
    }

    // ---- endpoints

    /**
     * POST api/basCustomer/offLineConsume: totalAmount taken from the member's balance (payChannel 1), authorised
     * balance (3) or by the scanned payment code (2) → DefRpInfoBean of the member, else of the mobile sent ("" for
     * none). The shop's member with that mobile gets referrer rpId; a mobile that is no member yet becomes one with it.
     */
    static Object offLineConsume(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        double amount = Double.parseDouble(StubServer.required(r, "totalAmount", "消费金额不能为空"));
        int payChannel = Integer.parseInt(StubServer.required(r, "payChannel", "请选择收款方式"));
        if (amount <= 0) {
            throw new StubServer.ApiError("消费金额必须大于0");
        }
        synchronized (Store.get()) {
            Store.Member c = member(m, r);
            if (payChannel == 2) {
                StubServer.required(r, "scanValue", "请扫描付款码");
            } else if (c == null) {
                throw new StubServer.ApiError("会员信息不能为空");
            } else if (payChannel == 1) {
                if (amount > c.balance + 0.001) {
                    throw new StubServer.ApiError("个人余额不足");
                }
                c.balance = Math.round((c.balance - amount) * 100) / 100.0;
            } else if (payChannel == 3) {
                if (amount > c.memQuotaBalance + 0.001) {
                    throw new StubServer.ApiError("授权余额不足");
                }
                c.memQuotaBalance = Math.round((c.memQuotaBalance - amount) * 100) / 100.0;
            } else {
                throw new StubServer.ApiError("不支持的收款方式");
            }
            if (!empty(r.param("mobile")) && !empty(r.param("rpId"))) {
                Store.Member p = Store.get().member(m.sysAccount, r.param("mobile"));
                if (p == null) {
                    p = MemberApi.newMember(m.sysAccount, r.param("mobile"));
                }
                p.rpId = r.param("rpId");
            }
            Store.get().addOrder(sale(m, c, payChannel, amount, payChannel == 2 ? amount : 0));
            String mobile = c != null ? c.mobile : r.param("mobile");
            Map<String, Object> bean = memberBean(c != null || empty(mobile) ? c : Store.get().member(m.sysAccount, mobile));
            bean.put("mobile", mobile == null ? "" : mobile);
            return bean;
        }
    }

    /** GET api/basCustomer/getDefRpInfo?sysAccount → DefRpInfoBean of the merchant's default referrer. */
    static Object getDefRpInfo(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        Store.Member c = empty(m.defRpId) ? null : Store.get().member(m.sysAccount, m.defRpId);
        if (c == null) {
            throw new StubServer.ApiError("未设置默认推荐人");
        }
        return memberBean(c);
    }

    /** GET api/basCustomer/getCustInfo?sysAccount&srcValue (phone or member number)&reqType → CustInfoBean. */
    static Object getCustInfo(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        String value = StubServer.required(r, "srcValue", "请输入上级会员信息");
        synchronized (Store.get()) {
            for (Store.Member c : Store.get().members) {
                if (c.sysAccount.equals(m.sysAccount) && (value.equals(c.mobile) || value.equals(c.conNo))) {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("id", c.conId);
                    bean.put("conName", c.conName);
                    return bean;
                }
            }
        }
        throw new StubServer.ApiError("会员不存在");
    }

    /** GET api/sku/getSkuByBarCode?sysAccount&barCode → SkuBarCodeBean. */
    static Object getSkuByBarCode(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        String barCode = StubServer.required(r, "barCode", "请输入查询条码");
        synchronized (Store.get()) {
            for (Store.Pnt p : Store.get().pnts) {
                for (Store.Sku k : p.skus) {
                    if (p.sysAccount.equals(m.sysAccount) && barCode.equals(k.barCode)) {
                        Map<String, Object> bean = new LinkedHashMap<>();
                        bean.put("id", k.skuId);
                        bean.put("pntId", p.pntId);
                        bean.put("sku", k.sku);
                        bean.put("spec", k.spec);
                        bean.put("barCode", k.barCode);
                        bean.put("salPrice", k.salPrice);
                        bean.put("stock", k.stock);
                        bean.put("imageUrl", k.imageUrl);
                        bean.put("enabled", k.enabled);
                        bean.put("sysAccount", m.sysAccount);
                        return bean;
                    }
                }
            }
        }
        throw new StubServer.ApiError("未找到该条码的商品");
    }

    private static List<Line> lines(StubServer.Req r) throws StubServer.ApiError {
        List<Line> lines = new Gson().fromJson(StubServer.required(r, "skuList", "请添加商品"),
                new TypeToken<List<Line>>() { }.getType());
        if (lines.isEmpty()) {
            throw new StubServer.ApiError("请添加商品");
        }
        return lines;
    }

    /** The lines whose SKU has less stock than the line needs. */
    private static List<Map<String, Object>> shortages(List<Line> lines) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Line l : lines) {
            Store.Sku k = Store.get().skuById(l.skuId);
            int stock = k == null ? 0 : k.stock;
            if (l.quantity > stock) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("skuId", l.skuId);
                bean.put("sku", l.sku);
                bean.put("quantity", String.valueOf(l.quantity));
                bean.put("skuStock", String.valueOf(stock));
                bean.put("needStock", String.valueOf(l.quantity - stock));
                list.add(bean);
            }
        }
        return list;
    }

    /** GET api/ord/checkSkuStock?sysAccount&skuList → List<CheckSkuStockBean>: the lines out of stock. */
    static Object checkSkuStock(StubServer.Req r) throws StubServer.ApiError {
        StubServer.merchant(r);
        List<Line> lines = lines(r);
        synchronized (Store.get()) {
            return shortages(lines);
        }
    }

    /**
     * GET api/ord/cashierOffLine?sysAccount&conId&orderTotal&rechargeAmount (from the balance)&cashAmount
     * &skuList&payChannel (1 cash, 2 scanned code)&scanValue → the order number; stock is reduced.
     */
    static Object cashierOffLine(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        List<Line> lines = lines(r);
        double total = number(r, "orderTotal"), fromBalance = number(r, "rechargeAmount"), cash = number(r, "cashAmount");
        int payChannel = (int) number(r, "payChannel");
        if (payChannel == 2 && cash > 0) {
            StubServer.required(r, "scanValue", "请扫描付款码");
        }
        synchronized (Store.get()) {
            if (!shortages(lines).isEmpty()) {
                throw new StubServer.ApiError("商品库存不足");
            }
            Store.Member c = member(m, r);
            if (fromBalance > 0) {
                if (c == null) {
                    throw new StubServer.ApiError("会员信息不能为空");
                }
                if (fromBalance > c.balance + 0.001) {
                    throw new StubServer.ApiError("余额不足");
                }
                c.balance = Math.round((c.balance - fromBalance) * 100) / 100.0;
            }
            Store.Order o = sale(m, c, payChannel, total, cash);
            double itemsTotal = 0;
            for (Line l : lines) {
                Store.Sku k = Store.get().skuById(l.skuId);
                k.stock -= l.quantity;
                Store.OrderItem it = new Store.OrderItem();
                it.id = Store.newId();
                it.skuId = k.skuId;
                it.pntId = k.pntId;
                it.sku = k.sku;
                it.imageUrl = k.imageUrl;
                it.salPrice = k.salPrice;
                it.quantity = l.quantity;
                it.verified = l.quantity; // handed over at the till
                o.items.add(it);
                itemsTotal += k.salPrice * l.quantity;
            }
            o.discountAmount = Math.round((itemsTotal - total) * 100) / 100.0;
            return Store.get().addOrder(o).orderNo;
        }
    }

    /** GET api/sysAct/getCollectionQrCode?sysAccount → address of a QR image of the shop's payment link. */
    static Object getCollectionQrCode(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        String base = "http://" + r.header("Host") + "/";
        String name = "collection-" + m.sysAccount + ".png";
        synchronized (Store.get()) {
            for (Store.StoredFile f : Store.get().files()) {
                if (f.name.equals(name)) {
                    return base + "files/" + f.id;
                }
            }
            return base + "files/" + Store.get().addFile(name, "image/png", qrPng(base + "pay?sysAccount=" + m.sysAccount)).id;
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
}
