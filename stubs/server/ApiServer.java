// Stand-in for the app's remote API server (atv5.php, inserr.php, the api.php queries and the image paths), on
// 127.0.0.1 with a free port, serving a small data set of its own; every answer is computed from the request.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ApiServer {
    /** The base to give as server.url: scheme, host and port, no trailing slash. */
    public final String url;
    /** Every request target (path and query), in the order received. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The decoded query of every error-log (inserr.php) request: uid, pk, vc, vn, adl, act, vod, info. */
    public final List<Map<String, String>> errorLogs = new CopyOnWriteArrayList<>();
    /** Per image_id: view, download, set and share counts; act=count_* raises them. Lock on the map. */
    public final Map<String, int[]> counts = new HashMap<>();
    /** A request whose target contains a key is answered 503 while the key's number is above 0 (see refuse). */
    public final Map<String, Integer> refusals = new HashMap<>();

    static final String[][] CATEGORIES = {{"1", "Best Dad", "P"}, {"2", "Family", "P"}, {"3", "Greetings", "P"},
            {"4", "Wishes", "M"}, {"5", "Quotes", "M"}, {"6", "Poems", "M"}};
    static final String[] HEADLINES = {"Happy Father's Day", "Thank You Dad", "My Hero", "Love You Dad", "Best Dad Ever"};
    static final String[] MESSAGES = {"You taught me to walk, and then to stand on my own.",
            "Thank you for every early morning and every late night.", "A father's love is the best gift of all.",
            "Wishing you a day as great as you are.", "Every day with you is a lesson in kindness."};
    static final String[] AUTHORS = {"Anonymous", "", "A. Writer", "null"};
    static final String[] COUNTS = {"view", "download", "set", "share"};

    final List<JSONObject> photos = new ArrayList<>(), messages = new ArrayList<>();
    /** 4K and GIF wallpapers: image_id, image_name, type, vip. */
    final List<String[]> walls = new ArrayList<>();

    public ApiServer() throws IOException, JSONException {
        for (String[] c : CATEGORIES) {
            int cid = Integer.parseInt(c[0]);
            for (int n = 1; n <= 10; n++) {
                int id = cid * 100 + n;
                JSONObject item = new JSONObject().put("cat_name", c[1]).put("cid", c[0]).put("allbody", n % 2)
                        .put("mesg", MESSAGES[id % MESSAGES.length]);
                if (c[2].equals("P")) {
                    photos.add(item.put("images", "p" + id + ".png").put("vip", id == 104 ? 1 : 0)
                            .put("autoimg", n % 2 == 0 ? "Y" : "N").put("headline", HEADLINES[id % HEADLINES.length]));
                } else {
                    messages.add(item.put("mean", n % 3 == 0 ? "" : "Said with love").put("author", AUTHORS[n % AUTHORS.length]));
                }
            }
        }
        for (int n = 1; n <= 10; n++) {
            walls.add(new String[]{String.valueOf(1000 + n), "Wallpaper " + n, "image", n == 3 ? "1" : "0"});
            walls.add(new String[]{String.valueOf(2000 + n), "Live " + n, "gif", "0"});
            counts.put(String.valueOf(1000 + n), new int[]{10 * n, n, n / 2, n / 3});
            counts.put(String.valueOf(2000 + n), new int[]{20 * n, 2 * n, n, n / 2});
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ApiServer");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Refuses (HTTP 503) the next {@code times} requests whose target contains {@code part}, e.g. a base path. */
    public void refuse(String part, int times) {
        synchronized (refusals) {
            refusals.put(part, times);
        }
    }

    void handle(HttpExchange ex) throws IOException {
        String target = ex.getRequestURI().toString();
        requests.add(target);
        try {
            synchronized (refusals) {
                for (Map.Entry<String, Integer> r : refusals.entrySet()) {
                    if (r.getValue() > 0 && target.contains(r.getKey())) {
                        r.setValue(r.getValue() - 1);
                        send(ex, 503, "text/plain", new byte[0]);
                        return;
                    }
                }
            }
            // Flags may sit in the path when the api path carries no '?', so split the whole target.
            String[] parts = target.split("[?&]");
            String path = parts[0];
            Map<String, String> q = new LinkedHashMap<>();
            for (int i = 1; i < parts.length; i++) {
                int e = parts[i].indexOf('=');
                q.put(decode(e < 0 ? parts[i] : parts[i].substring(0, e)), e < 0 ? "" : decode(parts[i].substring(e + 1)));
            }
            List<JSONObject> kind = "M".equals(q.get("ctype")) ? messages : photos;
            JSONObject out;
            if (path.endsWith("/atv5.php")) {
                out = info("http://" + ex.getRequestHeaders().getFirst("Host"), q);
            } else if (path.endsWith("/inserr.php")) {
                errorLogs.add(q);
                out = new JSONObject();
            } else if (q.getOrDefault("act", "").startsWith("count_")) {
                out = count(q.get("id"), q.get("act").substring(6));
            } else if (q.containsKey("catlist")) {
                JSONArray list = new JSONArray();
                for (String[] c : CATEGORIES) {
                    if (c[2].equals(q.getOrDefault("ctype", "P"))) {
                        list.put(new JSONObject().put("category_name", c[1]).put("cid", c[0])
                                .put("category_image", "cat" + c[0] + ".png").put("cattype", c[2]));
                    }
                }
                out = new JSONObject().put("HDwallpaper", list);
            } else if (q.containsKey("cat_id")) {
                String cid = q.get("cat_id");
                out = new JSONObject().put("HDwallpaper", pick(kind, i -> cid.equals(i.optString("cid")), 100))
                        .put("HDsuggest", pick(kind, i -> !cid.equals(i.optString("cid")), 10));
            } else if (q.containsKey("latest")) {
                int n = q.get("latest").matches("\\d+") ? Integer.parseInt(q.get("latest")) : 100;
                out = new JSONObject().put("HDwallpaper", newest(kind, n)).put("HDsuggest", pick(kind, i -> true, 10));
            } else if (q.containsKey("4k") && !q.containsKey("act")) {
                out = new JSONObject().put("4K_WALLPAPER", walls(q.getOrDefault("type", "image")));
            } else {
                String p = path.toLowerCase();
                int rgb = (path.hashCode() & 0xFFFFFF) | 0x303030;
                if (p.endsWith(".gif")) send(ex, 200, "image/gif", gif(rgb, 32, 32));
                else send(ex, 200, "image/png", png(rgb, 96, 96));
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    JSONObject info(String root, Map<String, String> q) throws JSONException {
        // ai is the ad-config string (its characters 5 and 9 must be digits), written as a /folder/ path like aim.
        JSONObject config = new JSONObject().put("ai", "/auto00000/").put("vla", q.getOrDefault("vc", "1"))
                .put("la", "30").put("ca", "/cat/").put("cta", "/cat/").put("tp", "/th/").put("i4k", root)
                .put("i4kth", "/wall/th/").put("ap", "/api.php").put("ctm", 5000).put("altu", "N").put("alts", "")
                .put("apidu", 0).put("tdg", 1).put("abm", 0).put("aim", "/img000000/").put("adsw", 3).put("adswc", 3);
        String hr = q.getOrDefault("hr", "0");
        int hour = hr.matches("\\d+") ? Integer.parseInt(hr) : 0;
        JSONObject out = new JSONObject().put("HDwallact", new JSONArray().put(config))
                .put("HDtoday", new JSONArray().put(photos.get(hour % photos.size())))
                .put("HDsuggest", newest(photos, 10)).put("HDRVRecImg", newest(photos, 10))
                .put("HDRVmesgrec", newest(messages, 10)).put("HDRVwall", walls("image")).put("HDRVgif", walls("gif"))
                .put("HDAff", new JSONArray()
                        .put(new JSONObject().put("adtt", "Photo Frames").put("adbd", "Frame your family photos.")
                                .put("advt", "Sample Apps").put("adul", "https://example.org/frames").put("adimg", "/aff/1.png"))
                        .put(new JSONObject().put("adtt", "Greeting Cards").put("adbd", "Cards for every day.")
                                .put("advt", "Sample Apps").put("adul", "https://example.org/cards").put("adimg", "/aff/2.png")));
        String[] rows = {"HDRVphoto", "1", "HDRVholiday", "2", "HDRVholidaySuggest", "3", "HDRVLifestyle", "3",
                "HDRVLifesuggest", "2", "HDRVRecImgsuggest", "1", "HDRVGMItem", "1", "HDRVGMSuggest", "2",
                "HDRVGAItem", "2", "HDRVGASuggest", "3", "HDRVGEItem", "3", "HDRVGESuggest", "1", "HDRVGNItem", "1",
                "HDRVGNSuggest", "3", "HDRVmesg", "4", "HDRVmesgfest", "6"};
        for (int i = 0; i < rows.length; i += 2) {
            String cid = rows[i + 1];
            out.put(rows[i], pick(Integer.parseInt(cid) < 4 ? photos : messages, item -> cid.equals(item.optString("cid")), 100));
        }
        return out;
    }

    JSONObject count(String id, String kind) throws JSONException {
        int[] c;
        synchronized (counts) {
            c = counts.computeIfAbsent(id, k -> new int[4]);
            int slot = List.of(COUNTS).indexOf(kind);
            if (slot >= 0) c[slot]++;
            c = c.clone();
        }
        JSONObject entry = new JSONObject();
        for (int i = 0; i < 4; i++) entry.put(COUNTS[i] + "_count", c[i]);
        return new JSONObject().put("4K_WALLPAPER", new JSONArray().put(entry));
    }

    /** The wallpapers of one type ("image" or "gif"; any other value: all), with their current counts. */
    JSONArray walls(String type) throws JSONException {
        JSONArray out = new JSONArray();
        for (String[] w : walls) {
            if (type != null && (type.equals("image") || type.equals("gif")) && !type.equals(w[2])) continue;
            String file = w[0] + (w[2].equals("gif") ? ".gif" : ".png");
            JSONObject o = new JSONObject().put("no", String.valueOf(out.length() + 1)).put("image_id", w[0])
                    .put("image_url", "/wall/" + file).put("image_thumb_url", "/wall/th/" + file).put("image_name", w[1])
                    .put("type", w[2]).put("cat_id", w[2].equals("gif") ? "8" : "7").put("cat_name", w[2].equals("gif") ? "Live" : "4K")
                    .put("tags", "").put("clid", "").put("clname", "").put("vip", Integer.parseInt(w[3]));
            synchronized (counts) {
                int[] c = counts.computeIfAbsent(w[0], k -> new int[4]);
                for (int i = 0; i < 4; i++) o.put(COUNTS[i] + "_count", c[i]);
            }
            out.put(o);
        }
        return out;
    }

    static JSONArray pick(List<JSONObject> items, Predicate<JSONObject> test, int max) {
        JSONArray out = new JSONArray();
        for (JSONObject item : items) if (out.length() < max && test.test(item)) out.put(item);
        return out;
    }

    static JSONArray newest(List<JSONObject> items, int max) {
        List<JSONObject> copy = new ArrayList<>(items);
        Collections.reverse(copy);
        return pick(copy, i -> true, max);
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int rgb, int w, int h) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        byte[] row = new byte[1 + 3 * w];
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    /** A looping two-frame GIF: the path's colour, then a darker shade. */
    static byte[] gif(int rgb, int w, int h) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        int dark = (rgb >> 1) & 0x7F7F7F;
        o.writeBytes(new byte[]{'G', 'I', 'F', '8', '9', 'a', (byte) w, (byte) (w >> 8), (byte) h, (byte) (h >> 8), (byte) 0x80, 0, 0,
                (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb, (byte) (dark >> 16), (byte) (dark >> 8), (byte) dark,
                0x21, (byte) 0xFF, 11, 'N', 'E', 'T', 'S', 'C', 'A', 'P', 'E', '2', '.', '0', 3, 1, 0, 0, 0});
        for (int frame = 0; frame < 2; frame++) {
            o.writeBytes(new byte[]{0x21, (byte) 0xF9, 4, 0, 50, 0, 0, 0, 0x2C, 0, 0, 0, 0,
                    (byte) w, (byte) (w >> 8), (byte) h, (byte) (h >> 8), 0, 2});
            byte[] data = lzw(frame, w * h);
            for (int off = 0; off < data.length; off += 255) {
                int n = Math.min(255, data.length - off);
                o.write(n);
                o.write(data, off, n);
            }
            o.write(0);
        }
        o.write(0x3B);
        return o.toByteArray();
    }

    /** LZW codes (minimum code size 2) of {@code n} pixels of colour index {@code index}. */
    static byte[] lzw(int index, int n) {
        List<int[]> codes = new ArrayList<>();
        codes.add(new int[]{4, 3});
        Map<Integer, Integer> dict = new HashMap<>();
        int prefix = index, width = 3, next = 6;
        for (int i = 1; i < n; i++) {
            Integer hit = dict.get(prefix << 8 | index);
            if (hit != null) {
                prefix = hit;
                continue;
            }
            codes.add(new int[]{prefix, width});
            dict.put(prefix << 8 | index, next);
            if (next++ == 1 << width) width++;
            prefix = index;
        }
        codes.add(new int[]{prefix, width});
        codes.add(new int[]{5, width});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        long acc = 0;
        int bits = 0;
        for (int[] c : codes) {
            acc |= (long) c[0] << bits;
            for (bits += c[1]; bits >= 8; bits -= 8, acc >>>= 8) out.write((int) acc & 0xFF);
        }
        if (bits > 0) out.write((int) acc & 0xFF);
        return out.toByteArray();
    }
}
