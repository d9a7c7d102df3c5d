/*
 * StubServer: a stand-in for the novel app's backend, for tests and local runs only. It is not the
 * real backend, is not shipped with the app and must not be exposed: it binds 127.0.0.1 only.
 *
 * One server plays the three hosts the app talks to:
 *   - the API host (lib_net HttpManager/ApiManager: ApiInterface, CommonApiInterface,
 *     LoginApiInterface; paths /api/** and /oauth/**),
 *   - the reader module's host (reader_http RetrofitUtil/ApiService: GET api/book/chapters),
 *   - the chapter-text host (the chapter_link URLs, loaded through ApiInterface.getContent and
 *     RetrofitUtil.getInstance2(href)).
 * It also serves the placeholder cover/avatar image, the user-agreement and privacy pages and the
 * upgrade download under /static/.
 *
 * Every answer is computed from the catalogue (class-path resource /catalog.json, with
 * /placeholder.png) and from the per-instance in-memory state: users, tokens, shelves, read
 * records, feedback and teenager passwords. Nothing is persisted.
 *
 * Envelopes: BaseResponse {code, msg, data}; /api/index/book adds BaseResponse2's message and
 * success; /api/book/chapters adds the reader module's message and list. code 200 is success.
 * A call that needs a user answers ERROR.UNLOGIN_0 (10000) when no Authorization header comes and
 * ERROR.UNLOGIN_3 (10003) when the token ("Bearer <token>" or bare) is unknown, logged out or belongs
 * to a cleared user; both are in IApiErrorCallback.onLoginFail's list, so the session is cleared.
 * Rejected input answers 400, an unknown book or chapter 404; these still use HTTP status 200 so
 * the app reads the envelope. Unknown paths answer HTTP 404 and wrong methods HTTP 405.
 *
 * Login: a phone login needs an 11-digit mobile starting with 1 and the code from system property
 * stub.smsCode (default 123456); a WeChat login (empty mobile) accepts any non-empty code, and the
 * same code always names the same user. The app version the server calls current comes from
 * system property stub.appVersion (default 1.0.0) or setCurrentVersion(String).
 */
package com.kt.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class StubServer {

    public static final int CODE_OK = 200;
    /** No token sent (ERROR.UNLOGIN_0). */
    public static final int CODE_NOT_LOGGED_IN = 10000;
    /** Token unknown, logged out or of a cleared user (ERROR.UNLOGIN_3). */
    public static final int CODE_TOKEN_INVALID = 10003;
    /** Missing or malformed parameter, wrong SMS code or password, empty feedback. */
    public static final int CODE_BAD_REQUEST = 400;
    /** Unknown book, chapter or path. */
    public static final int CODE_NOT_FOUND = 404;
    public static final int CODE_METHOD_NOT_ALLOWED = 405;
    public static final int CODE_SERVER_ERROR = 500;

    public static final String VERSION_PROPERTY = "stub.appVersion";
    public static final String DEFAULT_VERSION = "1.0.0";
    public static final String SMS_CODE_PROPERTY = "stub.smsCode";
    public static final String DEFAULT_SMS_CODE = "123456";

    private static final int PAGE_SIZE = 10;
    private static final int SHELF_PAGE_SIZE = 20;
    private static final int MAX_LIMIT = 50;
    private static final long TOKEN_TTL_SECONDS = 7 * 24 * 3600;
    private static final String IMAGE_PATH = "/static/img/placeholder.png";
    private static final String AGREEMENT_PATH = "/static/html/agreement.html";
    private static final String PRIVACY_PATH = "/static/html/privacy.html";
    private static final Pattern CHAPTER_PATH = Pattern.compile("/static/books/(\\d{1,9})/(\\d{1,9})\\.txt");
    private static final Pattern APK_PATH = Pattern.compile("/static/app/novel-reader-(.+)\\.apk");
    private static final Pattern HOST = Pattern.compile("[A-Za-z0-9.\\-]+(:\\d{1,5})?|\\[[0-9A-Fa-f:.]+\\](:\\d{1,5})?");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Catalog catalog;
    private final byte[] placeholderPng;
    private final String smsCode;
    private volatile String currentVersion;

    // In-memory state; guarded by "this".
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> accounts = new HashMap<>(); // "mobile:..." / "openid:..." -> user id
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, Map<Integer, ShelfEntry>> shelves = new HashMap<>(); // user -> book -> entry
    private final Map<Integer, Map<Integer, ReadRecord>> records = new HashMap<>(); // user -> book -> record
    private final Map<Integer, String> teenPasswords = new HashMap<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private int nextUserId = 1;
    private int nextShelfId = 1;
    private int nextRecordId = 1;
    private int nextFeedbackId = 1;
    private long sequence; // orders changes made within the same second

    private StubServer(int port) throws IOException {
        catalog = GSON.fromJson(new InputStreamReader(openResource("/catalog.json"), StandardCharsets.UTF_8), Catalog.class);
        try (InputStream in = openResource("/placeholder.png")) {
            placeholderPng = in.readAllBytes();
        }
        currentVersion = System.getProperty(VERSION_PROPERTY, DEFAULT_VERSION);
        smsCode = System.getProperty(SMS_CODE_PROPERTY, DEFAULT_SMS_CODE);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1:port; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The version /api/index/index treats as current; clients reporting another one get an offer. */
    public String currentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String version) {
        if (version == null || version.isBlank()) throw new IllegalArgumentException("version must not be blank");
        currentVersion = version.trim();
    }

    /** Number of feedback entries stored by /api/info/feedback. */
    public synchronized int feedbackCount() {
        return feedback.size();
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("StubServer (stand-in backend) on " + s.baseUrl() + ", current app version " + s.currentVersion());
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host != null && HOST.matcher(host).matches() ? "http://" + host : baseUrl();
            if (path.startsWith("/static/")) {
                serveStatic(ex, path, base);
            } else {
                serveApi(ex, path, base);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope(CODE_SERVER_ERROR, "服务器内部错误", null));
        } finally {
            ex.close();
        }
    }

    private void serveApi(HttpExchange ex, String path, String base) throws IOException {
        int http = 200;
        int code = CODE_OK;
        String msg = "ok";
        Object data = null;
        try {
            Req r = new Req(ex.getRequestMethod(), path, base, params(ex), token(ex));
            synchronized (this) {
                data = route(r);
            }
        } catch (Fail f) {
            http = f.httpStatus;
            code = f.code;
            msg = f.getMessage();
        }
        Map<String, Object> env = envelope(code, msg, data);
        if (path.equals("/api/index/book")) { // also read as BaseResponse2
            env.put("message", List.of(msg));
            env.put("success", code == CODE_OK);
        } else if (path.equals("/api/book/chapters")) { // also read by the reader module (RxCallBack)
            env.put("message", List.of(msg));
            env.put("list", data == null ? List.of() : data);
        }
        sendJson(ex, http, env);
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    /** Query parameters, then a JSON object body or a form body on top of them. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            JsonObject o;
            try {
                o = JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(CODE_BAD_REQUEST, "请求体不是合法的 JSON");
            }
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonNull()) continue;
                p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else if (!body.isEmpty()) {
            parseForm(body, p);
        }
        return p;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw new Fail(CODE_BAD_REQUEST, "参数编码错误");
            }
        }
    }

    /** Authorization: "Bearer <token>" (as the app stores it) or the bare token. */
    private static String token(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null) return null;
        auth = auth.trim();
        if (auth.regionMatches(true, 0, "Bearer ", 0, 7)) auth = auth.substring(7).trim();
        return auth.isEmpty() ? null : auth;
    }

    // ---------------------------------------------------------------- routing

    private Object route(Req r) {
        switch (r.path) {
            case "/api/index/index": r.require("POST"); return initData(r);
            case "/oauth/issue-token": r.require("POST"); return login(r);
            case "/oauth/clear-token": r.require("GET"); return logout(r);
            case "/oauth/clear-user": r.require("GET"); return clearUser(r);
            case "/oauth/set-teenager-password": r.require("POST"); return setTeenPassword(r);
            case "/oauth/verify-teenager-password": r.require("POST"); return verifyTeenPassword(r);
            case "/api/index/category": r.require("GET"); return homeTabs();
            case "/api/index/home": r.require("GET"); return home(r);
            case "/api/index/book": r.require("GET"); return pagedBooks(r);
            case "/api/index/teenage": r.require("GET"); return teenage(r);
            case "/api/book/detail": r.require("GET"); return detail(r);
            case "/api/book/chapters": r.require("GET"); return chapters(r);
            case "/api/book/search": r.require("GET"); return search(r);
            case "/api/book/search_guide": r.require("GET"); return searchGuide(r);
            case "/api/book/rank": r.require("GET"); return rank(r);
            case "/api/book/category": r.require("GET"); return categories(r);
            case "/api/book/category_list": r.require("GET"); return categoryList(r);
            case "/api/bookshelf/list": r.require("GET"); return shelfList(r);
            case "/api/bookshelf/add-bookshelf": r.require("POST"); return shelfAdd(r);
            case "/api/bookshelf/del-bookshelf": r.require("POST"); return shelfDelete(r);
            case "/api/bookshelf/top-bookshelf": r.require("POST"); return shelfTop(r);
            case "/api/read/list": r.require("GET"); return readList(r);
            case "/api/read/record": r.require("POST"); return readRecord(r);
            case "/api/read/delete": r.require("POST"); return readDelete(r);
            case "/api/info/feedback": r.require("POST"); return addFeedback(r);
            default: throw new Fail(CODE_NOT_FOUND, "接口不存在: " + r.path, 404);
        }
    }

    // ---------------------------------------------------------------- init, login, account

    private Object initData(Req r) {
        String client = r.str("version").trim();
        String current = currentVersion;
        Map<String, Object> versionData = null;
        if (!current.equals(client)) {
            versionData = map(
                    "versioncode", versionCode(current),
                    "enforce", 0,
                    "version", client,
                    "new_version", current,
                    "download_url", r.base + apkPath(current),
                    "package_size", humanSize(apkBytes(current).length),
                    "upgrade_text", catalog.app.upgrade_text);
        }
        return map("yhxy", r.base + AGREEMENT_PATH, "yszc", r.base + PRIVACY_PATH, "version_data", versionData);
    }

    private Object login(Req r) {
        String mobile = r.str("mobile").trim();
        String code = r.str("code").trim();
        String account;
        if (!mobile.isEmpty()) {
            if (!mobile.matches("1\\d{10}")) throw bad("手机号格式不正确");
            if (!code.equals(smsCode)) throw bad("验证码错误");
            account = "mobile:" + mobile;
        } else {
            if (code.isEmpty()) throw bad("缺少登录凭证");
            account = "openid:openid-" + code;
        }
        Integer id = accounts.get(account);
        User u = id == null ? null : users.get(id);
        if (u == null) {
            u = new User();
            u.id = nextUserId++;
            u.mobile = mobile;
            u.openid = mobile.isEmpty() ? "openid-" + code : "";
            u.nickname = mobile.isEmpty() ? "读者" + u.id : "书友" + mobile.substring(mobile.length() - 4);
            u.username = "user" + u.id;
            u.createdAt = now();
            users.put(u.id, u);
            accounts.put(account, u.id);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return map(
                "access_token", token,
                "avatar", r.base + IMAGE_PATH,
                "created_at", u.createdAt,
                "expires_in", TOKEN_TTL_SECONDS,
                "id", u.id,
                "mobile", u.mobile,
                "nickname", u.nickname,
                "refresh_token", UUID.randomUUID().toString().replace("-", ""),
                "status", 1,
                "token_type", "Bearer",
                "username", u.username,
                "openid", u.openid);
    }

    private Object logout(Req r) {
        requireUser(r);
        tokens.remove(r.token);
        return map();
    }

    private Object clearUser(Req r) {
        int uid = requireUser(r);
        users.remove(uid);
        accounts.values().removeIf(v -> v == uid);
        tokens.values().removeIf(v -> v == uid);
        shelves.remove(uid);
        records.remove(uid);
        teenPasswords.remove(uid);
        return map();
    }

    private Object setTeenPassword(Req r) {
        int uid = requireUser(r);
        String pwd = r.str("password");
        if (pwd.isEmpty()) throw bad("请输入密码");
        teenPasswords.put(uid, pwd);
        return map();
    }

    private Object verifyTeenPassword(Req r) {
        int uid = requireUser(r);
        String stored = teenPasswords.get(uid);
        if (stored == null) throw bad("尚未设置青少年模式密码");
        if (!stored.equals(r.str("password"))) throw bad("密码错误");
        return map();
    }

    // ---------------------------------------------------------------- book mall

    private Object homeTabs() {
        List<Object> tabs = new ArrayList<>();
        tabs.add(map("id", 0, "is_checked", true, "name", "推荐"));
        for (Direction d : catalog.directions) tabs.add(map("id", d.id, "is_checked", false, "name", d.name));
        return tabs;
    }

    /** type_id 1/2 is a direction (gender page); anything else is the recommend page over all books. */
    private Object home(Req r) {
        Direction d = direction(r.intParam("type_id", 0));
        List<BookData> pool = d == null ? catalog.books : booksOf(d);
        List<Object> partOne = List.of(
                map("category_id", 1, "name", "精选推荐", "list", listBeans(sorted(pool.stream(), "score").limit(4), r)),
                map("category_id", 2, "name", "人气热读", "list", listBeans(sorted(pool.stream(), "visit_count").limit(4), r)));
        Stream<Category> cats = catalog.categories.stream().filter(c -> d == null || c.direction == d.id);
        if (d == null) cats = cats.sorted(Comparator.comparingLong((Category c) -> -categoryVisits(c)).thenComparingInt(c -> c.id));
        List<Object> partThree = cats
                .map(c -> partBooks(c, sorted(pool.stream().filter(b -> b.category_id == c.id), "score"), r))
                .filter(m -> !((List<?>) m.get("book_list")).isEmpty())
                .collect(Collectors.toList());
        return map("part_one", partOne, "part_three", partThree, "part_two", d != null);
    }

    private Object pagedBooks(Req r) {
        Integer typeId = r.optInt("type_id");
        Direction d = typeId == null ? null : direction(typeId);
        List<BookData> pool = d == null ? catalog.books : booksOf(d);
        int limit = Math.min(Math.max(r.intParam("limit", PAGE_SIZE), 1), MAX_LIMIT);
        return page(listBeans(sorted(pool.stream(), "score"), r), r.intParam("page", 1), limit);
    }

    private Object teenage(Req r) {
        return catalog.categories.stream()
                .map(c -> partBooks(c, sorted(catalog.books.stream().filter(b -> b.teen && b.category_id == c.id), "score"), r))
                .filter(m -> !((List<?>) m.get("book_list")).isEmpty())
                .collect(Collectors.toList());
    }

    private Map<String, Object> partBooks(Category c, Stream<BookData> books, Req r) {
        return map("book_list", listBeans(books, r), "category_id", String.valueOf(c.id), "name", c.name);
    }

    // ---------------------------------------------------------------- books

    private Object detail(Req r) {
        BookData b = book(r.requiredInt("book_id"));
        Integer uid = optionalUser(r);
        Map<String, Object> m = bookBean(b, uid, r);
        Category c = category(b);
        m.put("list", listBeans(catalog.books.stream()
                .filter(o -> o.id != b.id && category(o).direction == c.direction)
                .sorted(Comparator.comparingInt((BookData o) -> o.category_id == b.category_id ? 0 : 1)
                        .thenComparingDouble(o -> -score(o)).thenComparingInt(o -> o.id))
                .limit(6), r));
        return m;
    }

    private Object chapters(Req r) {
        BookData b = book(r.requiredInt("book_id"));
        List<Object> list = new ArrayList<>();
        for (int n = 1; n <= b.chapters.size(); n++) list.add(chapterBean(b, n, r));
        return list;
    }

    private Object search(Req r) {
        String keyword = r.str("keyword").trim().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) throw bad("请输入搜索关键词");
        Stream<BookData> hits = catalog.books.stream()
                .filter(b -> searchRank(b, keyword) < 3)
                .sorted(Comparator.comparingInt((BookData b) -> searchRank(b, keyword)).thenComparingInt(b -> b.id));
        return page(listBeans(hits, r), r.intParam("page", 1), PAGE_SIZE);
    }

    /** 0 name, 1 author, 2 tag, 3 no match. */
    private int searchRank(BookData b, String keyword) {
        if (b.book_name.toLowerCase(Locale.ROOT).contains(keyword)) return 0;
        if (b.author_name.toLowerCase(Locale.ROOT).contains(keyword)) return 1;
        for (Tag t : tags(b)) if (t.name.toLowerCase(Locale.ROOT).contains(keyword)) return 2;
        return 3;
    }

    private Object searchGuide(Req r) {
        return map("book", listBeans(sorted(catalog.books.stream(), "visit_count").limit(6), r),
                "category", catalog.categories.stream().map(c -> tagBean(c.id, c.name)).collect(Collectors.toList()));
    }

    /** book_status -1/absent = all, 0 ongoing, 1 finished; category_id 0/absent = all; type = rank_type id. */
    private Object rank(Req r) {
        int status = r.intParam("book_status", -1);
        int categoryId = r.intParam("category_id", 0);
        Filter type = filter(catalog.filters.rank_type, r.intParam("type", 0));
        if (type == null) type = catalog.filters.rank_type.get(0);
        Stream<BookData> books = catalog.books.stream()
                .filter(b -> status == -1 || b.status == status)
                .filter(b -> categoryId == 0 || b.category_id == categoryId);
        return map("category", catalog.categories.stream().map(c -> tagBean(c.id, c.name)).collect(Collectors.toList()),
                "list", page(listBeans(sorted(books, type.sort), r), r.intParam("page", 1), PAGE_SIZE),
                "type", tagBeans(catalog.filters.rank_type));
    }

    /** work_direction 0 = male, 1 = female (the classify page sends its pager index); absent = all. */
    private Object categories(Req r) {
        Integer wd = r.optInt("work_direction");
        return categoriesFor(wd).stream().map(c -> tagBean(c.id, c.name)).collect(Collectors.toList());
    }

    private Object categoryList(Req r) {
        Integer status = r.optInt("book_status");
        Integer categoryId = r.optInt("category_id");
        Filter type = filter(catalog.filters.type, r.optInt("type"));
        Filter words = filter(catalog.filters.word_count, r.optInt("word_count"));
        Integer wd = r.optInt("work_direction");
        List<Category> cats = categoriesFor(wd);
        Stream<BookData> books = catalog.books.stream()
                .filter(b -> cats.contains(category(b)))
                .filter(b -> categoryId == null || categoryId == 0 || b.category_id == categoryId)
                .filter(b -> status == null || status == -1 || b.status == status)
                .filter(b -> words == null || ((words.min == null || b.word_count >= words.min)
                        && (words.max == null || b.word_count < words.max)));
        List<Object> categoryRows = new ArrayList<>();
        categoryRows.add(tagBean(0, "全部"));
        cats.forEach(c -> categoryRows.add(tagBean(c.id, c.name)));
        return map("book_status", tagBeans(catalog.filters.book_status),
                "category", categoryRows,
                "list", page(listBeans(sorted(books, type == null ? null : type.sort), r), r.intParam("page", 1), PAGE_SIZE),
                "type", tagBeans(catalog.filters.type),
                "word_count", tagBeans(catalog.filters.word_count));
    }

    private List<Category> categoriesFor(Integer workDirection) {
        if (workDirection == null) return catalog.categories;
        Direction d = catalog.directions.stream().filter(x -> x.work_direction == workDirection).findFirst().orElse(null);
        return d == null ? List.of() : catalog.categories.stream().filter(c -> c.direction == d.id).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- bookshelf

    private Object shelfList(Req r) {
        int uid = requireUser(r);
        List<Object> rows = shelf(uid).values().stream()
                .sorted(Comparator.comparingInt((ShelfEntry e) -> -e.isTop).thenComparingLong(e -> -e.sequence))
                .map(e -> shelfBean(e, r))
                .collect(Collectors.toList());
        int page = Math.max(r.intParam("page", 1), 1);
        long from = Math.min((long) (page - 1) * SHELF_PAGE_SIZE, rows.size());
        return map("list", rows.subList((int) from, (int) Math.min(from + SHELF_PAGE_SIZE, rows.size())));
    }

    private Object shelfAdd(Req r) {
        int uid = requireUser(r);
        List<Integer> ids = knownBooks(r.ids("book_ids"));
        Integer pre = r.optInt("pre_content_id");
        Map<Integer, ShelfEntry> shelf = shelf(uid);
        for (int id : ids) {
            ShelfEntry e = shelf.get(id);
            if (e == null) {
                e = new ShelfEntry();
                e.id = nextShelfId++;
                e.userId = uid;
                e.bookId = id;
                e.createdAt = now();
                shelf.put(id, e);
            }
            if (pre != null) e.preContentId = pre;
            touch(e);
        }
        return map();
    }

    private Object shelfDelete(Req r) {
        int uid = requireUser(r);
        List<Integer> ids = r.ids("book_ids");
        shelf(uid).keySet().removeAll(ids);
        return map();
    }

    private Object shelfTop(Req r) {
        int uid = requireUser(r);
        List<Integer> ids = knownBooks(r.ids("book_ids"));
        int isTop = r.intParam("is_top", 1);
        if (isTop != 0 && isTop != 1) throw bad("is_top 只能是 0 或 1");
        Map<Integer, ShelfEntry> shelf = shelf(uid);
        for (int id : ids) if (!shelf.containsKey(id)) throw bad("书籍不在书架中: " + id);
        for (int id : ids) {
            shelf.get(id).isTop = isTop;
            touch(shelf.get(id));
        }
        return map();
    }

    private Map<String, Object> shelfBean(ShelfEntry e, Req r) {
        ReadRecord rec = records(e.userId).get(e.bookId);
        return map("book", bookBean(book(e.bookId), e.userId, r),
                "book_id", e.bookId,
                "created_at", e.createdAt,
                "id", e.id,
                "is_top", e.isTop,
                "pre_content_id", rec != null ? rec.preContentId : e.preContentId,
                "updated_at", e.updatedAt,
                "user_id", e.userId);
    }

    // ---------------------------------------------------------------- read records

    private Object readList(Req r) {
        int uid = requireUser(r);
        List<Object> rows = records(uid).values().stream()
                .sorted(Comparator.comparingLong((ReadRecord x) -> -x.sequence))
                .map(x -> {
                    BookData b = book(x.bookId);
                    return map("book", bookBean(b, uid, r),
                            "book_id", x.bookId,
                            "chapter", x.preContentId >= 1 && x.preContentId <= b.chapters.size() ? chapterBean(b, x.preContentId, r) : map(),
                            "id", x.id,
                            "pre_content_id", x.preContentId,
                            "updated_at", x.updatedAt,
                            "user_id", uid,
                            "in_bookshelf", shelf(uid).containsKey(x.bookId) ? 1 : 0);
                })
                .collect(Collectors.toList());
        return map("count", rows.size(), "page", 1, "rows", rows, "total", rows.size());
    }

    private Object readRecord(Req r) {
        int uid = requireUser(r);
        List<Integer> ids = knownBooks(r.ids("book_id"));
        if (ids.size() != 1) throw bad("book_id 只能是一本书");
        BookData b = book(ids.get(0));
        Integer pre = r.optInt("pre_content_id");
        if (pre != null && (pre < 0 || pre > b.chapters.size())) throw bad("pre_content_id 超出章节范围");
        ReadRecord rec = records(uid).get(b.id);
        if (rec == null) {
            rec = new ReadRecord();
            rec.id = nextRecordId++;
            rec.bookId = b.id;
            rec.preContentId = 1;
            records(uid).put(b.id, rec);
        }
        if (pre != null) rec.preContentId = pre;
        rec.updatedAt = now();
        rec.sequence = ++sequence;
        ShelfEntry e = shelf(uid).get(b.id);
        if (e != null) e.preContentId = rec.preContentId;
        return map();
    }

    private Object readDelete(Req r) {
        int uid = requireUser(r);
        records(uid).keySet().removeAll(r.ids("book_id"));
        return map();
    }

    // ---------------------------------------------------------------- feedback

    private Object addFeedback(Req r) {
        String content = r.str("content").trim();
        if (content.isEmpty()) throw bad("请填写反馈内容");
        Feedback f = new Feedback();
        f.id = nextFeedbackId++;
        f.userId = optionalUser(r);
        f.bookName = r.str("book_name");
        f.contact = r.str("contact");
        f.content = content;
        f.type = r.intParam("type", 0);
        f.createdAt = now();
        feedback.add(f);
        return map("id", f.id);
    }

    // ---------------------------------------------------------------- static files

    private void serveStatic(HttpExchange ex, String path, String base) throws IOException {
        String method = ex.getRequestMethod();
        if (!method.equals("GET") && !method.equals("HEAD")) {
            send(ex, 405, "text/plain; charset=utf-8", "method not allowed".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.equals(IMAGE_PATH)) {
            send(ex, 200, "image/png", placeholderPng);
            return;
        }
        if (path.equals(AGREEMENT_PATH) || path.equals(PRIVACY_PATH)) {
            send(ex, 200, "text/html; charset=utf-8", policyPage(path.equals(AGREEMENT_PATH)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Matcher m = CHAPTER_PATH.matcher(path);
        if (m.matches()) {
            BookData b = bookOrNull(Integer.parseInt(m.group(1)));
            int n = Integer.parseInt(m.group(2));
            if (b != null && n >= 1 && n <= b.chapters.size()) {
                send(ex, 200, "text/plain; charset=utf-8", chapterText(b.chapters.get(n - 1)).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        m = APK_PATH.matcher(path);
        String version = currentVersion;
        if (m.matches() && m.group(1).equals(version)) {
            ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"novel-reader-" + version + ".apk\"");
            send(ex, 200, "application/vnd.android.package-archive", apkBytes(version));
            return;
        }
        send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static String policyPage(boolean agreement) {
        String title = agreement ? "用户协议" : "隐私政策";
        String[] paras = agreement
                ? new String[]{"本页面由本地替身服务器提供，仅用于开发与测试，不是正式条款。",
                        "1. 您可以在应用内浏览、搜索和阅读书籍，并把喜欢的书籍加入书架。",
                        "2. 请勿利用本应用从事违法或侵害他人权益的活动。",
                        "3. 书城里的书籍和章节都是测试用的示例内容。"}
                : new String[]{"本页面由本地替身服务器提供，仅用于开发与测试，不是正式政策。",
                        "1. 登录只会在服务器内存中建立测试账号，服务器停止后随即清除。",
                        "2. 书架、阅读记录、青少年模式密码和反馈同样只保存在内存中，不会发送给任何第三方。",
                        "3. 注销账号会立即删除该账号及其书架和阅读记录。"};
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + title
                + "</title></head><body><h2>" + title + "</h2>");
        for (String p : paras) sb.append("<p>").append(p).append("</p>");
        return sb.append("</body></html>").toString();
    }

    private static String chapterText(ChapterData c) {
        return c.paragraphs.stream().map(p -> "\u3000\u3000" + p).collect(Collectors.joining("\n", "", "\n"));
    }

    private static String apkPath(String version) {
        return "/static/app/novel-reader-" + URLEncoder.encode(version, StandardCharsets.UTF_8).replace("+", "%20") + ".apk";
    }

    /** A small placeholder file standing in for the upgrade package; not an installable app. */
    private static byte[] apkBytes(String version) {
        return ("Placeholder upgrade package for version " + version
                + ", served by the stand-in backend for tests. It is not an installable app.\n").getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- beans

    private Map<String, Object> listBean(BookData b, Req r) {
        return map("author_name", b.author_name,
                "book_name", b.book_name,
                "id", b.id,
                "pic_url", r.base + IMAGE_PATH,
                "score", b.score,
                "tag_name", tagName(b),
                "book_desc", b.book_desc,
                "category_name", category(b).name,
                "word_count", b.word_count);
    }

    private List<Object> listBeans(Stream<BookData> books, Req r) {
        return books.map(b -> listBean(b, r)).collect(Collectors.toList());
    }

    private Map<String, Object> bookBean(BookData b, Integer uid, Req r) {
        boolean inShelf = uid != null && shelf(uid).containsKey(b.id);
        int n = b.chapters.size();
        return map("id", b.id,
                "book_name", b.book_name,
                "pic_url", r.base + IMAGE_PATH,
                "book_desc", b.book_desc,
                "collection", inShelf,
                "chapter_count", n,
                "audience_count", audience(b),
                "word_count", b.word_count,
                "visit_count", b.visit_count,
                "author_name", b.author_name,
                "source", catalog.app.source,
                "created_at", b.created_at,
                "create_time", b.created_at,
                "last_chapter_id", String.valueOf(n),
                "last_chapter_name", n == 0 ? "" : b.chapters.get(n - 1).title,
                "tag_name", tagName(b),
                "score", b.score,
                "category_name", category(b).name,
                "list", new ArrayList<>(),
                "in_bookshelf", inShelf ? 1 : 0);
    }

    /** chapter_num is 1-based per book. */
    private Map<String, Object> chapterBean(BookData b, int n, Req r) {
        ChapterData c = b.chapters.get(n - 1);
        return map("book_id", b.id,
                "chapter_num", n,
                "chapter_name", c.title,
                "chapter_link", r.base + "/static/books/" + b.id + "/" + n + ".txt",
                "create_time", LocalDateTime.parse(b.created_at, TIME).plusDays(n - 1L).format(TIME),
                "word_count", chapterText(c).codePoints().filter(cp -> !Character.isWhitespace(cp) && cp != '\u3000').count());
    }

    private static Map<String, Object> tagBean(int id, String name) {
        return map("id", id, "name", name);
    }

    private static List<Object> tagBeans(List<Filter> rows) {
        return rows.stream().map(f -> tagBean(f.id, f.name)).collect(Collectors.toList());
    }

    private static Map<String, Object> page(List<Object> all, int page, int limit) {
        page = Math.max(page, 1);
        int from = (int) Math.min((long) (page - 1) * limit, all.size());
        List<Object> rows = all.subList(from, Math.min(from + limit, all.size()));
        return map("count", rows.size(), "page", page, "rows", new ArrayList<>(rows), "total", all.size());
    }

    // ---------------------------------------------------------------- lookups and helpers

    private BookData bookOrNull(int id) {
        for (BookData b : catalog.books) if (b.id == id) return b;
        return null;
    }

    private BookData book(int id) {
        BookData b = bookOrNull(id);
        if (b == null) throw new Fail(CODE_NOT_FOUND, "书籍不存在: " + id);
        return b;
    }

    private List<Integer> knownBooks(List<Integer> ids) {
        for (int id : ids) book(id);
        return ids;
    }

    private Category category(BookData b) {
        for (Category c : catalog.categories) if (c.id == b.category_id) return c;
        throw new IllegalStateException("book " + b.id + " has unknown category " + b.category_id);
    }

    private Direction direction(int id) {
        for (Direction d : catalog.directions) if (d.id == id) return d;
        return null;
    }

    private List<BookData> booksOf(Direction d) {
        return catalog.books.stream().filter(b -> category(b).direction == d.id).collect(Collectors.toList());
    }

    private List<Tag> tags(BookData b) {
        List<Tag> out = new ArrayList<>();
        for (int id : b.tags) for (Tag t : catalog.tags) if (t.id == id) out.add(t);
        return out;
    }

    private String tagName(BookData b) {
        return tags(b).stream().map(t -> t.name).collect(Collectors.joining(" "));
    }

    private static Filter filter(List<Filter> rows, Integer id) {
        if (id == null) return null;
        for (Filter f : rows) if (f.id == id) return f;
        return null;
    }

    private static double score(BookData b) {
        try {
            return Double.parseDouble(b.score);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The catalogue's base count plus the shelves that hold the book now. */
    private long audience(BookData b) {
        long onShelves = shelves.values().stream().filter(s -> s.containsKey(b.id)).count();
        return b.audience_count + onShelves;
    }

    private long categoryVisits(Category c) {
        return catalog.books.stream().filter(b -> b.category_id == c.id).mapToLong(b -> b.visit_count).sum();
    }

    /** Descending by the given key (visit_count, created_at, score, audience_count), then by id; null = by id. */
    private Stream<BookData> sorted(Stream<BookData> books, String key) {
        Comparator<BookData> byId = Comparator.comparingInt(b -> b.id);
        if (key == null) return books.sorted(byId);
        Comparator<BookData> c;
        switch (key) {
            case "visit_count": c = Comparator.comparingLong(b -> b.visit_count); break;
            case "created_at": c = Comparator.comparing(b -> b.created_at); break;
            case "score": c = Comparator.comparingDouble(StubServer::score); break;
            case "audience_count": c = Comparator.comparingLong(this::audience); break;
            default: c = null;
        }
        return books.sorted(c == null ? byId : c.reversed().thenComparing(byId));
    }

    private Map<Integer, ShelfEntry> shelf(int uid) {
        return shelves.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    private Map<Integer, ReadRecord> records(int uid) {
        return records.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    private void touch(ShelfEntry e) {
        e.updatedAt = now();
        e.sequence = ++sequence;
    }

    private int requireUser(Req r) {
        if (r.token == null) throw new Fail(CODE_NOT_LOGGED_IN, "请先登录");
        Integer uid = tokens.get(r.token);
        if (uid == null || !users.containsKey(uid)) throw new Fail(CODE_TOKEN_INVALID, "登录凭证无效，请重新登录");
        return uid;
    }

    private Integer optionalUser(Req r) {
        Integer uid = r.token == null ? null : tokens.get(r.token);
        return uid != null && users.containsKey(uid) ? uid : null;
    }

    private static int versionCode(String version) {
        int code = 0;
        String[] parts = version.split("\\.");
        for (int i = 0; i < 3; i++) {
            int v = 0;
            if (i < parts.length) {
                String digits = parts[i].replaceAll("\\D.*", "");
                v = digits.isEmpty() ? 0 : Math.min(Integer.parseInt(digits.length() > 2 ? digits.substring(0, 2) : digits), 99);
            }
            code = code * 100 + v;
        }
        return code;
    }

    private static String humanSize(long bytes) {
        if (bytes < 1024) return bytes + "B";
        if (bytes < 1024 * 1024) return String.format(Locale.ROOT, "%.1fKB", bytes / 1024.0);
        return String.format(Locale.ROOT, "%.1fMB", bytes / (1024.0 * 1024));
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).format(TIME);
    }

    private static Fail bad(String msg) {
        return new Fail(CODE_BAD_REQUEST, msg);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static InputStream openResource(String name) {
        InputStream in = StubServer.class.getResourceAsStream(name);
        if (in == null) throw new IllegalStateException("class-path resource " + name + " not found (stubs/server/data)");
        return in;
    }

    // ---------------------------------------------------------------- types

    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final int httpStatus;

        Fail(int code, String msg) {
            this(code, msg, 200);
        }

        Fail(int code, String msg, int httpStatus) {
            super(msg, null, false, false);
            this.code = code;
            this.httpStatus = httpStatus;
        }
    }

    private static final class Req {
        final String method;
        final String path;
        final String base;
        final Map<String, String> params;
        final String token;

        Req(String method, String path, String base, Map<String, String> params, String token) {
            this.method = method;
            this.path = path;
            this.base = base;
            this.params = params;
            this.token = token;
        }

        void require(String expected) {
            if (!method.equals(expected)) throw new Fail(CODE_METHOD_NOT_ALLOWED, "请使用 " + expected + " 请求 " + path, 405);
        }

        String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        Integer optInt(String name) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) return null;
            try {
                return Integer.valueOf(v.trim());
            } catch (NumberFormatException e) {
                throw bad(name + " 参数错误");
            }
        }

        int intParam(String name, int fallback) {
            Integer v = optInt(name);
            return v == null ? fallback : v;
        }

        int requiredInt(String name) {
            Integer v = optInt(name);
            if (v == null) throw bad("缺少参数 " + name);
            return v;
        }

        /** A comma-separated id list such as "1,2". */
        List<Integer> ids(String name) {
            String v = str(name).trim();
            if (v.isEmpty()) throw bad("缺少参数 " + name);
            List<Integer> out = new ArrayList<>();
            for (String s : v.split(",")) {
                try {
                    int id = Integer.parseInt(s.trim());
                    if (!out.contains(id)) out.add(id);
                } catch (NumberFormatException e) {
                    throw bad(name + " 参数错误");
                }
            }
            return out;
        }
    }

    private static final class User {
        int id;
        String mobile;
        String openid;
        String nickname;
        String username;
        String createdAt;
    }

    private static final class ShelfEntry {
        int id;
        int userId;
        int bookId;
        int isTop;
        int preContentId;
        String createdAt;
        String updatedAt;
        long sequence;
    }

    private static final class ReadRecord {
        int id;
        int bookId;
        int preContentId;
        String updatedAt;
        long sequence;
    }

    private static final class Feedback {
        int id;
        Integer userId;
        String bookName;
        String contact;
        String content;
        int type;
        String createdAt;
    }

    // Catalogue shapes (/catalog.json); field names follow the file.

    private static final class Catalog {
        App app;
        List<Direction> directions;
        List<Category> categories;
        List<Tag> tags;
        Filters filters;
        List<BookData> books;
    }

    private static final class App {
        String source;
        String upgrade_text;
    }

    private static final class Direction {
        int id;
        int work_direction;
        String name;
    }

    private static final class Category {
        int id;
        String name;
        int direction;
    }

    private static final class Tag {
        int id;
        String name;
    }

    private static final class Filters {
        List<Filter> book_status;
        List<Filter> word_count;
        List<Filter> type;
        List<Filter> rank_type;
    }

    /** A filter row: id and name go to the app; min/max (word counts) and sort are the server's meaning. */
    private static final class Filter {
        int id;
        String name;
        Long min;
        Long max;
        String sort;
    }

    private static final class BookData {
        int id;
        String book_name;
        String author_name;
        int category_id;
        List<Integer> tags;
        String score;
        long word_count;
        long visit_count;
        long audience_count;
        int status; // 0 ongoing, 1 finished
        boolean teen;
        String created_at;
        String book_desc;
        List<ChapterData> chapters;
    }

    private static final class ChapterData {
        String title;
        List<String> paragraphs;
    }
}
