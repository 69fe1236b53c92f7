// Plain stand-in for the quiz's game server, on loopback: POST /QUIZ/addToken.php keeps each user
// record by its token and answers the average mod2_highscore of the kept records as text;
// GET /QUIZ/index.php?lng= answers that language's levels from the app's own data file.
// Run: GameServer [port [data/json folder]]
package gameserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        File dataDir = new File(args.length > 1 ? args[1] : "src/main/assets/data/json");
        start(port, dataDir);
        System.out.println("Game server stand-in on http://127.0.0.1:" + port);
    }

    public static HttpServer start(int port, final File dataDir) throws IOException {
        final Map<String, JsonObject> users = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/QUIZ/addToken.php", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject user = new JsonParser().parse(body).getAsJsonObject();
            users.put(String.valueOf(user.get("token")), user);
            double sum = 0;
            int count = 0;
            for (JsonObject u : users.values()) {
                if (u.has("mod2_highscore")) {
                    sum += u.get("mod2_highscore").getAsDouble();
                    count++;
                }
            }
            answer(exchange, 200, String.valueOf(count == 0 ? 0 : Math.round(sum / count)));
        });
        server.createContext("/QUIZ/index.php", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String lng = "lng=de".equals(query) ? "de" : "en";
            answer(exchange, 200, new String(Files.readAllBytes(new File(dataDir, "data_" + lng + ".json").toPath()), StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
