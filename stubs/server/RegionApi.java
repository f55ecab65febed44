/*
 * Stand-in for the server's region tree (part of the API server stand-in): provinces, their
 * cities and the cities' districts, read from data/regions.tsv.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RegionApi {
    private RegionApi() {
    }

    static void register(ApiServer s) {
        // The children of the region "id"; an empty id asks for the provinces.
        s.handle("selectCity", r -> {
            String parent = r.field("id").isEmpty() ? "0" : r.field("id");
            List<Map<String, Object>> places = new ArrayList<>();
            for (String line : s.data("regions.tsv").split("\n")) {
                String[] f = line.split("\t");
                if (line.startsWith("#") || f.length < 4 || !f[1].equals(parent)) continue;
                Map<String, Object> place = new LinkedHashMap<>();
                place.put("id", Integer.parseInt(f[0]));
                place.put("name", f[3]);
                place.put("level", f[2]);
                places.add(place);
            }
            return places;
        });
    }
}
