/*
 * Stands in for the merchant server behind the app's Retrofit ServiceApi (Constants.BASE_URL):
 * a JDK HttpServer on 127.0.0.1 answering the ServiceApi paths from the in-memory Store, each answer
 * in the envelope {"code":0,"msg":"...","data":...} (code 1 = error with the server's message).
 * The app names its shop by sysAccount and sends no login secret, so no call asks for a login.
 * Uploaded files are served back under files/<id>.
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    private static StubServer instance;

    private final Store store = Store.get();
    private final Gson gson = new Gson();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;

    interface Handler {
        Object handle(Req r) throws ApiError;
    }

    /** An error answer: code 1 with the server's message. */
    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }

        ApiError(String msg) { this(1, msg); }
    }

    /** One uploaded multipart file. */
    static class Part {
        String name, fileName, contentType;
        byte[] data;
    }

    /** What was sent: query/form/multipart text fields in params, multipart files in files. */
    static class Req {
        final HttpExchange ex;
        final Map<String, String> params = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();

        Req(HttpExchange ex) {
            this.ex = ex;
        }

        String param(String name) { return params.get(name); }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }
    }

    private static class Result {
        int code;
        String msg;
        Object data;

        Result(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    public StubServer() {
        route("GET", "api/system/getIdentifyCode", this::getIdentifyCode);
        route("POST", "api/file/uploadMultiFilesEx", this::uploadMultiFiles);
        route("POST", "api/sysAct/doSystemInit", this::doSystemInit);
        route("POST", "api/user/login", this::login);
        // each area's endpoints (one class per area) register here
        HomeApi.register(this);
        MemberApi.register(this);
        VerifyApi.register(this);
        CashierApi.register(this);
        OrderApi.register(this);
        AccountApi.register(this);
        ProfileApi.register(this);
        GoodsApi.register(this);
        MallApi.register(this);
        DeliveryApi.register(this);
        LegacyApi.register(this);
    }

    void route(String method, String path, Handler h) {
        routes.put(method + " " + path, h);
    }

    /** Port of the fzys.server property (the app's BASE_URL), 18080 by default. */
    public static int defaultPort() {
        int port = URI.create(System.getProperty("fzys.server", "http://127.0.0.1:18080/")).getPort();
        return port > 0 ? port : 80;
    }

    /** Starts the shared server on the default port once; later calls return the running one. */
    public static synchronized StubServer start() {
        if (instance == null) {
            StubServer s = new StubServer();
            s.start(defaultPort());
            instance = s;
        }
        return instance;
    }

    public void start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stub server can't listen on " + port, e);
        }
        server.createContext("/", this::serve);
        server.start();
        System.out.println("stub server on http://127.0.0.1:" + port + "/");
    }

    public void stop() {
        server.stop(0);
        synchronized (StubServer.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : defaultPort());
        Thread.currentThread().join();
    }

    // ---- request handling

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (ex.getRequestMethod().equals("GET") && path.startsWith("files/")) {
                Store.StoredFile f = store.file(path.substring("files/".length()));
                if (f == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, f.contentType, f.data);
                }
                return;
            }
            if (ex.getRequestMethod().equals("GET") && path.startsWith("shop/")) {
                byte[] page = HomeApi.shopPage(path.substring("shop/".length()));
                send(ex, page == null ? 404 : 200, "text/html;charset=UTF-8", page == null ? new byte[0] : page);
                return;
            }
            Handler h = routes.get(ex.getRequestMethod() + " " + path);
            if (h == null) {
                send(ex, 404, "text/plain", ("no endpoint " + ex.getRequestMethod() + " " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Result result;
            try {
                result = new Result(0, "操作成功", h.handle(parse(ex)));
            } catch (ApiError e) {
                result = new Result(e.code, e.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                result = new Result(1, "系统繁忙，请稍后再试", null);
            }
            send(ex, 200, "application/json;charset=UTF-8", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req(ex);
        decodeForm(ex.getRequestURI().getRawQuery(), r.params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (type == null) {
            return r;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) {
                parseMultipart(body, m.group(1), r);
            }
        }
        return r;
    }

    private static void decodeForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // past the delimiter and its CRLF (or "--")
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + blank.length, next - 2);
            String name = headerAttr(head, "name");
            String fileName = headerAttr(head, "filename");
            if (fileName == null) {
                r.params.put(name, new String(data, StandardCharsets.UTF_8));
            } else {
                Part p = new Part();
                p.name = name;
                p.fileName = fileName;
                Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(head);
                p.contentType = ct.find() ? ct.group(1).trim() : null;
                p.data = data;
                r.files.add(p);
            }
            pos = next;
        }
    }

    private static String headerAttr(String head, String attr) {
        Matcher m = Pattern.compile("[;\\s]" + attr + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The merchant named by the sysAccount parameter (how the app names its shop in every call). */
    static Store.Merchant merchant(Req r) throws ApiError {
        Store.Merchant m = Store.get().merchant(r.param("sysAccount"));
        if (m == null) {
            throw new ApiError("商户不存在");
        }
        return m;
    }

    static String required(Req r, String name, String msg) throws ApiError {
        String v = r.param(name);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError(msg);
        }
        return v.trim();
    }

    // ---- endpoints (one method each)

    /** GET api/system/getIdentifyCode?sysAccount&mobile → String. No SMS gateway: the code is logged. */
    private Object getIdentifyCode(Req r) throws ApiError {
        String mobile = required(r, "mobile", "手机号不能为空");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError("手机号格式不正确");
        }
        String code = store.issueIdentifyCode(mobile);
        System.out.println("stub server: identify code for " + mobile + " is " + code);
        return "验证码已发送至" + mobile;
    }

    /** POST api/file/uploadMultiFilesEx (multipart, parts "files") → List<ImageUrlBean{url}>. */
    private Object uploadMultiFiles(Req r) throws ApiError {
        if (r.files.isEmpty()) {
            throw new ApiError("请选择要上传的文件");
        }
        String host = r.header("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()) + "/files/";
        List<Map<String, String>> urls = new ArrayList<>();
        for (Part p : r.files) {
            String type = URLConnection.guessContentTypeFromName(p.fileName); // the app sends every file as multipart/form-data
            Store.StoredFile f = store.addFile(p.fileName, type != null ? type : p.contentType, p.data);
            Map<String, String> bean = new LinkedHashMap<>();
            bean.put("url", base + f.id);
            urls.add(bean);
        }
        return urls;
    }

    /** POST api/sysAct/doSystemInit (sysAccount = the phone, pwd in plain text in the form body) → String. */
    private Object doSystemInit(Req r) throws ApiError {
        String mallName = required(r, "mallName", "商城名称不能为空");
        String companyInfo = required(r, "companyinfo", "商城介绍不能为空");
        String logo = required(r, "logo", "商城logo不能为空");
        String mobile = required(r, "sysAccount", "手机号不能为空");
        String code = required(r, "identifyCode", "验证码不能为空");
        String pwd = required(r, "pwd", "密码不能为空");
        if (store.merchant(mobile) != null) {
            throw new ApiError("该手机号已注册");
        }
        if (!store.useIdentifyCode(mobile, code)) {
            throw new ApiError("验证码错误");
        }
        Store.Merchant m = store.addMerchant(mobile, pwd, mallName);
        m.company = r.param("company") == null || r.param("company").isEmpty() ? mallName : r.param("company");
        m.logo = logo;
        m.companyInfo = companyInfo;
        m.platformNo = r.param("platformNo");
        m.groupCode = r.param("groupCode");
        m.province = r.param("province");
        m.city = r.param("city");
        m.district = r.param("district");
        m.address = r.param("address");
        m.accessTl = r.param("accessTl") == null ? 0 : Integer.parseInt(r.param("accessTl"));
        return m.sysAccount;
    }

    /** POST api/user/login, form userNo&pwd (MD5 upper case) → User. */
    private Object login(Req r) throws ApiError {
        String userNo = required(r, "userNo", "请输入账号");
        String pwd = required(r, "pwd", "请输入密码");
        Store.Merchant m = store.merchant(userNo);
        if (m == null) {
            throw new ApiError("账号不存在");
        }
        if (!m.pwd.equalsIgnoreCase(pwd)) {
            throw new ApiError("账号或密码错误");
        }
        return m.toUser();
    }
}
