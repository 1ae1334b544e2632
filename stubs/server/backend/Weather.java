// Part of the backend stand-in (not part of this code base): IP location and current weather for the weather module,
// from the "weather" key of backend-data.json (places with coordinates, the addresses they answer for, and their
// current weather; sky conditions with a description and an icon colour).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

class Weather {
    private final BackendServer server;

    Weather(BackendServer server) {
        this.server = server;
    }

    private JsonObject weather() {
        return server.data.getAsJsonObject("weather");
    }

    /** The place whose "ips" hold the caller's address; none: a failed status. */
    BackendServer.Response ipLocation(BackendServer.Request r) {
        // Only addresses listed in the data match, so any other caller gets a failed status,
        // unlike an IP-location service, which resolves any public address.
        for (JsonElement e : weather().getAsJsonArray("places")) {
            JsonObject place = e.getAsJsonObject();
            for (JsonElement ip : place.getAsJsonArray("ips")) {
                if (!ip.getAsString().equals(r.remoteAddress)) continue;
                Map<String, Object> location = new LinkedHashMap<>();
                for (String key : new String[] {"province", "city", "district"}) location.put(key, place.get(key).getAsString());
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("latitude", place.get("latitude").getAsDouble());
                data.put("longitude", place.get("longitude").getAsDouble());
                data.put("location", location);
                return BackendServer.status(true, data);
            }
        }
        return BackendServer.status(false, null);
    }

    /** Current weather of the place nearest to lat/lng (great-circle distance). */
    BackendServer.Response realtime(BackendServer.Request r) {
        double lat = Double.parseDouble(r.query.get("lat")), lng = Double.parseDouble(r.query.get("lng"));
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        // The nearest listed place wins however far off it is, so any coordinate gets that place's
        // weather while the list is non-empty, unlike a weather service, which reports for the
        // coordinates themselves.
        for (JsonElement e : weather().getAsJsonArray("places")) {
            JsonObject place = e.getAsJsonObject();
            double d = distance(lat, lng, place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble());
            if (d < best) {
                best = d;
                nearest = place;
            }
        }
        if (nearest == null) return BackendServer.status(false, null);
        JsonObject now = nearest.getAsJsonObject("realtime");
        String skycon = now.get("skycon").getAsString();
        Map<String, Object> realtime = new LinkedHashMap<>();
        realtime.put("skyconImg", server.url() + "/api/weather/icon?skycon=" + skycon);
        realtime.put("temperature", now.get("temperature").getAsDouble());
        realtime.put("skyconDescription", weather().getAsJsonObject("skycons").getAsJsonObject(skycon).get("description").getAsString());
        realtime.put("humidity", now.get("humidity").getAsFloat());
        realtime.put("windDirection", now.get("windDirection").getAsString());
        realtime.put("windGrade", now.get("windGrade").getAsInt());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("place", nearest.get("city").getAsString());
        data.put("realtime", realtime);
        return BackendServer.status(true, data);
    }

    /** The sky condition's icon: a 48x48 PNG in its colour. */
    BackendServer.Response icon(BackendServer.Request r) throws Exception {
        JsonObject skycon = weather().getAsJsonObject("skycons").getAsJsonObject(r.query.get("skycon"));
        if (skycon == null) return new BackendServer.Response(404, "text/plain", "no such skycon".getBytes());
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.decode(skycon.get("color").getAsString()));
        g.fillRect(0, 0, 48, 48);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new BackendServer.Response(200, "image/png", out.toByteArray());
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
