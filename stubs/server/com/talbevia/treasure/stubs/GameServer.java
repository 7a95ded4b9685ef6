// Stand-in for the game's server, which is not rebuilt: answers the app's ten API calls from games.json, keeping each team's progress in memory.
package com.talbevia.treasure.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameServer implements HttpHandler {

    private static final String[] CONTENT = {"gameOverview", "challengeOne", "challengeTwo", "challengeThree",
            "challengeFour", "challengeFive", "challengeSix", "finalReveal", "augmentedReality"};
    private static final String[] NUMBERS = {"one", "two", "three", "four", "five", "six", "seven"};

    private final JsonObject _cmsText;
    private final Map<String, Team> _teams = new HashMap<>();
    private final Map<String, Team> _freeGames = new LinkedHashMap<>();
    private HttpServer _server;
    private int _users;
    private volatile int _requests;

    private static class Team {
        final JsonObject game;
        final String gameId, code, name;
        final int duration;
        final List<String> emails = new ArrayList<>();
        final List<Team> mates;
        final Set<String> loggedIn = new LinkedHashSet<>();
        final Map<String, String> status = new HashMap<>();
        final Map<String, byte[]> photos = new LinkedHashMap<>();
        long startTime, currentStart, timeLeft;
        int score;
        boolean gameOver;
        String challengeId = "", currentLevel = "", currentStatus = "", currentScore = "";

        Team(JsonObject game, String gameId, String code, String name, List<Team> mates) {
            this.game = game;
            this.gameId = gameId;
            this.code = code;
            this.name = name;
            this.duration = game.get("gameDuration").getAsInt();
            this.mates = mates;
        }
    }

    private GameServer(File file) throws IOException {
        JsonObject root;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader).getAsJsonObject();
        }
        _cmsText = root.getAsJsonObject("cmsText");
        for (JsonElement g : root.getAsJsonArray("games")) {
            JsonObject game = g.getAsJsonObject();
            List<Team> mates = new ArrayList<>();
            for (JsonElement e : game.getAsJsonArray("teams")) {
                JsonObject o = e.getAsJsonObject();
                Team team = new Team(game, game.get("gameID").getAsString(), o.get("gameCode").getAsString(),
                        o.get("teamName").getAsString(), mates);
                for (JsonElement email : o.getAsJsonArray("emails")) {
                    team.emails.add(email.getAsString());
                }
                mates.add(team);
                _teams.put(team.code.toUpperCase(Locale.US), team);
            }
        }
        for (JsonElement g : root.getAsJsonArray("freeGames")) {
            JsonObject game = g.getAsJsonObject();
            Team team = new Team(game, game.get("game_id").getAsString(), game.get("game_code").getAsString(),
                    game.get("game_name").getAsString(), new ArrayList<Team>());
            team.mates.add(team);
            _teams.put(team.code.toUpperCase(Locale.US), team);
            _freeGames.put(team.gameId, team);
        }
    }

    public static GameServer start(int port) {
        try {
            GameServer server = new GameServer(new File(System.getProperty("treasure.games", "stubs/server/games.json")));
            server._server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            server._server.createContext("/", server);
            server._server.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return _server.getAddress().getPort();
    }

    /** How many calls the app has made, for tests that check nothing was sent. */
    public int requests() {
        return _requests;
    }

    public void stop() {
        _server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        _requests++;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
            String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.US);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            if (type != null && type.toLowerCase(Locale.US).startsWith("multipart/")) {
                parseMultipart(body, type, params, files);
            } else {
                parseForm(new String(body, StandardCharsets.ISO_8859_1), params);
            }
            answer = answer(name, params, files, exchange.getRequestHeaders().getFirst("x-access-token"));
        } catch (RuntimeException e) {
            answer = new JsonObject();
            answer.addProperty("hasError", true);
            answer.addProperty("errorCode", 0);
            answer.addProperty("message", e.getMessage() == null ? e.toString() : e.getMessage());
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private JsonObject answer(String name, Map<String, String> p, Map<String, byte[]> files, String token) {
        switch (name) {
            case "freegamelist":
                return freeGameList(need(p, "email"));
            case "freegamesdetails":
                need(p, "user_id");
                Team free = _freeGames.get(need(p, "game_id"));
                if (free == null) {
                    throw new IllegalArgumentException("Invalid game id");
                }
                return ok(challenges(free, true, UUID.randomUUID().toString()));
            case "getchallenges":
                return login(need(p, "email"), team(p));
            case "startgame":
                return startGame(team(p), need(p, "timestamp"));
            case "startchallenge":
                return startChallenge(team(p), need(p, "challengeid"), need(p, "level"));
            case "savechallenge":
                return saveChallenge(team(p), p);
            case "teamscore":
                JsonArray rows = new JsonArray();
                for (Team mate : team(p).mates) {
                    rows.add(scoreRow(mate));
                }
                return ok(rows);
            case "reloadchallenges":
                return ok(challenges(team(p), false, token));
            case "getphotos":
                JsonObject photos = new JsonObject();
                photos.add("photo", strings(team(p).photos.keySet()));
                return ok(photos);
            case "uploadphoto":
                Team team = team(p);
                for (Map.Entry<String, byte[]> file : files.entrySet()) {
                    team.photos.put("uploads/" + team.code + "/" + (team.photos.size() + 1) + "-" + file.getKey(), file.getValue());
                }
                return ok(new JsonObject());
            default:
                throw new IllegalArgumentException("Unknown request " + name);
        }
    }

    private JsonObject freeGameList(String email) {
        JsonArray list = new JsonArray();
        for (Team game : _freeGames.values()) {
            JsonObject item = new JsonObject();
            item.addProperty("game_id", game.gameId);
            item.addProperty("game_code", game.code);
            item.addProperty("game_name", game.name);
            list.add(item);
        }
        JsonObject response = new JsonObject();
        response.addProperty("email", email);
        response.addProperty("access_token", UUID.randomUUID().toString());
        response.addProperty("user_id", String.valueOf(++_users));
        response.add("gameList", list);
        return ok(response);
    }

    private JsonObject login(String email, Team team) {
        for (int i = 0; i < team.emails.size(); i++) {
            if (team.emails.get(i).equalsIgnoreCase(email)) {
                team.loggedIn.add(team.emails.get(i));
                return ok(challenges(team, i == 0, UUID.randomUUID().toString()));
            }
        }
        throw new IllegalArgumentException("This email is not registered for the game");
    }

    private JsonObject startGame(Team team, String timestamp) {
        if (team.startTime == 0) {
            team.startTime = Long.parseLong(timestamp);
        }
        JsonObject state = state(team);
        state.addProperty("challengeResumeStatus", team.currentLevel.isEmpty() ? 0 : 1);
        return ok(state);
    }

    private JsonObject startChallenge(Team team, String challengeId, String level) {
        JsonObject challenge = challenge(team, level);
        team.challengeId = challengeId;
        team.currentLevel = level;
        team.currentStatus = "0";
        team.currentScore = challenge.get("challengePointsToWin").getAsString();
        team.currentStart = now();
        team.status.put(level, "0");
        JsonObject state = state(team);
        state.addProperty("challengeResumeStatus", 0);
        return ok(state);
    }

    private JsonObject saveChallenge(Team team, Map<String, String> p) {
        String level = need(p, "level");
        String status = need(p, "status");
        need(p, "challengeid");
        challenge(team, level);
        String score = p.get("challengescore") == null || p.get("challengescore").isEmpty() ? "0" : p.get("challengescore");
        if (status.equals("1")) {
            team.score += Integer.parseInt(score);
        }
        String resumeStatus = status.equals("2") ? "3" : status.equals("3") ? "2" : status;
        if (!"1".equals(team.status.get(level))) {
            team.status.put(level, resumeStatus);
            if (level.equals(team.currentLevel)) {
                team.currentStatus = resumeStatus;
                team.currentScore = score;
            }
        }
        if (level.equals("8") && !status.equals("2")) {
            team.gameOver = true;
            team.timeLeft = Math.max(0, team.duration - (now() - started(team)));
        }
        JsonObject response = new JsonObject();
        response.addProperty("status", status.equals("1") ? "1" : "0");
        response.addProperty("points", String.valueOf(team.score));
        return ok(response);
    }

    private JsonObject challenges(Team team, boolean player, String token) {
        JsonObject r = new JsonObject();
        for (String key : CONTENT) {
            r.add(key, team.game.get(key));
        }
        r.add("cmsText", _cmsText);
        r.addProperty("gameOverStatus", team.gameOver);
        r.addProperty("token", token);
        r.addProperty("gameScore", String.valueOf(team.score));
        r.addProperty("gameStartTimestamp", String.valueOf(started(team)));
        r.addProperty("player", player);
        r.addProperty("gameID", team.gameId);
        r.addProperty("gameDuration", team.duration);
        r.addProperty("currentChallengeDuration", team.currentLevel.isEmpty() ? 0
                : challenge(team, team.currentLevel).get("challengeDuration").getAsInt());
        r.addProperty("currentChallengeScore", team.currentScore);
        r.addProperty("currentChallengeTimestamp", team.currentStart == 0 ? "" : String.valueOf(team.currentStart));
        JsonArray tokens = new JsonArray();
        for (int level = 2; level <= 7; level++) {
            JsonObject item = new JsonObject();
            item.addProperty("image", challenge(team, String.valueOf(level)).get("challengeTokenImgURL").getAsString());
            item.addProperty("level", level);
            item.addProperty("isWon", "1".equals(team.status.get(String.valueOf(level))) ? 1 : 0);
            tokens.add(item);
        }
        JsonArray board = new JsonArray();
        JsonArray teamList = new JsonArray();
        for (Team mate : team.mates) {
            board.add(scoreRow(mate));
            JsonObject item = new JsonObject();
            item.addProperty("teamName", mate.name);
            item.add("teamMembers", strings(mate.emails));
            teamList.add(item);
        }
        JsonObject members = new JsonObject();
        members.add("teamMembers", strings(team.loggedIn));
        members.add("tokenGained", tokens);
        members.add("leaderBoard", board);
        r.add("members", members);
        r.add("teamList", teamList);
        return r;
    }

    private JsonObject state(Team team) {
        JsonObject b = new JsonObject();
        b.addProperty("challengeId", team.challengeId);
        b.addProperty("currentTimestamp", String.valueOf(now()));
        b.addProperty("currentchallengeLevel", team.currentLevel);
        b.addProperty("currentchallengeStatus", team.currentStatus);
        b.addProperty("currentchallengeScore", team.currentScore);
        b.addProperty("currentchallengeStartTimeStamp", team.currentStart == 0 ? "" : String.valueOf(team.currentStart));
        b.addProperty("level", team.currentLevel);
        b.addProperty("gameScore", String.valueOf(team.score));
        b.addProperty("gameDuration", String.valueOf(team.duration));
        b.addProperty("gameStartTimestamp", team.startTime == 0 ? "" : String.valueOf(team.startTime));
        b.addProperty("gamecode", team.code);
        b.addProperty("timestamp", team.startTime == 0 ? "" : String.valueOf(team.startTime));
        for (int i = 0; i < NUMBERS.length; i++) {
            String status = team.status.get(String.valueOf(i + 2));
            b.addProperty("challenge" + NUMBERS[i] + "Status", status == null ? "" : status);
        }
        return b;
    }

    private JsonObject scoreRow(Team team) {
        int tokens = 0;
        for (int level = 2; level <= 7; level++) {
            if ("1".equals(team.status.get(String.valueOf(level)))) {
                tokens++;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("gameCode", team.code);
        row.addProperty("teamName", team.name);
        row.addProperty("token", tokens);
        row.addProperty("gameScore", String.valueOf(team.score));
        row.addProperty("startTimestamp", String.valueOf(started(team)));
        row.addProperty("currentTimestamp", String.valueOf(now()));
        row.addProperty("gameOverStatus", team.gameOver);
        row.addProperty("timeLeft", team.timeLeft);
        return row;
    }

    private JsonObject challenge(Team team, String level) {
        int index = "2345678".indexOf(level);
        if (level.length() != 1 || index < 0) {
            throw new IllegalArgumentException("Invalid level " + level);
        }
        return team.game.getAsJsonObject(CONTENT[index + 1]);
    }

    private Team team(Map<String, String> p) {
        Team team = _teams.get(need(p, "gamecode").toUpperCase(Locale.US));
        if (team == null) {
            throw new IllegalArgumentException("Invalid game code");
        }
        return team;
    }

    private static String need(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException("The field " + key + " is required");
        }
        return value.trim();
    }

    private static long started(Team team) {
        return team.startTime == 0 ? now() : team.startTime;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JsonObject ok(JsonElement response) {
        JsonObject o = new JsonObject();
        o.addProperty("hasError", false);
        o.addProperty("errorCode", -1);
        o.addProperty("message", "Success");
        o.add("response", response);
        return o;
    }

    private static JsonArray strings(Iterable<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String body, Map<String, String> params) {
        try {
            for (String pair : body.split("&")) {
                int i = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    params.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                            i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void parseMultipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> files) {
        String boundary = "--" + type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                files.put(fileName, value.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name != null) {
                params.put(name, value);
            }
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
