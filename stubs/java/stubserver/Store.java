/*
 * In-memory data of the stub merchant server (stands in for the merchant server's database):
 * merchants, issued identify codes, uploaded files, and the data every area
 * shares: members (shoppers with stored value), goods and their SKUs, orders, the money ledger
 * and the merchant's messages.
 * Tests put outside-world data in and read what the app stored through Store.get().
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    private static final Store INSTANCE = new Store();

    public static Store get() {
        return INSTANCE;
    }

    /** A registered merchant (one shop, one login account). */
    public static class Merchant {
        public String sysAccount;
        public String userNo;
        public String mobile;
        public String pwd; // MD5, upper case hex (what the app sends at login)
        public String company, mallName, logo, companyInfo, platformNo, groupCode;
        public String province, city, district, address;
        public int accessTl;
        public int allInPayFlag, withDrawAuthFlag, tlSignFlag, tlBindPhone;
        public String withDrawConId = "";
        public String cardNo, cardPhone, idCardNo, cardName; // the bound bank card (withdrawals)
        public String zfbNo, zfbName; // the bound Alipay account
        public String wxOpenId; // the WeChat account withdrawals were paid to
        public String tlPhone; // the payment phone bound through tlBindPhone
        public String defRpId; // the default referrer of members: a member's conId

        /** The fields of the app's fun.bean.User. */
        public Map<String, Object> toUser() {
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("allInPayFlag", allInPayFlag);
            u.put("withDrawConId", withDrawConId);
            u.put("userNo", userNo);
            u.put("sysAccount", sysAccount);
            u.put("withDrawAuthFlag", withDrawAuthFlag);
            u.put("userName", company);
            u.put("pic", logo);
            u.put("tlSignFlag", tlSignFlag);
            u.put("tlBindPhone", tlBindPhone);
            u.put("mobile", mobile);
            u.put("sysAccountName", mallName);
            return u;
        }
    }

    public static class StoredFile {
        public String id, name, contentType;
        public byte[] data;
    }

    /** A shopper who is a member of a merchant's mall, with a stored-value balance. */
    public static class Member {
        public String conId, sysAccount, conNo, conName, mobile, pic;
        public String rpId; // referrer: another member's conId
        public double balance, memQuotaBalance; // stored value; authorised (limited) balance
        public double discount = 1; // the factor the till multiplies prices by (1 = no discount)
        public long createTime = System.currentTimeMillis();
    }

    /** Goods (a product of the merchant's mall) with its SKUs. */
    public static class Pnt {
        public String pntId, sysAccount, pntName, unit, brief, imageUrl;
        public double price, salPrice;
        public int stock;
        public int status = 1; // 1 on sale, 0 not on shelf
        public final List<Sku> skus = new ArrayList<>();
        public String title, remark;
        public int verifyFlag = 2; // 1 verified at the shop, 2 shipped, 3 either
        public int deliveryFlag = 2; // 1 delivered by the shop's riders, 2 not
        public long createTime = System.currentTimeMillis();
        public final List<Spec> specs = new ArrayList<>();
        public final List<Photo> photos = new ArrayList<>();
    }

    /** A spec of goods: its name and values (e.g. 颜色: 红,蓝). */
    public static class Spec {
        public String id, itemName, itemValue;
    }

    /** A detail photo of goods. */
    public static class Photo {
        public String id, url;
        public int displaySeq;
    }

    /** One sellable variant of a product: what the cashier scans and the stock it draws on. */
    public static class Sku {
        public String skuId, pntId, sysAccount, sku, spec, barCode, imageUrl;
        public double price, salPrice;
        public int stock;
        public int enabled = 1;
    }

    /** An order of a member (from the cashier or a shopper's own order on the mall). */
    public static class Order {
        public String id, orderNo, sysAccount, conId, consignee, mobile, address;
        public String payType; // how it was paid
        public int status; // the app's order status tabs
        public boolean paid;
        public double orderTotal, payAmount, discountAmount;
        public String province, city, district; // the consignee's region
        public double freight, promotionAmount, couponAmount;
        public long createTime = System.currentTimeMillis();
        public final List<OrderItem> items = new ArrayList<>();
    }

    public static class OrderItem {
        public String id, skuId, pntId, sku, imageUrl;
        public double salPrice;
        public int quantity;
        public int verified; // how many were collected (verified) so far
    }

    /**
     * A movement of the merchant's money: kind "income" (source "recharge" for stored-value
     * recharges, anything else is a sale) or "out" (source "withdraw" for the merchant's own
     * withdrawals). platform: the account platform the money is on (null = the shop's own account).
     */
    public static class LedgerEntry {
        public String id, sysAccount, kind, platform, source, conId, remark;
        public double amount;
        public long createTime = System.currentTimeMillis();
        public boolean unsettled; // not yet settled with this shop (a chain's store): listed by getUnSettledList
    }

    /** A message to the merchant about an event (ordType 1 order, 2 booking, as MessageActivity asks). */
    public static class Message {
        public String id, sysAccount, title, content, refId;
        public int ordType;
        public boolean read;
        public long createTime = System.currentTimeMillis();
    }

    public final List<Member> members = new ArrayList<>();
    public final List<Pnt> pnts = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<LedgerEntry> ledger = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Merchant> merchants = new LinkedHashMap<>(); // by userNo
    private final Map<String, String> identifyCodes = new HashMap<>(); // mobile -> code
    private final Map<String, StoredFile> files = new LinkedHashMap<>();

    /** Forgets everything (between tests). */
    public synchronized void clear() {
        merchants.clear();
        identifyCodes.clear();
        files.clear();
        members.clear();
        pnts.clear();
        orders.clear();
        ledger.clear();
        messages.clear();
        ProfileApi.clear();
        AccountApi.clear();
        MemberApi.clear();
        DeliveryApi.clear();
        VerifyApi.clear();
        MallApi.clear();
    }

    /** A new id for any stored thing. */
    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- shared data (callers synchronize on the store: synchronized (Store.get()) {...})

    public synchronized Member member(String sysAccount, String conIdOrMobile) {
        for (Member m : members) {
            if (m.sysAccount.equals(sysAccount) && (conIdOrMobile.equals(m.conId) || conIdOrMobile.equals(m.mobile))) {
                return m;
            }
        }
        return null;
    }

    public synchronized Sku skuById(String skuId) {
        for (Pnt p : pnts) {
            for (Sku k : p.skus) {
                if (k.skuId.equals(skuId)) {
                    return k;
                }
            }
        }
        return null;
    }

    public synchronized Order order(String sysAccount, String orderNoOrId) {
        for (Order o : orders) {
            if (o.sysAccount.equals(sysAccount) && (orderNoOrId.equals(o.orderNo) || orderNoOrId.equals(o.id))) {
                return o;
            }
        }
        return null;
    }

    /** Stores an order and tells the merchant about it with a message. */
    public synchronized Order addOrder(Order o) {
        if (o.id == null) {
            o.id = newId();
        }
        if (o.orderNo == null) {
            o.orderNo = String.valueOf(System.currentTimeMillis()) + orders.size();
        }
        orders.add(o);
        addMessage(o.sysAccount, 1, "新订单", "订单" + o.orderNo, o.orderNo);
        return o;
    }

    public synchronized LedgerEntry addLedger(String sysAccount, String kind, double amount, String source) {
        LedgerEntry e = new LedgerEntry();
        e.id = newId();
        e.sysAccount = sysAccount;
        e.kind = kind;
        e.amount = amount;
        e.source = source;
        ledger.add(e);
        return e;
    }

    public synchronized Message addMessage(String sysAccount, int ordType, String title, String content, String refId) {
        Message m = new Message();
        m.id = newId();
        m.sysAccount = sysAccount;
        m.ordType = ordType;
        m.title = title;
        m.content = content;
        m.refId = refId;
        messages.add(m);
        return m;
    }

    // ---- merchants

    /** Registers a merchant whose account (userNo, sysAccount) is its phone; pwd in plain text. */
    public synchronized Merchant addMerchant(String mobile, String plainPwd, String mallName) {
        Merchant m = new Merchant();
        m.sysAccount = mobile;
        m.userNo = mobile;
        m.mobile = mobile;
        m.pwd = md5Upper(plainPwd);
        m.company = mallName;
        m.mallName = mallName;
        merchants.put(m.userNo, m);
        return m;
    }

    public synchronized Merchant merchant(String userNo) {
        return userNo == null ? null : merchants.get(userNo);
    }

    public synchronized List<Merchant> merchants() {
        return new ArrayList<>(merchants.values());
    }

    // ---- identify codes

    public synchronized String issueIdentifyCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        identifyCodes.put(mobile, code);
        return code;
    }

    /** The last code issued for this phone and not yet used, or null. */
    public synchronized String identifyCode(String mobile) {
        return identifyCodes.get(mobile);
    }

    /** True when code is the one issued for mobile; a matching code is used up. */
    public synchronized boolean useIdentifyCode(String mobile, String code) {
        if (code == null || !code.equals(identifyCodes.get(mobile))) {
            return false;
        }
        identifyCodes.remove(mobile);
        return true;
    }

    // ---- files

    public synchronized StoredFile addFile(String name, String contentType, byte[] data) {
        StoredFile f = new StoredFile();
        f.id = UUID.randomUUID().toString().replace("-", "");
        f.name = name;
        f.contentType = contentType;
        f.data = data;
        files.put(f.id, f);
        return f;
    }

    public synchronized StoredFile file(String id) {
        return files.get(id);
    }

    public synchronized List<StoredFile> files() {
        return new ArrayList<>(files.values());
    }

    public static String md5Upper(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
