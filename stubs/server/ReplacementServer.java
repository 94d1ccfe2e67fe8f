/*
 * Stand-in for the app's own server and for Strava's OAuth and upload API (neither host can be had),
 * plain Java on the JDK's HTTP server. It keeps users, tracks with their points and laps, profiles,
 * uploaded pictures, feedback, Strava upload messages, system notices and the advertising collection
 * in memory (and in <folder>/state.json when a folder is given), and answers from what it was given
 * in the envelope the app reads: {success, error_desc, data}, HTTP 200 for refusals too. Firmware
 * (<folder>/firmware) and app packages (<folder>/apk, named <name>_<version>.apk) are served from the
 * folder; a firmware file is made at start for each device type that has none. Strava lives under
 * /strava/: oauth/authorize (approves at once), oauth/token, api/v3/uploads (refuses a duplicate with
 * 409). WeChat's open API (sign-in) lives under /weixin/: sns/oauth2/access_token takes each code once
 * for the phone's one WeChat user (openid per app id), sns/userinfo answers for its token.
 * Start alone: java -cp target/classes server.ReplacementServer [port] [folder]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ReplacementServer {

    /** Firmware per status: name key, url key, file-name stem (the version follows it), version made at start. */
    private static final String[][] FIRMWARE = {
            {"discovery", "discoveryname", "discoveryurl", "Discovery_V", "400"},
            {"discoverypro", "discoveryname", "discoveryurl", "DiscoveryPro_V", "400"},
            {"miles", "milesname", "milesurl", "Miles-", "400"},
            {"max30", "milesname", "milesurl", "MAX30-", "400"},
            {"beat20", "sensorname", "sensorurl", "Beat20-", "400"},
            {"beat10", "sensorname", "sensorurl", "Beat10-", "400"},
            {"speedcadence", "sensorname", "sensorurl", "SpeedCadence-", "400"},
            {"sensor", "sensorname", "sensorurl", "Sensor-", "400"},
            {"beat15", "device_name", "download_url", "Beat15_", "400"},
            {"raptorpro", "raptorproname", "raptorprourl", "RaptorPro-", "400"},
            {"tail2", "name", "url", "RAZ2-", "299"},
            {"tail3", "name", "url", "RAZ3-", "399"}};
    /** Track values the server keeps as whole numbers (the app reads them back as int). */
    private static final List<String> TRACK_INTS = List.of("max_heart_rate_value", "total_equall_distance");
    private static final List<String> PROFILE = List.of("nickname", "sex", "birth_year", "weight", "height",
            "heart_rate_max", "heart_rate_min", "email", "pic_url");

    private static volatile String lastCode;

    public final File folder;
    private final boolean persist;
    private final HttpServer http;
    private final Map<String, Object> db;
    private String saved; // state.json as last written
    private final Random random = new Random();

    public ReplacementServer(int port, File dataFolder) throws IOException {
        persist = dataFolder != null;
        folder = persist ? dataFolder : Files.createTempDirectory("replacement-server").toFile();
        folder.mkdirs();
        File state = new File(folder, "state.json");
        db = state.isFile() ? map(Json.parse(Files.readString(state.toPath()))) : new LinkedHashMap<>();
        makeFirmware();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ReplacementServer server = new ReplacementServer(port, args.length > 1 ? new File(args[1]) : null);
        System.out.println("Replacement server at " + server.baseUrl() + " (Strava at " + server.baseUrl()
                + "strava/), files in " + server.folder);
    }

    /** The last password-reset code issued (also printed). */
    public static String lastCode() {
        return lastCode;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        if (!persist) {
            try (Stream<java.nio.file.Path> files = Files.walk(folder.toPath())) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            } catch (IOException ignored) {
            }
        }
    }

    // ---- plumbing ----

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return (List<Object>) o;
    }

    private Map<String, Object> table(String name) {
        return map(db.computeIfAbsent(name, k -> new LinkedHashMap<String, Object>()));
    }

    /** The stored rows of a kind (feedback, messages, notices, ...), for tests to read. */
    public List<Object> rows(String name) {
        return list(db.computeIfAbsent(name, k -> new ArrayList<>()));
    }

    private String nextId() {
        long id = (Long) db.getOrDefault("seq", 10000L) + 1;
        db.put("seq", id);
        return String.valueOf(id);
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("success", true);
        out.put("error_desc", "");
        out.put("data", data);
        return out;
    }

    private static Map<String, Object> fail(String reason) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("success", false);
        out.put("error_desc", reason);
        out.put("data", null);
        return out;
    }

    private static Object number(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            try {
                return Double.parseDouble(value);
            } catch (NumberFormatException e2) {
                return value;
            }
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> p = new HashMap<>();
            Map<String, Json.Upload> files = new HashMap<>();
            Json.readForm(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                Json.readMultipart(body, type.substring(type.indexOf("boundary=") + 9), p, files);
            } else {
                Json.readForm(new String(body, StandardCharsets.UTF_8), p);
            }
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            boolean get = ex.getRequestMethod().equals("GET");
            if (path.startsWith("files/") && path.indexOf('/', 6) > 0) {
                File file = new File(folder, path.substring(6)).getCanonicalFile();
                if (!file.isFile() || !file.getPath().startsWith(folder.getCanonicalPath())) send(ex, 404, fail("not found"));
                else send(ex, 200, Files.readAllBytes(file.toPath()), "application/octet-stream");
                return;
            }
            Object out = path.startsWith("strava/") ? strava(ex, path.substring(7), get, p, files)
                    : path.startsWith("weixin/") ? weixin(path.substring(7), p) : api(path, get, p, files, base);
            String state = persist ? Json.write(db) : null;
            if (state != null && !state.equals(saved)) { // after every change, whatever the method (a GET deletes an account)
                Files.writeString(new File(folder, "state.json").toPath(), state);
                saved = state;
            }
            if (out != null) send(ex, 200, out);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, fail(e.toString()));
        }
    }

    private static void send(HttpExchange ex, int code, Object json) throws IOException {
        send(ex, code, Json.write(json).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange ex, int code, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Saves an uploaded file under folder/sub and returns its address. */
    private String store(Json.Upload upload, String sub, String base) throws IOException {
        String name = nextId() + "_" + new File(upload.filename()).getName();
        File dir = new File(folder, sub);
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), upload.data());
        return base + "files/" + sub + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8);
    }

    // ---- the app's server ----

    private Map<String, Object> user(String key, String value) {
        for (Object u : table("users").values()) {
            if (value != null && value.equals(map(u).get(key))) return map(u);
        }
        return null;
    }

    private Map<String, Object> newUser(String userid, String nickname) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("userid", userid);
        u.put("nickname", nickname);
        u.put("pic_url", "");
        table("users").put(userid, u);
        return u;
    }

    private static Map<String, Object> shown(Map<String, Object> user) {
        Map<String, Object> out = new LinkedHashMap<>(user);
        out.remove("password");
        return out;
    }

    private List<Object> tracksOf(String userid) {
        return table("tracks").values().stream().filter(t -> Objects.equals(map(t).get("userid"), userid))
                .collect(Collectors.toList());
    }

    private Object api(String path, boolean get, Map<String, String> p, Map<String, Json.Upload> files, String base)
            throws Exception {
        Map<String, Object> users = table("users");
        String status = p.getOrDefault("status", "");
        String email = p.get("email");
        Map<String, Object> u = p.containsKey("userid") ? map(users.get(p.get("userid"))) : user("email", email);
        switch (path) {
            case "api/account/register": {
                if (u != null) return fail("用户已经注册");
                u = newUser(nextId(), p.get("nickname"));
                u.put("email", email);
                u.put("password", p.get("password"));
                u.put("source", p.get("source"));
                return ok(Map.of("userid", u.get("userid"), "nickname", u.get("nickname")));
            }
            case "api/account/login":
                if (u == null) return fail("用户未注册");
                if (!Objects.equals(u.get("password"), p.get("password"))) return fail("密码错误");
                return ok(shown(u));
            case "api/account/third_party_login": {
                String key = p.keySet().stream().filter(k -> k.endsWith("uid")).findFirst().orElse("");
                if (p.getOrDefault(key, "").isEmpty()) return fail("缺少第三方账号");
                u = user(key, p.get(key));
                if (u == null) {
                    u = newUser(nextId(), p.get("nickname"));
                    u.put(key, p.get(key));
                    u.put("source", p.get("source"));
                }
                return ok(shown(u));
            }
            case "api/account/auto_register": {
                if (u == null) u = newUser(p.get("userid"), p.get("nickname"));
                for (String key : PROFILE) if (p.containsKey(key)) u.put(key, number(p.get(key)));
                List<Object> ids = tracksOf(p.get("userid")).stream().map(t -> map(t).get("sever_track_id")).collect(Collectors.toList());
                return ok(Map.of("sever_track_ids", ids));
            }
            case "api/account/forgetpwd":
            case "api/account/changepwd": {
                if (u == null) return fail("邮箱未注册");
                if (get) {
                    String code = String.format("%06d", random.nextInt(1000000));
                    table("codes").put(email, code);
                    lastCode = code;
                    System.out.println("Password-reset code for " + email + ": " + code);
                    return ok(Map.of());
                }
                if (!Objects.equals(table("codes").get(email), p.get("check_code"))) return fail("验证码错误");
                if (status.equals("changepwd")) {
                    u.put("password", p.get("password"));
                    table("codes").remove(email);
                }
                return ok(Map.of());
            }
            case "api/account/get_user_info":
                return u == null ? fail("用户未注册") : ok(shown(u));
            case "api/account/update":
                if (u == null) return fail("用户未注册");
                if (status.equals("uploadimage")) {
                    u.put("pic_url", store(files.get("file"), "avatar", base));
                    return ok(Map.of("pic_url", u.get("pic_url")));
                }
                for (String key : PROFILE) if (p.containsKey(key)) u.put(key, key.equals("nickname") ? p.get(key) : number(p.get(key)));
                return ok(shown(u));
            case "api/account/user_logoff":
                if (u == null) return fail("用户未注册");
                users.remove(p.get("userid"));
                for (Object t : tracksOf(p.get("userid"))) deleteTrack(String.valueOf(map(t).get("sever_track_id")));
                return ok(Map.of("code", 0));
            case "api/account/dfusensor":
            case "api/account/dfutailnew": {
                String kind = path.endsWith("dfutailnew") ? "tail" + p.get("version") : status;
                for (String[] f : FIRMWARE) {
                    if (!f[0].equals(kind)) continue;
                    File file = firmware(f[3]);
                    File notes = new File(file.getPath() + ".txt");
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("content", notes.isFile() ? Files.readString(notes.toPath()) : file.getName());
                    data.put(f[1], file.getName());
                    data.put(f[2], base + "files/firmware/" + file.getName());
                    return ok(data);
                }
                return fail("没有该设备的固件");
            }
            case "api/track/update":
                return track(status, get, p, files, base);
            case "api/service_point": {
                String table = status.equals("lap_point") ? "laps" : "points";
                return ok(Map.of("point", table(table).getOrDefault(p.get("sever_track_id"), List.of())));
            }
            case "api/collection_list":
                if (!get) {
                    rows("ads").add(new LinkedHashMap<>(p));
                    return ok(p);
                }
                return ok(Map.of("advertising_collection", rows("ads").stream()
                        .filter(a -> status.equals(map(a).get("status")) && p.getOrDefault("language", "").equals(map(a).getOrDefault("language", p.get("language"))))
                        .collect(Collectors.toList())));
            case "api/system_notification":
                if (!get) rows("notices").add(new LinkedHashMap<>(p));
                return ok(Map.of("num", rows("notices").size(), "systemnotifications", rows("notices")));
            case "api/message_center":
                if (!get) {
                    rows("messages").add(Map.of("userid", p.get("userid"), "filename", p.get("filename"),
                            "uploadtime", number(p.get("uploadtime"))));
                    return ok(Map.of());
                }
                return ok(Map.of("stravadatauploads", rows("messages").stream()
                        .filter(m -> Objects.equals(map(m).get("userid"), p.get("userid"))).collect(Collectors.toList())));
            case "api/upload_image":
                return ok(Map.of("src", store(files.get("file"), "image", base)));
            case "api/feedback":
                rows("feedback").add(new LinkedHashMap<>(p));
                return ok(Map.of("id", rows("feedback").size()));
            case "app/version_update": {
                File[] apks = new File(folder, "apk").listFiles((d, n) -> n.startsWith(p.get("name") + "_") && n.endsWith(".apk"));
                String url = apks == null ? "" : Stream.of(apks).max(Comparator.comparingLong(ReplacementServer::version))
                        .map(f -> base + "files/apk/" + f.getName()).orElse("");
                Map<String, Object> out = ok(Map.of());
                out.put("url", url);
                return out;
            }
            default:
                return fail("unknown request " + path);
        }
    }

    private Object track(String status, boolean get, Map<String, String> p, Map<String, Json.Upload> files, String base)
            throws Exception {
        Map<String, Object> tracks = table("tracks");
        Map<String, Object> t = map(tracks.get(p.get("sever_track_id")));
        if (status.equals("track") && get) {
            List<String> wanted = List.of(p.getOrDefault("sever_track_ids", "").split(","));
            return ok(Map.of("track", tracksOf(p.get("userid")).stream()
                    .filter(x -> wanted.contains("") || wanted.contains(map(x).get("sever_track_id"))).collect(Collectors.toList())));
        }
        if (status.equals("track")) {
            List<Object> ids = new ArrayList<>();
            for (Object o : list(Json.parse(p.get("tracks")))) {
                Map<String, Object> upload = map(o);
                Object old = tracksOf(String.valueOf(upload.get("userid"))).stream()
                        .filter(x -> Objects.equals(map(x).get("start_time"), upload.get("start_time"))).findFirst().orElse(null);
                // not digits only: the app takes digits-only ids for its own (start times), never sent
                String id = old != null ? String.valueOf(map(old).get("sever_track_id")) : "trk" + nextId();
                for (String key : TRACK_INTS) {
                    if (upload.get(key) instanceof Number n) upload.put(key, Math.round(n.doubleValue()));
                }
                Object points = upload.remove("points");
                Object laps = upload.remove("laps");
                upload.put("sever_track_id", id);
                upload.putIfAbsent("thumbnail", old != null ? map(old).get("thumbnail") : "");
                tracks.put(id, upload);
                for (Object[] part : new Object[][]{{"points", points}, {"laps", laps}}) {
                    List<Object> items = part[1] == null ? new ArrayList<>() : list(part[1]);
                    for (Object item : items) map(item).put("track", id);
                    table((String) part[0]).put(id, items);
                }
                ids.add(id);
            }
            return ok(Map.of("sever_track_ids", ids));
        }
        if (t == null) return fail("轨迹不存在");
        switch (status) {
            case "update":
                t.put("desc", p.get("desc"));
                return ok(t);
            case "delete":
                deleteTrack(p.get("sever_track_id"));
                return ok(Map.of());
            case "uploadimage":
                t.put("thumbnail", store(files.get("file"), "thumbnail", base));
                return ok(Map.of("thumbnail", t.get("thumbnail")));
            default:
                return fail("unknown status " + status);
        }
    }

    private void deleteTrack(String id) {
        table("tracks").remove(id);
        table("points").remove(id);
        table("laps").remove(id);
    }

    private static long version(File file) {
        String digits = file.getName().replaceAll("^.*?[-_]V?|\\.\\w+$", "").replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /** The newest firmware file of a stem. */
    private File firmware(String stem) {
        File[] found = new File(folder, "firmware").listFiles((d, n) -> n.startsWith(stem) && n.endsWith(".zip"));
        return Stream.of(found).max(Comparator.comparingLong(ReplacementServer::version)).orElseThrow();
    }

    /** A DFU package (manifest, init packet naming the package, image) for each firmware stem that has no file yet. */
    private void makeFirmware() throws IOException {
        File dir = new File(folder, "firmware");
        dir.mkdirs();
        for (String[] f : FIRMWARE) {
            String[] existing = dir.list((d, n) -> n.startsWith(f[3]) && n.endsWith(".zip"));
            if (existing != null && existing.length > 0) continue;
            String name = f[3] + f[4] + ".zip";
            try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(new File(dir, name).toPath()))) {
                zip.putNextEntry(new ZipEntry("manifest.json"));
                zip.write("{\"manifest\":{\"application\":{\"bin_file\":\"app.bin\",\"dat_file\":\"app.dat\"}}}".getBytes(StandardCharsets.UTF_8));
                zip.putNextEntry(new ZipEntry("app.dat"));
                zip.write(name.getBytes(StandardCharsets.UTF_8));
                zip.putNextEntry(new ZipEntry("app.bin"));
                byte[] image = new byte[16 * 1024];
                new Random(name.hashCode()).nextBytes(image);
                zip.write(image);
            }
        }
    }

    // ---- Strava ----

    private Object strava(HttpExchange ex, String path, boolean get, Map<String, String> p, Map<String, Json.Upload> files)
            throws Exception {
        Map<String, Object> codes = table("stravaCodes");
        Map<String, Object> tokens = table("stravaTokens");
        switch (path) {
            case "oauth/authorize": {
                String code = Long.toHexString(random.nextLong());
                codes.put(code, Long.parseLong(nextId()));
                // Strava checks the client_id and that redirect_uri lies in the app's callback
                // domain before redirecting; neither is checked here, and an empty redirect_uri
                // gives a Location made of the query alone.
                String redirect = p.getOrDefault("redirect_uri", "");
                ex.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?") + "state="
                        + URLEncoder.encode(p.getOrDefault("state", ""), StandardCharsets.UTF_8) + "&code=" + code
                        + "&scope=" + URLEncoder.encode(p.getOrDefault("scope", ""), StandardCharsets.UTF_8));
                ex.sendResponseHeaders(302, -1);
                ex.close();
                return null;
            }
            // Strava's token endpoint also requires client_id and client_secret and refuses a
            // wrong pair; neither is read here, so any code or refresh token issued here is
            // accepted.
            case "oauth/token": {
                boolean refresh = "refresh_token".equals(p.get("grant_type"));
                Object athlete = refresh ? table("stravaRefresh").remove(p.get("refresh_token")) : codes.remove(p.get("code"));
                if (athlete == null) {
                    send(ex, 400, Map.of("message", "Bad Request", "errors", List.of(Map.of("field", refresh ? "refresh_token" : "code", "code", "invalid"))));
                    return null;
                }
                String access = Long.toHexString(random.nextLong());
                String refreshToken = Long.toHexString(random.nextLong());
                tokens.put(access, athlete);
                table("stravaRefresh").put(refreshToken, athlete);
                // The access token is never checked against expires_at here, so it keeps working
                // past the six hours after which Strava's access tokens lapse.
                long now = System.currentTimeMillis() / 1000;
                // Strava's reply to a code exchange carries a fuller athlete summary (names,
                // profile and more); here the athlete is given by id alone.
                return Map.of("token_type", "Bearer", "access_token", access, "refresh_token", refreshToken,
                        "expires_at", now + 21600, "expires_in", 21600, "athlete", Map.of("id", athlete));
            }
            case "api/v3/uploads": {
                String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
                Object athlete = tokens.get(auth.replaceFirst("^Bearer ", ""));
                // Strava also requires data_type (fit, tcx or gpx, plain or gzipped) and refuses
                // an upload without it; here it isn't checked and the file's content is never
                // read, beyond hashing it for the duplicate test.
                Json.Upload file = files.get("file");
                if (athlete == null || file == null) {
                    send(ex, athlete == null ? 401 : 400, Map.of("message", athlete == null ? "Authorization Error" : "Bad Request"));
                    return null;
                }
                StringBuilder hash = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-256").digest(file.data())) hash.append(String.format("%02x", b));
                for (Object o : rows("stravaUploads")) {
                    Map<String, Object> old = map(o);
                    if (athlete.equals(old.get("athlete")) && (hash.toString().equals(old.get("hash"))
                            || !p.getOrDefault("external_id", "").isEmpty() && p.get("external_id").equals(old.get("external_id")))) {
                        send(ex, 409, Map.of("id", old.get("id"), "error", file.filename() + " duplicate of activity " + old.get("activity_id"),
                                "status", "There was an error processing your activity."));
                        return null;
                    }
                }
                // Strava processes an upload in the background: its 201 reply has a null
                // activity_id and a still-processing status, and the app polls uploads/{id} for
                // the result. Here the reply is final, with the activity ready and its id equal to
                // the upload id.
                Map<String, Object> upload = new LinkedHashMap<>(p);
                long id = Long.parseLong(nextId());
                upload.putAll(Map.of("id", id, "id_str", String.valueOf(id), "activity_id", id, "athlete", athlete,
                        "hash", hash.toString(), "status", "Your activity is ready."));
                upload.put("external_id", p.getOrDefault("external_id", file.filename()));
                upload.put("error", null);
                rows("stravaUploads").add(upload);
                Map<String, Object> out = new LinkedHashMap<>(upload);
                out.remove("hash");
                send(ex, 201, out);
                return null;
            }
            default:
                // Every other Strava path answers 404 here, the upload-status poll uploads/{id}
                // and athlete or activity requests included, where Strava's API serves them.
                send(ex, 404, Map.of("message", "Record Not Found"));
                return null;
        }
    }

    // ---- WeChat's open API ----

    private Object weixin(String path, Map<String, String> p) throws Exception {
        Map<String, Object> tokens = table("weixinTokens");
        switch (path) {
            // WeChat also requires grant_type=authorization_code and checks that the secret
            // belongs to the app id; here grant_type isn't read and any non-empty app id and
            // secret pass.
            case "sns/oauth2/access_token": {
                String code = p.getOrDefault("code", "");
                if (p.getOrDefault("appid", "").isEmpty() || p.getOrDefault("secret", "").isEmpty()) return Map.of("errcode", 40125, "errmsg", "invalid appsecret");
                if (code.isEmpty() || rows("weixinCodes").contains(code)) return Map.of("errcode", 40163, "errmsg", "code been used");
                rows("weixinCodes").add(code);
                StringBuilder openid = new StringBuilder("o");
                for (byte b : MessageDigest.getInstance("MD5").digest(p.get("appid").getBytes(StandardCharsets.UTF_8))) openid.append(String.format("%02x", b));
                String access = Long.toHexString(random.nextLong());
                // Tokens are stored without a time, so unlike WeChat's, which lapse after
                // expires_in (7200 s), they stay valid for as long as the state is kept. The
                // refresh token returned is not stored, and sns/oauth2/refresh_token falls to the
                // invalid-url answer.
                tokens.put(access, openid.toString());
                return Map.of("access_token", access, "expires_in", 7200, "refresh_token", Long.toHexString(random.nextLong()),
                        "openid", openid.toString(), "scope", "snsapi_userinfo");
            }
            case "sns/userinfo": {
                Object openid = tokens.get(p.get("access_token"));
                if (openid == null || !openid.equals(p.get("openid"))) return Map.of("errcode", 40001, "errmsg", "invalid credential");
                // WeChat's userinfo also carries province, city, country, privilege and, for
                // linked apps, unionid; only these four fields are given here.
                return Map.of("openid", openid, "nickname", "微信用户", "sex", 0, "headimgurl", "https://thirdwx.invalid/" + openid);
            }
            default:
                return Map.of("errcode", 40066, "errmsg", "invalid url");
        }
    }
}
