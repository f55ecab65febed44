/*
 * Stand-in for the weather calls of the app's API server: the weather of an area, from the few
 * areas in data/weather.tsv, and text to speech, where a generated tone stands in for the voice.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class WeatherApi {
    private static final AtomicInteger audioRequests = new AtomicInteger();

    private WeatherApi() {
    }

    static void register(ApiServer s) {
        s.handle("weather", r -> weather(s, r.field("areaId")));
        s.handle("text2audio", r -> {
            if (r.field("text").isEmpty()) throw new ApiServer.ApiException(400, "播报内容为空");
            audioRequests.incrementAndGet();
            return Base64.getEncoder().encodeToString(tone());
        });
    }

    /** For tests: how many texts were turned into audio so far. */
    public static int audioRequests() {
        return audioRequests.get();
    }

    private static Object weather(ApiServer s, String areaId) throws ApiServer.ApiException {
        Map<String, String[]> rows = new LinkedHashMap<>();
        for (String line : s.data("weather.tsv").split("\n")) {
            String[] f = line.split("\t");
            if (!line.startsWith("#") && f.length > 2 && f[1].equals(areaId)) rows.put(f[0], f);
        }
        if (!rows.containsKey("area")) throw new ApiServer.ApiException(404, "暂无该城市的天气");

        String[] now = rows.get("now");
        Map<String, Object> realtime = new LinkedHashMap<>();
        realtime.put("skycon", now[2]);
        realtime.put("temperature", now[3]);
        realtime.put("aqiEnum", Integer.parseInt(now[4]));
        realtime.put("aqi", Integer.parseInt(now[5]));
        realtime.put("windDirection", now[6]);
        realtime.put("windSpeed", Integer.parseInt(now[7]));
        realtime.put("humidity", now[8]);
        realtime.put("alertShortTitle", text(now[9]));
        realtime.put("skyconDescription", text(now[10]));
        List<Object> life = new ArrayList<>();
        for (String index : fields(rows.get("life"))) {
            String[] nameBrief = index.split("=", -1);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", nameBrief[0].replace("@web", ""));
            item.put("brief", text(nameBrief[1]));
            item.put("isWebPage", nameBrief[0].endsWith("@web"));
            life.add(item);
        }
        realtime.put("lifeList", life);

        Map<String, Object> home = new LinkedHashMap<>();
        home.put("realtimeData", realtime);
        List<Object> days = new ArrayList<>();
        int maxTop = Integer.MIN_VALUE, minTop = Integer.MAX_VALUE, maxBottom = Integer.MIN_VALUE, minBottom = Integer.MAX_VALUE;
        LocalDate date = LocalDate.now().minusDays(1);
        for (String day : fields(rows.get("days"))) {
            String[] d = day.split("/");
            int min = Integer.parseInt(d[0]), max = Integer.parseInt(d[1]);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("date", date.format(DateTimeFormatter.ofPattern("MM/dd")));
            item.put("minTemperature", min);
            item.put("maxTemperature", max);
            item.put("airQuality", Integer.parseInt(d[2]));
            item.put("morningSkyconNum", Integer.parseInt(d[3]));
            item.put("afternoonSkyconNum", Integer.parseInt(d[4]));
            item.put("air", Integer.parseInt(d[5]));
            days.add(item);
            date = date.plusDays(1);
            maxTop = Math.max(maxTop, max);
            minTop = Math.min(minTop, max);
            maxBottom = Math.max(maxBottom, min);
            minBottom = Math.min(minBottom, min);
        }
        home.put("weatherDailyList", days);
        home.put("maxTop", maxTop);
        home.put("minTop", minTop);
        home.put("maxBottom", maxBottom);
        home.put("minBottom", minBottom);
        String[] sun = rows.get("sun");
        long sunrise = today(sun[2]), sunset = today(sun[3]), moonrise = today(sun[4]), moonDown = today(sun[5]);
        if (moonDown < moonrise) moonDown += 24 * 3600_000L;
        home.put("sunrise", sunrise);
        home.put("sunset", sunset);
        home.put("moonrise", moonrise);
        home.put("moonDown", moonDown);
        long minutes = (sunset - sunrise) / 60_000;
        home.put("dayLen", minutes / 60 + "小时" + minutes % 60 + "分");
        home.put("phaseName", sun[6]);

        List<Object> hours = new ArrayList<>();
        List<String> hourFields = fields(rows.get("hours"));
        for (int i = 0; i < hourFields.size(); i++) {
            String[] h = hourFields.get(i).split("/");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("time", String.format("%02d:00", i));
            item.put("temperature", h[0]);
            item.put("skycon", h[1]);
            hours.add(item);
        }
        String[] forty = rows.get("forty");
        Map<String, Object> trend = new LinkedHashMap<>();
        trend.put("dropTempDay", Integer.parseInt(forty[2]));
        trend.put("upTempDay", Integer.parseInt(forty[3]));
        trend.put("avgTemp", Integer.parseInt(forty[4]));
        trend.put("rainDay", Integer.parseInt(forty[5]));

        Map<String, Object> total = new LinkedHashMap<>();
        total.put("weatherHomeBean", home);
        total.put("selectDayData", Map.of("futureWeatherList", hours));
        total.put("fortyDayTrendBean", trend);
        return total;
    }

    private static List<String> fields(String[] row) {
        return List.of(row).subList(2, row.length);
    }

    private static String text(String field) {
        return field.equals("-") ? "" : field;
    }

    private static long today(String hhmm) {
        return LocalDate.now().atTime(LocalTime.parse(hhmm)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** One second of a 440 Hz tone: a WAV file, 8 kHz, 8-bit mono. */
    private static byte[] tone() {
        int rate = 8000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes());
        le(out, 36 + rate, 4);
        out.writeBytes("WAVEfmt ".getBytes());
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, rate, 4);
        le(out, rate, 4);
        le(out, 1, 2);
        le(out, 8, 2);
        out.writeBytes("data".getBytes());
        le(out, rate, 4);
        for (int i = 0; i < rate; i++) out.write(128 + (int) (60 * Math.sin(2 * Math.PI * 440 * i / rate)));
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) out.write(value >> (8 * i));
    }
}
