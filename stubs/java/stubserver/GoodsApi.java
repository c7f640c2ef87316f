package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's endpoints for goods management: goods, specs, SKUs and photos.
 * Pnt.price / Sku.price hold the app's againSalePrice / againPrice (the second, "again" price).
 */
final class GoodsApi {

    private static final Gson GSON = new Gson();

    private GoodsApi() {
    }

    static void register(StubServer s) {
        s.route("GET", "api/pnt/getPntList", GoodsApi::getPntList);
        s.route("GET", "api/pnt/delete", GoodsApi::delete);
        s.route("GET", "api/pnt/underShelf", GoodsApi::underShelf);
        s.route("GET", "api/pnt/getPntDetail", GoodsApi::getPntDetail);
        s.route("GET", "api/pnt/add", GoodsApi::add);
        s.route("GET", "api/pnt/edit", GoodsApi::edit);
        s.route("GET", "api/skuSet/addOrEdit", GoodsApi::skuSetAddOrEdit);
        s.route("GET", "api/skuSet/delete", GoodsApi::skuSetDelete);
        s.route("GET", "api/sku/getSkuByPntId", GoodsApi::getSkuByPntId);
        s.route("POST", "api/sku/addOrEdit", GoodsApi::skuAddOrEdit);
        s.route("GET", "api/sku/delete", GoodsApi::skuDelete);
        s.route("GET", "api/sku/chkBarCodeValid", GoodsApi::chkBarCodeValid);
        s.route("GET", "api/photo/addPntPhotos", GoodsApi::addPntPhotos);
        s.route("GET", "api/photo/delPntPhotos", GoodsApi::delPntPhotos);
    }

    // ---- goods

    /** reqType 1 on sale, 2 not on shelf, 3 sold out, 0 all; searchCondition: part of the name or the id. */
    static Object getPntList(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        String search = r.param("searchCondition") == null ? "" : r.param("searchCondition").trim();
        int reqType = r.param("reqType") == null ? 0 : Integer.parseInt(r.param("reqType"));
        int[] nums = new int[4];
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (Store.get()) {
            for (Store.Pnt p : Store.get().pnts) {
                if (!p.sysAccount.equals(m.sysAccount)) {
                    continue;
                }
                int tab = p.status != 1 ? 2 : stock(p) > 0 ? 1 : 3;
                nums[tab]++;
                if ((reqType == 0 || reqType == tab) && (p.pntName.contains(search) || p.pntId.equals(search))) {
                    Map<String, Object> b = new LinkedHashMap<>();
                    b.put("id", p.pntId);
                    b.put("productName", p.pntName);
                    b.put("title", p.title);
                    b.put("briefDescription", p.brief);
                    b.put("remark", p.remark);
                    b.put("imageUrl", p.imageUrl);
                    b.put("salPrice", money(p.salPrice));
                    b.put("stock", String.valueOf(stock(p)));
                    b.put("sellQty", String.valueOf(monthSold(p)));
                    b.put("status", tab == 1 ? 0 : tab == 3 ? 1 : 2); // what the app's search list reads: 0 on sale, 2 not on shelf
                    b.put("stautsName", tab == 1 ? "出售中" : tab == 3 ? "已售罄" : "未上架");
                    b.put("verifyFlag", p.verifyFlag);
                    list.add(b);
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sellingNums", nums[1]);
        data.put("unSellingNums", nums[2]);
        data.put("sellOutNums", nums[3]);
        data.put("total", list.size());
        data.put("list", list);
        return data;
    }

    static Object delete(StubServer.Req r) throws StubServer.ApiError {
        synchronized (Store.get()) {
            Store.get().pnts.remove(pnt(r, "pntId"));
        }
        return "删除成功";
    }

    /** actionTag 1 puts the goods on the shelf, any other takes it off. */
    static Object underShelf(StubServer.Req r) throws StubServer.ApiError {
        synchronized (Store.get()) {
            pnt(r, "pntId").status = "1".equals(r.param("actionTag")) ? 1 : 0;
        }
        return "修改成功";
    }

    static Object getPntDetail(StubServer.Req r) throws StubServer.ApiError {
        synchronized (Store.get()) {
            Store.Pnt p = pnt(r, "pntId");
            Map<String, Object> d = commodity(p);
            d.put("remark", p.remark);
            d.put("deliveryFlag", p.deliveryFlag);
            List<Store.Photo> photos = new ArrayList<>(p.photos);
            photos.sort(Comparator.comparingInt(f -> f.displaySeq));
            d.put("photo", Map.of("total", photos.size(), "list", photos));
            List<Map<String, Object>> skus = new ArrayList<>();
            for (Store.Sku k : p.skus) {
                Map<String, Object> b = sku(k);
                b.put("salePrice", b.remove("salPrice")); // the detail's SkuListBean name
                skus.add(b);
            }
            d.put("sku", Map.of("list", skus));
            d.put("skuSpec", Map.of("list", p.specs));
            return d;
        }
    }

    /** New goods stay off the shelf until the wizard's last step publishes them. */
    static Object add(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        StubServer.required(r, "productName", "请输入商品名");
        Store.Pnt p = new Store.Pnt();
        p.pntId = Store.newId();
        p.sysAccount = m.sysAccount;
        p.status = 0;
        set(p, r);
        synchronized (Store.get()) {
            Store.get().pnts.add(p);
            return commodity(p);
        }
    }

    /** A field sent empty (or not sent) keeps its value. */
    static Object edit(StubServer.Req r) throws StubServer.ApiError {
        StubServer.required(r, "productName", "请输入商品名");
        synchronized (Store.get()) {
            Store.Pnt p = pnt(r, "id");
            set(p, r);
            return commodity(p);
        }
    }

    private static void set(Store.Pnt p, StubServer.Req r) {
        p.pntName = text(r, "productName", p.pntName);
        p.salPrice = Double.parseDouble(text(r, "salPrice", String.valueOf(p.salPrice)));
        p.price = Double.parseDouble(text(r, "againSalePrice", String.valueOf(p.price)));
        p.unit = text(r, "unit", p.unit);
        p.title = text(r, "title", p.title);
        p.stock = Integer.parseInt(text(r, "stock", String.valueOf(p.stock)));
        p.brief = text(r, "briefDescription", p.brief);
        p.imageUrl = text(r, "imageUrl", p.imageUrl);
        p.remark = text(r, "remark", p.remark);
        p.verifyFlag = Integer.parseInt(text(r, "verifyFlag", String.valueOf(p.verifyFlag)));
        p.deliveryFlag = Integer.parseInt(text(r, "deliveryFlag", String.valueOf(p.deliveryFlag)));
    }

    /** The fields of the app's CommodityBean. */
    private static Map<String, Object> commodity(Store.Pnt p) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", p.pntId);
        b.put("sysAccount", p.sysAccount);
        b.put("productName", p.pntName);
        b.put("title", p.title);
        b.put("briefDescription", p.brief);
        b.put("salPrice", money(p.salPrice));
        b.put("unit", p.unit);
        b.put("imageUrl", p.imageUrl);
        b.put("verifyFlag", p.verifyFlag);
        b.put("createDt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(p.createTime)));
        return b;
    }

    // ---- specs

    /** setList: [{id, itemName, itemValue}]; actionTag 1 sets the goods' specs to the list, 2 edits those with an id and adds the others. */
    static Object skuSetAddOrEdit(StubServer.Req r) throws StubServer.ApiError {
        List<Store.Spec> sent = GSON.fromJson(StubServer.required(r, "setList", "规格不能为空"),
                new TypeToken<List<Store.Spec>>() { }.getType());
        synchronized (Store.get()) {
            Store.Pnt p = pnt(r, "pntId");
            if ("1".equals(r.param("actionTag"))) {
                p.specs.clear();
            }
            for (Store.Spec s : sent) {
                Store.Spec old = null;
                for (Store.Spec o : p.specs) {
                    if (o.id.equals(s.id)) {
                        old = o;
                    }
                }
                if (old == null) {
                    s.id = Store.newId();
                    p.specs.add(s);
                } else {
                    old.itemName = s.itemName;
                    old.itemValue = s.itemValue;
                }
            }
        }
        return "保存成功";
    }

    static Object skuSetDelete(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        String id = r.param("skuSetId");
        synchronized (Store.get()) {
            for (Store.Pnt p : Store.get().pnts) {
                if (p.sysAccount.equals(m.sysAccount) && p.specs.removeIf(s -> s.id.equals(id))) {
                    return "删除成功";
                }
            }
        }
        throw new StubServer.ApiError("规格不存在");
    }

    // ---- SKUs

    /** → List of the app's SetSkuBean. */
    static Object getSkuByPntId(StubServer.Req r) throws StubServer.ApiError {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (Store.get()) {
            for (Store.Sku k : pnt(r, "pntId").skus) {
                list.add(sku(k));
            }
        }
        return list;
    }

    private static Map<String, Object> sku(Store.Sku k) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", k.skuId);
        b.put("sku", k.sku);
        b.put("spec", k.spec);
        b.put("salPrice", money(k.salPrice));
        b.put("againPrice", money(k.price));
        b.put("stock", String.valueOf(k.stock));
        b.put("barCode", k.barCode);
        b.put("imageUrl", k.imageUrl);
        b.put("enabled", k.enabled);
        return b;
    }

    /** skuList: [{id, sku, spec, salePrice, againPrice, stock, barCode, imageUrl, enabled}]; those with a known id are edited. */
    static Object skuAddOrEdit(StubServer.Req r) throws StubServer.ApiError {
        List<Map<String, Object>> sent = GSON.fromJson(StubServer.required(r, "skuList", "SKU不能为空"),
                new TypeToken<List<Map<String, Object>>>() { }.getType());
        synchronized (Store.get()) {
            Store.Pnt p = pnt(r, "pntId");
            for (Map<String, Object> s : sent) {
                String code = (String) s.get("barCode");
                if (code != null && !code.isEmpty() && usedBy(p.sysAccount, code, (String) s.get("id"))) {
                    throw new StubServer.ApiError("条码" + code + "已存在");
                }
            }
            for (Map<String, Object> s : sent) {
                Store.Sku k = Store.get().skuById(String.valueOf(s.get("id")));
                if (k == null || !p.skus.contains(k)) {
                    k = new Store.Sku();
                    k.skuId = Store.newId();
                    k.pntId = p.pntId;
                    k.sysAccount = p.sysAccount;
                    p.skus.add(k);
                }
                k.sku = (String) s.get("sku");
                k.spec = (String) s.get("spec");
                k.salPrice = number(s.get("salePrice"));
                k.price = number(s.get("againPrice"));
                k.stock = (int) number(s.get("stock"));
                k.barCode = (String) s.get("barCode");
                k.imageUrl = (String) s.get("imageUrl");
                k.enabled = (int) number(s.get("enabled"));
            }
        }
        return "保存成功";
    }

    static Object skuDelete(StubServer.Req r) throws StubServer.ApiError {
        String id = r.param("skuId");
        synchronized (Store.get()) {
            if (!pnt(r, "pntId").skus.removeIf(k -> k.skuId.equals(id))) {
                throw new StubServer.ApiError("SKU不存在");
            }
        }
        return "删除成功";
    }

    /** validFlag -1 when another SKU of the merchant has this barcode, else 1. */
    static Object chkBarCodeValid(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        String code = StubServer.required(r, "barCode", "条码不能为空");
        synchronized (Store.get()) {
            return Map.of("validFlag", usedBy(m.sysAccount, code, r.param("skuId")) ? -1 : 1);
        }
    }

    private static boolean usedBy(String sysAccount, String barCode, String exceptSkuId) {
        for (Store.Pnt p : Store.get().pnts) {
            for (Store.Sku k : p.skus) {
                if (p.sysAccount.equals(sysAccount) && barCode.equals(k.barCode) && !k.skuId.equals(exceptSkuId)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- photos

    /** imageList: [{id, url, displaySeq}] becomes the goods' photos; actionTag 1 also puts it on the shelf, 2 off it. */
    static Object addPntPhotos(StubServer.Req r) throws StubServer.ApiError {
        List<Store.Photo> sent = GSON.fromJson(StubServer.required(r, "imageList", "图片不能为空"),
                new TypeToken<List<Store.Photo>>() { }.getType());
        synchronized (Store.get()) {
            Store.Pnt p = pnt(r, "relationId");
            for (Store.Photo f : sent) {
                if (f.id == null || f.id.isEmpty()) {
                    f.id = Store.newId();
                }
            }
            p.photos.clear();
            p.photos.addAll(sent);
            if ("1".equals(r.param("actionTag")) || "2".equals(r.param("actionTag"))) {
                p.status = "1".equals(r.param("actionTag")) ? 1 : 0;
            }
        }
        return "保存成功";
    }

    static Object delPntPhotos(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        String id = r.param("imageId");
        synchronized (Store.get()) {
            for (Store.Pnt p : Store.get().pnts) {
                if (p.sysAccount.equals(m.sysAccount) && p.photos.removeIf(f -> f.id.equals(id))) {
                    return "删除成功";
                }
            }
        }
        throw new StubServer.ApiError("图片不存在");
    }

    // ---- helpers

    /** The merchant's goods named by the parameter; the caller holds the store's lock. */
    private static Store.Pnt pnt(StubServer.Req r, String param) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        String id = r.param(param);
        for (Store.Pnt p : Store.get().pnts) {
            if (p.pntId.equals(id) && p.sysAccount.equals(m.sysAccount)) {
                return p;
            }
        }
        throw new StubServer.ApiError("商品不存在");
    }

    /** The goods' stock: that of its SKUs when it has any. */
    static int stock(Store.Pnt p) {
        if (p.skus.isEmpty()) {
            return p.stock;
        }
        int n = 0;
        for (Store.Sku k : p.skus) {
            n += k.stock;
        }
        return n;
    }

    /** How many were sold in paid orders of the last 30 days. */
    private static int monthSold(Store.Pnt p) {
        long since = System.currentTimeMillis() - 30L * 24 * 3600 * 1000;
        int n = 0;
        for (Store.Order o : Store.get().orders) {
            for (Store.OrderItem i : o.items) {
                if (o.paid && o.createTime >= since && p.pntId.equals(i.pntId)) {
                    n += i.quantity;
                }
            }
        }
        return n;
    }

    private static String text(StubServer.Req r, String name, String old) {
        String v = r.param(name);
        return v == null || v.trim().isEmpty() ? old : v.trim();
    }

    private static double number(Object v) {
        return v == null || v.toString().trim().isEmpty() ? 0 : Double.parseDouble(v.toString());
    }

    private static String money(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }
}
