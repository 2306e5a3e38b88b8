// Local stand-in for the land-record web APIs: the records list API (nic_list) and the jamabandi
// PDF service, answered from the "records" part of stubs/server/data/data.json.
package localapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class RecordsApi {

    private final JsonArray districts;

    RecordsApi(JsonArray districts) {
        this.districts = districts;
    }

    /** Answers one nic_list call; codes that name nothing give an empty data array. */
    String nicList(Map<String, String> f) {
        String type = String.valueOf(f.get("type"));
        JsonArray out = new JsonArray();
        JsonObject tahsil = find(tahsils(f.get("districtCode")), "censusCode", f.get("tehsilCode"));
        JsonObject village = tahsil == null ? null : find(tahsil.getAsJsonArray("villages"), "censusCode", f.get("villageCode"));
        String khata = f.get("khata");
        switch (type) {
            case "tehsilmaster":
                for (JsonElement t : tahsils(f.get("districtCode"))) {
                    out.add(without(t, "villages"));
                }
                break;
            case "VillageMaster":
                for (JsonElement v : tahsil == null ? new JsonArray() : tahsil.getAsJsonArray("villages")) {
                    out.add(without(v, "khatas", "owners"));
                }
                break;
            case "KhataList":
                for (JsonObject k : khatas(village)) {
                    List<String> names = new ArrayList<>();
                    for (JsonObject o : owners(village, k.get("khata").getAsString())) {
                        names.add(o.get("name").getAsString());
                    }
                    JsonObject row = new JsonObject();
                    row.add("khata", k.get("khata"));
                    row.addProperty("ownerdtl", String.join(", ", names));
                    out.add(row);
                }
                break;
            case "KhasraList":
            case "Khasradetail":
            case "Khasradetailsofkhata":
                for (JsonObject k : khatas(village)) {
                    if (type.equals("Khasradetailsofkhata") && !k.get("khata").getAsString().equals(khata)) {
                        continue;
                    }
                    for (JsonElement s : k.getAsJsonArray("khasras")) {
                        JsonObject row = s.getAsJsonObject().deepCopy();
                        if (type.equals("Khasradetail") && !row.get("khasra").getAsString().equalsIgnoreCase(f.get("khasra"))) {
                            continue;
                        }
                        row.add("khata", k.get("khata"));
                        out.add(row);
                    }
                }
                break;
            case "OwnerDetails":
                for (JsonObject o : owners(village, "0".equals(khata) ? null : khata)) {
                    JsonObject row = o.deepCopy();
                    JsonArray more = new JsonArray();
                    for (JsonElement m : o.getAsJsonArray("moreKhata")) {
                        JsonObject text = new JsonObject();
                        text.addProperty("khata", m.getAsString());
                        more.add(text.toString());
                    }
                    row.add("moreKhata", more);
                    out.add(row);
                }
                break;
            case "NoteDetails":
                for (JsonObject k : khatas(village)) {
                    if (k.get("khata").getAsString().equals(khata)) {
                        out.addAll(k.getAsJsonArray("notes"));
                    }
                }
                break;
            default:
                throw new LocalApiServer.NotFound();
        }
        JsonObject o = new JsonObject();
        o.add("data", out);
        return o.toString();
    }

    /** A jamabandi PDF from the posted place, owner, khasra and note details. */
    byte[] jamabandiPdf(Map<String, String> f) {
        if (!"jamabandi".equals(f.get("type"))) {
            throw new LocalApiServer.NotFound();
        }
        Gson gson = new Gson();
        JsonObject geo = gson.fromJson(f.get("geoData"), JsonObject.class);
        List<String> lines = new ArrayList<>();
        lines.add("District: " + text(geo.getAsJsonObject("district"), "District_eng")
                + "   Tehsil: " + text(geo.getAsJsonObject("tehsil"), "tehName_Eng")
                + "   Village: " + text(geo.getAsJsonObject("village"), "villname_Eng") + " (" + f.get("village") + ")");
        lines.add("Khata: " + f.get("khata"));
        lines.add("Owners:");
        for (JsonElement e : gson.fromJson(f.get("ownerDetails"), JsonArray.class)) {
            JsonObject o = e.getAsJsonObject();
            String relation = !text(o, "father").isEmpty() ? ", father " + text(o, "father")
                    : !text(o, "husband").isEmpty() ? ", husband " + text(o, "husband")
                    : !text(o, "guardian").isEmpty() ? ", guardian " + text(o, "guardian") : "";
            lines.add("  " + text(o, "name") + relation + ", share " + text(o, "hissa"));
        }
        lines.add("Khasras:");
        for (JsonElement e : gson.fromJson(f.get("khasraDetails"), JsonArray.class)) {
            lines.add("  " + text(e.getAsJsonObject(), "khasra") + "   area " + text(e.getAsJsonObject(), "khasraarea") + " ha");
        }
        lines.add("Notes:");
        for (JsonElement e : gson.fromJson(f.get("noteDetails"), JsonArray.class)) {
            lines.add("  " + text(e.getAsJsonObject(), "noteno") + ". " + text(e.getAsJsonObject(), "note"));
        }
        return LocalApiServer.pdf("Jamabandi", lines);
    }

    private JsonArray tahsils(String districtCode) {
        JsonObject d = find(districts, "districtCode", districtCode);
        return d == null ? new JsonArray() : d.getAsJsonArray("tahsils");
    }

    private static List<JsonObject> khatas(JsonObject village) {
        List<JsonObject> list = new ArrayList<>();
        if (village != null) {
            village.getAsJsonArray("khatas").forEach(k -> list.add(k.getAsJsonObject()));
        }
        return list;
    }

    /** The village's owners; with a khata, only those who hold it as main or further khata. */
    private static List<JsonObject> owners(JsonObject village, String khata) {
        List<JsonObject> list = new ArrayList<>();
        if (village != null) {
            for (JsonElement e : village.getAsJsonArray("owners")) {
                JsonObject o = e.getAsJsonObject();
                boolean holds = o.get("khata").getAsString().equals(khata);
                for (JsonElement m : o.getAsJsonArray("moreKhata")) {
                    holds |= m.getAsString().equals(khata);
                }
                if (khata == null || holds) {
                    list.add(o);
                }
            }
        }
        return list;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject without(JsonElement e, String... keys) {
        JsonObject o = e.getAsJsonObject().deepCopy();
        for (String k : keys) {
            o.remove(k);
        }
        return o;
    }

    private static String text(JsonObject o, String key) {
        return o == null || o.get(key) == null || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
