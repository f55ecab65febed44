/*
 * Stand-in for the server's saved-city calls (part of the API server stand-in): each user's saved
 * weather cities, in order, and the push city, kept in user.extra; the areas are those of
 * data/weather.tsv (the address list also answers them all, the cities one can add), and the
 * located city is the one nearest to the position the app sends.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AddressApi {
    private AddressApi() {
    }

    static void register(ApiServer s) {
        s.handle("addressList", r -> {
            ApiServer.User user = r.user; // signed out: no saved cities, still the located one and every area
            Map<Integer, Map<String, Object>> areas = areas(s);
            Object push = user == null ? null : user.extra.get("pushAreaId");
            List<Object> list = new ArrayList<>();
            for (Integer id : user == null ? List.<Integer>of() : cities(user)) {
                Map<String, Object> item = item(areas.get(id), push);
                if (item != null) list.add(item);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("list", list);
            answer.put("position", r.field("lat").isEmpty() ? null
                    : item(nearest(areas, Double.parseDouble(r.field("lat")), Double.parseDouble(r.field("lon"))), push));
            answer.put("areas", new ArrayList<>(areas.values()));
            return answer;
        });
        s.handle("addAddress", r -> {
            Integer id = Integer.valueOf(r.field("areaId"));
            if (!areas(s).containsKey(id)) throw new ApiServer.ApiException(400, "城市不存在");
            List<Integer> cities = cities(r.requireUser());
            if (!cities.contains(id)) cities.add(id);
            return null;
        });
        s.handle("delAddress", r -> {
            ApiServer.User user = r.requireUser();
            Integer id = Integer.valueOf(r.field("areaId"));
            cities(user).remove(id);
            user.extra.remove("pushAreaId", id);
            return null;
        });
        s.handle("sortAddress", r -> {
            List<Integer> order = new ArrayList<>();
            for (String id : r.field("areaIds").split(",")) {
                if (!id.isEmpty()) order.add(Integer.valueOf(id));
            }
            r.requireUser().extra.put("addressIds", new CopyOnWriteArrayList<>(order));
            return null;
        });
        s.handle("pushAddress", r -> {
            Integer id = Integer.valueOf(r.field("areaId"));
            if (!areas(s).containsKey(id)) throw new ApiServer.ApiException(400, "城市不存在");
            r.requireUser().extra.put("pushAreaId", id);
            return null;
        });
    }

    /** The user's saved area ids, in order (safe to read while a call changes it). Tests seed a user's cities through this list. */
    @SuppressWarnings("unchecked")
    public static List<Integer> cities(ApiServer.User user) {
        return (List<Integer>) user.extra.computeIfAbsent("addressIds", k -> new CopyOnWriteArrayList<Integer>());
    }

    /** The areas of data/weather.tsv: name and place from the "area" row, today's weather from "now" and "days". */
    private static Map<Integer, Map<String, Object>> areas(ApiServer s) throws ApiServer.ApiException {
        Map<Integer, Map<String, Object>> areas = new LinkedHashMap<>();
        for (String line : s.data("weather.tsv").split("\n")) {
            String[] f = line.split("\t");
            if (line.startsWith("#") || f.length < 4) continue;
            Integer id = Integer.valueOf(f[1]);
            Map<String, Object> area = areas.computeIfAbsent(id, k -> new LinkedHashMap<>());
            if (f[0].equals("area")) {
                area.put("areaId", id);
                area.put("areaName", f[2]);
                area.put("lat", Double.valueOf(f[3]));
                area.put("lon", Double.valueOf(f[4]));
            } else if (f[0].equals("now")) {
                area.put("skycon", f[2]);
            } else if (f[0].equals("days")) {
                String[] today = f[3].split("/"); // the days start from yesterday
                area.put("minTemp", Integer.valueOf(today[0]));
                area.put("maxTemp", Integer.valueOf(today[1]));
            }
        }
        return areas;
    }

    private static Map<String, Object> nearest(Map<Integer, Map<String, Object>> areas, double lat, double lon) {
        Map<String, Object> best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Map<String, Object> area : areas.values()) {
            double dLat = (Double) area.get("lat") - lat;
            double dLon = (Double) area.get("lon") - lon;
            if (dLat * dLat + dLon * dLon < bestDistance) {
                bestDistance = dLat * dLat + dLon * dLon;
                best = area;
            }
        }
        return best;
    }

    private static Map<String, Object> item(Map<String, Object> area, Object pushAreaId) {
        if (area == null) return null;
        Map<String, Object> item = new LinkedHashMap<>(area);
        item.put("defaultPush", area.get("areaId").equals(pushAreaId) ? 1 : 0);
        return item;
    }
}
