// Part of the stand-in for the app's backend server (see BackendServer): everything but accounts.
// Kept per user (token needed): drafts and print records (type "0" draft, "1" print record),
// recent papers, template collections, feedback and its history. Kept for anyone: shared
// resources (their QR code leads to /h5/res/<id>), device connection logs, upload credentials.
// Read from the data files: paper sizes per printer type, templates and their categories,
// materials and fonts, banners, help items, problem and device types, app versions, the home
// function list, printer types and names, firmware (with download links back to this server).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

final class ContentRoutes {

    private ContentRoutes() {
    }

    static void register(Map<String, Route> routes) {
        routes.put("business/v1/templatedrafts/getTemplateDraftsType", ContentRoutes::templateMenu);
        routes.put("business/v1/templatedrafts/getlist", r -> array(r.page(templates(r, r.opt("type"), null))));
        routes.put("business/v1/templatedrafts/findPage", r -> {
            List<JsonObject> found = templates(r, null, r.opt("keyword"));
            return Req.object("result", array(r.page(found)), "totalCount", found.size());
        });
        routes.put("business/v1/templatedrafts/addcollect", r -> collect(r, true));
        routes.put("business/v1/templatedrafts/cancelcollect", r -> collect(r, false));
        routes.put("business/v1/templatedrafts/getmycollectlist", ContentRoutes::collection);
        routes.put("business/v1/templatedrafts/checkusertemplateshow", r -> Data.object("templates.json").get("showTemplates"));

        routes.put("business/v1/drafts/addorupdatedrafts", ContentRoutes::saveDraft);
        routes.put("business/v1/drafts/getdraftslist", ContentRoutes::drafts);
        routes.put("business/v1/drafts/deldrafts", ContentRoutes::deleteDraft);
        routes.put("business/v1/drafts/addrecentoperation", ContentRoutes::addRecentPaper);
        routes.put("business/v1/drafts/getrecentoperationlist", ContentRoutes::recentPapers);
        routes.put("business/v1/drafts/saveresource", ContentRoutes::saveResource);

        routes.put("business/v1/feedback/getproblemtype", r -> Data.object("feedback.json").get("problemTypes"));
        routes.put("business/v1/feedback/getprintertype", r -> Data.object("feedback.json").get("printerTypes"));
        routes.put("business/v1/feedback/saveuserfeedback", ContentRoutes::submitFeedback);
        routes.put("business/v1/feedback/gethistories2", ContentRoutes::feedbackHistory);
        routes.put("business/v1/feedback/getDetail", ContentRoutes::feedbackDetail);
        routes.put("business/v1/msgcenter/getmsgcolumnfeedback", ContentRoutes::unreadReplies);
        routes.put("business/v1/help/getlists", r -> array(r.page(forPrinter(
                listIn("help.json", r.opt("type") == null ? "text" : r.opt("type")), r.opt("printerType")))));

        // type 1 asks for the font tab's columns, others for the material columns
        routes.put("business/v1/material/getmaterialcolumn", r -> Data.object("materials.json").get("1".equals(r.opt("type")) ? "fontColumns" : "columns"));
        routes.put("business/v1/material/getmateriallist", ContentRoutes::materials);
        routes.put("business/v1/material/getfontmateriallist", r -> Data.object("materials.json").get("fonts"));
        routes.put("business/v1/banner/getbannerlist", r -> listIn("banners.json", r.opt("type") == null ? "home" : r.opt("type")));
        routes.put("business/v1/functionsetting/findList", r -> array(forPrinter(Data.array("functions.json"), r.opt("printerType"))));

        routes.put("business/v1/system/getupdateinfo", r -> Data.json("versions.json"));
        routes.put("business/v1/system/getPaperInfoList", r -> array(papers(r.opt("printerType"), null)));
        routes.put("business/v1/system/getPrinterTypeList", r -> Data.object("printers.json").get("printers"));
        routes.put("business/v1/printpaper/findSizesList", ContentRoutes::paperSizes);
        routes.put("business/v1/printdriver/findUpgradeDriverInfoWithSn", ContentRoutes::firmware);
        routes.put("business/v1/dict/getprinterinfo", r -> Req.object("url", BackendServer.SELF + "static/printer-names.json",
                "md5", Uploads.md5((byte[]) Uploads.catalogueFile("printer-names.json")[1])));
        routes.put("business/v1/device/saveconnlog", r -> {
            r.store.state.connections.add(Req.object("macAddress", r.opt("macAddress"), "deviceSn", r.opt("deviceSn"),
                    "deviceName", r.opt("deviceName"), "deviceVersion", r.opt("deviceVersion"), "time", BackendServer.now()));
            r.store.changed();
            return new JsonObject();
        });
        routes.put("business/v1/storage/getosstoken", ContentRoutes::uploadGrant);
    }

    // ---- templates

    private static Object templateMenu(Req r) throws Exception {
        JsonArray dieCut = new JsonArray();
        JsonArray continuous = new JsonArray();
        for (JsonObject category : forPrinter(Data.object("templates.json").getAsJsonArray("categories"), r.opt("printerType"))) {
            ("1".equals(category.get("paperType").getAsString()) ? continuous : dieCut)
                    .add(Req.object("id", category.get("id"), "name", category.get("name")));
        }
        return Req.object("jxz", dieCut, "lxz", continuous);
    }

    /** The templates for the printer and paper type asked for, in a category or matching a keyword, with the user's collected flag. */
    private static List<JsonObject> templates(Req r, String category, String keyword) throws Exception {
        Store.User user = r.userOrNull();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject template : forPrinter(Data.object("templates.json").getAsJsonArray("templates"), r.opt("printerType"))) {
            if ((category == null || category.equals(text(template, "type")))
                    && (r.opt("paperType") == null || r.opt("paperType").equals(text(template, "paperType")))
                    && (keyword == null || (text(template, "name") + " " + text(template, "content")).toLowerCase().contains(keyword.toLowerCase()))) {
                found.add(collected(template, user));
            }
        }
        return found;
    }

    private static JsonObject collected(JsonObject template, Store.User user) {
        JsonObject copy = template.deepCopy();
        copy.addProperty("hadCollected", user != null && user.collections.contains(text(template, "id")) ? 1 : 0);
        return copy;
    }

    private static Object collect(Req r, boolean add) throws Exception {
        Store.User user = r.user();
        // several templates come as one comma-separated list
        for (String id : r.need("templateid").split(",")) {
            if (template(id) == null) {
                throw new Fail(10, "No such template");
            }
            user.collections.remove(id);
            if (add) {
                user.collections.add(0, id);
            }
        }
        r.store.changed();
        return null;
    }

    private static Object collection(Req r) throws Exception {
        Store.User user = r.user();
        List<JsonObject> found = new ArrayList<>();
        for (String id : user.collections) {
            JsonObject template = template(id);
            if (template != null && !forPrinter(List.of(template), r.opt("printerType")).isEmpty()) {
                found.add(collected(template, user));
            }
        }
        return array(r.page(found));
    }

    private static JsonObject template(String id) throws Exception {
        for (JsonElement template : Data.object("templates.json").getAsJsonArray("templates")) {
            if (id.equals(text(template.getAsJsonObject(), "id"))) {
                return template.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- drafts, print records, recent papers, resources

    /** Adds a draft or print record, or updates the user's draft with the given id; answers the DraftBean. */
    private static Object saveDraft(Req r) throws Fail {
        Store.User user = r.user();
        String type = r.opt("type") == null ? "0" : r.opt("type");
        JsonObject draft = null;
        if (r.opt("id") != null && "0".equals(type)) {
            for (JsonObject d : mine(r.store.state.drafts, user)) {
                if (r.opt("id").equals(text(d, "id"))) {
                    draft = d;
                }
            }
            if (draft == null) {
                throw new Fail(10, "No such draft");
            }
            r.store.state.drafts.remove(draft);
        } else {
            draft = Req.object("id", r.store.newId("d"), "userId", user.userId, "createTime", format("yyyy-MM-dd HH:mm:ss"), "fmtTime", format("yyyy-MM-dd"));
        }
        float length = (float) r.number("paperLength", 0);
        float width = (float) r.number("paperWidth", 0);
        int[] size = pictureSize(r, r.opt("picUrl"), length, width);
        draft.addProperty("type", type);
        draft.addProperty("printerType", r.opt("printerType"));
        draft.addProperty("time", BackendServer.now());
        draft.addProperty("title", r.opt("title"));
        draft.addProperty("isMirror", r.integer("isMirror", 0));
        draft.addProperty("data", r.opt("dataUrl"));
        draft.addProperty("pic", r.opt("picUrl"));
        draft.add("picVo", Req.object("pic", r.opt("picUrl"), "width", size[0], "height", size[1]));
        draft.add("paperObj", Req.object("paperWidth", width, "paperLength", length, "paperType", r.integer("paperType", 0),
                "paperColor", r.integer("paperColor", 0), "paperName", r.opt("paperName"),
                "paperIsCustom", r.integer("paperIsCustom", 0), "paperIsBlackFlag", r.integer("paperIsBlackFlag", 0)));
        r.store.state.drafts.add(0, draft);
        r.store.changed();
        return draft;
    }

    /** The picture's size when it is a file uploaded here, else the paper's in printer dots (8 a millimetre). */
    private static int[] pictureSize(Req r, String link, float length, float width) {
        try {
            Path file = Uploads.ownFile(r.store, link);
            BufferedImage image = file == null ? null : ImageIO.read(file.toFile());
            if (image != null) {
                return new int[]{image.getWidth(), image.getHeight()};
            }
        } catch (Exception ignored) {
            // not a picture this server can read
        }
        return new int[]{Math.max(1, Math.round(length * 8)), Math.max(1, Math.round(width * 8))};
    }

    private static Object drafts(Req r) throws Fail {
        String type = r.opt("type") == null ? "0" : r.opt("type");
        String paperType = r.opt("paperType");
        String keyword = r.opt("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject draft : mine(r.store.state.drafts, r.user())) {
            int kind = draft.getAsJsonObject("paperObj").get("paperType").getAsInt();
            if (type.equals(text(draft, "type"))
                    && (r.opt("printerType") == null || r.opt("printerType").equals(text(draft, "printerType")))
                    && (paperType == null || paperType.equals(String.valueOf(kind)) || paperType.equals(String.valueOf(kind / 10)))
                    && (keyword == null || text(draft, "title").toLowerCase().contains(keyword.toLowerCase()))) {
                found.add(draft);
            }
        }
        return array(r.page(found));
    }

    private static Object deleteDraft(Req r) throws Fail {
        Store.User user = r.user();
        // several drafts come as one comma-separated list
        List<String> ids = Arrays.asList(r.need("id").split(","));
        if (!r.store.state.drafts.removeIf(d -> user.userId.equals(text(d, "userId")) && ids.contains(text(d, "id")))) {
            throw new Fail(10, "No such draft");
        }
        r.store.changed();
        return null;
    }

    private static Object addRecentPaper(Req r) throws Fail {
        Store.User user = r.user();
        JsonObject paper = Req.object("userId", user.userId, "printerType", r.opt("printerType"),
                "paperWidth", (float) r.number("paperWidth", 0), "paperLength", (float) r.number("paperLength", 0),
                "paperType", r.integer("paperType", 0), "paperColor", r.integer("paperColor", 0));
        r.store.state.recentPapers.remove(paper);
        r.store.state.recentPapers.add(0, paper);
        List<JsonObject> same = new ArrayList<>();
        for (JsonObject p : mine(r.store.state.recentPapers, user)) {
            if (text(p, "printerType").equals(text(paper, "printerType"))) {
                same.add(p);
            }
        }
        r.store.state.recentPapers.removeAll(same.subList(Math.min(10, same.size()), same.size()));
        r.store.changed();
        return null;
    }

    /** The user's recent papers as PaperInfoBeans: the catalogue's paper of that size and type where there is one. */
    private static Object recentPapers(Req r) throws Exception {
        JsonArray list = new JsonArray();
        for (JsonObject recent : mine(r.store.state.recentPapers, r.user())) {
            String printerType = text(recent, "printerType");
            if (r.opt("printerType") != null && !r.opt("printerType").equals(printerType)) {
                continue;
            }
            // The app sends the paper's height as paperWidth and its width as paperLength (20 for
            // continuous paper, whose width is then not matched): PaperUtils.toDraftPaperInfo.
            float width = recent.get("paperLength").getAsFloat();
            float height = recent.get("paperWidth").getAsFloat();
            int type = recent.get("paperType").getAsInt();
            boolean continuous = String.valueOf(type).startsWith("1");
            JsonObject paper = null;
            for (JsonObject p : papers(printerType, null)) {
                if ((continuous || p.get("width").getAsFloat() == width) && p.get("height").getAsFloat() == height
                        && String.valueOf(type).startsWith(text(p, "type"))) {
                    paper = p;
                }
            }
            if (paper == null) {
                paper = Req.object("paperId", "recent-" + list.size(), "name", Math.round(width) + "x" + Math.round(height) + "mm",
                        "width", width, "height", height, "type", type, "printerType", printerType, "paperIsCustom", 1);
            }
            paper.addProperty("colorNum", recent.get("paperColor").getAsInt());
            list.add(paper);
        }
        return list;
    }

    private static Object saveResource(Req r) throws Fail {
        Store.User user = r.userOrNull();
        String id = r.store.newId("r");
        JsonObject resource = Req.object("id", id, "resUrl", r.need("resUrl"), "resType", r.integer("resType", 0),
                "content", r.opt("content"), "userid", user == null ? null : user.userId, "userId", user == null ? null : user.userId,
                "url", BackendServer.SELF + "h5/res/" + id);
        r.store.state.resources.add(resource);
        r.store.changed();
        return resource;
    }

    // ---- feedback

    private static Object submitFeedback(Req r) throws Exception {
        Store.User user = r.user();
        String qtype = r.opt("qtype") == null ? "" : r.opt("qtype");
        List<String> names = new ArrayList<>();
        for (JsonElement problem : Data.object("feedback.json").getAsJsonArray("problemTypes")) {
            if (List.of(qtype.split("[,;/]")).contains(text(problem.getAsJsonObject(), "qtype"))) {
                names.add(text(problem.getAsJsonObject(), "desc"));
            }
        }
        JsonArray images = new JsonArray();
        String given = r.opt("images");
        if (given != null && given.startsWith("[")) {
            images = JsonParser.parseString(given).getAsJsonArray();
        } else if (given != null) {
            for (String image : given.split(",")) {
                images.add(image.trim());
            }
        }
        JsonObject entry = Req.object("id", r.store.newId("f"), "userId", user.userId, "type", r.opt("type"), "qtype", qtype,
                "qtypeName", String.join(", ", names), "content", r.need("content"), "mobile", r.opt("mobile"),
                "printerType", r.opt("printerType"), "errormsg", r.opt("errormsg"), "images", images,
                "createTime", format("yyyy-MM-dd HH:mm:ss"), "isRead", 1, "result", "");
        r.store.state.feedback.add(0, entry);
        r.store.changed();
        BackendServer.log("feedback " + text(entry, "id") + " from " + user.userId + ": " + text(entry, "content"));
        return null;
    }

    /** A page of the user's feedback as it stands; the replies shown are read from then on. */
    private static Object feedbackHistory(Req r) throws Fail {
        JsonArray shown = new JsonArray();
        for (JsonObject entry : r.page(mine(r.store.state.feedback, r.user()))) {
            shown.add(entry.deepCopy());
            entry.addProperty("isRead", 1);
        }
        r.store.changed();
        return shown;
    }

    /** One entry by id; reading it marks its reply read. */
    private static Object feedbackDetail(Req r) throws Fail {
        String id = r.opt("id") == null ? r.need("mid") : r.opt("id");
        for (JsonObject entry : mine(r.store.state.feedback, r.user())) {
            if (id.equals(text(entry, "id"))) {
                entry.addProperty("isRead", 1);
                r.store.changed();
                return entry;
            }
        }
        throw new Fail(10, "No such feedback");
    }

    /** How many replies the user has not read (isRead 0 and a result); 0 for a guest. */
    private static Object unreadReplies(Req r) {
        Store.User user = r.userOrNull();
        int count = 0;
        for (JsonObject entry : user == null ? List.<JsonObject>of() : mine(r.store.state.feedback, user)) {
            if (entry.get("isRead").getAsInt() == 0 && !text(entry, "result").isEmpty()) {
                count++;
            }
        }
        return Req.object("count", count);
    }

    // ---- catalogue

    private static Object materials(Req r) throws Exception {
        JsonObject data = Data.object("materials.json");
        String id = r.opt("id");
        boolean column = false;
        for (JsonElement c : data.getAsJsonArray("columns")) {
            column |= text(c.getAsJsonObject(), "id").equals(id);
        }
        // a font column lists the fonts
        String list = "materials";
        for (JsonElement c : data.getAsJsonArray("fontColumns")) {
            if (text(c.getAsJsonObject(), "id").equals(id)) {
                column = true;
                list = "fonts";
            }
        }
        JsonArray found = new JsonArray();
        for (JsonElement m : data.getAsJsonArray(list)) {
            JsonObject material = m.getAsJsonObject();
            if (id == null || (column ? id.equals(text(material, "materialColumnId")) : text(material, "name").toLowerCase().contains(id.toLowerCase()))) {
                found.add(material);
            }
        }
        return found;
    }

    /** The papers of the printer type's group (the "*" group for others), of a paper type (the first digit of theirs) when asked. */
    private static List<JsonObject> papers(String printerType, String paperType) throws Exception {
        JsonArray chosen = null;
        for (JsonElement g : Data.object("papers.json").getAsJsonArray("groups")) {
            JsonArray types = g.getAsJsonObject().getAsJsonArray("printerTypes");
            if ((printerType != null && types.contains(new JsonPrimitive(printerType)))
                    || (chosen == null && types.contains(new JsonPrimitive("*")))) {
                chosen = g.getAsJsonObject().getAsJsonArray("papers");
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement p : chosen == null ? new JsonArray() : chosen) {
            JsonObject paper = p.getAsJsonObject().deepCopy();
            if (paperType == null || text(paper, "type").startsWith(paperType)) {
                paper.addProperty("printerType", printerType);
                found.add(paper);
            }
        }
        return found;
    }

    /** PaperTypeBeans: the papers of the type, grouped by their listName. */
    private static Object paperSizes(Req r) throws Exception {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject paper : papers(r.opt("printerType"), r.opt("type"))) {
            groups.computeIfAbsent(text(paper, "listName"), k -> new JsonArray()).add(paper);
        }
        JsonArray list = new JsonArray();
        groups.forEach((name, items) -> list.add(Req.object("name", name, "items", items)));
        return list;
    }

    /**
     * The newest firmware for the printer type (or model) asked for, with its download link and MD5; none when there is
     * none newer than the version sent (versionCode).
     */
    private static Object firmware(Req r) throws Exception {
        String printerType = r.opt("printerType");
        double sent = r.number("versionCode", -1);
        JsonObject newest = null;
        for (JsonElement f : Data.object("printers.json").getAsJsonArray("firmware")) {
            JsonObject firmware = f.getAsJsonObject();
            if (printerType != null && (printerType.equalsIgnoreCase(text(firmware, "printerType")) || printerType.equalsIgnoreCase(text(firmware, "printerModel")))
                    && firmware.get("versionCode").getAsLong() > sent
                    && (newest == null || firmware.get("versionCode").getAsLong() > newest.get("versionCode").getAsLong())) {
                newest = firmware;
            }
        }
        if (newest == null) {
            return null;
        }
        JsonObject answer = newest.deepCopy();
        String file = answer.remove("file").getAsString();
        int size = answer.remove("size").getAsInt();
        answer.addProperty("url", BackendServer.SELF + "static/bin/" + size + "/" + file);
        answer.addProperty("md5", Uploads.md5(Pictures.file(file, size)));
        return answer;
    }

    /** Upload credentials for an hour: the stand-in OSS endpoint, a bucket, and a key prefix of the user's (or "guest"). */
    private static Object uploadGrant(Req r) {
        Store.User user = r.userOrNull();
        long now = BackendServer.now();
        r.store.state.grants.removeIf(g -> g.expires < now);
        Store.Grant grant = new Store.Grant();
        grant.accessKeyId = "STS." + AccountRoutes.randomHex(8);
        grant.accessKeySecret = AccountRoutes.randomHex(16);
        grant.securityToken = AccountRoutes.randomHex(24);
        grant.bucket = "label-app";
        grant.prefix = "upload/" + (user == null ? "guest" : user.userId) + "/";
        grant.expires = now + 60 * 60 * 1000L;
        r.store.state.grants.add(grant);
        r.store.changed();
        return Req.object("accessKeyId", grant.accessKeyId, "accessKeySecret", grant.accessKeySecret,
                "securityToken", grant.securityToken, "expiration", Instant.ofEpochMilli(grant.expires).toString(),
                "requestId", AccountRoutes.randomHex(8), "paramMap", Req.object("OSS", Req.object(
                        "bucket", grant.bucket, "endPoint", BackendServer.SELF + "oss", "objectName", grant.prefix)));
    }

    // ---- helpers

    /** The entries of the list that belong to the user, in the list's order (the latest first). */
    private static List<JsonObject> mine(List<JsonObject> list, Store.User user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : list) {
            if (user.userId.equals(text(o, "userId"))) {
                found.add(o);
            }
        }
        return found;
    }

    /** The items meant for the printer type: those with no "printerTypes" or with it listed there (an array or a comma list). */
    private static List<JsonObject> forPrinter(Iterable<? extends JsonElement> items, String printerType) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : items) {
            JsonElement types = item.getAsJsonObject().get("printerTypes");
            String list = types == null ? "" : types.isJsonArray() ? types.toString().replaceAll("[\\[\\]\"]", "") : types.getAsString();
            if (list.isEmpty() || printerType == null || List.of(list.split("\\s*,\\s*")).contains(printerType)) {
                found.add(item.getAsJsonObject());
            }
        }
        return found;
    }

    /** The list under the key in the data file; an empty one for a key it does not have. */
    private static JsonArray listIn(String file, String key) throws Exception {
        JsonArray list = Data.object(file).getAsJsonArray(key);
        return list == null ? new JsonArray() : list;
    }

    private static String text(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(BackendServer.now()));
    }
}
