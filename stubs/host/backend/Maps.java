package backend;

import static backend.Backend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the web service of the map library (AMap search, served as it is), reached like the
 * app's servers (part of the {@link Backend} stand-in): a reverse geocode of a position answers the
 * address of the seed's outlet nearest to it, the distance call the straight-line distance from
 * each origin to the destination, and the ride route one step along the straight line between its
 * origin and destination, ridden at a plain speed.
 */
final class Maps {
    /** A plain riding speed, metres a second. */
    private static final double RIDING = 4;

    Maps(final Backend backend) {
        backend.on("/v3/geocode/regeo", call -> {
            double[] at = point(call.param("location"));
            JsonObject outlet = null;
            for (JsonElement each : backend.seed.getAsJsonArray("outlets")) {
                JsonObject dept = each.getAsJsonObject();
                if (outlet == null || metres(at, position(dept)) < metres(at, position(outlet))) {
                    outlet = dept;
                }
            }
            JsonObject place = new JsonObject();
            place.addProperty("province", text(outlet, "provinceName"));
            place.addProperty("city", text(outlet, "cityName"));
            place.addProperty("district", text(outlet, "countyName"));
            place.addProperty("adcode", text(outlet, "countyCode"));
            JsonObject found = new JsonObject();
            found.addProperty("formatted_address", text(outlet, "cityName") + text(outlet, "countyName") + text(outlet, "detailAddress"));
            found.add("addressComponent", place);
            JsonObject answer = answer();
            answer.add("regeocode", found);
            return answer;
        });
        backend.on("/v3/distance", call -> {
            double[] to = point(call.param("destination"));
            JsonArray results = new JsonArray();
            String[] origins = call.param("origins").split("\\|");
            for (int i = 0; i < origins.length; i++) {
                JsonObject result = new JsonObject();
                result.addProperty("origin_id", String.valueOf(i + 1));
                result.addProperty("dest_id", "1");
                result.addProperty("distance", String.valueOf(Math.round(metres(point(origins[i]), to))));
                results.add(result);
            }
            JsonObject answer = answer();
            answer.addProperty("count", String.valueOf(results.size()));
            answer.add("results", results);
            return answer;
        });
        backend.on("/v4/direction/bicycling", call -> {
            String from = call.param("origin");
            String to = call.param("destination");
            double metres = metres(point(from), point(to));
            JsonObject step = new JsonObject();
            step.addProperty("distance", String.valueOf(Math.round(metres)));
            step.addProperty("duration", String.valueOf(Math.round(metres / RIDING)));
            JsonObject path = step.deepCopy();
            step.addProperty("polyline", from + ";" + to);
            JsonArray steps = new JsonArray();
            steps.add(step);
            path.add("steps", steps);
            JsonArray paths = new JsonArray();
            paths.add(path);
            JsonObject data = new JsonObject();
            data.addProperty("origin", from);
            data.addProperty("destination", to);
            data.add("paths", paths);
            JsonObject answer = new JsonObject();
            answer.addProperty("errcode", 0);
            answer.addProperty("errmsg", "OK");
            answer.add("data", data);
            return answer;
        });
    }

    private static JsonObject answer() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.addProperty("info", "OK");
        answer.addProperty("infocode", "10000");
        return answer;
    }

    /** A position as the service writes it ("longitude,latitude"). */
    private static double[] point(String text) {
        String[] parts = text.split(",");
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    /** The seed record's position (longitude, latitude). */
    private static double[] position(JsonObject record) {
        return new double[]{record.get("longitude").getAsDouble(), record.get("latitude").getAsDouble()};
    }

    /** The great-circle distance in metres between two positions (longitude, latitude). */
    private static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLon = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
