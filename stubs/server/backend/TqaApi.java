// Part of the backend stand-in (see BackendServer.java): the test endpoints of the Kotlin libraries' ApiService
// (questions per test type, daily-test questions, the daily result computed from the posted answers, the
// recommendations), from the "tqa" section of backend-data.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

public final class TqaApi {
    private TqaApi() {
    }

    public static void register(BackendServer s) {
        JsonObject tqa = s.data.getAsJsonObject("tqa");
        s.handle("/api/tqa/questions", r -> {
            JsonElement parts = tqa.getAsJsonObject("questions").get(String.valueOf(r.query.get("type")));
            return parts == null ? BackendServer.status(false, null) : BackendServer.status(true, parts);
        });
        s.handle("/api/tqa/daily/questions", r -> {
            JsonObject test = daily(tqa, r.query.get("version"));
            return test == null ? BackendServer.status(false, null) : BackendServer.status(true, test.get("parts"));
        });
        s.handle("/api/tqa/daily/result", r -> {
            Map<String, String> form = form(r.body);
            JsonObject test = daily(tqa, form.get("version"));
            Integer sum = test == null ? null : answerSum(test.getAsJsonArray("parts"), form.getOrDefault("answers", ""));
            if (sum == null) return BackendServer.status(false, null);
            // the band of the summed answer indexes: the first result whose max is not below the sum
            for (JsonElement band : test.getAsJsonArray("results")) {
                if (sum <= band.getAsJsonObject().get("max").getAsInt()) {
                    return BackendServer.status(true, band.getAsJsonObject().get("text").getAsString());
                }
            }
            return BackendServer.status(false, null);
        });
        s.handle("/api/tqa/daily/recommend", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : tqa.getAsJsonArray("daily")) {
                JsonObject test = e.getAsJsonObject();
                if (test.get("version").getAsString().equals(r.query.get("version"))) continue;
                JsonObject item = new JsonObject();
                for (String key : new String[]{"title", "version", "haveSeen", "img"}) item.add(key, test.get(key));
                list.add(item);
            }
            return BackendServer.status(true, list);
        });
        // each daily test's cover: a plain block of its colour
        for (JsonElement e : tqa.getAsJsonArray("daily")) {
            JsonObject test = e.getAsJsonObject();
            byte[] png = png(Color.decode(test.get("color").getAsString()));
            s.handle("/tqa/img/" + test.get("version").getAsString() + ".png", r -> new BackendServer.Response(200, "image/png", png));
        }
    }

    private static JsonObject daily(JsonObject tqa, String version) {
        for (JsonElement e : tqa.getAsJsonArray("daily")) {
            if (e.getAsJsonObject().get("version").getAsString().equals(version)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The sum of the answer indexes, or null unless every question has one valid answer. */
    private static Integer answerSum(JsonArray parts, String answers) {
        String[] picked = answers.isBlank() ? new String[0] : answers.split(",");
        int i = 0, sum = 0;
        for (JsonElement part : parts) {
            for (JsonElement q : part.getAsJsonObject().getAsJsonArray("questions")) {
                if (i >= picked.length) return null;
                int a;
                try {
                    a = Integer.parseInt(picked[i++].trim());
                } catch (NumberFormatException ex) {
                    return null;
                }
                if (a < 0 || a >= q.getAsJsonObject().getAsJsonArray("answers").size()) return null;
                sum += a;
            }
        }
        return i == picked.length ? sum : null;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static byte[] png(Color color) {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 36; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (java.io.IOException ex) {
            throw new IllegalStateException(ex);
        }
        return out.toByteArray();
    }
}
