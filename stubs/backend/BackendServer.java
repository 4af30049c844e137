// Stand-in for the scale's back-end server, which can't be had: a small HTTP server (the JDK's
// com.sun.net.httpserver) answering every call of com.sollevia.retrofitutilskt.ApiService from the
// data file backend/data.json; scores and the points given per day are kept in memory per instance.
// Use: new BackendServer(0).start() (0 = a free port), point the URL_SERVER setting at url(), stop().
// Alone: java -cp <classes>:<gson jar> backend.BackendServer [port] (port 8080 = ApiConfig.baseUrl).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class BackendServer {

    /** Faces are compared as 8x8 grey thumbnails (data.json "face": 64 grey levels, row by row). */
    private static final int FACE_CELLS = 8;
    /** Largest mean grey difference between a face and the enrolled one it matches. */
    private static final int FACE_BOUND = 24;

    private final HttpServer server;
    private final JsonObject data;
    /** Points given today: "customerId/kindId/date" -> points. */
    private final Map<String, Integer> given = new HashMap<>();

    /** An answer that is not success: errcode 1 with this message. */
    private static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    public BackendServer(int port) throws IOException {
        try (InputStream in = open("data.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("back-end stand-in at " + backend.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject answer = new JsonObject();
        try {
            Map<String, String> args = args(exchange);
            JsonElement result;
            switch (path) {
                case "/device/info": result = device(arg(args, "boardId")); break;
                case "/admin/login": result = adminLogin(args); break;
                case "/admin/cardLogin":
                    device(arg(args, "boardId"));
                    result = wrap("sysUserVO", find("admins", "cardNumber", arg(args, "cardNumber"), "无效的管理员卡"));
                    break;
                case "/customer/cardLogin": result = customerLogin(args, "cardNumber", arg(args, "cardNumber")); break;
                case "/customer/phoneLogin": result = customerLogin(args, "mobile", arg(args, "mobile")); break;
                case "/customer/codeLogin": result = customerLogin(args, "serialNumber", arg(args, "scanCode")); break;
                case "/customer/faceLogin": result = faceLogin(arg(args, "orgId"), arg(args, "image")); break;
                case "/weigh/units": result = units(arg(args, "adminId")); break;
                case "/weigh/kinds": result = wrap("weighIntegralVOS", rule(arg(args, "integralRuleId")).get("kinds")); break;
                case "/weigh/ratings": result = ratings(arg(args, "orgId")); break;
                case "/weigh/settle": result = settle(args); break;
                case "/app/version": result = version(arg(args, "boardId")); break;
                case "/customer/score": result = score(arg(args, "userId")); break;
                default:
                    sendPackage(exchange, path);
                    return;
            }
            answer.addProperty("errcode", 0);
            answer.addProperty("errmsg", "成功");
            answer.add("data", result);
        } catch (Fail f) {
            answer.addProperty("errcode", 1);
            answer.addProperty("errmsg", f.getMessage());
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json;charset=UTF-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject device(String boardId) {
        return find("devices", "boardId", boardId, "设备未注册");
    }

    private JsonObject adminLogin(Map<String, String> args) {
        device(arg(args, "boardId"));
        JsonObject admin = find("admins", "userName", arg(args, "userName"), "账号或密码错误");
        if (!is(admin, "password", arg(args, "password"))) throw new Fail("账号或密码错误");
        return wrap("sysUserVO", admin);
    }

    /** A resident of the organisation whose field key has this value. */
    private JsonObject customerLogin(Map<String, String> args, String key, String value) {
        String orgId = arg(args, "orgId");
        for (JsonElement e : data.getAsJsonArray("customers")) {
            JsonObject customer = e.getAsJsonObject();
            if (is(customer, "orgId", orgId) && is(customer, key, value)) return userInfo(customer);
        }
        throw new Fail("用户不存在");
    }

    /** The resident of the organisation whose enrolled face is closest to the image, within FACE_BOUND. */
    private JsonObject faceLogin(String orgId, String image) {
        int[] face;
        try {
            BufferedImage picture = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(image)));
            if (picture == null) throw new Fail("人脸图片无法识别");
            face = thumbnail(picture);
        } catch (IOException | IllegalArgumentException e) {
            throw new Fail("人脸图片无法识别");
        }
        JsonObject best = null;
        int bestDistance = FACE_BOUND + 1;
        for (JsonElement e : data.getAsJsonArray("customers")) {
            JsonObject customer = e.getAsJsonObject();
            if (!is(customer, "orgId", orgId) || !customer.has("face")) continue;
            JsonArray enrolled = customer.getAsJsonArray("face");
            int distance = 0;
            for (int i = 0; i < face.length; i++) distance += Math.abs(face[i] - enrolled.get(i).getAsInt());
            distance /= face.length;
            if (distance < bestDistance) {
                best = customer;
                bestDistance = distance;
            }
        }
        if (best == null) throw new Fail("人脸识别失败");
        return userInfo(best);
    }

    private static int[] thumbnail(BufferedImage picture) {
        int cells = FACE_CELLS * FACE_CELLS;
        int[] sum = new int[cells];
        int[] count = new int[cells];
        int w = picture.getWidth();
        int h = picture.getHeight();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = picture.getRGB(x, y);
                int cell = y * FACE_CELLS / h * FACE_CELLS + x * FACE_CELLS / w;
                sum[cell] += (((rgb >> 16) & 255) * 299 + ((rgb >> 8) & 255) * 587 + (rgb & 255) * 114) / 1000;
                count[cell]++;
            }
        }
        for (int i = 0; i < cells; i++) sum[i] /= Math.max(1, count[i]);
        return sum;
    }

    private JsonObject userInfo(JsonObject customer) {
        JsonObject vo = customer.deepCopy();
        vo.remove("face");
        return wrap("bcustomerVO", vo);
    }

    /** The weigh units of the admin's organisation. */
    private JsonObject units(String adminId) {
        String orgId = find("admins", "id", adminId, "管理员不存在").get("organizationId").getAsString();
        JsonArray units = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("weighUnits")) {
            if (is(e.getAsJsonObject(), "organizationId", orgId)) units.add(e);
        }
        return wrap("weighUnitsVOS", units);
    }

    private JsonObject rule(String integralRuleId) {
        return find("integralRules", "id", integralRuleId, "积分规则不存在");
    }

    private JsonArray ratings(String orgId) {
        JsonElement ratings = data.getAsJsonObject("ratings").get(orgId);
        if (ratings == null) throw new Fail("该机构没有评级");
        return ratings.getAsJsonArray();
    }

    /**
     * points = weight x the kind's points per unit x the rating's percentage (0 = no rating: 100%),
     * rounded down, capped by what the kind's daily top limit still allows the resident today.
     */
    private JsonObject settle(Map<String, String> args) {
        device(arg(args, "boardId"));
        JsonObject customer = find("customers", "id", arg(args, "userId"), "用户不存在");
        JsonObject unit = find("weighUnits", "id", arg(args, "communityId"), "小区不存在");
        JsonObject kind = find(rule(unit.get("integralRuleId").getAsString()).getAsJsonArray("kinds"), "id",
                arg(args, "classifyId"), "垃圾类型不存在");
        JsonObject admin = find("admins", "id", arg(args, "adminId"), "管理员不存在");
        BigDecimal weight = number(args, "weight");
        BigDecimal percent = number(args, "numerical");
        if (weight.signum() <= 0) throw new Fail("重量无效");
        if (percent.signum() == 0) percent = BigDecimal.valueOf(100);
        int points = weight.multiply(kind.get("integral").getAsBigDecimal()).multiply(percent)
                .divide(BigDecimal.valueOf(100), 0, RoundingMode.DOWN).intValue();
        int topLimit = kind.get("toplimit").getAsInt();
        String key = customer.get("id").getAsString() + "/" + kind.get("id").getAsString() + "/" + LocalDate.now();
        int givenToday = given.containsKey(key) ? given.get(key) : 0;
        if (topLimit > 0) points = Math.max(0, Math.min(points, topLimit - givenToday));
        given.put(key, givenToday + points);
        customer.addProperty("score", customer.get("score").getAsInt() + points);

        String units = kind.get("meteringUnits").getAsString();
        JsonObject result = new JsonObject();
        result.addProperty("customerMobile", customer.get("mobile").getAsString());
        result.addProperty("garbageType", kind.get("title").getAsString());
        result.addProperty("integralRule", kind.get("integral").getAsString() + "积分/" + units);
        result.addProperty("operationTime", now());
        result.addProperty("score", points);
        result.addProperty("topLimit", topLimit);
        result.addProperty("userName", admin.get("trueName").getAsString());
        result.addProperty("weight", weight.setScale(2, RoundingMode.HALF_UP).toPlainString() + units);
        return result;
    }

    private JsonObject version(String boardId) {
        device(boardId);
        JsonObject app = data.getAsJsonObject("app").deepCopy();
        app.addProperty("url", url() + "app/" + app.remove("file").getAsString());
        return app;
    }

    private JsonObject score(String userId) {
        JsonObject customer = find("customers", "id", userId, "用户不存在");
        JsonObject result = new JsonObject();
        result.addProperty("mobile", customer.get("mobile").getAsString());
        result.addProperty("queryTime", now());
        result.addProperty("score", customer.get("score").getAsInt());
        return result;
    }

    /** GET /app/<package file>: the package file that data.json's app names. */
    private void sendPackage(HttpExchange exchange, String path) throws IOException {
        if (!path.equals("/app/" + data.getAsJsonObject("app").get("file").getAsString())) {
            send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        try (InputStream in = open(path.substring("/app/".length()))) {
            send(exchange, 200, "application/vnd.android.package-archive", read(in));
        }
    }

    private JsonObject find(String list, String key, String value, String unknown) {
        return find(data.getAsJsonArray(list), key, value, unknown);
    }

    private static JsonObject find(JsonArray list, String key, String value, String unknown) {
        for (JsonElement e : list) {
            if (is(e.getAsJsonObject(), key, value)) return e.getAsJsonObject();
        }
        throw new Fail(unknown);
    }

    private static boolean is(JsonObject o, String key, String value) {
        return o.has(key) && o.get(key).getAsString().equals(value);
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static String arg(Map<String, String> args, String name) {
        String value = args.get(name);
        if (value == null || value.isEmpty()) throw new Fail("缺少参数" + name);
        return value;
    }

    private static BigDecimal number(Map<String, String> args, String name) {
        try {
            return new BigDecimal(arg(args, name));
        } catch (NumberFormatException e) {
            throw new Fail("参数" + name + "无效");
        }
    }

    /** Query and form-body parameters. */
    private static Map<String, String> args(HttpExchange exchange) throws IOException {
        Map<String, String> args = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                args.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return args;
    }

    /** A file of this folder: from the class path (backend/<name>), else from stubs/backend/. */
    private static InputStream open(String name) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name);
        return in != null ? in : new FileInputStream(new File("stubs/backend", name));
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
