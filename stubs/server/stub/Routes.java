/*
 * Answers the app's HTTP calls from an in-memory Store. The constructor fills a map from path tail
 * to handler. dispatch serves the file host first: a stored upload, else a generated PDF, WAV or
 * small PNG chosen by extension. Otherwise it tries a host-prefixed key, the bare tail, then the
 * tail with its last segment replaced by "/{id}", which copies that segment into Req.id. Unmatched
 * paths fall back to a stored HTML page, else a 404 JSON error. Handlers change Store lists in
 * place, so posts, votes and counters carry into later requests. ok() builds each JSON reply from
 * alternating key/value arguments.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.StubServer.Req;
import stub.StubServer.Resp;
import stub.StubServer.Upload;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import static stub.Store.arr;
import static stub.Store.arrayIn;
import static stub.Store.find;
import static stub.Store.inc;
import static stub.Store.newest;
import static stub.Store.nextId;
import static stub.Store.now;
import static stub.Store.obj;
import static stub.Store.objs;
import static stub.Store.page;
import static stub.Store.s;
import static stub.Store.where;

/**
 * Every endpoint the app calls, keyed by the path tail after ".../service_vN/" (or the whole path
 * for the government sites). A key ending in "/{id}" takes the last path segment as Req.id. A key
 * may be prefixed with "host|" to answer one host differently; none needs that today. Page sizes
 * follow the callers: 20 for forum lists, 10 elsewhere; start is the 1-based page.
 */
final class Routes {
    interface Handler {
        Resp handle(Req r);
    }

    private static final String JSON = "application/json; charset=utf-8";
    private static final Map<String, String> BK_ALIAS = Map.of("nagadebali", "nagade", "khadyanna", "khadhhyanna",
            "ban_jadibuti", "jadibuti", "pasupalan", "pashupalan");
    private static final Map<String, String> ORG_PARTNER = Map.of("1", "rims", "2", "helvetas", "3", "sampurna");
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    private static final byte[] WAV = wav();

    private final Map<String, Handler> map = new HashMap<>();
    private final Store st;

    Routes(Store st) {
        this.st = st;
        home();
        forum();
        farmsPricesNews();
        libraryDocuments();
        partners();
        rogkiraStakeholderKarjaTalim();
        on("get_radio", r -> ok("success", "1", "data", page(objs(st.list("radio")), r.start(), 10)));
    }

    Resp dispatch(Req r) {
        if (r.host.equals("files.example")) return file(r.path);
        Handler h = lookup(r);
        if (h != null) return h.handle(r);
        JsonObject pages = st.map("pages");
        if (pages.has(r.tail)) return html(s(pages, r.tail));
        return Resp.text(404, JSON, StubServer.GSON.toJson(obj("status", "failed", "msg", "unknown path " + r.path)));
    }

    private Handler lookup(Req r) {
        for (String key : new String[]{r.host + "|" + r.tail, r.tail}) if (map.containsKey(key)) return map.get(key);
        int slash = r.tail.lastIndexOf('/');
        if (slash <= 0) return null;
        String pattern = r.tail.substring(0, slash) + "/{id}";
        for (String key : new String[]{r.host + "|" + pattern, pattern}) {
            if (map.containsKey(key)) {
                r.id = r.tail.substring(slash + 1);
                return map.get(key);
            }
        }
        return null;
    }

    private void on(String tail, Handler h) {
        map.put(tail, h);
    }

    // ---- home: version, slider, about, login/registration/profile/logout, search, messages, districts

    private void home() {
        on("check_version", r -> ok("success", "1", "details", st.list("version")));
        on("get_slider", r -> ok("success", "1", "slider", st.list("slider")));
        on("get_aboutus", r -> ok("success", 1, "abot", st.list("aboutus")));
        on("user_device_registration", r -> {
            String dev = r.get("device_id");
            if (dev.isEmpty()) return ok("status", "failed", "msg", "device_id is required");
            JsonObject d = find(st.list("devices"), "device_id", dev);
            if (d == null) st.list("devices").add(d = obj("device_id", dev));
            d.addProperty("reg_id", r.get("reg_id"));
            d.addProperty("registered_at", now());
            return ok("status", "success", "details", details(user(dev)));
        });
        on("fb_login", r -> {
            String dev = r.get("device_id"), name = r.get("name");
            if (dev.isEmpty() || name.trim().isEmpty()) return ok("status", "failed", "msg", (dev.isEmpty() ? "device_id" : "name") + " is required");
            JsonObject u = userOrNew(dev);
            u.addProperty("name", name);
            u.addProperty("fb_mail", r.get("email"));
            u.addProperty("avatar", r.get("avatar"));
            u.addProperty("reg_id", r.get("reg_id"));
            u.addProperty("logged_in", "1");
            return ok("status", "success", "details", details(u));
        });
        on("user_profile", r -> {
            String dev = r.get("device_id");
            if (dev.isEmpty()) return ok("status", "failed", "msg", "device_id is required");
            JsonObject u = userOrNew(dev);
            String[][] fields = {{"name", "name"}, {"fb_mail", "mail"}, {"phone_no", "phone_no"}, {"district", "district"},
                    {"municipality", "municipality"}, {"org", "org"}};
            for (String[] f : fields) u.addProperty(f[0], r.get(f[1]));
            return ok("status", "success", "msg", "Profile updated", "details", details(u));
        });
        on("logout", r -> {
            if (r.get("device_id").isEmpty()) return ok("status", "failed", "msg", "device_id is required");
            JsonObject u = user(r.get("device_id"));
            if (u != null) u.addProperty("logged_in", "0");
            return ok("status", "success");
        });
        on("search", this::search);
        on("getThisMessage", r -> {
            JsonObject m = find(st.list("messages"), "id", r.get("message_id"));
            return m == null ? ok("status", "failed", "msg", "message not found") : ok("status", "success", "message", m);
        });
        on("get_districts", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : objs(st.list("districts"))) out.add(obj("id", s(d, "id"), "name_nep", s(d, "name_nep"), "name_en", s(d, "name_en")));
            return ok("success", "1", "districts", out);
        });
        on("get_details_byDistrict", r -> {
            JsonObject d = district(r.get("district"));
            List<JsonObject> orgs = d == null ? List.of() : where(st.list("organizations"), "dcode", s(d, "id"));
            return ok("success", d == null ? "0" : "1", "municipality_nep", s(d, "municipality_nep"), "organizations", arr(orgs));
        });
        on("get_org_byDevice", r -> {
            JsonObject u = user(r.get("device_id"));
            List<JsonObject> orgs = new ArrayList<>();
            for (JsonObject o : objs(st.list("organizations"))) {
                // A device with no district or organisation in its profile sees every partner.
                boolean any = u == null || s(u, "org").isEmpty() && s(u, "district").isEmpty();
                if (any || s(o, "id").equals(s(u, "org")) || s(o, "dcode").equals(s(u, "district"))) orgs.add(o);
            }
            return ok("success", 1, "organizations", arr(orgs));
        });
        on("questions_answers/{id}", r -> {
            JsonObject q = find(st.list("questions"), "id", r.id);
            return q == null ? ok("status", "failed", "msg", "not found") : ok("status", "success", "questions", arr(List.of(askedView(q))));
        });
    }

    private Resp search(Req r) {
        String cat = r.get("category"), q = r.get("search").toLowerCase(Locale.ROOT);
        JsonArray col = collection(cat);
        if (col == null) return ok("status", "failed", "msg", "Unknown category " + cat);
        if (q.isEmpty()) return ok("status", "failed", "msg", "Please enter a keyword");
        String[] fields = Map.of("farm", new String[]{"name", "address", "description"},
                "library", new String[]{"title", "category", "source", "description"},
                "news", new String[]{"title", "source", "description"},
                "document", new String[]{"doc_name", "writer_name", "category", "details"}).getOrDefault(cat, new String[]{"name", "desc"});
        JsonArray hits = new JsonArray();
        for (JsonObject o : objs(col)) {
            StringBuilder text = new StringBuilder();
            for (String f : fields) {
                JsonElement e = o.get(f);
                if (e != null) text.append(e.isJsonPrimitive() ? e.getAsString() : e.toString()).append(' ');
            }
            if (text.toString().toLowerCase(Locale.ROOT).contains(q)) {
                hits.add(cat.equals("news") ? newsView(o) : cat.equals("library") ? libraryView(o) : o);
            }
        }
        if (hits.size() == 0) return ok("status", "failed", "msg", "No result found for " + r.get("search"));
        return ok("status", "success", cat, hits);
    }

    // ---- forum

    private void forum() {
        on("get_forum_topics", r -> ok("success", "1", "topics", st.list("topics")));
        on("get_forum_quries", r -> queries(r, objs(st.list("queries"))));
        on("get_forum_queries_by_topics", r -> queries(r, where(st.list("queries"), "topic_id", r.get("topic_id"))));
        on("get_my_forum", r -> queries(r, r.get("device_id").isEmpty() ? List.of() : where(st.list("queries"), "device_id", r.get("device_id"))));
        on("get_selected_queries", r -> {
            String dev = r.get("device_id");
            JsonObject q = find(st.list("queries"), "id", r.get("queries_id"));
            if (q == null) return ok("success", "0", "msg", "question not found", "queries", new JsonArray(), "photos", new JsonArray());
            if (r.start() == 1) inc(q, "views", 1);
            List<JsonObject> replies = new ArrayList<>();
            for (JsonObject rp : oldest(where(st.list("replies"), "queries_id", s(q, "id")), "reply_date")) replies.add(replyView(rp, dev));
            return ok("success", "1", "queries", arr(List.of(questionView(q, dev))),
                    "photos", arr(where(st.list("photos"), "queries_id", s(q, "id"))), "replies", page(replies, r.start(), 20));
        });
        on("forum_queries_post", r -> {
            String dev = r.get("device_id"), text = r.get("queries");
            JsonObject topic = find(st.list("topics"), "id", r.get("topics"));
            if (dev.isEmpty() || text.isEmpty() || topic == null) {
                return ok("status", "failed", "msg", topic == null ? "unknown topic" : "device_id and queries are required");
            }
            String id = nextId(st.list("queries"));
            String file = "";
            for (Upload u : r.files) {
                u.url = st.saveUpload(u.fileName, u.data);
                st.list("photos").add(obj("id", nextId(st.list("photos")), "queries_id", id, "file_path", u.url));
                if (file.isEmpty()) file = u.url;
            }
            st.list("queries").add(obj("id", id, "topic", s(topic, "topic"), "topic_id", s(topic, "id"), "topics_id", s(topic, "id"),
                    "queries", text, "reply_count", "0", "user_likes", "0", "user_dislikes", "0", "views", "0", "file_path", file,
                    "created_at", now(), "device_id", dev, "asked_by", author(dev)));
            return ok("status", "success", "id", id);
        });
        on("forum_likes_dislikes/{id}", r -> {
            String type = r.get("type"), dev = r.get("device_id"), value = r.get("likes_dislikes");
            String col = Map.of("post", "queries", "reply", "replies", "sub_reply", "sub_replies").get(type);
            JsonObject item = col == null ? null : find(st.list(col), "id", r.id);
            if (item == null || dev.isEmpty() || !(value.equals("1") || value.equals("0"))) {
                return ok("success", "0", "msg", item == null ? "unknown " + type + " " + r.id : "device_id and likes_dislikes (1 or 0) are required");
            }
            int v = Integer.parseInt(value), before = vote(dev, type, r.id);
            if (before != v) {
                if (before >= 0) inc(item, before == 1 ? "user_likes" : "user_dislikes", -1);
                inc(item, v == 1 ? "user_likes" : "user_dislikes", 1);
                JsonObject rec = null;
                for (JsonObject o : objs(st.list("votes"))) {
                    if (s(o, "device_id").equals(dev) && s(o, "type").equals(type) && s(o, "id").equals(r.id)) rec = o;
                }
                if (rec == null) st.list("votes").add(rec = obj("device_id", dev, "type", type, "id", r.id));
                rec.addProperty("value", value);
            }
            return ok("success", "1", "user_likes", s(item, "user_likes"), "user_dislikes", s(item, "user_dislikes"));
        });
        on("forum_queries_reply", r -> addReply(r, "replies", "queries_id", "queries"));
        on("forum_queries_subreply", r -> addReply(r, "sub_replies", "reply_id", "replies"));
    }

    private Resp queries(Req r, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : newest(rows, "created_at")) out.add(questionView(q, r.get("device_id")));
        return ok("success", "1", "queries", page(out, r.start(), 20));
    }

    private Resp addReply(Req r, String into, String parentKey, String parents) {
        String dev = r.get("device_id"), text = r.get("reply"), parent = r.get(parentKey);
        if (dev.isEmpty() || text.isEmpty()) return ok("status", "failed", "msg", "device_id and reply are required");
        if (find(st.list(parents), "id", parent) == null) return ok("status", "failed", "msg", "unknown " + parentKey + " " + parent);
        String id = nextId(st.list(into));
        st.list(into).add(obj("id", id, parentKey, parent, "reply", text, "reply_date", now(), "device_id", dev, "reply_by", author(dev),
                "user_likes", "0", "user_dislikes", "0"));
        return ok("status", "success", "id", id);
    }

    /** This device's vote on a post/reply/sub_reply: 1 like, 0 dislike, -1 none. */
    private int vote(String dev, String type, String id) {
        for (JsonObject o : objs(st.list("votes"))) {
            if (s(o, "device_id").equals(dev) && s(o, "type").equals(type) && s(o, "id").equals(id)) return Store.n(o, "value");
        }
        return -1;
    }

    private JsonObject voted(JsonObject src, String type, String dev) {
        JsonObject o = src.deepCopy();
        o.remove("device_id");
        int v = dev.isEmpty() ? -1 : vote(dev, type, s(src, "id"));
        o.addProperty("isLiked", v == 1);
        o.addProperty("isDisliked", v == 0);
        return o;
    }

    private JsonObject questionView(JsonObject q, String dev) {
        JsonObject o = voted(q, "post", dev);
        o.addProperty("reply_count", String.valueOf(where(st.list("replies"), "queries_id", s(q, "id")).size()));
        return o;
    }

    private JsonObject replyView(JsonObject rp, String dev) {
        JsonObject o = voted(rp, "reply", dev);
        JsonArray subs = new JsonArray();
        for (JsonObject sr : oldest(where(st.list("sub_replies"), "reply_id", s(rp, "id")), "reply_date")) subs.add(voted(sr, "sub_reply", dev));
        o.add("sub_replies", subs);
        o.addProperty("sub_reply_count", String.valueOf(subs.size()));
        return o;
    }

    // ---- farms, tips, news, views, market prices, weather, kharayo, shree kisan

    private void farmsPricesNews() {
        on("get_farm_category", r -> ok("status", "success", "category", st.list("farm_categories")));
        on("get_farm", r -> {
            List<JsonObject> rows = where(st.list("farms"), "category", r.get("category_id"));
            return rows.isEmpty() ? ok("status", "failed", "msg", "No farm in this category")
                    : ok("status", "success", "farm", page(rows, r.start(), 10));
        });
        on("get_nearest_farm", r -> {
            double lat, lng;
            try {
                String[] ll = r.get("latlng").split(",");
                lat = Double.parseDouble(ll[0].trim());
                lng = Double.parseDouble(ll[1].trim());
            } catch (RuntimeException e) {
                return ok("status", "failed", "msg", "latlng must be <lat>,<lng>");
            }
            List<JsonObject> rows = new ArrayList<>();
            Map<JsonObject, Double> km = new IdentityHashMap<>();
            for (JsonObject f : where(st.list("farms"), "category", r.get("category_id"))) {
                JsonObject o = f.deepCopy();
                km.put(o, distanceKm(lat, lng, num(f, "latitude"), num(f, "longitude")));
                o.addProperty("distance", String.format(Locale.ROOT, "%.1f km", km.get(o)));
                rows.add(o);
            }
            if (rows.isEmpty()) return ok("status", "failed", "msg", "No farm in this category");
            rows.sort(Comparator.comparingDouble(km::get));
            return ok("status", "success", "farm", page(rows, 1, 10));
        });
        on("get_tips", r -> ok("tips", page(where(st.list("tips"), "category_id", r.get("tips_id")), r.start(), 10)));
        on("get_news", r -> ok("tips", page(newsViews(st.list("news")), r.start(), 10)));
        on("getnews/{id}", r -> {
            JsonObject n = find(st.list("news"), "id", r.id);
            return n == null ? ok("status", "failed", "msg", "not found") : ok("status", "success", "news", arr(List.of(newsView(n))));
        });
        on("count_views", r -> {
            // The farm list counts a view of its category: id is then the category_id.
            boolean farm = r.get("category").equals("farm");
            JsonArray col = farm ? st.list("farm_categories") : collection(r.get("category"));
            JsonObject item = col == null ? null : find(col, farm ? "category" : "id", r.get("id"));
            if (item == null) return ok("status", "failed", "msg", "unknown item " + r.get("category") + "/" + r.get("id"));
            return ok("status", "success", "views", String.valueOf(inc(item, "views", 1)));
        });
        on("download_view", r -> {
            JsonObject doc = find(st.list("documents"), "id", r.get("doc_id"));
            if (doc == null) return ok("status", "failed", "msg", "unknown document " + r.get("doc_id"));
            return ok("status", "success", "downloads", String.valueOf(inc(doc, "downloads", 1)));
        });
        on("get_rabbit", r -> {
            JsonObject k = st.map("kharayo");
            return ok("success", 1, "slider", arrayIn(k, "slider"), "rabbit", arrayIn(k, "rabbit"), "products", arrayIn(k, "products"));
        });
        on("get_shreekisan", r -> {
            JsonObject k = st.map("shreekisan");
            return ok("success", 1, "slider", arrayIn(k, "slider"), "shreekisan", arrayIn(k, "shreekisan"),
                    "dealers", arrayIn(k, "dealers"), "products", arrayIn(k, "products"));
        });
        on("dailyprice/api/commodity", r -> {
            StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xml><data>");
            for (JsonObject m : objs(st.list("markets"))) {
                x.append("<item>");
                for (String k : new String[]{"id", "marketname", "marketnamenepali", "fordate"}) tag(x, k, s(m, k));
                x.append("<mprice>");
                for (JsonObject p : objs(arrayIn(m, "prices"))) {
                    x.append("<item>");
                    for (String k : p.keySet()) tag(x, k, s(p, k));
                    x.append("</item>");
                }
                x.append("</mprice></item>");
            }
            return Resp.text(200, "text/xml; charset=utf-8", x.append("</data></xml>").toString());
        });
        on("ajax/observation/get_table_data", r -> {
            StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Stations>\n");
            if (r.get("sectionId").isEmpty() || r.get("sectionId").equals("0")) {
                for (JsonObject o : objs(st.list("stations"))) {
                    x.append(" <Station");
                    for (String k : new String[]{"name", "MAX_TEMP", "MIN_TEMP", "RF_03"}) {
                        if (!s(o, k).isEmpty()) x.append(' ').append(k).append("=\"").append(esc(s(o, k))).append('"');
                    }
                    x.append("></Station>\n");
                }
            }
            return Resp.text(200, "text/xml; charset=utf-8", x.append("</Stations>\n").toString());
        });
        on("priceinfo/dlypricebulletin", r -> {
            String type = r.get("pricetype").toUpperCase(Locale.ROOT);
            JsonObject k = st.map("kalimati");
            StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>Kalimati</title></head><body>");
            if (!type.equals("W") && !type.equals("R")) {
                h.append("<p>कुनै डाटा उपलब्ध छैन (pricetype must be W or R).</p>");
            } else {
                String date = r.get("cdate").isEmpty() ? s(k, "date") : r.get("cdate");
                h.append("<h3>कालिमाटी फलफूल तथा तरकारी बजार: ").append(type.equals("W") ? "थोक मूल्य" : "खुद्रा मूल्य")
                        .append("</h3><p>मिति: ").append(esc(date)).append("</p><table border=\"1\"><tr><th>कृषि उपज</th><th>ईकाइ</th>")
                        .append("<th>न्यूनतम</th><th>अधिकतम</th><th>औसत</th></tr>");
                for (JsonObject row : objs(arrayIn(k, "rows"))) {
                    h.append("<tr><td>").append(esc(s(row, "commodity"))).append("</td><td>").append(esc(s(row, "unit"))).append("</td>");
                    for (JsonElement v : arrayIn(row, type)) h.append("<td>रू ").append(esc(v.getAsString())).append("</td>");
                    h.append("</tr>");
                }
                h.append("</table>");
            }
            return html(h.append("</body></html>").toString());
        });
    }

    // ---- professional agriculture, library, documents, comments

    private void libraryDocuments() {
        String[][] bk = {{"tarkari", "tarkari"}, {"nagade", "nagade"}, {"khadhhyanna", "khadhhyanna"},
                {"ban_jadibuti", "jadibuti"}, {"pashupalan", "pashupalan"}, {"falful", "falful"}};
        for (String[] e : bk) {
            String key = e[1];
            on("get_bebasayik_" + e[0], r -> {
                JsonArray rows = page(objs(arrayIn(st.map("bk"), key)), r.start(), 10);
                JsonObject o = obj(key, rows);
                // The cash-crop, food-grain and herb screens read their rows under "tarkari".
                if (!key.equals("pashupalan") && !key.equals("falful")) o.add("tarkari", rows);
                return Resp.json(o);
            });
        }
        on("get_library_category", r -> ok("category", st.list("library_categories")));
        on("get_library", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : where(st.list("library"), "category_id", r.get("library_id"))) rows.add(libraryView(o));
            return ok("tips", page(rows, r.start(), 10));
        });
        on("getlibrary/{id}", r -> {
            JsonObject o = find(st.list("library"), "id", r.id);
            return o == null ? ok("status", "failed", "msg", "not found") : ok("status", "success", "news", libraryView(o));
        });
        on("get_document_category", r -> ok("category", counted(st.list("document_categories"), st.list("documents"), "cat_id", "doc_count")));
        on("get_document", r -> ok("document", page(where(st.list("documents"), "cat_id", r.get("category_id")), r.start(), 10)));
        on("krishi_comments", r -> {
            String cat = r.get("category"), id = r.get("id"), text = r.get("comment"), dev = r.get("device_id");
            if (dev.isEmpty() || text.isEmpty()) return ok("status", "failed", "msg", "device_id and comment are required");
            JsonArray col = collection(cat);
            if (col == null || commented(col, id) == null) return ok("status", "failed", "msg", "unknown item " + cat + "/" + id);
            st.list("comments").add(obj("id", nextId(st.list("comments")), "device_id", dev, "name", s(author(dev), "name"),
                    "category", cat, "item_id", id, "comment", text, "comment_date", now(), "reply", ""));
            return ok("status", "success", "msg", "Comment posted");
        });
        on("get_comments", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : newest(where(st.list("comments"), "device_id", r.get("device_id")), "comment_date")) {
                JsonArray col = collection(s(c, "category"));
                JsonObject item = col == null ? null : commented(col, s(c, "item_id"));
                String label = s(item, "title").isEmpty() ? s(item, "name") : s(item, "title");
                out.add(obj("comment", s(c, "comment"), "comment_date", s(c, "comment_date"),
                        "category", label.isEmpty() ? s(c, "category") : s(c, "category") + ": " + label, "reply", s(c, "reply")));
            }
            return ok("success", "1", "comments", out);
        });
    }

    private JsonObject libraryView(JsonObject item) {
        JsonObject o = item.deepCopy();
        JsonArray cs = new JsonArray();
        for (JsonObject c : objs(st.list("comments"))) {
            if (s(c, "category").equals("library") && s(c, "item_id").equals(s(item, "id"))) {
                cs.add(obj("comment", s(c, "comment"), "created_at", s(c, "comment_date"), "name", s(c, "name")));
            }
        }
        o.add("comments", cs);
        return o;
    }

    /** What a comment's id names: a commercial-farming topic (the app comments on topics), else the item. */
    private static JsonObject commented(JsonArray col, String id) {
        for (JsonObject o : objs(col)) {
            JsonElement desc = o.get("desc");
            JsonObject topic = desc != null && desc.isJsonArray() ? find(desc.getAsJsonArray(), "id", id) : null;
            if (topic != null) return topic;
        }
        return find(col, "id", id);
    }

    /** The collection a count_views/krishi_comments/search category names, or null. */
    private JsonArray collection(String cat) {
        switch (cat) {
            case "farm": return st.list("farms");
            case "news": return st.list("news");
            case "library": return st.list("library");
            case "document": return st.list("documents");
            default:
                JsonObject bk = st.map("bk");
                String key = BK_ALIAS.getOrDefault(cat, cat);
                return bk.has(key) ? bk.getAsJsonArray(key) : null;
        }
    }

    // ---- partners: helvetas, rims, sampurna, and organisations by org_id

    private void partners() {
        for (String p : new String[]{"helvetas", "rims", "sampurna"}) {
            on("get_" + p + "_aboutus", r -> about(p));
            on("get_" + p + "_questions", r -> myQuestions(p, r.get("device_id")));
            on("krishi_" + p + "_questions", r -> ask(p, r));
        }
        on("get_rims_message", r -> ok("success", "1", "message", page(objs(plist("rims", "messages")), r.start(), 10)));
        for (String p : new String[]{"helvetas", "sampurna"}) {
            on("get_" + p + "_news", r -> ok("success", "1", "tips", page(newsViews(plist(p, "news")), r.start(), 10)));
            on("get_this_" + p + "_news/{id}", r -> {
                JsonObject n = find(plist(p, "news"), "id", r.id);
                if (n == null) return ok("status", "failed", "msg", "not found");
                inc(n, "views", 1);
                return ok("status", "success", "news", newsView(n));
            });
            on("get_" + p + "_contacts_category", r -> ok("success", "1", "category",
                    counted(plist(p, "contact_categories"), plist(p, "contacts"), "category_id", "contacts_count")));
            on("get_" + p + "_contacts", r -> ok("success", "1", "contacts",
                    page(where(plist(p, "contacts"), "category_id", r.get("category_id")), r.start(), 10)));
        }
        on("get_helvetas_document_category", r -> ok("success", "1", "category",
                counted(plist("helvetas", "document_categories"), plist("helvetas", "documents"), "cat_id", "doc_count")));
        on("get_helvetas_document", r -> ok("success", "1", "document",
                page(where(plist("helvetas", "documents"), "cat_id", r.get("category_id")), r.start(), 10)));
        on("get_sampurna_article_category", r -> ok("success", "1", "category",
                counted(plist("sampurna", "article_categories"), plist("sampurna", "articles"), "category_id", "doc_count")));
        on("get_sampurna_article", r -> ok("success", "1", "articles",
                page(where(plist("sampurna", "articles"), "category_id", r.get("category_id")), r.start(), 10)));
        on("get_org_aboutus", r -> org(r, this::about));
        on("get_org_questions", r -> org(r, k -> myQuestions(k, r.get("device_id"))));
        on("krishi_org_questions", r -> org(r, k -> ask(k, r)));
        on("get_org_message", r -> org(r, k -> ok("success", "1", "message", page(objs(plist(k, "messages")), r.start(), 10),
                "tips", page(newsViews(plist(k, "news")), r.start(), 10))));
        on("get_org_slider", r -> org(r, k -> ok("success", plist(k, "slider").size() > 0 ? 1 : 0, "slider", plist(k, "slider"))));
        on("get_org_rogkira", r -> org(r, k -> ok("success", plist(k, "rogkira").size() > 0 ? 1 : 0, "rogkira", plist(k, "rogkira"))));
    }

    /** Runs f with the partner key of org_id (1 rims, 2 helvetas, 3 sampurna, else the id itself). */
    private Resp org(Req r, Function<String, Resp> f) {
        String id = r.get("org_id");
        if (find(st.list("organizations"), "id", id) == null) return ok("success", 0, "status", "failed", "msg", "unknown org_id " + id);
        return f.apply(ORG_PARTNER.getOrDefault(id, id));
    }

    private JsonArray plist(String partner, String name) {
        JsonObject all = st.map("partners");
        if (!all.has(partner)) all.add(partner, new JsonObject());
        return arrayIn(all.getAsJsonObject(partner), name);
    }

    private Resp about(String partner) {
        JsonArray a = plist(partner, "about");
        return ok("success", a.size() > 0 ? "1" : "0", "abot", a);
    }

    private Resp myQuestions(String partner, String dev) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : newest(where(st.list("questions"), "org", partner), "created_at")) {
            if (!dev.isEmpty() && s(q, "device_id").equals(dev)) out.add(askedView(q));
        }
        return ok("success", out.isEmpty() ? "0" : "1", "questions", arr(out));
    }

    private Resp ask(String partner, Req r) {
        String dev = r.get("device_id"), question = r.get("question"), phone = r.get("phone_number");
        if (dev.isEmpty() || question.isEmpty() || phone.isEmpty()) {
            return ok("status", "failed", "msg", "device_id, question and phone_number are required");
        }
        String image = "";
        for (Upload u : r.files) image = u.url = st.saveUpload(u.fileName, u.data);
        String id = nextId(st.list("questions"));
        st.list("questions").add(obj("id", id, "org", partner, "device_id", dev, "question", question, "category", r.get("category"),
                "phone_no", phone, "asked_by", s(author(dev), "name"), "image_url", image, "answer", "", "created_at", now(), "answered_at", ""));
        return ok("status", "success", "msg", "Question posted successfully.", "id", id);
    }

    private JsonObject askedView(JsonObject q) {
        JsonObject o = q.deepCopy();
        o.remove("device_id");
        o.remove("org");
        return o;
    }

    // ---- rog-kira, stakeholders, loans (krishi karja), training (talim)

    private void rogkiraStakeholderKarjaTalim() {
        on("get_rogkira_category", r -> ok("success", "1", "category", st.list("rogkira_categories")));
        on("get_selected_rogkira_subcat", r -> subcategories("rogkira_subcategories", r.get("cat_id")));
        on("get_rogkira", r -> ok("success", "1", "rogkira", page(where(st.list("rogkira"), "subcat_id", r.get("subcat_id")), r.start(), 10)));
        on("get_stakeholders_category", r -> ok("success", "1", "category", st.list("stakeholder_categories")));
        on("get_selected_stakeholders_subcat", r -> subcategories("stakeholder_subcategories", r.get("cat_id")));
        on("get_stakeholders", r -> {
            String d = r.get("district");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : where(st.list("stakeholders"), "subcat_id", r.get("subcat_id"))) {
                if (d.isEmpty() || s(o, "district").equalsIgnoreCase(d)) rows.add(o);
            }
            return ok("success", "1", "stakeholders", page(rows, r.start(), 10));
        });
        on("get_banks", r -> {
            JsonObject d = district(r.get("dcode"));
            List<JsonObject> banks = d == null ? List.of() : where(st.list("banks"), "dcode", s(d, "id"));
            return ok("success", banks.isEmpty() ? "0" : "1", "banks", arr(banks));
        });
        on("get_bank_ads", r -> ok("success", "1", "data", st.list("bank_ads")));
        on("get_ads", r -> ok("success", "1", "data", st.list("ads")));
        on("get_karja_questions", r -> ok("success", "1", "questions", st.list("karja_questions")));
        on("save_karja_request", r -> {
            String dev = r.get("device_id"), name = r.get("name"), phone = r.get("phone_no");
            JsonObject branch = find(st.list("banks"), "id", r.get("branch_id"));
            if (dev.isEmpty() || name.isEmpty() || phone.isEmpty()) return ok("success", 0, "msg", "device_id, name and phone_no are required");
            if (branch == null || !(r.get("bank_id").isEmpty() || r.get("bank_id").equals(s(branch, "bank_id")))) {
                return ok("success", 0, "msg", "unknown bank branch " + r.get("branch_id"));
            }
            JsonArray answers = new JsonArray();
            for (int i = 1; r.params.containsKey("question_" + i); i++) {
                answers.add(obj("question_id", r.get("question_" + i), "answer", r.get("answer_" + i)));
            }
            st.list("loan_requests").add(obj("id", nextId(st.list("loan_requests")), "device_id", dev, "name", name, "email", r.get("email"),
                    "phone_no", phone, "bank_id", s(branch, "bank_id"), "branch_id", s(branch, "id"), "dcode", r.get("dcode"), "muni", r.get("muni"),
                    "answers", answers, "status", "0", "apply_date", now().substring(0, 10),
                    "status_msg", "<p>तपाईंको कर्जा अनुरोध <b>" + esc(s(branch, "name")) + "</b> मा प्राप्त भएको छ। शाखाले छिट्टै सम्पर्क गर्नेछ।</p>"));
            return ok("success", 1, "msg", "Request saved successfully");
        });
        on("get_requests_byDevice", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : newest(where(st.list("loan_requests"), "device_id", r.get("device_id")), "apply_date")) {
                out.add(obj("name", s(o, "name"), "status", s(o, "status"), "apply_date", s(o, "apply_date"), "status_msg", s(o, "status_msg")));
            }
            return ok("success", out.size() == 0 ? "0" : "1", "requests", out);
        });
        on("krishi_talim_category", r -> ok("success", "1", "category", st.list("talim_categories")));
        on("krishi_talim", r -> {
            String dev = r.get("device_id"), cat = r.get("category"), phone = r.get("phone_number"), other = r.get("other_category");
            JsonObject c = find(st.list("talim_categories"), "id", cat);
            boolean isOther = cat.equals("101");
            if (dev.isEmpty() || phone.isEmpty() || (c == null && !isOther) || (isOther && other.isEmpty())) {
                return ok("success", 0, "msg", "device_id, category and phone_number are required");
            }
            String name = isOther ? other : s(c, "name");
            st.list("talim_requests").add(obj("id", nextId(st.list("talim_requests")), "device_id", dev, "name", name, "talim", name,
                    "category_id", cat, "other_category", other, "mcq1", r.get("mcq1"), "mcq2", r.get("mcq2"), "mcq3", r.get("mcq3"),
                    "mcq4", r.get("mcq4"), "phone_no", phone, "asked_by", s(author(dev), "name"), "image_url", "", "answer", "",
                    "created_at", now(), "answered_at", ""));
            return ok("success", 1, "msg", "Request saved successfully");
        });
        on("get_talim_questions", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : newest(where(st.list("talim_requests"), "device_id", r.get("device_id")), "created_at")) {
                JsonObject v = o.deepCopy();
                v.remove("device_id");
                out.add(v);
            }
            return ok("success", out.size() == 0 ? "0" : "1", "questions", out);
        });
        on("get_talim_questions_answers", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : objs(st.list("talim_categories"))) out.add(obj("id", s(c, "id"), "category", s(c, "name")));
            return ok("success", "1", "category", out);
        });
    }

    private Resp subcategories(String list, String catId) {
        List<JsonObject> rows = where(st.list(list), "cat_id", catId);
        return ok("success", rows.isEmpty() ? "0" : "1", "sub_category", arr(rows));
    }

    // ---- shared views and helpers

    private JsonObject user(String dev) {
        return dev.isEmpty() ? null : find(st.list("users"), "device_id", dev);
    }

    private JsonObject userOrNew(String dev) {
        JsonObject u = user(dev);
        if (u == null) st.list("users").add(u = obj("device_id", dev));
        return u;
    }

    /** The "details" object of fb_login, registration and user_profile replies. */
    private static JsonObject details(JsonObject u) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"name", "fb_mail", "phone_no", "district", "municipality", "org", "avatar"}) d.addProperty(k, s(u, k));
        return d;
    }

    /** {name, avatar} of the device's profile, as asked_by/reply_by; name is never empty. */
    private JsonObject author(String dev) {
        JsonObject u = user(dev);
        return obj("name", s(u, "name").isEmpty() ? "किसान" : s(u, "name"), "avatar", s(u, "avatar"));
    }

    private JsonObject district(String key) {
        for (JsonObject d : objs(st.list("districts"))) {
            if (!key.isEmpty() && (s(d, "id").equals(key) || s(d, "name_nep").equals(key) || s(d, "name_en").equalsIgnoreCase(key))) return d;
        }
        return null;
    }

    /** News rows carry both spellings of the sponsored flag: org.json readers use "sponsered", Gson ones "sponsored". */
    private static JsonObject newsView(JsonObject n) {
        JsonObject o = n.deepCopy();
        String flag = s(n, "sponsered").isEmpty() ? s(n, "sponsored") : s(n, "sponsered");
        o.addProperty("sponsered", flag.isEmpty() ? "false" : flag);
        o.addProperty("sponsored", flag.isEmpty() ? "false" : flag);
        return o;
    }

    private static List<JsonObject> newsViews(JsonArray news) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : newest(objs(news), "created_at")) out.add(newsView(n));
        return out;
    }

    private static JsonArray counted(JsonArray cats, JsonArray items, String itemKey, String countKey) {
        JsonArray out = new JsonArray();
        for (JsonObject c : objs(cats)) {
            JsonObject o = c.deepCopy();
            o.addProperty(countKey, String.valueOf(where(items, itemKey, s(c, "id")).size()));
            out.add(o);
        }
        return out;
    }

    private static List<JsonObject> oldest(List<JsonObject> rows, String dateKey) {
        List<JsonObject> out = newest(rows, dateKey);
        Collections.reverse(out);
        return out;
    }


    private static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Resp ok(Object... kv) {
        return Resp.json(obj(kv));
    }

    private static Resp html(String body) {
        return Resp.text(200, "text/html; charset=utf-8", body);
    }

    private static void tag(StringBuilder x, String name, String value) {
        x.append('<').append(name).append('>').append(esc(value)).append("</").append(name).append('>');
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- files.example: uploads as stored, otherwise a tiny PNG, a one-page PDF or a 1 s WAV by extension

    private Resp file(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        byte[] up = st.uploads.get(path);
        if (up != null) {
            return new Resp(200, lower.endsWith(".png") ? "image/png" : lower.matches(".*\\.jpe?g$") ? "image/jpeg" : "application/octet-stream", up);
        }
        if (lower.matches(".*\\.(pdf|docx?|xlsx?|pptx?|txt)$")) return new Resp(200, "application/pdf", pdf(path));
        if (lower.matches(".*\\.(wav|mp3|ogg|m4a)$")) return new Resp(200, "audio/wav", WAV);
        return new Resp(200, "image/png", PNG);
    }

    private static byte[] pdf(String path) {
        String text = "Smart Krishi document " + path.replaceAll("[^ -~]|[()\\\\]", "");
        String stream = "BT /F1 12 Tf 50 780 Td (" + text + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(b.length());
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) b.append(String.format(Locale.ROOT, "%010d 00000 n \n", off));
        b.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] wav() {
        int rate = 8000, samples = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) b.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 3000));
        return b.array();
    }
}
