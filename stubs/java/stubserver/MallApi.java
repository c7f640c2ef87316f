package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's endpoints for shop decoration pages and marketing campaigns.
 * A merchant's pages are parts (partType 0 the banner shared by both templates, 1 the grid
 * template's sections, 2 the list template's sections) holding details (images with their links).
 * The shop's page type is the template whose sections it last edited (0 none yet); the platform
 * turns decoration off for a merchant with setPageType(sysAccount, 3).
 */
public final class MallApi {

    private static final Gson GSON = new Gson();
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** A part of the merchant's shop page. */
    public static class Part {
        public String id, sysAccount, partName;
        public int partType, displaySeq = 1;
        public List<Detail> detailList = new ArrayList<>();
    }

    /** An image of a part: linkType 1 links goods (linkId), 4 a URL (hrefUrl). */
    public static class Detail {
        public String id, partId, url, hrefUrl, linkId, linkName;
        public int linkType, resourceType, displaySeq;
    }

    /** A campaign: campaignType 6 flash sale, 7 group buy (the fields of the app's MarkeListBean). */
    public static class Campaign {
        public String id, itemId, sysAccount, campaignName, campaignTypeName, startDt, endDt, createDt, sysDate;
        public String pntId, pntName, skuId, skuName, groupTypeName, groupPrice, groupOrigPrice, identityScopeName, seckillPrice;
        public int campaignType, groupType, groupMemberQty, groupValidity, identityScope, purchaseTimes, purchaseQty;
    }

    public static final List<Part> parts = new ArrayList<>();
    public static final List<Campaign> campaigns = new ArrayList<>();
    public static final Map<String, Integer> pageTypes = new LinkedHashMap<>(); // by sysAccount

    private MallApi() {
    }

    static void register(StubServer s) {
        route(s, "api/page/getPageType", MallApi::getPageType);
        route(s, "api/page/getPageInfo", MallApi::getPageInfo);
        route(s, "api/page/edit", MallApi::edit);
        route(s, "api/page/delete", MallApi::delete);
        route(s, "api/mkt/getMktList", MallApi::getMktList);
        route(s, "api/mkt/getMktListById", MallApi::getMktListById);
        route(s, "api/mkt/addOrEdit", MallApi::addOrEdit);
        route(s, "api/mkt/deleteMkt", MallApi::deleteMkt);
    }

    private static void route(StubServer s, String path, StubServer.Handler h) {
        s.route("GET", path, r -> {
            synchronized (Store.get()) {
                return h.handle(r);
            }
        });
    }

    static void clear() {
        parts.clear();
        campaigns.clear();
        pageTypes.clear();
    }

    /** The platform's setting for the merchant's shop (3: decoration not offered). */
    public static void setPageType(String sysAccount, int pageType) {
        synchronized (Store.get()) {
            pageTypes.put(sysAccount, pageType);
        }
    }

    // ---- shop pages

    static Object getPageType(StubServer.Req r) throws StubServer.ApiError {
        return Map.of("pageType", pageTypes.getOrDefault(StubServer.merchant(r).sysAccount, 0));
    }

    /** roundPlay: the banner; pagePart: the sections of template partType; details in displaySeq order. */
    static Object getPageInfo(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        int partType = Integer.parseInt(StubServer.required(r, "partType", "页面类型不能为空"));
        List<Part> roundPlay = new ArrayList<>();
        List<Part> pagePart = new ArrayList<>();
        for (Part p : parts) {
            if (p.sysAccount.equals(m.sysAccount)) {
                p.detailList.sort(Comparator.comparingInt(d -> d.displaySeq));
                if (p.partType == 0) {
                    roundPlay.add(p);
                } else if (p.partType == partType) {
                    pagePart.add(p);
                }
            }
        }
        return Map.of("roundPlay", roundPlay, "pagePart", pagePart);
    }

    /**
     * detailList: [{id, url, hrefUrl, linkId, linkType, resourceType, displaySeq}]; a detail with an id
     * is updated, one without is added to part partId (or, without it, to the banner for partType 0,
     * else to the sections of template partType).
     */
    static Object edit(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        List<Detail> sent = GSON.fromJson(StubServer.required(r, "detailList", "数据不能为空"),
                new TypeToken<List<Detail>>() { }.getType());
        int partType = Integer.parseInt(StubServer.required(r, "partType", "页面类型不能为空"));
        for (Detail d : sent) {
            Detail target = d.id == null || d.id.isEmpty() ? null : detail(m, d.id);
            if (target == null) {
                Part p = part(m, r.param("partId"), partType);
                d.id = Store.newId();
                d.partId = p.id;
                p.detailList.add(d);
                target = d;
            } else {
                target.url = d.url;
                target.hrefUrl = d.hrefUrl;
                target.linkId = d.linkId;
                target.linkType = d.linkType;
                target.resourceType = d.resourceType;
                target.displaySeq = d.displaySeq;
            }
            target.linkName = null;
            for (Store.Pnt g : Store.get().pnts) {
                if (target.linkType == 1 && g.pntId.equals(target.linkId) && g.sysAccount.equals(m.sysAccount)) {
                    target.linkName = g.pntName;
                }
            }
            for (Part p : parts) {
                if (p.id.equals(target.partId) && p.partType != 0) {
                    pageTypes.put(m.sysAccount, p.partType);
                }
            }
        }
        return "修改成功";
    }

    /** detailIdList: [{id}]. */
    static Object delete(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        List<Detail> sent = GSON.fromJson(StubServer.required(r, "detailIdList", "数据不能为空"),
                new TypeToken<List<Detail>>() { }.getType());
        for (Detail d : sent) {
            Detail old = detail(m, d.id);
            if (old == null) {
                throw new StubServer.ApiError("数据不存在");
            }
            for (Part p : parts) {
                p.detailList.remove(old);
            }
        }
        return "删除成功";
    }

    private static Detail detail(Store.Merchant m, String id) {
        for (Part p : parts) {
            for (Detail d : p.detailList) {
                if (p.sysAccount.equals(m.sysAccount) && d.id.equals(id)) {
                    return d;
                }
            }
        }
        return null;
    }

    private static Part part(Store.Merchant m, String partId, int partType) throws StubServer.ApiError {
        boolean byId = partId != null && !partId.isEmpty();
        for (Part p : parts) {
            if (p.sysAccount.equals(m.sysAccount) && (byId ? p.id.equals(partId) : p.partType == partType)) {
                return p;
            }
        }
        if (byId) {
            throw new StubServer.ApiError("模块不存在");
        }
        Part p = new Part();
        p.id = Store.newId();
        p.sysAccount = m.sysAccount;
        p.partType = partType;
        p.partName = partType == 0 ? "轮播图" : partType == 1 ? "宫格" : "直排";
        parts.add(p);
        return p;
    }

    // ---- campaigns

    /** state 1 going, 2 not started, 3 over (from the campaign's times against now); counts of each. */
    static Object getMktList(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        int state = Integer.parseInt(StubServer.required(r, "state", "状态不能为空"));
        int pageSize = Integer.parseInt(StubServer.required(r, "pageSize", "分页不能为空"));
        int pageNum = Integer.parseInt(StubServer.required(r, "pageNum", "分页不能为空"));
        int[] counts = new int[4];
        List<Campaign> list = new ArrayList<>();
        for (int i = campaigns.size() - 1; i >= 0; i--) {
            Campaign c = campaigns.get(i);
            if (c.sysAccount.equals(m.sysAccount)) {
                int s = state(c);
                counts[s]++;
                if (s == state) {
                    list.add(answer(c));
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goingCnt", counts[1]);
        data.put("unGoingCnt", counts[2]);
        data.put("goneCnt", counts[3]);
        data.put("list", list.subList(Math.min((pageNum - 1) * pageSize, list.size()), Math.min(pageNum * pageSize, list.size())));
        return data;
    }

    static Object getMktListById(StubServer.Req r) throws StubServer.ApiError {
        return answer(campaign(StubServer.merchant(r), r.param("mktId")));
    }

    /** data: the app's MarkUploadBean as JSON; with an id the campaign is edited, else added. */
    static Object addOrEdit(StubServer.Req r) throws StubServer.ApiError {
        Campaign sent = GSON.fromJson(StubServer.required(r, "data", "数据不能为空"), Campaign.class);
        Store.Merchant m = Store.get().merchant(sent.sysAccount);
        if (m == null) {
            throw new StubServer.ApiError("商户不存在");
        }
        if (sent.campaignName == null || sent.campaignName.trim().isEmpty()) {
            throw new StubServer.ApiError("请输入活动名称");
        }
        Date start = parse(sent.startDt);
        Date end = parse(sent.endDt);
        if (start == null || end == null) {
            throw new StubServer.ApiError("请选择活动时间");
        }
        if (start.after(end)) {
            throw new StubServer.ApiError("开始时间大于结束时间");
        }
        Store.Pnt goods = null;
        for (Store.Pnt p : Store.get().pnts) {
            if (p.pntId.equals(sent.pntId) && p.sysAccount.equals(m.sysAccount)) {
                goods = p;
            }
        }
        if (goods == null) {
            throw new StubServer.ApiError("商品不存在");
        }
        Store.Sku sku = sent.campaignType == 7 ? Store.get().skuById(sent.skuId) : null;
        if (sent.campaignType == 7 && (sku == null || !goods.skus.contains(sku))) {
            throw new StubServer.ApiError("请选择商品SKU");
        }
        Campaign c;
        if (sent.id == null || sent.id.isEmpty()) {
            c = new Campaign();
            c.id = Store.newId();
            c.itemId = Store.newId();
            c.sysAccount = m.sysAccount;
            c.createDt = new SimpleDateFormat(TIME).format(new Date());
            campaigns.add(c);
        } else {
            c = campaign(m, sent.id);
        }
        c.campaignName = sent.campaignName.trim();
        c.campaignType = sent.campaignType;
        c.campaignTypeName = sent.campaignType == 6 ? "秒杀" : "拼团";
        c.startDt = new SimpleDateFormat(TIME).format(start);
        c.endDt = new SimpleDateFormat(TIME).format(end);
        c.pntId = goods.pntId;
        c.pntName = goods.pntName;
        c.skuId = sku == null ? null : sku.skuId;
        c.skuName = sku == null ? null : sku.sku;
        c.groupOrigPrice = sku == null ? null : money(sku.salPrice);
        c.groupType = sent.groupType;
        c.groupTypeName = sent.campaignType != 7 ? null : sent.groupType == 1 ? "老带新" : "新人团";
        c.groupPrice = sent.groupPrice;
        c.groupMemberQty = sent.groupMemberQty;
        c.groupValidity = sent.groupValidity;
        c.identityScope = sent.identityScope;
        c.identityScopeName = sent.campaignType != 6 ? null : new String[] {"非推客", "推客", "全部"}[sent.identityScope];
        c.purchaseTimes = sent.purchaseTimes;
        c.purchaseQty = sent.purchaseQty;
        if (sent.seckillPrice != null) {
            c.seckillPrice = sent.seckillPrice;
        }
        return "保存成功";
    }

    static Object deleteMkt(StubServer.Req r) throws StubServer.ApiError {
        campaigns.remove(campaign(StubServer.merchant(r), r.param("mktId")));
        return "删除成功";
    }

    private static Campaign campaign(Store.Merchant m, String id) throws StubServer.ApiError {
        for (Campaign c : campaigns) {
            if (c.id.equals(id) && c.sysAccount.equals(m.sysAccount)) {
                return c;
            }
        }
        throw new StubServer.ApiError("活动不存在");
    }

    /** A copy carrying the server's time now (sysDate), from which the app counts down. */
    private static Campaign answer(Campaign c) {
        Campaign a = GSON.fromJson(GSON.toJson(c), Campaign.class);
        a.sysDate = new SimpleDateFormat(TIME).format(new Date());
        return a;
    }

    private static int state(Campaign c) {
        Date now = new Date();
        return now.before(parse(c.startDt)) ? 2 : now.after(parse(c.endDt)) ? 3 : 1;
    }

    private static Date parse(String time) {
        try {
            return time == null ? null : new SimpleDateFormat(TIME).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String money(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }
}
