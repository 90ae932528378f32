/*
 * Stand-in for the e-Warong programme's web service, which can't be had here. Written from the app's
 * requests and the replies it reads (formlogin, formdasboard, formmenutab, formlistkpmbermasalah, formmap,
 * starter). Instead of the real service it keeps users, regions, e-warong and KPM records from seed.txt
 * (beside this file) in memory, fresh on every start, and computes every reply from them and the request.
 * JDK only; listens on 127.0.0.1; its threads are daemons.
 * Start it alone (from the project root): java -cp target/classes id.go.cyrano.ewarong.standin.WebService [port]
 *
 * Rules: a record belongs to a region when its KdWilayah starts with the region code. kpmlist/data pages
 * the region's KPM records by Id, 3 to a page. Every path but login1/users, login2/user and info/ needs a
 * logged-in session (cookie EWSESSION), else {"success":false,"message":"SESSION EXPIRED"}.
 */
package id.go.cyrano.ewarong.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class WebService {
    static final String DATA = "seed.txt";
    static final int PAGE_SIZE = 3;
    static final String[] KPM_COLUMNS = {"Id", "KdWilayah", "DesaKel", "Nama", "NIK", "Alamat", "IdPengurus",
            "KdJnsEWarong", "NmEWarong", "AlmEWarong", "Latitude", "Longitude", "b_01", "b_02", "b_03", "b_04",
            "b_05", "b_06", "b_07", "b_08", "b_09", "b_10", "b_11", "b_12", "b_13", "b_14", "b_15", "b_16",
            "DiubahPada", "DikirimPada"};

    static class Session {
        Map<String, Object> user;
        String challenge;
        boolean loggedIn;
    }

    private final Map<String, List<Map<String, Object>>> data = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<Long, List<Map<String, Object>>> submitted = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    public static WebService start(int port) throws IOException {
        WebService ws = new WebService();
        ws.load();
        ws.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ws.server.createContext("/", ws::handle);
        ws.server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread takes its daemon flag from the thread that starts the server.
        Thread starter = new Thread(ws.server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return ws;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Stored position {Latitude, Longitude} of an e-warong, or null when none is known. */
    public synchronized double[] position(long ewarongId) {
        Map<String, Object> e = find("ewarong", "ID", ewarongId);
        if (e == null || !(e.get("Latitude") instanceof Number) || !(e.get("Longitude") instanceof Number)) return null;
        return new double[] {((Number) e.get("Latitude")).doubleValue(), ((Number) e.get("Longitude")).doubleValue()};
    }

    /** Rows submitted for a KPM Id, oldest first: the row as sent, plus "UserName" of the session user. */
    public synchronized List<Map<String, Object>> submissions(long kpmId) {
        return new ArrayList<>(submitted.getOrDefault(kpmId, new ArrayList<>()));
    }

    public static void main(String[] args) throws Exception {
        WebService ws = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in web service: " + ws.url());
        Thread.sleep(Long.MAX_VALUE);
    }

    // ---- seed data ----

    private void load() throws IOException {
        InputStream in = WebService.class.getResourceAsStream("/id/go/cyrano/ewarong/standin/" + DATA);
        if (in == null) in = new FileInputStream("stubs/id/go/cyrano/ewarong/standin/" + DATA);
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            List<Map<String, Object>> rows = null;
            String[] cols = null;
            for (String line; (line = r.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                if (line.startsWith("[")) {
                    rows = new ArrayList<>();
                    data.put(line.substring(1, line.indexOf(']')), rows);
                    cols = null;
                    continue;
                }
                String[] f = line.split("\\|", -1);
                if (cols == null) {
                    cols = f;
                    for (int i = 0; i < cols.length; i++) cols[i] = cols[i].trim();
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 0; i < cols.length; i++) row.put(cols[i], typed(cols[i], i < f.length ? f[i].trim() : ""));
                rows.add(row);
            }
        }
    }

    // Id, ID and b_nn (but b_04, a yyyyMMdd text) are numbers, Latitude/Longitude decimals, the rest text.
    private static Object typed(String col, String v) {
        if (v.isEmpty()) return null;
        if (col.equals("Latitude") || col.equals("Longitude")) return Double.parseDouble(v);
        if (col.equalsIgnoreCase("Id") || (col.startsWith("b_") && !col.equals("b_04"))) return Long.parseLong(v);
        return v;
    }

    private Map<String, Object> find(String section, String key, Object value) {
        for (Map<String, Object> row : data.get(section)) {
            Object v = row.get(key);
            if (v instanceof String ? ((String) v).equalsIgnoreCase(String.valueOf(value))
                    : v != null && v.equals(value)) return row;
        }
        return null;
    }

    private List<Map<String, Object>> inRegion(String section, String region) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : data.get(section))
            if (String.valueOf(row.get("KdWilayah")).startsWith(region)) out.add(row);
        return out;
    }

    private static int plotted(Map<String, Object> row) {
        Object la = row.get("Latitude"), lo = row.get("Longitude");
        if (!(la instanceof Number) || !(lo instanceof Number)) return 0;
        return ((Number) la).doubleValue() == 0 && ((Number) lo).doubleValue() == 0 ? 0 : 1;
    }

    // ---- requests ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            Session s = sessions.get(cookie(ex));
            if (path.equals("/login1/users")) {
                login1(ex, p);
            } else if (path.equals("/login2/user")) {
                reply(ex, login2(s, p));
            } else if (path.equals("/info/") || path.equals("/info")) {
                byte[] b = info().getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                ex.sendResponseHeaders(200, b.length);
                ex.getResponseBody().write(b);
            } else if (s == null || !s.loggedIn) {
                reply(ex, map("success", false, "message", "SESSION EXPIRED"));
            } else if (path.equals("/kpmlist/data")) {
                reply(ex, kpmList(s, p));
            } else if (path.equals("/Ewarong/data")) {
                reply(ex, ewarongList(s, p));
            } else if (path.equals("/Kpm/ListMasalah")) {
                reply(ex, problemList(s, p));
            } else if (path.equals("/map/plot")) {
                reply(ex, plot(p));
            } else if (path.equals("/")) {
                reply(ex, submit(s, p));
            } else {
                reply(ex, map("success", false, "message", "Alamat tidak dikenal: " + path));
            }
        } finally {
            ex.close();
        }
    }

    private void login1(HttpExchange ex, Map<String, String> p) throws IOException {
        Map<String, Object> user = find("users", "UserName", p.getOrDefault("UserName", "").trim());
        if (user == null) {
            reply(ex, map("success", false, "message", "Nama pengguna tidak terdaftar."));
            return;
        }
        Session s = new Session();
        s.user = user;
        s.challenge = token();
        String id = token();
        sessions.put(id, s);
        ex.getResponseHeaders().add("Set-Cookie", "EWSESSION=" + id + "; Path=/");
        reply(ex, map("success", true, "challenge", s.challenge));
    }

    private Map<String, Object> login2(Session s, Map<String, String> p) {
        if (s == null || s.challenge == null)
            return map("success", false, "message", "Sesi masuk tidak ditemukan. Silakan ulangi.");
        String expected = md5(s.challenge + s.user.get("Password"));
        s.challenge = null;
        if (!expected.equals(p.get("Password")))
            return map("success", false, "message", "Nama pengguna atau kata kunci salah.");
        s.loggedIn = true;
        Map<String, Object> u = s.user;
        return map("success", true, "UserName", u.get("UserName"), "RoleID", u.get("RoleID"),
                "Expired", "true".equals(u.get("Expired")), "UserID", u.get("UserID"), "Wilayah", u.get("Wilayah"));
    }

    private Map<String, Object> kpmList(Session s, Map<String, String> p) {
        List<Map<String, Object>> all = inRegion("kpm", region(s, p));
        int maxPage = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int page;
        try {
            page = Integer.parseInt(p.getOrDefault("page", "1").trim());
        } catch (NumberFormatException e) {
            page = 0;
        }
        List<Object> records = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; page >= 1 && i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            Map<String, Object> rec = new LinkedHashMap<>();
            for (String c : KPM_COLUMNS) rec.put(c, all.get(i).get(c));
            records.add(rec);
        }
        return map("success", true, "maxpage", maxPage, "records", records);
    }

    // The region is the Wilayah (kpmlist/data: wilayah) field, or the user's Wilayah when the field is empty.
    private String region(Session s, Map<String, String> p) {
        String w = p.getOrDefault("Wilayah", p.getOrDefault("wilayah", "")).trim();
        return w.isEmpty() ? (String) s.user.get("Wilayah") : w;
    }

    private Map<String, Object> ewarongList(Session s, Map<String, String> p) {
        List<Object> records = new ArrayList<>();
        for (Map<String, Object> e : inRegion("ewarong", region(s, p)))
            records.add(map("ID", e.get("ID"), "NamaAgent", e.get("NamaAgent"), "Alamat", e.get("Alamat"), "xy", plotted(e)));
        return map("success", true, "records", records);
    }

    private Map<String, Object> problemList(Session s, Map<String, String> p) {
        List<Object> records = new ArrayList<>();
        for (Map<String, Object> k : inRegion("kpm", region(s, p)))
            if ("1".equals(k.get("Masalah")))
                records.add(map("ID", k.get("Id"), "Nama", k.get("Nama"), "Alamat", k.get("Alamat"), "xy", plotted(k)));
        return map("success", true, "records", records);
    }

    private Map<String, Object> plot(Map<String, String> p) {
        Map<String, Object> e;
        double lat, lng;
        try {
            e = find("ewarong", "ID", Long.parseLong(p.getOrDefault("ID", "").trim()));
            lat = Double.parseDouble(p.getOrDefault("Latitude", "").trim());
            lng = Double.parseDouble(p.getOrDefault("Longitude", "").trim());
        } catch (NumberFormatException x) {
            return map("success", false, "message", "ID atau koordinat tidak valid.");
        }
        if (e == null) return map("success", false, "message", "E-warong tidak ditemukan.");
        e.put("Latitude", lat);
        e.put("Longitude", lng);
        return map("success", true, "message", "Lokasi " + e.get("NamaAgent") + " berhasil disimpan.");
    }

    // The row is kept for the user with its UserName; the reply carries the server time.
    private Map<String, Object> submit(Session s, Map<String, String> p) {
        Map<String, Object> row;
        try {
            row = parseObject(p.get(""));
        } catch (RuntimeException x) {
            return map("success", false, "message", "Data tidak valid.");
        }
        Object id = row.get("Id");
        Map<String, Object> kpm = id instanceof Number ? find("kpm", "Id", ((Number) id).longValue()) : null;
        if (kpm == null) return map("success", false, "message", "Data KPM tidak dikenal.");
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        row.put("UserName", s.user.get("UserName"));
        submitted.computeIfAbsent((Long) kpm.get("Id"), k -> new ArrayList<>()).add(row);
        return map("success", true, "Id", kpm.get("Id"), "DikirimPada", now);
    }

    private String info() {
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Info e-Warong</title>"
                + "</head><body><h3>Ringkasan e-Warong</h3><table border=\"1\"><tr><th>Desa/Kel</th><th>Kecamatan</th>"
                + "<th>KPM</th><th>KPM bermasalah</th><th>E-warong</th><th>Terpetakan</th></tr>");
        int[] sum = new int[4];
        for (Map<String, Object> w : data.get("wilayah")) {
            int[] n = new int[4];
            for (Map<String, Object> k : inRegion("kpm", (String) w.get("Kode"))) {
                n[0]++;
                if ("1".equals(k.get("Masalah"))) n[1]++;
            }
            for (Map<String, Object> e : inRegion("ewarong", (String) w.get("Kode"))) {
                n[2]++;
                n[3] += plotted(e);
            }
            h.append("<tr><td>").append(html(w.get("DesaKel"))).append("</td><td>").append(html(w.get("Kecamatan")));
            for (int i = 0; i < 4; i++) {
                h.append("</td><td>").append(n[i]);
                sum[i] += n[i];
            }
            h.append("</td></tr>");
        }
        h.append("<tr><th colspan=\"2\">Jumlah</th>");
        for (int i = 0; i < 4; i++) h.append("<th>").append(sum[i]).append("</th>");
        return h.append("</tr></table></body></html>").toString();
    }

    // ---- helpers ----

    private static void form(String s, Map<String, String> out) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String cookie(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>()))
            for (String c : header.split(";")) {
                c = c.trim();
                if (c.startsWith("EWSESSION=")) return c.substring(10);
            }
        return null;
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return hex(b);
    }

    static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static void reply(HttpExchange ex, Map<String, Object> body) throws IOException {
        StringBuilder sb = new StringBuilder();
        json(sb, body);
        byte[] b = sb.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    @SuppressWarnings("unchecked")
    private static void json(StringBuilder sb, Object v) {
        if (v == null || v instanceof Boolean || v instanceof Number) {
            sb.append(v);
        } else if (v instanceof Map) {
            sb.append('{');
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                if (sb.charAt(sb.length() - 1) != '{') sb.append(',');
                json(sb, e.getKey());
                sb.append(':');
                json(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof List) {
            sb.append('[');
            for (Object o : (List<Object>) v) {
                if (sb.charAt(sb.length() - 1) != '[') sb.append(',');
                json(sb, o);
            }
            sb.append(']');
        } else {
            sb.append('"');
            for (char c : v.toString().toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }

    private static String html(Object v) {
        return String.valueOf(v).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // Minimal reader of a flat JSON object: string, number, true/false and null values.
    static Map<String, Object> parseObject(String s) {
        int[] i = {0};
        Map<String, Object> m = new LinkedHashMap<>();
        expect(s, i, '{');
        if (peek(s, i) == '}') return m;
        do {
            String key = parseString(s, i);
            expect(s, i, ':');
            char c = peek(s, i);
            Object v;
            if (c == '"') {
                v = parseString(s, i);
            } else {
                int start = i[0];
                while (i[0] < s.length() && ",}".indexOf(s.charAt(i[0])) < 0) i[0]++;
                String t = s.substring(start, i[0]).trim();
                if (t.equals("null")) v = null;
                else if (t.equals("true") || t.equals("false")) v = Boolean.valueOf(t);
                else if (t.matches("-?\\d+")) v = Long.parseLong(t);
                else v = Double.parseDouble(t);
            }
            m.put(key, v);
        } while (next(s, i) == ',');
        if (s.charAt(i[0] - 1) != '}') throw new IllegalArgumentException("JSON: } expected");
        return m;
    }

    private static char peek(String s, int[] i) {
        while (Character.isWhitespace(s.charAt(i[0]))) i[0]++;
        return s.charAt(i[0]);
    }

    private static char next(String s, int[] i) {
        char c = peek(s, i);
        i[0]++;
        return c;
    }

    private static void expect(String s, int[] i, char c) {
        if (next(s, i) != c) throw new IllegalArgumentException("JSON: " + c + " expected");
    }

    private static String parseString(String s, int[] i) {
        expect(s, i, '"');
        StringBuilder sb = new StringBuilder();
        for (char c; (c = s.charAt(i[0]++)) != '"'; ) {
            if (c != '\\') {
                sb.append(c);
                continue;
            }
            c = s.charAt(i[0]++);
            switch (c) {
                case 'n': sb.append('\n'); break;
                case 't': sb.append('\t'); break;
                case 'r': sb.append('\r'); break;
                case 'b': sb.append('\b'); break;
                case 'f': sb.append('\f'); break;
                case 'u': sb.append((char) Integer.parseInt(s.substring(i[0], i[0] + 4), 16)); i[0] += 4; break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
