package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's server (not part of the app): a small HTTP server on 127.0.0.1 that
 * keeps records in memory by kind (users, topics, replies, courses, orders...), starts from a
 * JSON file ({"kind": [records...]}) and answers the endpoints the jobs call, as Routes lists
 * them, in the app's reply format: a two-character result code ("00" ok, "01" refused) followed
 * by the data text. Add, update and delete calls change the records; list and detail calls answer
 * from them. A path that no route names is a file download: it answers the Content (or the
 * Base64 Bytes) of the "files" record whose Url it is. Request signing is not checked. A push socket beside it hands each
 * new connection its basic data (see basicData) and sends the packets a run asks for (push, or
 * POST /standin/push?cmd=N with the body).
 * <p>
 * Start: {@code java -cp <app classpath> server.ServerStandIn seed.json [port]}, or
 * {@link #start(String)} from a test. Starting sets the system properties apiclient.host,
 * apiclient.port, apiclient.scheme and apiclient.socketPort that point ApiClient here.
 */
public class ServerStandIn {

    private static ServerStandIn running;

    private final Gson gson = new Gson();
    private final Map<String, List<JsonObject>> store = new HashMap<>();
    private final Map<String, String[]> routes = new HashMap<>();
    private final List<Socket> pushClients = new CopyOnWriteArrayList<>();
    private HttpServer http;
    private ServerSocket pushServer;
    private final java.util.Random random = new java.util.Random();
    private int nextId = 1000;
    /** For the feed op: the records each reader (user and device) has had since its last reload. */
    private final Map<String, List<JsonObject>> feedsSent = new HashMap<>();

    public static void main(String[] args) throws IOException {
        ServerStandIn server = new ServerStandIn();
        server.open(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        if (args.length > 0) {
            server.seed(new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8));
        }
        System.out.println("stand-in on http://127.0.0.1:" + server.port() + "/ push socket " + server.pushPort());
    }

    /**
     * Starts the stand-in of this class loader once (later calls reseed it) and points ApiClient's
     * setting at it. Start it before ApiClient is first used, which reads the setting once.
     */
    public static synchronized ServerStandIn start(String seedJson) throws IOException {
        running().seed(seedJson);
        return running;
    }

    /** The stand-in that runs, started empty if none does; its records stay as they are. */
    public static synchronized ServerStandIn running() throws IOException {
        if (running == null) {
            running = new ServerStandIn();
            running.open(0);
        }
        return running;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public int pushPort() {
        return pushServer.getLocalPort();
    }

    /** Replaces every record with the given kinds and records. */
    public synchronized void seed(String json) {
        store.clear();
        feedsSent.clear();
        JsonObject root = JsonParser.parseString(json == null || json.isEmpty() ? "{}" : json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> kind : root.entrySet()) {
            List<JsonObject> records = records(kind.getKey());
            for (JsonElement e : kind.getValue().getAsJsonArray()) {
                records.add(e.getAsJsonObject());
            }
        }
    }

    /** The records of a kind, as stored now. */
    public synchronized List<JsonObject> records(String kind) {
        return store.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /**
     * Sends one packet to every connected push client: marker bytes, the command at byte 12, the
     * body length (little-endian) at byte 18, then the UTF-8 body.
     */
    public void push(int command, String body) throws IOException {
        for (Socket client : pushClients) {
            send(client, command, body);
        }
    }

    private static void send(Socket client, int command, String body) throws IOException {
        byte[] text = body.getBytes(StandardCharsets.UTF_8);
        byte[] packet = new byte[22 + text.length];
        packet[0] = (byte) 0xE1;
        packet[1] = (byte) 0xE4;
        packet[2] = (byte) 0xE2;
        packet[3] = (byte) 0xE3;
        packet[12] = (byte) command;
        for (int i = 0; i < 4; i++) {
            packet[18 + i] = (byte) (text.length >> (8 * i));
        }
        System.arraycopy(text, 0, packet, 22, text.length);
        synchronized (client) {
            client.getOutputStream().write(packet);
            client.getOutputStream().flush();
        }
    }

    /**
     * What a new push connection gets first (command 1, the app's BasicData): the seed's
     * "basicData" record, if any, with a client id of its own and this stand-in's ports; a
     * VerAndroid list (latest and lowest version code, package path, notes) that names no newer
     * version unless the record gives one.
     */
    private synchronized String basicData() {
        JsonObject basic = records("basicData").isEmpty() ? new JsonObject() : records("basicData").get(0).deepCopy();
        basic.addProperty("ClientId", nextId++);
        basic.addProperty("SocketPort", pushPort());
        basic.addProperty("HttpPort", port());
        if (!basic.has("VerAndroid")) {
            basic.add("VerAndroid", JsonParser.parseString("[\"0\",\"0\",\"\",\"{}\"]"));
        }
        return gson.toJson(basic);
    }

    public int pushClientCount() {
        return pushClients.size();
    }

    private void open(int port) throws IOException {
        for (String line : Routes.TABLE) {
            String[] parts = line.trim().split("\\s+");
            routes.put(parts[0].toLowerCase(), parts);
        }
        InetAddress local = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(local, port), 0);
        http.createContext("/", this::handle);
        http.start();
        pushServer = new ServerSocket(0, 50, local);
        Thread accept = new Thread(() -> {
            while (!pushServer.isClosed()) {
                try {
                    Socket client = pushServer.accept();
                    pushClients.add(client);
                    send(client, 1, basicData());
                } catch (IOException e) {
                    return;
                }
            }
        }, "stand-in push");
        accept.setDaemon(true);
        accept.start();
        System.setProperty("apiclient.host", "127.0.0.1");
        System.setProperty("apiclient.port", String.valueOf(port()));
        System.setProperty("apiclient.scheme", "http");
        System.setProperty("apiclient.socketPort", String.valueOf(pushPort()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> params = params(exchange);
            if (path.equals("standin/push")) {
                push(Integer.parseInt(params.get("cmd")), params.getOrDefault("body", ""));
                reply = "00";
            } else {
                String[] route = routes.get(path.toLowerCase());
                if (route == null) {
                    JsonObject file = file(path);
                    if (file != null) {
                        send(exchange, 200, file.has("Bytes") ? java.util.Base64.getDecoder().decode(field(file, "Bytes"))
                                : String.valueOf(field(file, "Content")).getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    status = 404;
                    reply = "no such endpoint: " + path;
                } else {
                    synchronized (this) {
                        reply = answer(route, params);
                    }
                    if (route[1].equals("bytes")) {
                        send(exchange, 200, java.util.Base64.getDecoder().decode(reply));
                        return;
                    }
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = String.valueOf(e);
        }
        send(exchange, status, reply.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Query, form and JSON body fields and the "code" header, under case-insensitive names. A
     * field whose text is itself a JSON object also gives its fields; multipart text parts are
     * fields too.
     */
    private Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        String code = exchange.getRequestHeaders().getFirst("code");
        if (code != null) {
            params.put("code", code);
        }
        decodeForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(text, params);
        } else if (type.startsWith("multipart/")) {
            // Parts are cut one char a byte: a file part keeps its bytes so (its length is the
            // chunk's; its fileName is kept too), a text part is read as UTF-8.
            String bytes = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : bytes.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
                int name = part.indexOf("name=\"");
                int start = part.indexOf("\r\n\r\n");
                if (name >= 0 && start > 0) {
                    String key = part.substring(name + 6, part.indexOf('"', name + 6));
                    String value = part.substring(start + 4, Math.max(start + 4, part.length() - 2));
                    int file = part.substring(0, start).indexOf("filename=\"");
                    if (file >= 0) {
                        params.put("fileName", part.substring(file + 10, part.indexOf('"', file + 10)));
                    }
                    params.put(key, file >= 0 ? value
                            : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else if (text.trim().startsWith("{")) {
            flatten(JsonParser.parseString(text).getAsJsonObject(), params);
        }
        // A query or form field holding a JSON object (a publish form sent as text) gives its
        // fields too, where the request does not name them itself.
        for (String value : new ArrayList<>(params.values())) {
            if (value.trim().startsWith("{")) {
                Map<String, String> inner = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                try {
                    flatten(JsonParser.parseString(value).getAsJsonObject(), inner);
                } catch (RuntimeException ignored) {
                    // not JSON after all: kept as text
                }
                inner.forEach(params::putIfAbsent);
            }
        }
        return params;
    }

    private void flatten(JsonObject object, Map<String, String> params) {
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            JsonElement value = e.getValue();
            params.put(e.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            if (value.isJsonPrimitive() && value.getAsString().trim().startsWith("{")) {
                try {
                    flatten(JsonParser.parseString(value.getAsString()).getAsJsonObject(), params);
                } catch (RuntimeException ignored) {
                    // not JSON after all: kept as text
                }
            }
        }
    }

    private static void decodeForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * One route: PATH OP KIND ARGS. ARGS: param (a record must have the request's value in the
     * field of that name, when the request sends one; a record without the field does not match, here
     * and for ~), param=Field (the same, other field name),
     * param~Field (the field's comma list shares an item with the request's, or holds the request's
     * text, when that is no list of ids), param>Field (add and
     * set store the request field under that name too; Object.Field inside that object field),
     * param@Field:a,b|c (the request's value N
     * keeps the records whose Field is one of the N-th group of values), Field:=value (only the
     * records whose Field holds that value; add and publish store it on the record), id=Field (for add, publish, toggle
     * and upload: the id
     * field, default Id; for the other ops a filter like param=Field), text=Field (text's field,
     * default Content), flag=param (toggle's switch), wrap=Field (list: the records go in an
     * object under that field), version=Field (with wrap: the object's Version is the basicData
     * record's Field), nest=A,B (one and list: fields A and B, where the record has none, hold the
     * record itself, as a detail bean reads a flat record's fields in groups), also=Field (add: the
     * new record's id under that field too), user=Field (add: the new record takes the Nickname,
     * HeadImageUrl and Signature of the user whose UserId it holds in that field), by=Field (add: the
     * new record's Field less its Id plus Name, DistributeUserId giving DistributeUserName, is the
     * Nickname of the user whose UserId it holds there), join=Kind.Field (add: the new record takes
     * the fields it lacks from the Kind record with the same Field), has=Field (only records that hold the field),
     * say=Words (add: the reply is those words, not the record, as a caller that shows them reads it). The ops:
     * list (matching records, highest Ranking first, paged by a cursor or from item "sn", at most
     * "count"), feed (a list of the records the reader, userId and guidWhenUserIsNotLogin, has not
     * had since its last isFirstRequestAfterReload), one (the first match), text (one field of the first match as plain text),
     * add (a new record from the request, or the stored record it names by its id field, updated),
     * addid (the same, answering only its id), publish (add, answering too IsIn60Second: whether
     * the same user published another record in the 60 s before, as the publish page reads it),
     * set (request fields merged into the matches), update (set, answering the first record it changed),
     * del (matches removed), toggle (add when the flag is true or 1, else del),
     * login (the user with that mobileNo and password; else "02" and the message), user (the user
     * the check code or userId names), sms (a new six-digit code for mobileNo), smslogin (the user
     * of mobileNo, made on first use, when mobileCheckCode is the last code sent; else "03"), wxlogin (the user with that
     * unionId), onekey (the user whose MobileNo the one-key token stands for), cancel (the user
     * removed when cancelAccountMsgCode is the last code sent to mobileNo), raw (the first match as
     * plain JSON, as WeChat answers), bytes (a field of the first match, Base64, sent as bytes),
     * rank (the earnings ranking, see rank), rawlist (list, answered as plain JSON without a
     * result code, as the app reads that reply), picture (the request's file, first_file, kept as
     * a "files" record under a new Url, which the first match's text field takes and the reply
     * gives), signin (a sign-in, once a day, counted in the user's
     * SigninDayData), collect (a toggle answering true, as the recruitment collect's callers read),
     * vote (a vote, added to the voted topic's TotalVotes and TodayUserVotes; the reply carries that
     * topic as VoteTopicsInfo), reward (addMoney added to the topic's RewardMoney, answered as
     * CurrentMoney), followed (the kind's users that userId follows, by the follows records),
     * adopt (the reply adopted, and its topic HasAdopted), readopt (the topic's adoption undone,
     * answering the reply it undid and the topic's HasAdoptPurv), mask (a topic's or reply's
     * Publicity set to the masked state sent, answering Id and MaskedState),
     * works (see works), buy (a resource bought: the order keeps the request and what it bought
     * of the resource topic whose LastRecordId is productId, with its seller, as the order's pages
     * read it), subscribe (add, the subscription keeping the fields of the album, type 1, or the
     * course, type 2, whose id is bizId, and its SubScriptTime, as the subscription lists read them),
     * publishproject (one, the project keeping its tags, TagIdObjs, by its TagIds, and its days left,
     * Deadline, until the DealineDate it was given, as the project's page reads them),
     * jobs (list, with the job search's location, age and order; see there), collected (list, each
     * collection with the fields of the company or job it names),
     * consults (list; with isRelateToMe only the consultations currentUserId asked or answers),
     * consult (add; a message isFromServer is kept under the consulter it went to, sendToUserId, its
     * sender as ServerUserId),
     * videos (list, with the albums whose AlbumsName holds searchContent as ListType 1 entries,
     * each under VideoAlbum, as the search's video entries carry them),
     * upload (add, the file record's Npos moved on by the length of the request's file part,
     * whose bytes its Content keeps; a new record starts at Npos 0), qr (the coupon a scanned code
     * names: desStr is Base64 of "stamp,UserCouponId", as the app's QrCodeDialog encodes it), use
     * (the first match checked out once: HadUsed, with the caller as CheckUserId and
     * CheckUserName, and UseTime), claim (the task in the first match's List whose Id is the
     * request's id marked taken: ReciveState 3), vip (the VIP centre: the matching products with
     * the userId's coupons, see there), tagpage (the identity tags page: the catalogue, the
     * identityTags records, the same for every user, as AllTags, and the first match's SelectedTag,
     * no tags chosen where it has none), replies (list: a course's questions and ratings with their
     * answers, see courseReplies, for courseEntryId), rated (one: the course with its ratings' average
     * Score, ScoreCount, and HasGraded, whether userId gave one, as its page's header reads them).
     */
    private String answer(String[] route, Map<String, String> params) {
        String op = route[1];
        if (op.equals("rawlist")) {
            String[] list = route.clone();
            list[1] = "list";
            return answer(list, params).substring(2);
        }
        if (op.equals("collect")) {
            String[] toggle = route.clone();
            toggle[1] = "toggle";
            answer(toggle, params);
            return "00true";
        }
        String kind = route[2];
        Map<String, String> filters = new HashMap<>();
        Map<String, String> contains = new HashMap<>();
        Map<String, String> renames = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        String idField = "Id";
        String textField = "Content";
        String flag = null;
        String wrap = null;
        String version = null;
        Map<String, String[]> groups = new HashMap<>();
        Map<String, String> fixed = new HashMap<>();
        String nest = null;
        String also = null;
        String has = null;
        String userOf = null;
        String by = null;
        String join = null;
        String say = null;
        for (int i = 3; i < route.length; i++) {
            if (route[i].contains(":=")) {
                fixed.put(route[i].split(":=")[0], route[i].split(":=")[1]);
                continue;
            }
            if (route[i].contains("@")) {
                groups.put(route[i].split("@")[0], route[i].split("@")[1].split(":"));
                continue;
            }
            String[] arg = route[i].split("[=~>]", 2);
            char sep = route[i].length() > arg[0].length() ? route[i].charAt(arg[0].length()) : '=';
            String to = arg.length > 1 ? arg[1] : arg[0];
            if (arg[0].equals("id") && (op.equals("add") || op.equals("consult") || op.equals("publish") || op.equals("addid") || op.equals("toggle") || op.equals("upload"))) {
                idField = to;
            } else if (arg[0].equals("text")) {
                textField = to;
            } else if (arg[0].equals("flag")) {
                flag = to;
            } else if (arg[0].equals("wrap")) {
                wrap = to;
            } else if (arg[0].equals("version")) {
                version = to;
            } else if (arg[0].equals("nest")) {
                nest = to;
            } else if (arg[0].equals("also")) {
                also = to;
            } else if (arg[0].equals("has")) {
                has = to;
            } else if (arg[0].equals("user")) {
                userOf = to;
            } else if (arg[0].equals("by")) {
                by = to;
            } else if (arg[0].equals("join")) {
                join = to;
            } else if (arg[0].equals("say")) {
                say = to;
            } else if (sep == '~') {
                contains.put(arg[0], to);
            } else if (sep == '>') {
                renames.put(arg[0], to);
            } else {
                filters.put(arg[0], to);
            }
        }
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject record : records(kind)) {
            if (matches(record, filters, contains, params)) {
                matches.add(record);
            }
        }
        if (has != null) {
            String held = has;
            matches.removeIf(r -> field(r, held) == null);
        }
        for (Map.Entry<String, String[]> group : groups.entrySet()) {
            String[] values = group.getValue()[1].split("\\|");
            int n = (int) number(params.get(group.getKey()));
            if (params.containsKey(group.getKey()) && n < values.length) {
                matches.removeIf(r -> !("," + values[n] + ",").contains("," + field(r, group.getValue()[0]) + ","));
            }
        }
        for (Map.Entry<String, String> value : fixed.entrySet()) {
            matches.removeIf(r -> !value.getValue().equals(field(r, value.getKey())));
        }
        if (op.equals("feed")) {
            // a reader gets the records it has not had yet, all of them on its first request
            // after a reload
            List<JsonObject> had = feedsSent.computeIfAbsent(params.get("userId") + "/" + params.get("guidWhenUserIsNotLogin"), r -> new ArrayList<>());
            if ("true".equals(params.get("isFirstRequestAfterReload"))) {
                had.clear();
            }
            matches.removeIf(r -> had.stream().anyMatch(h -> h == r));
            had.addAll(matches);
            op = "list";
        }
        if (op.equals("jobs")) {
            // the job search: LoactionType 2 keeps the jobs of the city LocationId names, 3 those
            // of that area, 21 those of no listed city; an Age (0: any) keeps that age group;
            // sortType 1 (最新) puts the newest job, the highest JobId, first
            String type = params.getOrDefault("LoactionType", "0");
            String place = params.get("LocationId");
            List<String> cities = new ArrayList<>();
            for (JsonObject city : records("cities")) {
                cities.add(city.has("City") ? field(city.getAsJsonObject("City"), "CityId") : null);
            }
            String age = params.getOrDefault("Age", "0");
            matches.removeIf(r -> type.equals("2") && !Objects.equals(place, field(r, "CityId"))
                    || type.equals("3") && !Objects.equals(place, field(r, "AreaId"))
                    || type.equals("21") && cities.contains(field(r, "CityId"))
                    || !age.equals("0") && !age.equals(field(r, "AgeId")));
            if ("1".equals(params.get("sortType"))) {
                matches.sort(Comparator.comparingDouble((JsonObject r) -> number(field(r, "JobId"))).reversed());
                return "00" + gson.toJson(matches);
            }
            op = "list";
        }
        if (op.equals("collected")) {
            // a user's collected companies (CollectionType 0) or jobs (1), each answered with the
            // fields of the company or job it names (CollectionRefId), as the lists read them
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject kept : matches) {
                JsonObject named = "0".equals(field(kept, "CollectionType")) ? find("companies", "CompanyId", field(kept, "CollectionRefId"))
                        : find("jobs", "JobId", field(kept, "CollectionRefId"));
                JsonObject row = named == null ? new JsonObject() : named.deepCopy();
                kept.entrySet().forEach(e -> {
                    if (!row.has(e.getKey())) {
                        row.add(e.getKey(), e.getValue());
                    }
                });
                rows.add(row);
            }
            return "00" + gson.toJson(rows);
        }
        if (op.equals("consults")) {
            // all consultations, or with isRelateToMe those currentUserId asked or answers
            String me = params.get("currentUserId");
            if ("true".equals(params.get("isRelateToMe"))) {
                matches.removeIf(r -> !String.valueOf(me).equals(field(r, "ConsulterUserId")) && !String.valueOf(me).equals(field(r, "ServerUserId")));
            }
            op = "list";
        }
        if (op.equals("consult")) {
            if ("true".equals(params.get("isFromServer"))) {
                renames.put("sendFromUserId", "ServerUserId");
                renames.put("sendToUserId", "ConsulterUserId");
            }
            op = "add";
        }
        if (op.equals("videos")) {
            // the search's video entries: the matching courses, and as ListType 1 entries the
            // albums whose AlbumsName holds the search text, each under VideoAlbum
            for (JsonObject album : records("albums")) {
                if (matches(album, Map.of(), Map.of("searchContent", "AlbumsName"), params)) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("ListType", 1);
                    entry.add("VideoAlbum", album);
                    entry.addProperty("Ranking", ranking(records("albums"), album));
                    matches.add(entry);
                }
            }
            op = "list";
        }
        if (op.equals("replies")) {
            matches = courseReplies(params.get("courseEntryId"));
            op = "list";
        }
        if (op.equals("rated")) {
            matches.replaceAll(course -> {
                JsonObject rated = course.deepCopy();
                List<JsonObject> scores = courseReplies(field(course, "EntryId"));
                scores.removeIf(r -> "2".equals(field(r, "ReplyType")));
                rated.addProperty("Score", scores.stream().mapToDouble(r -> number(field(r, "Score"))).average().orElse(0));
                rated.addProperty("ScoreCount", scores.size());
                rated.addProperty("HasGraded", scores.stream().anyMatch(r -> Objects.equals(params.get("userId"), field(r, "UserId"))));
                return rated;
            });
            op = "one";
        }
        if (op.equals("toggle")) {
            String on = params.getOrDefault(flag, "");
            op = on.equalsIgnoreCase("true") || on.equals("1") ? (matches.isEmpty() ? "add" : "one") : "del";
        }
        switch (op) {
            case "list":
                List<JsonObject> all = records(kind);
                matches.sort(Comparator.comparingLong((JsonObject r) -> ranking(all, r)).reversed());
                page(all, matches, params);
                int start = (int) number(params.get("sn"));
                if (start > 1) {
                    matches = new ArrayList<>(matches.subList(Math.min(start - 1, matches.size()), matches.size()));
                }
                int count = (int) number(params.get("count"));
                List<JsonObject> onPage = new ArrayList<>(count > 0 && matches.size() > count ? matches.subList(0, count) : matches);
                String nested = nest;
                onPage.replaceAll(r -> nested(r, nested));
                String listed = gson.toJson(onPage);
                // A versioned list carries the version the push socket's basic data names for it.
                String ver = version == null ? "" : ",\"Version\":" + (int) number(records("basicData").isEmpty() ? null : field(records("basicData").get(0), version));
                return "00" + (wrap == null ? listed : "{\"" + wrap + "\":" + listed + ver + "}");
            case "one":
                return matches.isEmpty() ? "01" + "记录不存在" : "00" + gson.toJson(nested(matches.get(0), nest));
            case "text":
                return matches.isEmpty() ? "01" + "记录不存在" : "00" + field(matches.get(0), textField);
            case "raw":
                return matches.isEmpty() ? "{\"errcode\":40029}" : gson.toJson(matches.get(0));
            case "bytes":
                return matches.isEmpty() ? "" : field(matches.get(0), textField);
            case "add":
            case "publish":
                JsonObject added = add(kind, params, renames, idField);
                fixed.forEach(added::addProperty);
                if (also != null) {
                    added.addProperty(also, field(added, idField));
                }
                // the field under exactly that name (the request may hold its own userId beside it)
                JsonObject owner = userOf == null || !added.has(userOf) ? null : find("users", "UserId", added.get(userOf).getAsString());
                for (String name : owner == null ? new String[0] : new String[]{"Nickname", "HeadImageUrl", "Signature"}) {
                    if (owner.has(name) && field(added, name) == null) {
                        added.add(name, owner.get(name));
                    }
                }
                JsonObject granter = by == null ? null : find("users", "UserId", field(added, by));
                if (granter != null && field(granter, "Nickname") != null) {
                    added.addProperty(by.replaceAll("Id$", "Name"), field(granter, "Nickname"));
                }
                JsonObject joined = join == null ? null : find(join.split("\\.")[0], join.split("\\.")[1], field(added, join.split("\\.")[1]));
                for (Map.Entry<String, JsonElement> e : (joined == null ? new JsonObject() : joined).entrySet()) {
                    if (field(added, e.getKey()) == null) {
                        added.add(e.getKey(), e.getValue());
                    }
                }
                if (op.equals("publish")) {
                    long now = System.currentTimeMillis();
                    JsonObject published = added.deepCopy();
                    published.addProperty("IsIn60Second", records(kind).stream().anyMatch(r -> r != added
                            && Objects.equals(field(r, "UserId"), field(added, "UserId")) && now - number(field(r, "PublishedAt")) < 60000));
                    added.addProperty("PublishedAt", now);
                    return "00" + gson.toJson(published);
                }
                return "00" + (say == null ? gson.toJson(added) : say);
            case "addid":
                return "00" + field(add(kind, params, renames, idField), idField);
            case "tagpage":
                JsonObject tagPage = new JsonObject();
                tagPage.add("AllTags", gson.toJsonTree(records("identityTags")));
                JsonElement chosen = matches.isEmpty() ? null : matches.get(0).get("SelectedTag");
                tagPage.add("SelectedTag", chosen instanceof JsonObject ? chosen : JsonParser.parseString("{\"Sex\":0,\"TagList\":[]}"));
                return "00" + gson.toJson(tagPage);
            case "claim":
                for (JsonElement task : matches.isEmpty() || !matches.get(0).has("List") ? List.<JsonElement>of()
                        : matches.get(0).getAsJsonArray("List")) {
                    if (Objects.equals(field(task.getAsJsonObject(), "Id"), params.get("id"))) {
                        task.getAsJsonObject().addProperty("ReciveState", 3);
                    }
                }
                return matches.isEmpty() ? "01" + "记录不存在" : "00";
            case "update":
            case "set":
                // The caller's userId names who acts (a like, a read mark), not whose record it is,
                // unless the route filters on it.
                Map<String, String> changes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                changes.putAll(params);
                if (!filters.containsKey("userId")) {
                    changes.remove("userId");
                }
                for (JsonObject match : matches) {
                    copy(changes, renames, match);
                }
                if (op.equals("update") && !matches.isEmpty()) {
                    return "00" + gson.toJson(matches.get(0));
                }
                return matches.isEmpty() ? "01" + "记录不存在" : "00";
            case "del":
                records(kind).removeAll(matches);
                return "00";
            case "picture":
                if (matches.isEmpty()) {
                    return "01" + "记录不存在";
                }
                JsonObject upload = new JsonObject();
                String url = "upload/" + kind + "/" + nextId++ + "/" + params.getOrDefault("fileName", "file");
                upload.addProperty("Url", url);
                upload.addProperty("Bytes", java.util.Base64.getEncoder().encodeToString(
                        params.getOrDefault("first_file", "").getBytes(StandardCharsets.ISO_8859_1)));
                records("files").add(upload);
                matches.get(0).addProperty(textField, url);
                return "00" + url;
            case "login":
                JsonObject user = find(kind, "MobileNo", params.get("mobileNo"));
                return user != null && params.getOrDefault("password", "").equals(field(user, "Password"))
                        ? "00" + gson.toJson(user) : "02" + "手机号或密码错误";
            case "user":
                user = params.containsKey("userId") ? find(kind, "UserId", params.get("userId")) : find(kind, "CheckCode", params.get("code"));
                return user != null ? "00" + gson.toJson(user) : "97" + "用户不存在";
            case "sms":
                String code = String.valueOf(100000 + random.nextInt(900000));
                JsonObject sent = new JsonObject();
                sent.addProperty("MobileNo", params.get("mobileNo"));
                sent.addProperty("Code", code);
                records("smsCodes").add(sent);
                return "00" + params.get("mobileNo");
            case "smslogin":
                if (!codeSent(params.get("mobileNo"), params.get("mobileCheckCode"))) {
                    return "03" + "验证码错误";
                }
                user = find(kind, "MobileNo", params.get("mobileNo"));
                if (user == null) {
                    user = add(kind, params, renames, "UserId");
                    user.addProperty("CheckCode", "code" + field(user, "UserId"));
                    user.addProperty("IsNewUser", true);
                }
                return "00" + gson.toJson(user);
            case "wxlogin":
                user = find(kind, "UnionId", params.get("unionId"));
                return user != null ? "00" + gson.toJson(user) : "01" + "未绑定手机号";
            case "onekey":
                JsonObject token = find("oneKeyTokens", "Token", params.get("token"));
                user = token == null ? null : find(kind, "MobileNo", field(token, "MobileNo"));
                return user != null ? "00" + gson.toJson(user) : "01" + "一键登录失败";
            case "rank":
                return "00" + gson.toJson(rank(kind, params));
            case "signin":
                // one sign-in a day: it is kept, and the user's SigninDayData moves on by one day
                user = find("users", "UserId", params.get("userId"));
                JsonObject days = user != null && user.has("SigninDayData") ? user.getAsJsonObject("SigninDayData") : new JsonObject();
                if ("true".equals(field(days, "IsSinginToday"))) {
                    return "00" + "今天已经签到过了";
                }
                add(kind, params, renames, idField);
                int total = (int) number(field(days, "TotalSignin")) + 1;
                days.addProperty("TotalSignin", total);
                days.addProperty("CurrentSignDay", total % 7 + 1);
                days.addProperty("UserSigninDayTotal", (int) number(field(days, "UserSigninDayTotal")) + 1);
                days.addProperty("IsSinginToday", true);
                if (user != null) {
                    user.add("SigninDayData", days);
                }
                return "00" + "{\"Msg\":\"签到成功\",\"totalSignin\":" + total + "}";
            case "vote":
                add(kind, params, renames, idField);
                JsonObject topic = find("topics", "TopicId", params.get("topicId"));
                if (topic == null) {
                    return "01" + "记录不存在";
                }
                int votes = (int) number(params.get("votes"));
                topic.addProperty("TotalVotes", (int) number(field(topic, "TotalVotes")) + votes);
                topic.addProperty("TodayUserVotes", (int) number(field(topic, "TodayUserVotes")) + votes);
                JsonObject voted = new JsonObject();
                voted.addProperty("SuccessVotes", votes);
                voted.add("VoteTopicsInfo", topic);
                return "00" + gson.toJson(voted);
            case "reward":
                if (matches.isEmpty()) {
                    return "01" + "记录不存在";
                }
                JsonObject rewarded = matches.get(0);
                rewarded.addProperty("RewardMoney", (int) number(field(rewarded, "RewardMoney")) + (int) number(params.get("addMoney")));
                return "00" + "{\"CurrentMoney\":" + field(rewarded, "RewardMoney") + "}";
            case "followed":
                List<JsonObject> followed = new ArrayList<>();
                for (JsonObject follow : records("follows")) {
                    JsonObject focused = find(kind, "UserId", field(follow, "FocusUserId"));
                    if (String.valueOf(params.get("userId")).equals(field(follow, "UserId")) && focused != null) {
                        followed.add(focused);
                    }
                }
                return "00" + gson.toJson(followed);
            case "adopt":
                // the reply is adopted as its topic's answer
                for (JsonObject reply : matches) {
                    reply.addProperty("IsAdopted", true);
                    JsonObject asked = find("topics", "TopicId", field(reply, "TopicId"));
                    if (asked != null) {
                        asked.addProperty("HasAdopted", true);
                    }
                }
                return matches.isEmpty() ? "01" + "记录不存在" : "00";
            case "readopt":
                // the topic's adopted reply is adopted no more; the answer names that reply and
                // whether the topic may be adopted again, as the topic holds it
                if (matches.isEmpty()) {
                    return "01" + "记录不存在";
                }
                JsonObject reset = new JsonObject();
                reset.addProperty("ReplyId", 0);
                for (JsonObject reply : records("replies")) {
                    if (String.valueOf(field(matches.get(0), "TopicId")).equals(field(reply, "TopicId")) && "true".equals(field(reply, "IsAdopted"))) {
                        reply.addProperty("IsAdopted", false);
                        reset.addProperty("ReplyId", (int) number(field(reply, "ReplyId")));
                    }
                }
                matches.get(0).addProperty("HasAdopted", false);
                reset.addProperty("HasAdoptPurv", "true".equals(field(matches.get(0), "HasAdoptPurv")));
                return "00" + gson.toJson(reset);
            case "mask":
                // a moderator's masked state: type 1 is the topic replyId names, other types the
                // reply; the record keeps it as its Publicity, and the answer says the state it has
                JsonObject shown = "1".equals(params.get("type")) ? find("topics", "TopicId", params.get("replyId"))
                        : matches.isEmpty() ? null : matches.get(0);
                if (shown == null) {
                    return "01" + "记录不存在";
                }
                shown.addProperty("Publicity", (int) number(params.get("maskedState")));
                JsonObject state = new JsonObject();
                state.addProperty("Id", (int) number(params.get("replyId")));
                state.addProperty("MaskedState", (int) number(field(shown, "Publicity")));
                return "00" + gson.toJson(state);
            case "works":
                return "00" + gson.toJson(works(matches, params));
            case "buy":
                JsonObject resource = find("topics", "LastRecordId", params.get("productId"));
                if (resource == null) {
                    return "01" + "记录不存在";
                }
                JsonObject order = add(kind, params, renames, "OrderId");
                for (String name : new String[]{"TopicId", "Title", "FileSize", "FileSizeStr", "Units", "LinkUrl", "ConvertLinkUrl", "ConvertExtractedCode"}) {
                    if (resource.has(name)) {
                        order.add(name, resource.get(name));
                    }
                }
                JsonObject seller = find("users", "UserId", field(resource, "UserId"));
                order.addProperty("SellerId", field(resource, "UserId"));
                order.addProperty("SellerName", seller == null ? null : field(seller, "Nickname"));
                order.addProperty("Price", field(order, "PayMoney"));
                order.addProperty("OrderCode", "R" + field(order, "OrderId"));
                order.addProperty("CreationTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                order.addProperty("WhetherCanEvaluate", true);
                order.addProperty("WhetherCanRefund", true);
                return "00" + gson.toJson(order);
            case "subscribe":
                JsonObject subscribed = "1".equals(params.get("type")) ? find("albums", "AlbumsId", params.get("bizId"))
                        : find("courses", "EntryId", params.get("bizId"));
                if (subscribed == null) {
                    return "01" + "记录不存在";
                }
                JsonObject subscription = add(kind, params, renames, idField);
                for (Map.Entry<String, JsonElement> e : subscribed.entrySet()) {
                    if (field(subscription, e.getKey()) == null) {
                        subscription.add(e.getKey(), e.getValue());
                    }
                }
                subscription.addProperty("SubScriptTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                return "00";
            case "vip":
                // the VIP centre: the products, the user's coupons for opening VIP (kind 6, which
                // the products' prices take off: VIPUserCoupons) and the coupons given to the
                // user, grouped by the DistributeWay they were given by (PresentCoupons)
                JsonObject centre = new JsonObject();
                centre.add("Products", gson.toJsonTree(matches));
                com.google.gson.JsonArray own = new com.google.gson.JsonArray();
                Map<String, com.google.gson.JsonArray> given = new TreeMap<>();
                for (JsonObject coupon : records("userCoupons")) {
                    String way = field(coupon, "DistributeWay");
                    if (!Objects.equals(params.get("userId"), field(coupon, "UserId"))) {
                        continue;
                    } else if (way != null) {
                        given.computeIfAbsent(way, w -> new com.google.gson.JsonArray()).add(coupon);
                    } else if (((long) number(field(coupon, "Type")) & 0xFFFF) == 6) {
                        own.add(coupon);
                    }
                }
                centre.add("VIPUserCoupons", own);
                com.google.gson.JsonArray present = new com.google.gson.JsonArray();
                given.forEach((way, coupons) -> {
                    JsonObject group = new JsonObject();
                    group.addProperty("DistributeWay", (int) number(way));
                    group.add("Coupons", coupons);
                    present.add(group);
                });
                centre.add("PresentCoupons", present);
                return "00" + gson.toJson(centre);
            case "publishproject":
                if (matches.isEmpty()) {
                    return "01" + "记录不存在";
                }
                JsonObject project = matches.get(0);
                com.google.gson.JsonArray tagObjs = new com.google.gson.JsonArray();
                for (String tagId : String.valueOf(field(project, "TagIds")).split(",")) {
                    if (find("tags", "TagId", tagId) != null) {
                        tagObjs.add(find("tags", "TagId", tagId));
                    }
                }
                project.add("TagIdObjs", tagObjs);
                if (field(project, "DealineDate") != null) {
                    project.addProperty("Deadline", java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(),
                            java.time.LocalDate.parse(field(project, "DealineDate"), java.time.format.DateTimeFormatter.ofPattern("y-M-d"))));
                }
                return "00" + gson.toJson(nested(project, nest));
            case "upload":
                String chunk = params.remove("first_file");
                params.remove("npos");
                JsonObject file = add(kind, params, renames, idField);
                file.addProperty("Npos", (long) number(field(file, "Npos")) + (chunk == null ? 0 : chunk.length()));
                file.addProperty("Content", (file.has("Content") ? field(file, "Content") : "") + (chunk == null ? "" : chunk));
                return "00" + gson.toJson(file);
            case "qr":
                String[] scanned = decoded(params.get("desStr")).split(",");
                JsonObject named = scanned.length == 2 ? find(kind, "UserCouponId", scanned[1]) : null;
                return named != null ? "00" + gson.toJson(named) : "01" + "二维码无效";
            case "use":
                if (matches.isEmpty()) {
                    return "01" + "记录不存在";
                }
                JsonObject used = matches.get(0);
                if ("true".equals(field(used, "HadUsed"))) {
                    return "01" + "该券已注销";
                }
                JsonObject checker = find("users", "UserId", params.get("userId"));
                used.addProperty("HadUsed", true);
                used.addProperty("CheckUserId", (int) number(params.get("userId")));
                used.addProperty("CheckUserName", checker == null ? null : field(checker, "Nickname"));
                used.addProperty("UseTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                return "00" + "注销成功";
            case "cancel":
                user = find(kind, "UserId", params.get("userId"));
                if (user == null || !codeSent(field(user, "MobileNo"), params.get("cancelAccountMsgCode"))) {
                    return "01" + "验证码错误";
                }
                records(kind).remove(user);
                return "00";
            default:
                throw new IllegalStateException("unknown op " + op);
        }
    }

    /**
     * The earnings ranking: the kind's records by MonthEarningsStudyMoney, highest first, numbered
     * from 1 (RankId, RowId); List holds at most "count" lines after rank curRanking, CurUserRank
     * the line of userId (null when the user has none).
     */
    private JsonObject rank(String kind, Map<String, String> params) {
        List<JsonObject> lines = new ArrayList<>(records(kind));
        lines.sort(Comparator.comparingDouble((JsonObject r) -> number(field(r, "MonthEarningsStudyMoney"))).reversed());
        JsonObject answer = new JsonObject();
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        int after = (int) number(params.get("curRanking"));
        int count = (int) number(params.get("count"));
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i).deepCopy();
            line.addProperty("RankId", i + 1);
            line.addProperty("RowId", i + 1);
            if (i + 1 > after && (count <= 0 || list.size() < count)) {
                list.add(line);
            }
            if (String.valueOf(params.get("userId")).equals(field(line, "UserId"))) {
                answer.add("CurUserRank", line);
            }
        }
        answer.add("List", list);
        return answer;
    }

    /**
     * The featured works: at most "count" records ranked below "ranking" (from the top when it is
     * 0), highest first, in groups of one GroupType; RequestMoreRanking is the last one's Ranking,
     * -1 once none is left.
     */
    private JsonObject works(List<JsonObject> matches, Map<String, String> params) {
        List<JsonObject> all = new ArrayList<>(matches);
        double below = number(params.get("ranking"));
        matches.sort(Comparator.comparingLong((JsonObject r) -> ranking(all, r)).reversed());
        matches.removeIf(r -> below > 0 && ranking(all, r) >= below);
        int count = (int) number(params.get("count"));
        List<JsonObject> page = count > 0 && matches.size() > count ? matches.subList(0, count) : matches;
        com.google.gson.JsonArray groups = new com.google.gson.JsonArray();
        JsonObject group = null;
        for (JsonObject work : page) {
            if (group == null || !String.valueOf(field(work, "GroupType")).equals(String.valueOf(field(group, "GroupType")))) {
                group = new JsonObject();
                group.add("GroupType", work.get("GroupType"));
                group.add("Group", new com.google.gson.JsonArray());
                groups.add(group);
            }
            group.getAsJsonArray("Group").add(work);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("RequestMoreRanking", page.isEmpty() ? -1 : ranking(all, page.get(page.size() - 1)));
        answer.add("WorkGroup", groups);
        return answer;
    }

    private JsonObject add(String kind, Map<String, String> params, Map<String, String> renames, String idField) {
        // A request naming a stored record by its id field updates that record.
        JsonObject stored = params.get(idField) == null ? null : find(kind, idField, params.get(idField));
        if (stored != null) {
            copy(params, renames, stored);
            return stored;
        }
        JsonObject record = new JsonObject();
        copy(params, renames, record);
        // Id 0 is what the app sends for a record that has none yet.
        if (field(record, idField) == null || "0".equals(field(record, idField))) {
            record.addProperty(idField, nextId);
        }
        record.addProperty("Ranking", nextId++);
        records(kind).add(record);
        return record;
    }

    /**
     * A course's questions and ratings as its page lists them: its courseReplies (a question is
     * ReplyType 2) and its videoScores (ScoreType 2, RelDataId the course) as ReplyType 1 rows under
     * their ScoreId, each with its answers (a question's courseReplyComments by ReplyId, a rating's
     * videoScoreComments by ScoreId) as ReplyCommentList and their number as CommentTotal.
     */
    private List<JsonObject> courseReplies(String entryId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject score : records("videoScores")) {
            if ("2".equals(field(score, "ScoreType")) && Objects.equals(entryId, field(score, "RelDataId"))) {
                JsonObject row = score.deepCopy();
                row.addProperty("ReplyId", field(score, "ScoreId"));
                row.addProperty("ReplyType", 1);
                rows.add(row);
            }
        }
        records("courseReplies").stream().filter(r -> Objects.equals(entryId, field(r, "CourseEntryId"))).forEach(r -> rows.add(r.deepCopy()));
        for (JsonObject row : rows) {
            boolean question = "2".equals(field(row, "ReplyType"));
            com.google.gson.JsonArray answers = new com.google.gson.JsonArray();
            records(question ? "courseReplyComments" : "videoScoreComments").stream()
                    .filter(a -> Objects.equals(field(row, "ReplyId"), field(a, question ? "ReplyId" : "ScoreId"))).forEach(answers::add);
            row.add("ReplyCommentList", answers);
            row.addProperty("CommentTotal", answers.size());
        }
        return rows;
    }

    private static JsonObject nested(JsonObject record, String fields) {
        JsonObject answer = record.deepCopy();
        for (String name : fields == null ? new String[0] : fields.split(",")) {
            if (!answer.has(name)) {
                answer.add(name, record);
            }
        }
        return answer;
    }

    private JsonObject find(String kind, String field, String value) {
        for (JsonObject record : records(kind)) {
            if (value != null && value.equals(field(record, field))) {
                return record;
            }
        }
        return null;
    }

    /** True when code is the last code sent to the mobile number. */
    private boolean codeSent(String mobile, String code) {
        String last = null;
        for (JsonObject sent : records("smsCodes")) {
            if (String.valueOf(mobile).equals(field(sent, "MobileNo"))) {
                last = field(sent, "Code");
            }
        }
        return last != null && last.equals(code);
    }

    private static boolean matches(JsonObject record, Map<String, String> filters, Map<String, String> contains,
                                   Map<String, String> params) {
        for (Map.Entry<String, String> filter : filters.entrySet()) {
            String wanted = params.get(filter.getKey());
            String have = field(record, filter.getValue());
            if (wanted != null && !wanted.equals(have)) {
                return false;
            }
        }
        for (Map.Entry<String, String> filter : contains.entrySet()) {
            String wanted = params.get(filter.getKey());
            String have = field(record, filter.getValue());
            if (wanted != null && !wanted.isEmpty() && (have == null || !shares(wanted, have))) {
                return false;
            }
        }
        return true;
    }

    private static boolean shares(String a, String b) {
        // a search text (not a list of ids) also matches inside the field: 贴图 finds PBR金属贴图集
        if (!a.matches("[\\d,\\[\\]\"\\s-]*") && b.toLowerCase().contains(a.trim().toLowerCase())) {
            return true;
        }
        List<String> items = new ArrayList<>();
        for (String item : b.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            items.add(item);
        }
        for (String item : a.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            if (items.contains(item)) {
                return true;
            }
        }
        return false;
    }

    /** The stored file (kind "files") whose Url is the path asked for, or ends with it. */
    private synchronized JsonObject file(String path) {
        for (JsonObject record : records("files")) {
            String url = field(record, "Url");
            if (url != null && (url.equals(path) || url.endsWith("/" + path))) {
                return record;
            }
        }
        return null;
    }

    /** A record field under any case of its name, as text; null when absent. */
    private static String field(JsonObject record, String name) {
        for (Map.Entry<String, JsonElement> e : record.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) {
                return e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
            }
        }
        return null;
    }

    /**
     * Request fields go into the record under their own name, capitalized (the reply beans' style)
     * and under the renamed field if any.
     */
    private static void copy(Map<String, String> params, Map<String, String> renames, JsonObject record) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            String key = e.getKey();
            if (key.equals("code") || key.equals("json")) {
                continue;
            }
            JsonElement value = value(e.getValue());
            record.add(key, value);
            record.add(Character.toUpperCase(key.charAt(0)) + key.substring(1), value);
        }
        // A rename wins over a field that another parameter's name gives; Object.Field goes into
        // that object field.
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (renames.containsKey(e.getKey())) {
                String[] path = renames.get(e.getKey()).split("\\.", 2);
                if (path.length > 1 && !(record.get(path[0]) instanceof JsonObject)) {
                    record.add(path[0], new JsonObject());
                }
                (path.length > 1 ? record.getAsJsonObject(path[0]) : record).add(path[path.length - 1], value(e.getValue()));
            }
        }
    }

    private static JsonElement value(String text) {
        String t = text.trim();
        if (t.startsWith("{") || t.startsWith("[")) {
            try {
                return JsonParser.parseString(t);
            } catch (RuntimeException ignored) {
                // plain text
            }
        }
        return new JsonPrimitive(text);
    }

    /** A record's place in lists: its Ranking field, else its place in the store (later is higher). */
    private static long ranking(List<JsonObject> all, JsonObject record) {
        String value = field(record, "Ranking");
        if (value == null) {
            value = field(record, "Newrow");
        }
        return value != null ? (long) number(value) : all.indexOf(record);
    }

    /**
     * A cursor (curRanking, criticalRanking, critRanking or curNewrow) with pullDirection 1 keeps
     * the records ranked (Ranking, else Newrow) below it, with -1 those above it; without one the
     * list starts at the top.
     */
    private static void page(List<JsonObject> all, List<JsonObject> matches, Map<String, String> params) {
        double cursor = 0;
        for (String name : new String[]{"curRanking", "criticalRanking", "critRanking", "curNewrow"}) {
            cursor = Math.max(cursor, number(params.get(name)));
        }
        double direction = number(params.get("pullDirection"));
        if (cursor > 0 && direction != 0) {
            final double c = cursor;
            matches.removeIf(r -> direction > 0 ? ranking(all, r) >= c : ranking(all, r) <= c);
        }
    }

    /** Base64 text decoded, or "" when it is none. */
    private static String decoded(String text) {
        try {
            return new String(java.util.Base64.getDecoder().decode(text == null ? "" : text), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static double number(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
