// Plain stand-in for the platform's API server: answers every path with a canned JSON file; not the real server.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Run with {@code java stubs/server/StandInServer.java} (JDK 17, no build). Settings: port from
 * -Dstandin.port or STANDIN_PORT (default 8089), data folder from -Dstandin.data or STANDIN_DATA
 * (default stubs/server/data). Listens on the loopback address only.
 * <p>
 * A request for /Some/Path is answered with the file some_path.json (path without its leading
 * '/', lower-cased, '/' replaced by '_'). A path ending in '/' with an "s" field takes it as its
 * rest: /app.php/?s=index/get_rank reads app.php_index_get_rank.json. If the request carries a
 * field F and NAME@F.json exists, that file wins (one path, two reply shapes). Files are sent as
 * they are, so they hold the whole envelope {"code":200,"msg":...,"data":...}, or the bare bean for
 * Pay/recharge. "http://127.0.0.1:8089/" in a file is rewritten to the port in use. A path with
 * no file gets {"code":404,...}. /img/* returns a small generated PNG, /files/* a small zip holding an
 * AndroidManifest.xml as a fake APK, and /files/X/token/... (a game's download URL request) the
 * envelope whose data is the URL of /files/X. Each request is printed: method, path, query and
 * form/multipart fields.
 */
public class StandInServer {

    private static final String SAMPLE_BASE = "http://127.0.0.1:8089/";

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        int port = Integer.parseInt(setting("standin.port", "STANDIN_PORT", "8089"));
        Path dir = Paths.get(setting("standin.data", "STANDIN_DATA", "stubs/server/data"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> handle(ex, dir, port));
        server.start();
        System.out.println("stand-in API server on http://" + server.getAddress().getHostString() + ":" + port
                + "/ serving " + dir.toAbsolutePath());
    }

    private static String setting(String property, String env, String fallback) {
        String value = System.getProperty(property, System.getenv(env));
        return value == null || value.isEmpty() ? fallback : value;
    }

    private static void handle(HttpExchange ex, Path dir, int port) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> fields = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), fields);
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type, fields);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, UTF_8), fields);
        }
        String line = ex.getRequestMethod() + " " + path + " " + fields;
        int params = path.indexOf("/token/");
        if (path.startsWith("/files/") && params > 0) {
            // {game_url}/token/T/game_id/G/promote_id/P: the envelope whose data is the APK's URL
            System.out.println(line + " -> download url");
            send(ex, "application/json; charset=utf-8", ("{\"code\":200,\"msg\":\"成功\",\"data\":\"http://127.0.0.1:"
                    + port + path.substring(0, params) + "\"}").getBytes(UTF_8));
            return;
        }
        if (path.startsWith("/img/") || path.startsWith("/files/") && !type.startsWith("multipart/")) { // an upload answers from data
            boolean img = path.startsWith("/img/");
            System.out.println(line + (img ? " -> png" : " -> fake apk"));
            send(ex, img ? "image/png" : "application/vnd.android.package-archive",
                    img ? png(path.hashCode()) : apk(path));
            return;
        }
        String key = path.substring(1);
        if (key.endsWith("/") && fields.containsKey("s")) {
            key += fields.get("s");
        }
        key = key.toLowerCase(Locale.ROOT).replace('/', '_');
        Path file = dir.resolve(key + ".json");
        for (String field : fields.keySet()) {
            if (Files.isRegularFile(dir.resolve(key + "@" + field + ".json"))) {
                file = dir.resolve(key + "@" + field + ".json");
            }
        }
        for (Map.Entry<String, String> field : fields.entrySet()) {
            String name = key + "@" + field.getKey() + "=" + field.getValue() + ".json";
            if (field.getValue().matches("[\\w-]+") && Files.isRegularFile(dir.resolve(name))) {
                file = dir.resolve(name);
            }
        }
        boolean found = Files.isRegularFile(file);
        System.out.println(line + " -> " + (found ? file.getFileName() : "no data"));
        String json = found ? Files.readString(file).replace(SAMPLE_BASE, "http://127.0.0.1:" + port + "/")
                : "{\"code\":404,\"msg\":\"no data for " + path + "\",\"data\":null}";
        send(ex, "application/json; charset=utf-8", json.getBytes(UTF_8));
    }

    private static void parseForm(String text, Map<String, String> fields) {
        for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
            fields.merge(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8), (a, b) -> a + ", " + b);
        }
    }

    private static void parseMultipart(byte[] body, String type, Map<String, String> fields) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find()) {
                continue;
            }
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
            fields.merge(name.group(1), file.find() ? "<file " + file.group(1) + ", " + value.length() + " bytes>"
                    : new String(value.getBytes(ISO_8859_1), UTF_8), (a, b) -> a + ", " + b);
        }
    }

    private static byte[] png(int seed) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(seed & 0xFFFFFF));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A small zip holding an AndroidManifest.xml, as an APK is; not installable. */
    private static byte[] apk(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest><!-- stand-in for " + path + " --></manifest>\n").getBytes(UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
