/*
 * Stand-in for the five song sources' servers, which can't be had here: one small HTTP server that
 * does their work on the catalogue beside it (catalogue.tsv). It matches the query against title
 * and artist, pages the matches, answers in the format that each source's parser reads, checks the
 * headers that a source must send, and serves song.mp3 and thumb.png at the song and thumbnail
 * URLs. Run it from the project's root: java stubs/server/SongServer.java [port], 8089 by default.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SongServer {
  static final Path DIR = Path.of("stubs", "server");
  static final int PAGE = 20;
  // the values that the app's settings send (res/values/strings.xml)
  static final String COOKIE = "session=freemusic";
  static final String AUTHORIZATION = "Bearer freemusic";

  record Song(int ownerId, int id, String title, String artist, int duration) {}

  static class Fail extends Exception {
    final int code;

    Fail(int code, String message) {
      super(message);
      this.code = code;
    }
  }

  public static void main(String[] args) throws IOException {
    start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    System.out.println("song server on port " + (args.length > 0 ? args[0] : "8089"));
  }

  public static HttpServer start(int port) throws IOException {
    List<Song> songs = new ArrayList<>();
    for (String line : Files.readAllLines(DIR.resolve("catalogue.tsv"))) {
      if (!line.startsWith("#")) {
        String[] f = line.split("\t");
        songs.add(new Song(Integer.parseInt(f[0]), Integer.parseInt(f[1]), f[2], f[3],
            Integer.parseInt(f[4])));
      }
    }
    byte[] mp3 = Files.readAllBytes(DIR.resolve("song.mp3"));
    byte[] thumb = Files.readAllBytes(DIR.resolve("thumb.png"));
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/", exchange -> {
      try {
        handle(exchange, songs, mp3, thumb);
      } catch (Fail fail) {
        send(exchange, fail.code, "text/plain", fail.getMessage().getBytes(StandardCharsets.UTF_8));
      } catch (RuntimeException e) {
        send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
      }
    });
    server.start();
    return server;
  }

  static void handle(HttpExchange exchange, List<Song> songs, byte[] mp3, byte[] thumb)
      throws IOException, Fail {
    String path = exchange.getRequestURI().getPath();
    String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
    Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
    if (path.startsWith("/song/") || path.startsWith("/first/stream/")
        || path.startsWith("/first/download/")) {
      find(songs, path);
      send(exchange, 200, "audio/mpeg", mp3);
      return;
    }
    if (path.startsWith("/thumb/")) {
      find(songs, path);
      send(exchange, 200, "image/png", thumb);
      return;
    }
    String json;
    switch (path) {
      case "/first/search": {
        require(exchange, "Referer", host + "/first/");
        require(exchange, "Cookie", COOKIE);
        Map<String, String> body =
            form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        List<Song> found = match(songs, body.get("q"));
        StringBuilder array = new StringBuilder().append(found.size());
        for (Song song : page(found, body.get("page"))) {
          array.append(',').append(json(song, host, true));
        }
        json = params.get("callback") + "({\"response\":[" + array + "]});";
        break;
      }
      case "/second/search":
        require(exchange, "Referer", host + "/second/");
        json = "{\"data\":{\"songs\":" + list(page(match(songs, params.get("q")), params.get("page")), host) + "}}";
        break;
      case "/fourth/search": {
        int offset = Integer.parseInt(params.get("offset"));
        if (offset < 0) {
          throw new Fail(400, "offset below 0");
        }
        List<Song> found = match(songs, params.get("q"));
        json = "{\"results\":" + list(found.subList(Math.min(offset, found.size()), Math.min(offset + PAGE, found.size())), host) + "}";
        break;
      }
      case "/fifth/search": {
        require(exchange, "Authorization", AUTHORIZATION);
        int limit = Integer.parseInt(params.get("limit"));
        int page = Integer.parseInt(params.get("page"));
        if (limit < 1 || page < 1) {
          throw new Fail(400, "limit or page below 1");
        }
        List<Song> found = match(songs, params.get("q"));
        int from = Math.min((page - 1) * limit, found.size());
        json = "{\"results\":" + list(found.subList(from, Math.min(from + limit, found.size())), host) + "}";
        break;
      }
      case "/eighth/search":
        json = "{\"data\":{\"music\":{\"data\":" + list(page(match(songs, params.get("q")), params.get("page")), host) + "}}}";
        break;
      default:
        throw new Fail(404, "no such path");
    }
    send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
  }

  static Map<String, String> form(String text) {
    Map<String, String> map = new HashMap<>();
    if (text != null) {
      for (String pair : text.split("&")) {
        int eq = pair.indexOf('=');
        if (eq > 0) {
          map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
      }
    }
    return map;
  }

  static void require(HttpExchange exchange, String header, String value) throws Fail {
    if (!value.equals(exchange.getRequestHeaders().getFirst(header))) {
      throw new Fail(403, header + " missing or wrong");
    }
  }

  /** Songs whose title or artist holds the query; an empty query matches none. */
  static List<Song> match(List<Song> songs, String query) {
    List<Song> found = new ArrayList<>();
    String q = query == null ? "" : query.trim().toLowerCase();
    for (Song song : songs) {
      if (!q.isEmpty() && (song.title().toLowerCase().contains(q) || song.artist().toLowerCase().contains(q))) {
        found.add(song);
      }
    }
    return found;
  }

  static List<Song> page(List<Song> found, String pageParam) throws Fail {
    int page = Integer.parseInt(pageParam);
    if (page < 1) {
      throw new Fail(400, "page below 1");
    }
    int from = Math.min((page - 1) * PAGE, found.size());
    return found.subList(from, Math.min(from + PAGE, found.size()));
  }

  /**
   * The song that the path's last part names: "<id>.mp3", "<id>.png", or for the first source
   * "<owner>:<id>", each id in base 36.
   */
  static Song find(List<Song> songs, String path) throws Fail {
    String name = path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.(mp3|png)$", "");
    String[] ids = name.split(":");
    for (Song song : songs) {
      boolean same = ids.length == 2
          ? ids[0].equals(Integer.toString(song.ownerId(), 36)) && ids[1].equals(Integer.toString(song.id(), 36))
          : name.equals(Integer.toString(song.id()));
      if (same) {
        return song;
      }
    }
    throw new Fail(404, "no such song");
  }

  static String list(List<Song> songs, String host) {
    StringBuilder out = new StringBuilder("[");
    for (Song song : songs) {
      out.append(out.length() > 1 ? "," : "").append(json(song, host, false));
    }
    return out.append(']').toString();
  }

  static String json(Song song, String host, boolean first) {
    return "{" + (first ? "\"ownerId\":" + song.ownerId() + "," : "\"url\":\"" + host + "/song/" + song.id() + ".mp3\",")
        + "\"id\":" + song.id() + ",\"title\":" + quote(song.title()) + ",\"artist\":" + quote(song.artist())
        + ",\"thumb\":\"" + host + "/thumb/" + song.id() + ".png\",\"duration\":" + song.duration() + "}";
  }

  static String quote(String text) {
    return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
  }

  static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    if ("HEAD".equals(exchange.getRequestMethod())) {
      exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
      exchange.sendResponseHeaders(code, -1);
    } else {
      exchange.sendResponseHeaders(code, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    }
    exchange.close();
  }
}
