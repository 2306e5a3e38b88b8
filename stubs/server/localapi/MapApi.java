// Local stand-in for the land-record web APIs: the Bhunaksha map service (level lists, plot check,
// plot report), answered from the "map" part of stubs/server/data/data.json. The tree there goes
// district (level 1) > tahsil (2) > RI (3) > halka (4) > village (5) > sheet (6); sheets hold plots.
package localapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

class MapApi {

    private final JsonObject map;

    MapApi(JsonObject map) {
        this.map = map;
    }

    /** Level N (2..6): the children of the node the N-1 comma-joined selections name. */
    String levelOptions(String state, String level, String selections) {
        int n = Integer.parseInt(level);
        String[] path = selections == null ? new String[0] : selections.split(",");
        if (n < 2 || n > 6 || path.length != n - 1) {
            throw new LocalApiServer.NotFound();
        }
        JsonObject node = node(state, path);
        if (node == null) {
            throw new LocalApiServer.NotFound();
        }
        StringBuilder html = new StringBuilder("<select id=\"level_" + n + "\">");
        for (JsonElement e : node.getAsJsonArray("children")) {
            JsonObject c = e.getAsJsonObject();
            html.append("<option value=\"").append(c.get("value").getAsString()).append("\">")
                    .append(c.get("name").getAsString()).append("</option>");
        }
        return html.append("</select>").toString();
    }

    /** levels = "D,T,R,H,V,S," names a sheet; "Y" when it holds the plot. */
    String hasPlot(String state, String levels, String plotNo) {
        String[] path = levels == null ? new String[0] : levels.split(",");
        JsonObject sheet = path.length == 6 ? node(state, path) : null;
        boolean has = sheet != null && sheet.has("plots") && sheet.getAsJsonObject("plots").has(String.valueOf(plotNo));
        JsonObject o = new JsonObject();
        o.addProperty("has_data", has ? "Y" : "N");
        return o.toString();
    }

    /** giscode is the six level values joined with no separator. */
    String plotReportBase64(String state, String giscode, String plotNo) {
        List<String> lines = new ArrayList<>();
        if (state != null && state.equals(map.get("state").getAsString())) {
            findPlot(map.getAsJsonArray("districts"), "", String.valueOf(giscode), String.valueOf(plotNo), 1, lines);
        }
        if (lines.isEmpty()) {
            throw new LocalApiServer.NotFound();
        }
        return Base64.getEncoder().encodeToString(LocalApiServer.pdf("Plot report", lines));
    }

    private void findPlot(JsonArray nodes, String prefix, String giscode, String plotNo, int level, List<String> lines) {
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            String code = prefix + node.get("value").getAsString();
            if (level == 6 && code.equals(giscode) && node.getAsJsonObject("plots").has(plotNo)) {
                JsonObject plot = node.getAsJsonObject("plots").getAsJsonObject(plotNo);
                lines.add("State: " + map.get("state").getAsString() + "   GIS code: " + giscode);
                lines.add("Plot number: " + plotNo);
                for (Map.Entry<String, JsonElement> p : plot.entrySet()) {
                    lines.add(p.getKey() + ": " + p.getValue().getAsString());
                }
            } else if (level < 6 && giscode.startsWith(code)) {
                findPlot(node.getAsJsonArray("children"), code, giscode, plotNo, level + 1, lines);
            }
        }
    }

    private JsonObject node(String state, String[] path) {
        if (state == null || !state.equals(map.get("state").getAsString())) {
            return null;
        }
        JsonObject node = null;
        JsonArray nodes = map.getAsJsonArray("districts");
        for (String code : path) {
            node = null;
            for (JsonElement e : nodes == null ? new JsonArray() : nodes) {
                if (e.getAsJsonObject().get("value").getAsString().equals(code)) {
                    node = e.getAsJsonObject();
                }
            }
            if (node == null) {
                return null;
            }
            nodes = node.getAsJsonArray("children");
        }
        return node;
    }
}
