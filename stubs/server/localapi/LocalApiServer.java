// Local stand-in for the land-record web APIs (records API, jamabandi PDF service, Bhunaksha map
// service). It is not part of the app: tests and the start example run it on this machine, and the
// system property rjkhata.server points the app's clients at it.
//
// It answers, from stubs/server/data/data.json (path relative to the project root):
//   POST /nic_apis/nic_list                      raw form body type=tehsilmaster|VillageMaster|KhataList|
//        KhasraList|OwnerDetails|Khasradetail|NoteDetails|Khasradetailsofkhata -> {"data":[...]} (RecordsApi)
//   POST /common_apis/generate_pdf               -> a jamabandi PDF kept here and {"link":"<server>/common_apis/pdf/N.pdf"}
//   GET  /common_apis/pdf/N.pdf                  -> that PDF
//   POST /Viewmap/ScalarDatahandler (OP=2)       -> <select id="level_N"> of the selection's children;
//        level 2 also sets one cookie JSESSIONID (MapApi)
//   GET  /Viewmap/ScalarDatahandler?OP=5         -> {"has_data":"Y"|"N"} for the sheet and plot
//   POST /Viewmap/rest/LPMReportRJ/PlotReportPDF -> Base64 text of a PDF of the plot (needs a Cookie)
//   GET  /files/<path>                           -> bytes of stubs/server/data/files/<path>
// Anything else gets 404. Start by hand: java -cp <test class path> localapi.LocalApiServer [port, 8089].
//
// The data: records for districts 119 Ajmer (tahsils 00557 Ajmer: villages 80451, 80452; 00556
// Kishangarh: village 80210) and 110 Jaipur (tahsil 00532 Sanganer: village 81650); other districts
// have none. Village 80451 holds khatas 12 (khasras 101, 102) and 15 (khasra 103/1); its owner
// Ramesh Kumar holds khata 12 and, in moreKhata, 15. Map (state 08): districts 01 and 09; e.g.
// 01 > 001 > 01 > 001 > 080451 > sheets 01 (plots 101, 102) and 02 (plot 103); 01 > 001 > 01 > 002
// > 080452 has one sheet 01 (plot 55); 01 > 002 > 01 > 001 > 080210 has no sheets.
package localapi;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalApiServer {

    static final File DATA_DIR = new File("stubs/server/data");

    private final HttpServer server;
    private final RecordsApi records;
    private final MapApi map;
    private final Map<String, byte[]> pdfs = new ConcurrentHashMap<>();

    private LocalApiServer(int port) throws IOException {
        JsonObject data;
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(DATA_DIR, "data.json").toPath()), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, JsonObject.class);
        }
        records = new RecordsApi(data.getAsJsonArray("records"));
        map = new MapApi(data.getAsJsonObject("map"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free loopback port and points the app at it. */
    public static LocalApiServer start() {
        try {
            LocalApiServer s = new LocalApiServer(0);
            System.setProperty("rjkhata.server", s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("rjkhata.server");
    }

    public static void main(String[] args) throws IOException {
        LocalApiServer s = new LocalApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Local land-record API stand-in at " + s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String json = "application/json; charset=utf-8";
            if (method.equals("POST") && path.equals("/nic_apis/nic_list")) {
                reply(ex, 200, json, records.nicList(rawForm(body)));
            } else if (method.equals("POST") && path.equals("/common_apis/generate_pdf")) {
                byte[] pdf = records.jamabandiPdf(rawForm(body));
                String link = "/common_apis/pdf/" + (pdfs.size() + 1) + ".pdf";
                pdfs.put(link, pdf);
                JsonObject o = new JsonObject();
                o.addProperty("link", baseUrl() + link);
                reply(ex, 200, json, o.toString());
            } else if (method.equals("GET") && pdfs.containsKey(path)) {
                reply(ex, 200, "application/pdf", pdfs.get(path));
            } else if (path.equals("/Viewmap/ScalarDatahandler")) {
                Map<String, String> f = form(method.equals("GET") ? ex.getRequestURI().getRawQuery() : body);
                if ("2".equals(f.get("OP")) && method.equals("POST")) {
                    String html = map.levelOptions(f.get("state"), f.get("level"), f.get("selections"));
                    if ("2".equals(f.get("level"))) {
                        ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + Long.toHexString(System.nanoTime()) + "; Path=/Viewmap");
                    }
                    reply(ex, 200, "text/html; charset=utf-8", html);
                } else if ("5".equals(f.get("OP")) && method.equals("GET")) {
                    reply(ex, 200, json, map.hasPlot(f.get("state"), f.get("levels"), f.get("plotno")));
                } else {
                    throw new NotFound();
                }
            } else if (method.equals("POST") && path.equals("/Viewmap/rest/LPMReportRJ/PlotReportPDF")) {
                String cookie = ex.getRequestHeaders().getFirst("Cookie");
                if (cookie == null || cookie.trim().isEmpty()) {
                    reply(ex, 403, "text/plain", "no session");
                    return;
                }
                Map<String, String> f = form(body);
                reply(ex, 200, "text/plain", map.plotReportBase64(f.get("state"), f.get("giscode"), f.get("plotno")));
            } else if (method.equals("GET") && path.startsWith("/files/")) {
                File base = new File(DATA_DIR, "files").getCanonicalFile();
                File file = new File(base, path.substring("/files/".length())).getCanonicalFile();
                if (!file.isFile() || !file.toPath().startsWith(base.toPath())) {
                    throw new NotFound();
                }
                reply(ex, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
            } else {
                throw new NotFound();
            }
        } catch (NotFound e) {
            reply(ex, 404, "text/plain", "not found");
        } catch (RuntimeException e) {
            reply(ex, 400, "text/plain", "bad request: " + e);
        }
    }

    /** Thrown for a request this server has no answer for. */
    static class NotFound extends RuntimeException {
    }

    /** Splits a body that is not percent-encoded: on '&', then on the first '='. */
    static Map<String, String> rawForm(String body) {
        Map<String, String> f = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                f.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return f;
    }

    /** A percent-encoded form body or query string. */
    static Map<String, String> form(String text) {
        Map<String, String> f = rawForm(text == null ? "" : text);
        f.replaceAll((k, v) -> URLDecoder.decode(v, StandardCharsets.UTF_8));
        return f;
    }

    /** A one-page A4 PDF with a title and the given lines, in Helvetica. */
    static byte[] pdf(String title, List<String> lines) {
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDPage page = new PDPage(PDRectangle.A4);
            doc.addPage(page);
            try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                cs.beginText();
                cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD), 14);
                cs.setLeading(16);
                cs.newLineAtOffset(50, 790);
                cs.showText(latin(title));
                cs.newLine();
                cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 10);
                for (String line : lines) {
                    cs.newLine();
                    cs.showText(latin(line));
                }
                cs.endText();
            }
            doc.save(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The standard font has no Devanagari, so other characters print as '?'. */
    private static String latin(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            b.append(c >= 0x20 && c < 0x7f ? c : '?');
        }
        return b.toString();
    }

    private static void reply(HttpExchange ex, int code, String type, String text) throws IOException {
        reply(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
