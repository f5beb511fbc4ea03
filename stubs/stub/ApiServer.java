/*
 * A stand-in for the app's REST API server, which can't be had here: it answers login, anggotaaktif/,
 * verifikasi/, cari/ and the member photos from the accounts and members in stubs/data.json, on 127.0.0.1;
 * a list request without komisariat gets 404.
 * It answers whatever host a request names, so the JVM's http.proxyHost and http.proxyPort point the
 * app's fixed host at it. Start: ApiServer PORT.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ApiServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        JsonObject db = new JsonParser().parse(Files.newBufferedReader(Paths.get("stubs/data.json"))).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] out;
            if (path.startsWith("/foto/")) {
                out = Files.readAllBytes(Paths.get("stubs/foto.png"));
            } else {
                JsonObject request = new JsonParser().parse(
                        new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject answer = answer(db, path, request);
                out = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            }
            exchange.sendResponseHeaders(out.length == 0 ? 404 : 200, out.length == 0 ? -1 : out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static JsonObject answer(JsonObject db, String path, JsonObject request) {
        JsonArray data = new JsonArray();
        String komisariat = text(request, "komisariat");
        if (path.equals("/v1/login")) {
            for (JsonElement element : db.getAsJsonArray("akun")) {
                JsonObject akun = element.getAsJsonObject().deepCopy();
                if (text(akun, "username").equals(text(request, "username"))
                        && akun.remove("password").getAsString().equals(text(request, "password"))) {
                    data.add(akun);
                }
            }
        } else if (path.matches("/v1/(anggotaaktif|verifikasi|cari)/") && request.has("komisariat")) {
            boolean verified = !path.equals("/v1/verifikasi/");
            String nama = text(request, "nama").toLowerCase();
            for (JsonElement element : db.getAsJsonArray("anggota")) {
                JsonObject anggota = element.getAsJsonObject();
                if (text(anggota, "komisariat").equals(komisariat)
                        && anggota.get("verified").getAsBoolean() == verified
                        && text(anggota, "nama").toLowerCase().contains(nama)) {
                    data.add(anggota);
                }
            }
        } else {
            return null;
        }
        JsonObject answer = new JsonObject();
        boolean failed = path.equals("/v1/login") && data.size() == 0;
        answer.addProperty("status", failed ? "failed" : "success");
        if (!failed) {
            answer.add("data", data);
        }
        return answer;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
