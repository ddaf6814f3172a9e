// Stands in for the app's API server and the YouTube Data API v3 (loopback only); every answer is computed from data.json.
package org.cylebex.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StandInServer {
  static final long VIDEO_BYTES_PER_SECOND = 4096;
  private final Gson gson = new Gson();
  private final JsonObject data;
  private final Map<String, JsonObject> videos = new LinkedHashMap<>();
  private final Map<String, JsonObject> lists = new LinkedHashMap<>();
  private final int perPage;
  private HttpServer server;
  private ExecutorService executor;
  private String base = "";
  private final Set<String> users = Collections.synchronizedSet(new LinkedHashSet<>());
  private final Set<String> fcmTokens = Collections.synchronizedSet(new LinkedHashSet<>());

  public StandInServer(Reader dataJson) {
    data = JsonParser.parseReader(dataJson).getAsJsonObject();
    for (JsonElement v : data.getAsJsonArray("videos")) videos.put(str(v, "videoId"), v.getAsJsonObject());
    for (JsonElement l : data.getAsJsonArray("lists")) lists.put(str(l, "id"), l.getAsJsonObject());
    perPage = data.get("perPage").getAsInt();
  }

  public static StandInServer fromFile(Path file) throws IOException {
    try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
      return new StandInServer(r);
    }
  }

  /** Starts on 127.0.0.1; port 0 takes a free port. Returns the base URL, e.g. http://127.0.0.1:8321 */
  public String start(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::handle);
    executor = Executors.newCachedThreadPool();
    server.setExecutor(executor); // a video file sent at the data's bandwidth does not hold up the other requests
    server.start();
    base = "http://127.0.0.1:" + server.getAddress().getPort();
    return base;
  }

  /** The sequences of the users registered since the start. */
  public Set<String> registeredUsers() {
    return users;
  }

  /** The push tokens sent since the start (as the app sends them). */
  public Set<String> fcmTokens() {
    return fcmTokens;
  }

  public void stop() {
    if (server != null) server.stop(0);
    if (executor != null) executor.shutdownNow();
  }

  public static void main(String[] args) throws IOException {
    Path file = Paths.get(args.length > 0 ? args[0] : "stubs/server/data.json");
    int port = args.length > 1 ? Integer.parseInt(args[1]) : 8321;
    String base = fromFile(file).start(port);
    System.out.println("stand-in server on " + base + " (API " + base + "/api/, YouTube " + base + "/youtube/v3/)");
  }

  private void handle(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getPath();
      System.err.println("REQ " + ex.getRequestMethod() + " " + ex.getRequestURI());
      Map<String, String> q = params(ex.getRequestURI().getRawQuery());
      if ("POST".equals(ex.getRequestMethod())) q.putAll(params(readBody(ex)));
      if (path.startsWith("/api/") && !path.endsWith(".png")) {
        JsonElement answer = api(path.substring("/api/".length()), q, ex);
        if (answer == null) send(ex, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
      } else if (path.startsWith("/youtube/v3/")) {
        JsonElement answer = youtube(path.substring("/youtube/v3/".length()), q);
        if (answer == null) send(ex, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
      } else {
        files(path, ex);
      }
    } catch (RuntimeException e) {
      send(ex, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
    }
  }

  private JsonElement api(String path, Map<String, String> q, HttpExchange ex) {
    switch (path) {
      case "v1/verifyPara": {
        JsonObject v = data.getAsJsonObject("verify").deepCopy();
        v.addProperty("timeMillis", String.valueOf(System.currentTimeMillis()));
        v.addProperty("token", "");
        v.addProperty("lastTime", 0);
        return v;
      }
      case "v1/appStart": {
        require(q, "sequence", "platform");
        JsonObject m = new JsonObject();
        m.add("updateInfo", data.get("updateInfo"));
        m.add("platform", data.get("platforms"));
        m.add("privacyPlatforms", data.get("platforms"));
        m.add("userMassage", data.get("messages"));
        m.add("recommendApp", data.has("recommendApp") ? withUrls(data.get("recommendApp"), "icon") : new JsonArray());
        if (data.has("online")) m.add("online", withUrls(data.get("online"), "icon", "popup_img", "popup_pad_img"));
        m.addProperty("YouTubeDataKey", str(data, "youtubeDataKey"));
        m.addProperty("status", 200);
        return result(m);
      }
      case "v1/registerUser":
        require(q, "sequence", "platform");
        users.add(q.get("sequence"));
        return result(status(200));
      case "v1/fcmToken":
        require(q, "sequence", "token", "platform");
        fcmTokens.add(q.get("token"));
        return result(status(200));
      case "v1/feedback":
        require(q, "sequence", "type", "content", "platform");
        return result(status(q.get("content").trim().isEmpty() ? 400 : 200));
      case "v1/fcmStatistics":
        require(q, "notificationId");
        return status(200);
      case "v1/updateInfo":
        return result(data.get("updateInfo"));
      case "v1/mobileHome":
        return home();
      case "v1/vimeo/albums":
        return albums(q.get("listId"), Integer.parseInt(q.getOrDefault("page", "1")));
      case "v1/vimeo/multipleVideos": {
        JsonArray list = new JsonArray();
        for (JsonElement group : JsonParser.parseString(q.get("videoIds")).getAsJsonArray()) {
          for (JsonElement id : group.getAsJsonObject().getAsJsonArray("videos")) {
            JsonObject v = videos.get(id.getAsString());
            if (v != null) list.add(videoBean(v));
          }
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        r.addProperty("status", 200);
        return result(r);
      }
      case "v1/vimeo/video": {
        JsonObject v = videos.get(q.get("videoId"));
        return v == null ? null : result(videoBean(v));
      }
      case "v1/vimeo/refresh": {
        JsonObject v = videos.get(q.get("videoId"));
        if (v == null) return null;
        JsonObject r = new JsonObject();
        r.addProperty("status", 1);
        r.addProperty("link", link(ex, str(v, "videoId")));
        return result(r);
      }
      case "v1/search": {
        String word = q.getOrDefault("word", "").toLowerCase(Locale.ROOT).trim();
        JsonArray found = new JsonArray();
        for (JsonObject v : videos.values()) {
          if (!word.isEmpty() && (str(v, "title") + " " + str(v, "description")).toLowerCase(Locale.ROOT).contains(word)) {
            found.add(videoBean(v));
          }
        }
        JsonObject r = new JsonObject();
        r.addProperty("status", 200);
        r.addProperty("total", found.size());
        r.add("data", found);
        return result(r);
      }
      case "v1/aboutUs":
        return result(data.get("aboutUs"));
      case "v1/contactUs":
        return data.get("contactUs");
      default:
        return null;
    }
  }

  private JsonElement youtube(String path, Map<String, String> q) {
    switch (path) {
      case "playlistItems": {
        JsonObject list = lists.get(q.get("playlistId"));
        if (list == null) return null;
        List<String> ids = strings(list.getAsJsonArray("videoIds"));
        JsonObject page = ytPage(ids, q);
        JsonArray items = new JsonArray();
        for (String id : ids.subList(page.get("from").getAsInt(), page.get("to").getAsInt())) {
          JsonObject resourceId = new JsonObject();
          resourceId.addProperty("videoId", id);
          JsonObject snippet = new JsonObject();
          snippet.add("resourceId", resourceId);
          JsonObject item = new JsonObject();
          item.add("snippet", snippet);
          items.add(item);
        }
        return ytAnswer(page, items);
      }
      case "search": {
        String word = q.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim();
        List<String> ids = new ArrayList<>();
        for (JsonObject v : videos.values()) {
          String id = str(v, "videoId");
          if (!isNumeric(id) && !word.isEmpty() && (str(v, "title") + " " + str(v, "description")).toLowerCase(Locale.ROOT).contains(word)) ids.add(id);
        }
        JsonObject page = ytPage(ids, q);
        JsonArray items = new JsonArray();
        for (String id : ids.subList(page.get("from").getAsInt(), page.get("to").getAsInt())) {
          JsonObject idObj = new JsonObject();
          idObj.addProperty("videoId", id);
          JsonObject item = new JsonObject();
          item.add("id", idObj);
          items.add(item);
        }
        return ytAnswer(page, items);
      }
      case "videos": {
        JsonArray items = new JsonArray();
        for (String id : q.getOrDefault("id", "").split(",")) {
          JsonObject v = videos.get(id.trim());
          if (v == null) continue;
          JsonObject snippet = new JsonObject();
          snippet.addProperty("publishedAt", str(v, "publishedAt"));
          snippet.addProperty("title", str(v, "title"));
          snippet.addProperty("description", str(v, "description"));
          JsonObject details = new JsonObject();
          int s = v.get("duration").getAsInt();
          details.addProperty("duration", "PT" + (s / 60) + "M" + (s % 60) + "S");
          JsonObject stats = new JsonObject();
          stats.addProperty("viewCount", String.valueOf(v.get("viewCount").getAsLong()));
          JsonObject item = new JsonObject();
          item.addProperty("id", id.trim());
          item.add("snippet", snippet);
          item.add("contentDetails", details);
          item.add("statistics", stats);
          items.add(item);
        }
        JsonObject r = new JsonObject();
        r.add("items", items);
        return r;
      }
      default:
        return null;
    }
  }

  private JsonObject home() {
    JsonArray list = new JsonArray();
    for (JsonElement c : data.getAsJsonArray("categories")) {
      JsonObject cat = c.getAsJsonObject();
      JsonObject bean = new JsonObject();
      bean.addProperty("category", str(cat, "category"));
      bean.add("order", cat.get("order"));
      bean.addProperty("categoryTitle", str(cat, "categoryTitle"));
      JsonArray videoList = new JsonArray();
      for (String id : strings(cat.getAsJsonArray("lists"))) {
        JsonObject item = new JsonObject();
        item.addProperty("videoId", id);
        item.addProperty("title", lists.containsKey(id) ? str(lists.get(id), "title") : "");
        videoList.add(item);
      }
      bean.add("videoList", videoList);
      JsonArray banner = new JsonArray();
      if (list.size() == 0) {
        for (JsonElement b : data.getAsJsonArray("banners")) {
          JsonObject bo = b.getAsJsonObject().deepCopy();
          JsonObject v = videos.get(str(bo, "videoId"));
          if (v != null) bo.add("video", videoBean(v));
          banner.add(bo);
        }
      }
      bean.add("banner", banner);
      list.add(bean);
    }
    JsonObject m = new JsonObject();
    m.addProperty("status", 200);
    m.addProperty("token", "");
    m.add("list", list);
    m.addProperty("channelId", "");
    m.addProperty("imageUrl", "images/banners/");
    m.addProperty("platform", str(data, "platform"));
    return m;
  }

  private JsonObject albums(String listId, int page) {
    JsonObject list = lists.get(listId);
    if (list == null) return null;
    int perPage = list.has("perPage") ? list.get("perPage").getAsInt() : this.perPage;
    List<String> ids = strings(list.getAsJsonArray("videoIds"));
    int pages = Math.max(1, (ids.size() + perPage - 1) / perPage);
    int from = Math.min(ids.size(), (page - 1) * perPage);
    int to = Math.min(ids.size(), from + perPage);
    JsonArray dataArr = new JsonArray();
    for (String id : ids.subList(from, to)) {
      if (videos.containsKey(id)) dataArr.add(videoBean(videos.get(id)));
    }
    String base = "/api/v1/vimeo/albums?listId=" + listId + "&page=";
    JsonObject paging = new JsonObject();
    paging.addProperty("next", page < pages ? base + (page + 1) : null);
    paging.addProperty("previous", page > 1 ? base + (page - 1) : null);
    paging.addProperty("first", base + 1);
    paging.addProperty("last", base + pages);
    JsonObject r = new JsonObject();
    r.addProperty("page", page);
    r.addProperty("per_page", perPage);
    r.addProperty("total", ids.size());
    r.add("paging", paging);
    r.add("data", dataArr);
    r.addProperty("status", 200);
    return result(r);
  }

  private JsonObject videoBean(JsonObject v) {
    String id = str(v, "videoId");
    JsonObject b = new JsonObject();
    b.addProperty("videoId", id);
    b.addProperty("uri", "/videos/" + id);
    b.addProperty("name", str(v, "title"));
    b.addProperty("description", str(v, "description"));
    b.add("duration", v.get("duration"));
    JsonObject file = new JsonObject();
    file.addProperty("width", 1280);
    file.addProperty("link", base + "/videos/" + id + ".mp4");
    JsonArray files = new JsonArray();
    files.add(file);
    b.add("files", files);
    JsonObject size = new JsonObject();
    size.addProperty("width", 640);
    size.addProperty("height", 360);
    size.addProperty("link", base + "/images/videos/" + id + ".png");
    JsonArray sizes = new JsonArray();
    sizes.add(size);
    JsonObject pictures = new JsonObject();
    pictures.add("sizes", sizes);
    pictures.addProperty("width", 640);
    b.add("pictures", pictures);
    b.addProperty("release_time", str(v, "publishedAt"));
    JsonObject stats = new JsonObject();
    stats.add("plays", v.get("viewCount"));
    b.add("stats", stats);
    b.addProperty("status", 200);
    b.addProperty("language", str(v, "language"));
    return b;
  }

  private JsonObject ytPage(List<String> ids, Map<String, String> q) {
    int max = Integer.parseInt(q.getOrDefault("maxResults", "5"));
    String token = q.getOrDefault("pageToken", "");
    int from = token.isEmpty() ? 0 : Integer.parseInt(token.substring(1));
    from = Math.min(from, ids.size());
    JsonObject p = new JsonObject();
    p.addProperty("from", from);
    p.addProperty("to", Math.min(ids.size(), from + max));
    p.addProperty("max", max);
    p.addProperty("total", ids.size());
    return p;
  }

  private JsonObject ytAnswer(JsonObject page, JsonArray items) {
    JsonObject info = new JsonObject();
    info.add("totalResults", page.get("total"));
    info.add("resultsPerPage", page.get("max"));
    JsonObject r = new JsonObject();
    int to = page.get("to").getAsInt();
    if (to < page.get("total").getAsInt()) r.addProperty("nextPageToken", "p" + to);
    r.add("pageInfo", info);
    r.add("items", items);
    return r;
  }

  private void files(String path, HttpExchange ex) throws IOException {
    JsonObject pages = data.getAsJsonObject("pages");
    if (path.startsWith("/terms/terms-of-use-") && path.endsWith(".html")) {
      send(ex, 200, "text/html; charset=utf-8", str(pages, "terms").getBytes(StandardCharsets.UTF_8));
    } else if (path.startsWith("/terms/privacy-policy-") && path.endsWith(".html")) {
      send(ex, 200, "text/html; charset=utf-8", str(pages, "privacy").getBytes(StandardCharsets.UTF_8));
    } else if (path.startsWith("/medias/") && path.endsWith("/article/css/article.css")) {
      send(ex, 200, "text/css; charset=utf-8", str(pages, "articleCss").getBytes(StandardCharsets.UTF_8));
    } else if (path.startsWith("/medias/") && path.endsWith(".html") && pages.has("articles")
        && pages.getAsJsonObject("articles").has(path.substring(path.lastIndexOf('/') + 1))) {
      String article = str(pages.getAsJsonObject("articles"), path.substring(path.lastIndexOf('/') + 1));
      send(ex, 200, "text/html; charset=utf-8", article.getBytes(StandardCharsets.UTF_8));
    } else if (path.startsWith("/videos/") && path.endsWith(".mp4")
        && videos.containsKey(path.substring("/videos/".length(), path.length() - ".mp4".length()))) {
      video(ex, videos.get(path.substring("/videos/".length(), path.length() - ".mp4".length())));
    } else if (path.endsWith(".png") || path.endsWith(".jpg")) {
      send(ex, 200, "image/png", png(path));
    } else {
      send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }
  }

  /**
   * A video's file: an MP4 whose movie header gives the video's duration, padded with an empty media box to its
   * duration at {@link #VIDEO_BYTES_PER_SECOND}, sent at the data's {@code bandwidth} (bytes a second, when it has
   * one); a {@code Range: bytes=a-b} request gets that part (206).
   */
  private void video(HttpExchange ex, JsonObject v) throws IOException {
    long seconds = v.get("duration").getAsLong();
    byte[] head = mp4Head(seconds);
    long length = Math.max(head.length, seconds * VIDEO_BYTES_PER_SECOND);
    long from = 0, to = length - 1;
    String range = ex.getRequestHeaders().getFirst("Range");
    if (range != null && range.startsWith("bytes=")) {
      String[] ends = range.substring("bytes=".length()).split("-", -1);
      from = ends[0].isEmpty() ? length - Long.parseLong(ends[1]) : Long.parseLong(ends[0]);
      if (!ends[0].isEmpty() && !ends[1].isEmpty()) to = Math.min(to, Long.parseLong(ends[1]));
      if (from < 0 || from > to) {
        ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
        send(ex, 416, "text/plain", new byte[0]);
        return;
      }
      ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
    }
    ex.getResponseHeaders().set("Content-Type", "video/mp4");
    ex.getResponseHeaders().set("Accept-Ranges", "bytes");
    ex.getResponseHeaders().set("ETag", "\"" + str(v, "videoId") + "-" + length + "\"");
    long count = to - from + 1;
    if ("HEAD".equals(ex.getRequestMethod())) {
      ex.getResponseHeaders().set("Content-Length", String.valueOf(count));
      ex.sendResponseHeaders(range != null ? 206 : 200, -1);
      ex.close();
      return;
    }
    ex.sendResponseHeaders(range != null ? 206 : 200, count);
    long bandwidth = data.has("bandwidth") ? data.get("bandwidth").getAsLong() : 0;
    long started = System.nanoTime();
    try (OutputStream out = ex.getResponseBody()) {
      byte[] buf = new byte[8192];
      for (long at = from; at <= to; ) {
        int n = (int) Math.min(buf.length, to - at + 1);
        for (int i = 0; i < n; i++) buf[i] = at + i < head.length ? head[(int) (at + i)] : 0;
        out.write(buf, 0, n);
        at += n;
        if (bandwidth > 0) pause((at - from) * 1000 / bandwidth - (System.nanoTime() - started) / 1000000);
      }
    }
  }

  private static void pause(long ms) throws IOException {
    if (ms <= 0) return;
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      throw new IOException(e);
    }
  }

  /** ftyp, moov with an mvhd of the duration (timescale 1000), and the header of the mdat box that fills the rest. */
  static byte[] mp4Head(long seconds) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    DataOutputStream d = new DataOutputStream(out);
    d.writeInt(24);
    d.writeBytes("ftypisom");
    d.writeInt(0x200);
    d.writeBytes("isommp41");
    d.writeInt(8 + 108);
    d.writeBytes("moov");
    d.writeInt(108);
    d.writeBytes("mvhd");
    d.writeInt(0);
    d.writeInt(0);
    d.writeInt(0);
    d.writeInt(1000);
    d.writeInt((int) (seconds * 1000));
    d.writeInt(0x00010000);
    d.writeShort(0x0100);
    d.write(new byte[10]);
    for (int m : new int[] {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) d.writeInt(m);
    d.write(new byte[24]);
    d.writeInt(2);
    long mdat = Math.max(8, seconds * VIDEO_BYTES_PER_SECOND - out.size());
    d.writeInt((int) mdat);
    d.writeBytes("mdat");
    return out.toByteArray();
  }

  /** A small one-colour PNG, its colour taken from the path. */
  static byte[] png(String seed) throws IOException {
    int w = 16, h = 9, rgb = seed.hashCode() & 0xffffff;
    byte[] raw = new byte[h * (1 + w * 3)];
    for (int y = 0, i = 0; y < h; y++) {
      raw[i++] = 0;
      for (int x = 0; x < w; x++) {
        raw[i++] = (byte) (rgb >> 16);
        raw[i++] = (byte) (rgb >> 8);
        raw[i++] = (byte) rgb;
      }
    }
    Deflater d = new Deflater();
    d.setInput(raw);
    d.finish();
    ByteArrayOutputStream z = new ByteArrayOutputStream();
    byte[] buf = new byte[1024];
    while (!d.finished()) z.write(buf, 0, d.deflate(buf));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
    byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
    chunk(out, "IHDR", ihdr);
    chunk(out, "IDAT", z.toByteArray());
    chunk(out, "IEND", new byte[0]);
    return out.toByteArray();
  }

  private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
    int n = body.length;
    out.write(new byte[] {(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
    byte[] t = type.getBytes(StandardCharsets.US_ASCII);
    out.write(t);
    out.write(body);
    CRC32 crc = new CRC32();
    crc.update(t);
    crc.update(body);
    long c = crc.getValue();
    out.write(new byte[] {(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
  }

  private String link(HttpExchange ex, String id) {
    return base + "/videos/" + id + ".mp4?t=" + System.currentTimeMillis();
  }

  /** A copy in which the values of those keys that are paths on this server ("/...") are full URLs. */
  private JsonElement withUrls(JsonElement e, String... keys) {
    JsonElement copy = e.deepCopy();
    fillUrls(copy, Arrays.asList(keys));
    return copy;
  }

  private void fillUrls(JsonElement e, List<String> keys) {
    if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) fillUrls(c, keys);
    if (!e.isJsonObject()) return;
    for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
      JsonElement v = f.getValue();
      if (keys.contains(f.getKey()) && v.isJsonPrimitive() && v.getAsString().startsWith("/")) {
        f.setValue(new JsonPrimitive(base + v.getAsString()));
      } else {
        fillUrls(v, keys);
      }
    }
  }

  private static JsonObject result(JsonElement r) {
    JsonObject o = new JsonObject();
    o.add("result", r);
    return o;
  }

  private static JsonObject status(int s) {
    JsonObject o = new JsonObject();
    o.addProperty("status", s);
    return o;
  }

  private static void require(Map<String, String> q, String... keys) {
    for (String k : keys) if (q.get(k) == null || q.get(k).isEmpty()) throw new IllegalArgumentException("missing " + k);
  }

  private static boolean isNumeric(String s) {
    return !s.isEmpty() && s.chars().allMatch(Character::isDigit);
  }

  private static String str(JsonElement o, String key) {
    JsonElement e = o.getAsJsonObject().get(key);
    return e == null || e.isJsonNull() ? "" : e.getAsString();
  }

  private static List<String> strings(JsonArray a) {
    List<String> l = new ArrayList<>();
    for (JsonElement e : a) l.add(e.getAsString());
    return l;
  }

  private static Map<String, String> params(String raw) {
    Map<String, String> m = new LinkedHashMap<>();
    if (raw == null || raw.isEmpty()) return m;
    for (String p : raw.split("&")) {
      int i = p.indexOf('=');
      try {
        m.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), "UTF-8"));
      } catch (java.io.UnsupportedEncodingException e) {
        throw new IllegalStateException(e);
      }
    }
    return m;
  }

  private static String readBody(HttpExchange ex) throws IOException {
    try (InputStream in = ex.getRequestBody()) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
      return out.toString("UTF-8");
    }
  }

  private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(code, body.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(body);
    }
  }
}
