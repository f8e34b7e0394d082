// Stand-in for the shop's server, which can't be had here: answers commodity/list from shop.tsv and
// serves stubs/img/, on this machine.
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {

    public static HttpServer start(int port) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/shop/shop.tsv"))) {
            rows.add(line.split("\t"));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            byte[] body = uri.getPath().startsWith("/img/") ? Files.readAllBytes(Paths.get("stubs", uri.getPath()))
                    : list(rows, uri.getQuery(), "http://" + exchange.getRequestHeaders().getFirst("Host") + "/img/")
                    .toString().getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Code 0 and a message for a page with nothing on it. */
    static JsonObject list(List<String[]> rows, String query, String img) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            params.put(keyValue[0], keyValue[1]);
        }
        String cat = params.get("cat_id");
        JsonObject answer = new JsonObject();
        JsonObject data = new JsonObject();
        JsonArray images = new JsonArray(), category = new JsonArray(), list = new JsonArray();
        List<String[]> items = new ArrayList<>();
        for (String[] row : rows) {
            if (row[0].equals("C") && row[1].equals(cat)) {
                data.add("sector_info", json(row, img, 3, "name", "is_show_filter", "page_bg_color", "native_list_type", "is_show_sub_title"));
            } else if (row[0].equals("C") && row[2].equals(cat)) {
                category.add(json(new String[]{row[1], row[3], row[8]}, img, 0, "id", "title", "image"));
            } else if (row[0].equals("B") && row[1].equals(cat)) {
                images.add(img + row[2]);
            } else if (row[0].equals("I") && row[1].equals(cat)) {
                items.add(row);
            }
        }
        String[] sorts = {"sales_asc", "sales_desc", "price_asc", "price_desc"};
        for (int i = 0; i < sorts.length; i++) {
            if ("1".equals(params.get(sorts[i]))) {
                int column = i < 2 ? 6 : 5;
                Comparator<String[]> order = Comparator.comparingDouble(row -> Double.parseDouble(row[column]));
                items.sort(i % 2 == 0 ? order : order.reversed());
            }
        }
        int size = Integer.parseInt(params.get("page_size"));
        int from = (Integer.parseInt(params.get("page")) - 1) * size;
        for (int i = Math.max(from, 0); i < Math.min(from + size, items.size()); i++) {
            list.add(json(items.get(i), img, 2, "origin_id", "title", "sub_title", "coupon_price", "sales_num", "image"));
        }
        answer.addProperty("code", list.size() > 0 ? 1 : 0);
        answer.addProperty("msg", list.size() > 0 ? "" : "no data");
        data.add("images", images);
        data.add("category", category);
        data.add("list", list);
        answer.add("data", data);
        return answer;
    }

    static JsonObject json(String[] row, String img, int first, String... keys) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < keys.length; i++) {
            json.addProperty(keys[i], (keys[i].equals("image") ? img : "") + row[first + i]);
        }
        return json;
    }
}
