package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** The stub server's endpoints for merchant profile, password and app version. */
public final class ProfileApi {

    /** The app's versionCode (android:versionCode in AndroidManifest.xml): by default nothing newer is offered. */
    static final int APP_VERSION = 1;

    private static int currVerNo = APP_VERSION;
    private static String remark;
    private static Store.StoredFile apk;

    private ProfileApi() {
    }

    static void register(StubServer s) {
        s.route("GET", "api/sysAct/getAcctInfo", ProfileApi::getAcctInfo);
        s.route("GET", "api/sysAct/editSysAccount", ProfileApi::editSysAccount);
        s.route("POST", "api/user/modifyPwd", ProfileApi::modifyPwd);
        s.route("GET", "api/system/getAppVersion", ProfileApi::getAppVersion);
    }

    /** Publishes a version of the app "fzys" (its number and release notes) for getAppVersion. */
    public static void setAppVersion(int verNo, String notes) {
        synchronized (Store.get()) {
            currVerNo = verNo;
            remark = notes;
            apk = null;
        }
    }

    static void clear() {
        setAppVersion(APP_VERSION, null);
    }

    /** GET api/sysAct/getAcctInfo?sysAccount → AcctInfoBean. */
    static Object getAcctInfo(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("company", m.company);
        info.put("logo", m.logo);
        info.put("mallName", m.mallName);
        info.put("sysAccount", m.sysAccount);
        info.put("companyInfo", m.companyInfo);
        return info;
    }

    /** GET api/sysAct/editSysAccount: sets the shop's names, logo and introduction; fields sent empty are left as they are. */
    static Object editSysAccount(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        String mallName = StubServer.required(r, "mallName", "商城名称不能为空");
        String companyInfo = StubServer.required(r, "companyinfo", "商户介绍不能为空");
        synchronized (Store.get()) {
            m.mallName = mallName;
            m.companyInfo = companyInfo;
            m.company = orOld(r.param("company"), m.company);
            m.logo = orOld(r.param("logo"), m.logo);
            m.groupCode = orOld(r.param("groupCode"), m.groupCode);
            m.province = orOld(r.param("province"), m.province);
            m.city = orOld(r.param("city"), m.city);
            m.district = orOld(r.param("district"), m.district);
            m.address = orOld(r.param("address"), m.address);
        }
        return "修改成功";
    }

    private static String orOld(String sent, String old) {
        return sent == null || sent.isEmpty() ? old : sent;
    }

    /** POST api/user/modifyPwd?sysAccount&userNo, form oldPwd&newPwd (plain text) → String; stored as MD5 upper case like login's. */
    static Object modifyPwd(StubServer.Req r) throws StubServer.ApiError {
        Store.Merchant m = StubServer.merchant(r);
        String oldPwd = StubServer.required(r, "oldPwd", "请输入原始密码");
        String newPwd = StubServer.required(r, "newPwd", "请输入新密码");
        synchronized (Store.get()) {
            if (!m.pwd.equals(Store.md5Upper(oldPwd))) {
                throw new StubServer.ApiError("原密码错误");
            }
            m.pwd = Store.md5Upper(newPwd);
        }
        return "修改成功";
    }

    /** GET api/system/getAppVersion?appName → VersionBean of the published version, downPath = its package served under files/. */
    static Object getAppVersion(StubServer.Req r) throws StubServer.ApiError {
        if (!"fzys".equals(r.param("appName"))) {
            throw new StubServer.ApiError("应用不存在");
        }
        Map<String, Object> version = new LinkedHashMap<>();
        synchronized (Store.get()) {
            if (apk == null) {
                // placeholder package: any small bytes do (the app checks its signature and never installs it)
                apk = Store.get().addFile("fzys.apk", "application/vnd.android.package-archive",
                        ("fzys " + currVerNo).getBytes(StandardCharsets.UTF_8));
            }
            version.put("currVerNo", currVerNo);
            version.put("downPath", "http://" + r.header("Host") + "/files/" + apk.id);
            version.put("remark", remark);
        }
        return version;
    }
}
