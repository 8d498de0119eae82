// Stand-in for the app's PHP backend (Domain.HOST): HTTP plumbing, routing, pictures, web pages and main.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static PrintStream logFile;

    private final Store store;
    private final File imgDir;
    private final Map<String, Function<Store.Req, JsonObject>> routes = new HashMap<>();

    private StubServer(Store store, File imgDir) {
        this.store = store;
        this.imgDir = imgDir;
        Store s = store;
        // 1 用户
        route("index.php/Home/User/do_login", s::login);
        route("index.php/Home/User/send_sms_reg_code", s::sendRegCode);
        route("index.php/Home/User/reg_post", s::register);
        route("index.php/Home/User/back_sms_reg_code", s::sendBackCode);
        route("index.php/Home/User/back_reg", s::findPassword);
        route("index.php/Home/User/index", s::userIndex);
        route("index.php/Home/User/upimage_touxiang", s::upImage);
        route("index.php/Home/User/submit_userinfo", s::submitUserInfo);
        route("index.php/home/api/getAllRegion", s::allRegion);
        route("index.php/home/user/getAddressList", s::addressList);
        route("index.php/home/user/addAddress", r -> s.saveAddress(r, false));
        route("index.php/home/user/edit_address", r -> s.saveAddress(r, true));
        route("index.php/home/user/del_address", s::delAddress);
        route("index.php/home/user/setDefaultAddress", s::setDefaultAddress);
        // 2 首页与分类
        route("index.php", s::home);
        route("index.php/home/goods/categoryList", s::categoryList);
        // 3 拍卖
        route("index.php/home/goods/paimaiList", r -> s.auctionList(r, null));
        route("index.php/home/goods/paimaiList_search", r -> s.auctionList(r, r.str("q")));
        route("index.php/home/goods/hot_keywords", s::hotKeywords);
        route("index.php/home/goods/paimaiInfo", s::auctionInfo);
        route("index.php/home/cart/cart_paimai", s::bid);
        route("index.php/home/index/paimai_sq", s::sell);
        // 4 商家
        route("index.php/home/Cooperative/nearby_cooperative", s::nearby);
        route("index.php/home/Cooperative/shangjia_fenlei", s::merchantTypes);
        route("index.php/home/Cooperative/shangjia_area", s::merchantArea);
        route("index.php/home/Cooperative/shangjia_tuijian", s::recommendCircles);
        route("index.php/home/Cooperative/shangjia_all", s::districtCircles);
        route("index.php/home/Cooperative/info", s::merchantInfo);
        route("index.php/home/cart/cart_shangjia1", s::merchantConfirm);
        route("index.php/home/cart/cart_shangjia2", s::merchantOrder);
        route("index.php/home/user/my_xiaofei", s::mySpending);
        // 5 转盘、摇一摇
        route("index.php/Home/Goods/zhuanpanList", s::luckyList);
        route("index.php/Home/Goods/zhuanpanInfo", s::luckyInfo);
        route("index.php/Home/User/my_zhuanpan", s::myLucky);
        route("index.php/Home/User/my_zhuanpan_info", s::myLuckyInfo);
        route("index.php/Home/User/my_zhuanpan_return", s::luckyRefund);
        route("index.php/Home/Cart/zhuanpan_jiang", s::luckyDraw);
        route("index.php/Home/Goods/zhuanpan_list", s::luckyWinners);
        route("index.php/home/cart/is_fenhong", s::isFenhong);
        route("index.php/home/user/yaoyiyao_log", s::shakeLog);
        route("index.php/home/user/yaoyiyao", s::shake);
        // 6 会员
        route("index.php/Home/Goods/level_list", s::levelList);
        route("index.php/Home/Goods/goodsList_zhuanqu", s::vipList);
        route("index.php/Home/Goods/goodsInfo_zhuanqu", s::vipInfo);
        // 7 下单与支付
        route("index.php/home/cart/cart_level", s::confirmOrder);
        route("index.php/home/cart/cart_zhuanpan", s::luckyOrder);
        route("index.php/home/cart/cart_fenhong", s::fenhongOrder);
        route("index.php/home/cart/cart_level3", s::loadOrder);
        route("index.php/home/cart/cart_level2", s::vipOrder);
        route("index.php/home/cart/cart_paimai_bz", s::depositOrder);
        route("index.php/home/cart/cart_zhuanpan2", s::luckyPayMode);
        route("index.php/home/Payment/getPay_fh", r -> s.pay(r, "fh"));
        route("index.php/home/Payment/getPay_sj", r -> s.pay(r, "sj"));
        route("index.php/home/Payment/getPay_hy", r -> s.pay(r, "hy"));
        route("index.php/home/Payment/getPay_bz", r -> s.pay(r, "bz"));
        route("index.php/home/Payment/getPay_xf", r -> s.pay(r, "xf"));
        route("index.php/home/cart/order_pay", s::orderPay);
        // 8 消费豆、卡券、团队
        route("index.php/Home/User/my_dou", r -> s.ledger(r, "dou"));
        route("index.php/Home/User/my_yongjin", r -> s.ledger(r, "yongjin"));
        route("index.php/Home/User/my_shouru", r -> s.ledger(r, "shouru"));
        route("index.php/Home/User/my_fenhong", r -> s.ledger(r, "fenhong"));
        route("index.php/Home/User/send_sms_points_code", s::sendPointsCode);
        route("index.php/Home/User/from_to", s::transfer);
        // 9 其他
        route("index.php/Home/User/user_info", s::userInfo);
        route("index.php/Home/User/submit_userinfo_password", s::updatePassword);
        route("index.php/Home/User/withdrawals", s::withdraw);
        route("index.php/Home/User/sq", s::apply);
        route("index.php/Home/User/my_dui", s::team);
        route("index.php/Home/User/my_fenhong_quan", s::cards);
        route("index.php/Home/User/order_list_paimai", s::myAuctions);
        route("index.php/Home/User/paimai_hetong", s::contract);
        route("index.php/Home/User/return_baozheng", s::depositRefund);
    }

    private void route(String path, Function<Store.Req, JsonObject> api) {
        routes.put("/" + path, api);
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free one) and returns the bound port. */
    public static int start(int port) throws IOException {
        File seed = new File("stubs/server/seed.json");
        JsonObject data;
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        String logName = System.getProperty("stub.log");
        if (logName != null && logFile == null) {
            logFile = new PrintStream(new FileOutputStream(logName, true), true, "UTF-8");
        }
        StubServer stub = new StubServer(new Store(data), new File(seed.getAbsoluteFile().getParentFile(), "img"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", stub::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        log("stub server at http://127.0.0.1:" + port + "/");
    }

    static synchronized void log(String line) {
        System.out.println(line);
        if (logFile != null) {
            logFile.println(line);
            logFile.flush();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int code = 200;
        String note = "";
        try {
            if (path.startsWith("/img/") || path.startsWith("/upload/")) {
                byte[] body = null;
                if (path.startsWith("/img/")) {
                    File f = new File(imgDir, path.substring(5));
                    if (f.isFile() && f.getParentFile().equals(imgDir)) {
                        body = Files.readAllBytes(f.toPath());
                    }
                } else {
                    synchronized (store) {
                        body = store.uploads.get(path.substring(1));
                    }
                }
                code = body == null ? 404 : 200;
                send(ex, code, path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif" : "image/jpeg",
                        body == null ? new byte[0] : body);
            } else if (path.startsWith("/page/")) {
                String html;
                synchronized (store) {
                    html = store.page(path.substring(6));
                }
                code = html == null ? 404 : 200;
                if (html == null) {
                    html = Store.html("页面不存在", "您访问的页面不存在。");
                }
                send(ex, code, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                Function<Store.Req, JsonObject> api = routes.get(path);
                JsonObject reply;
                if (api == null) {
                    code = 404;
                    reply = Store.fail(0, "接口不存在");
                } else {
                    String query = ex.getRequestURI().getRawQuery();
                    // addAddress / edit_address are sent with encoded=true: a typed '+' stays '+'
                    boolean plusIsSpace = !path.endsWith("/addAddress") && !path.endsWith("/edit_address");
                    Store.Req r = new Store.Req(parseQuery(query, plusIsSpace), ex.getRequestHeaders().getFirst("Host"));
                    if ("POST".equals(ex.getRequestMethod())) {
                        readMultipart(ex, r);
                    }
                    synchronized (store) {
                        reply = api.apply(r);
                    }
                    note = " status=" + reply.get("status");
                }
                send(ex, code, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            code = 500;
            note = " " + e;
            send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(Store.fail(0, "服务器错误")).getBytes(StandardCharsets.UTF_8));
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + code + note);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseQuery(String query, boolean plusIsSpace) {
        Map<String, String> map = new HashMap<>();
        if (query == null) {
            return map;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(k, plusIsSpace), decode(v, plusIsSpace));
        }
        return map;
    }

    /** Percent-decodes UTF-8; a '%' not followed by two hex digits stays as it is. */
    static String decode(String s, boolean plusIsSpace) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            if (b[i] == '%' && i + 2 < b.length && hex(b[i + 1]) >= 0 && hex(b[i + 2]) >= 0) {
                out.write(hex(b[i + 1]) * 16 + hex(b[i + 2]));
                i += 2;
            } else if (b[i] == '+' && plusIsSpace) {
                out.write(' ');
            } else {
                out.write(b[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(byte c) {
        return Character.digit((char) c, 16);
    }

    /** Takes the part named "image" from a multipart/form-data body. */
    private static void readMultipart(HttpExchange ex, Store.Req r) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buf.write(chunk, 0, n);
            }
        }
        if (type == null || !type.contains("boundary=")) {
            return;
        }
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        if (boundary.contains(";")) {
            boundary = boundary.substring(0, boundary.indexOf(';'));
        }
        byte[] body = buf.toByteArray();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int headStart = pos + delim.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0) {
                return;
            }
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd + 4);
            if (next < 0) {
                return;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            if (head.contains("name=\"image\"")) {
                int f = head.indexOf("filename=\"");
                r.fileName = f < 0 ? "" : head.substring(f + 10, head.indexOf('"', f + 10));
                r.file = Arrays.copyOfRange(body, headEnd + 4, next);
                return;
            }
            pos = next + 2;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
