package backend;

import static backend.Backend.text;

import com.google.gson.JsonObject;

/**
 * Stand-in for the web service of the map library (AMap search, served as it is), reached like the
 * app's servers (part of the {@link Backend} stand-in): a reverse geocode of any position answers
 * the address of the staff's outlet in the seed.
 */
final class Maps {

    Maps(final Backend backend) {
        backend.on("/v3/geocode/regeo", call -> {
            JsonObject outlet = backend.seedRecord("outlets", "deptCode", text(backend.staff(), "deptCode"));
            JsonObject place = new JsonObject();
            place.addProperty("province", text(outlet, "provinceName"));
            place.addProperty("city", text(outlet, "cityName"));
            place.addProperty("district", text(outlet, "countyName"));
            place.addProperty("adcode", text(outlet, "countyCode"));
            JsonObject found = new JsonObject();
            found.addProperty("formatted_address", text(outlet, "cityName") + text(outlet, "countyName") + text(outlet, "detailAddress"));
            found.add("addressComponent", place);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "1");
            answer.addProperty("info", "OK");
            answer.addProperty("infocode", "10000");
            answer.add("regeocode", found);
            return answer;
        });
    }
}
