// Part of the backend stand-in (see BackendServer.java): module_daily_test_content's endpoints of the Kotlin
// libraries' ApiService: the daily-test list (the daily tests of the "tqa" section of backend-data.json), the mryy
// list (its "mryy" section) with whether the caller has praised each item, and praise by id, counted once per
// item and device.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class DailyTestContentApi {
    private DailyTestContentApi() {
    }

    public static void register(BackendServer s) {
        JsonArray mryy = s.data.getAsJsonArray("mryy");
        // item id -> the devices that praised it
        Map<Integer, Set<String>> praisedBy = new ConcurrentHashMap<>();
        s.handle("/api/dailyTest/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data.getAsJsonObject("tqa").getAsJsonArray("daily")) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"title", "version", "haveSeen", "img"}) item.add(key, e.getAsJsonObject().get(key));
                list.add(item);
            }
            return BackendServer.status(true, list);
        });
        s.handle("/api/mryy/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : mryy) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("isPraise", praisedBy.getOrDefault(item.get("id").getAsInt(), Set.of()).contains(device(r)));
                list.add(item);
            }
            return BackendServer.status(true, list);
        });
        s.handle("/api/mryy/praise", r -> {
            String id = r.form().get("id");
            for (JsonElement e : mryy) {
                JsonObject item = e.getAsJsonObject();
                if (!item.get("id").getAsString().equals(id)) continue;
                synchronized (item) {
                    // a repeated praise of the same item by the same device changes nothing
                    if (praisedBy.computeIfAbsent(item.get("id").getAsInt(), k -> ConcurrentHashMap.newKeySet()).add(device(r))) {
                        item.addProperty("praiseCount", item.get("praiseCount").getAsInt() + 1);
                    }
                }
                return BackendServer.status(true, null);
            }
            return BackendServer.status(false, null);
        });
    }

    /** The calling device: its device-id header (sent after consent), else its token, else its address. */
    private static String device(BackendServer.Request r) {
        String id = r.header("device-id");
        if (id == null) id = r.header("token");
        return id != null ? id : r.remoteAddress;
    }
}
