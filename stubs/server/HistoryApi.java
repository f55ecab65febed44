/*
 * Stand-in for the server's history of today (part of the API server stand-in): the events of a
 * month and day, read from data/history.tsv.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HistoryApi {
    private HistoryApi() {
    }

    static void register(ApiServer s) {
        // month and day are 1-based and unpadded, as the app sends them.
        s.handle("todayInHistory", r -> {
            List<Map<String, Object>> events = new ArrayList<>();
            for (String line : s.data("history.tsv").split("\n")) {
                String[] f = line.split("\t");
                if (line.startsWith("#") || f.length < 4 || !f[0].equals(r.field("month")) || !f[1].equals(r.field("day"))) continue;
                Map<String, Object> event = new LinkedHashMap<>();
                event.put("year", f[2]);
                event.put("title", f[3]);
                events.add(event);
            }
            return events;
        });
    }
}
