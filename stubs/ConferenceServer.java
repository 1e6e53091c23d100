/*
Stand-in for the conference server, which can't be had here. register.php takes database, system
and device, hands out the next id for that database and answers {"id": N}; crash.php takes
identifier, system, device and error, prints the report and answers ok.
Loopback only. Start: java stubs/ConferenceServer.java PORT (0 takes a free port; the first line
printed names it).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConferenceServer {

    static final Map<String, Integer> lastIds = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/register.php", exchange -> {
            Map<String, String> form = form(exchange);
            int id = lastIds.merge(form.get("database"), 1, Integer::sum);
            System.out.println("register " + form + " -> " + id);
            answer(exchange, "{\"id\": " + id + "}");
        });
        server.createContext("/crash.php", exchange -> {
            System.out.println("crash " + form(exchange));
            answer(exchange, "ok");
        });
        server.start();
        System.out.println("listening on " + server.getAddress().getPort());
    }

    //The fields of a posted form
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String field : body.split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2) {
                form.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static void answer(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
