/*
 * Stand-in for the attendance app's PHP server (api*.php and the pictures beside them), which
 * can't be had here. It reads its students (with the device each is already registered on, if
 * any), subjects, contacts and alumni from data.json in the folder it is given, keeps registrations, reports and attendance in memory, and answers each
 * request from those and from what the app sent. The app reaches it through the JVM's HTTP proxy
 * settings (http.proxyHost, http.proxyPort), so the app's own URL stays.
 */
package com.smart.attendance.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AttendanceServer {

    private final Path dataDir;
    private final JSONObject data;
    private final HttpServer server;
    /** roll to the device id it is registered on */
    private final Map<String, String> devices = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** roll to the device id it asked to move to */
    private final Map<String, String> reports = new HashMap<>();
    private final Map<String, Set<String>> attendance = new HashMap<>();

    /** Starts serving on a free port of 127.0.0.1. */
    public AttendanceServer(Path dataDir) throws IOException, JSONException {
        this.dataDir = dataDir;
        data = new JSONObject(new String(Files.readAllBytes(dataDir.resolve("data.json")), StandardCharsets.UTF_8));
        JSONArray students = data.getJSONArray("students");
        for (int i = 0; i < students.length(); i++)
            if (students.getJSONObject(i).has("device"))
                devices.put(students.getJSONObject(i).getString("roll"), students.getJSONObject(i).getString("device"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            if (path.endsWith(".jpg")) {
                Path picture = dataDir.resolve("pictures").resolve(path).normalize();
                if (picture.startsWith(dataDir) && Files.isRegularFile(picture))
                    send(exchange, 200, "image/jpeg", Files.readAllBytes(picture));
                else
                    send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            JSONObject request = body.length == 0 ? new JSONObject() : new JSONObject(new String(body, StandardCharsets.UTF_8));
            String host = exchange.getRequestHeaders().getFirst("Host");
            JSONObject answer = answer(path, request, host);
            if (answer == null)
                send(exchange, 404, "text/plain", new byte[0]);
            else
                send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            send(exchange, 400, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject answer(String api, JSONObject request, String host) throws JSONException {
        String roll = request.optString("roll");
        JSONObject student = find(data.getJSONArray("students"), "roll", roll);
        JSONObject subject = data.getJSONObject("subjects").optJSONObject(request.optString("subject"));
        switch (api) {
            case "apiVerify.php":
                if (student == null)
                    return status("404");
                return status("200").put("Name", student.getString("name")).put("Subject", student.getString("subject"))
                        .put("Email", student.getString("email")).put("Number", student.getString("number"))
                        .put("Present", String.valueOf(datesOf(roll).size()));
            case "apiRegister.php":
                if (student == null)
                    return status("404");
                if (devices.containsKey(roll))
                    return status("503");
                devices.put(roll, request.getString("imei"));
                tokens.put(roll, request.optString("token"));
                return status("200");
            case "apiLogin.php":
                return status(request.optString("imei").equals(devices.get(roll)) ? "200" : "404");
            case "apiUpdate.php":
                if (student == null)
                    return status("404");
                reports.put(roll, request.getString("imei"));
                return status("200");
            case "apiGroup.php":
                if (subject == null || !subject.has("group"))
                    return status("404");
                return status("200").put("Whatsapp Group", subject.getString("group"));
            case "apiMac.php":
                JSONArray macs = new JSONArray();
                JSONArray known = subject == null ? new JSONArray() : subject.optJSONArray("macs");
                for (int i = 0; known != null && i < known.length(); i++)
                    macs.put(status("200").put("Mac", known.getString(i)));
                if (macs.length() == 0)
                    macs.put(status("404"));
                return list(macs);
            case "apiAttendance.php":
                if (!devices.containsKey(roll))
                    return status("404");
                return status(datesOf(roll).add(request.getString("date")) ? "200" : "402");
            case "apiNotice.php":
                return list(subject == null ? null : subject.optJSONArray("notices"));
            case "apiAssignment.php":
                return list(subject == null ? null : subject.optJSONArray("assignments"));
            case "apiVideo.php":
                return list(subject == null ? null : subject.optJSONArray("videos"));
            case "apiContact.php":
                return list(data.getJSONArray("contacts"));
            case "apiAlumni.php":
                JSONArray alumni = new JSONArray(data.getJSONArray("alumni").toString());
                for (int i = 0; i < alumni.length(); i++) {
                    JSONObject one = alumni.getJSONObject(i);
                    one.put("Photo", host + "/" + one.getString("Photo"));
                }
                return list(alumni);
            default:
                return null;
        }
    }

    private Set<String> datesOf(String roll) {
        return attendance.computeIfAbsent(roll, r -> new HashSet<>());
    }

    private static JSONObject find(JSONArray array, String key, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++)
            if (array.getJSONObject(i).getString(key).equals(value))
                return array.getJSONObject(i);
        return null;
    }

    private static JSONObject status(String status) throws JSONException {
        return new JSONObject().put("STATUS", status);
    }

    private static JSONObject list(JSONArray array) throws JSONException {
        return new JSONObject().put("server_response", array == null ? new JSONArray() : array);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
