/*
 * Stand-in for the attendance app's PHP server (api*.php and the pictures beside them), which
 * can't be had here. It reads its students (with the device each is already registered on, if
 * any), subjects, contacts and alumni from data.json in the folder it is given, keeps registrations, reports and attendance in memory, and answers each
 * request from those and from what the app sent. It answers the API over HTTPS only, with the
 * certificate for the app's host in server.p12 beside data.json; plain HTTP serves the pictures.
 * The app reaches it through the JVM's proxy settings (http.proxyHost and http.proxyPort for
 * getPort(), https.proxyHost and https.proxyPort for getTunnelPort(), where CONNECT is answered),
 * so the app's own URL stays; a client trusts the certificate through getTls().
 */
package com.smart.attendance.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class AttendanceServer {

    private final Path dataDir;
    private final JSONObject data;
    private final HttpServer server;
    private final HttpsServer secure;
    /** The HTTPS proxy: answers CONNECT and joins the client to the HTTPS server. */
    private final ServerSocket tunnel;
    private final SSLContext tls;
    /** roll to the device id it is registered on */
    private final Map<String, String> devices = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** roll to the device id it asked to move to */
    private final Map<String, String> reports = new HashMap<>();
    private final Map<String, Set<String>> attendance = new HashMap<>();

    /** Starts serving on free ports of 127.0.0.1. */
    public AttendanceServer(Path dataDir) throws IOException, JSONException, GeneralSecurityException {
        this.dataDir = dataDir;
        data = new JSONObject(new String(Files.readAllBytes(dataDir.resolve("data.json")), StandardCharsets.UTF_8));
        JSONArray students = data.getJSONArray("students");
        for (int i = 0; i < students.length(); i++)
            if (students.getJSONObject(i).has("device"))
                devices.put(students.getJSONObject(i).getString("roll"), students.getJSONObject(i).getString("device"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();

        char[] password = "stand-in".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dataDir.resolve("server.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(tls));
        secure.createContext("/", this::handle);
        secure.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread connects = new Thread(this::tunnel);
        connects.setDaemon(true);
        connects.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public int getTunnelPort() {
        return tunnel.getLocalPort();
    }

    /** Holds the server's certificate as the one trusted. */
    public SSLContext getTls() {
        return tls;
    }

    public void stop() {
        server.stop(0);
        secure.stop(0);
        try {
            tunnel.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void tunnel() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                InputStream in = client.getInputStream();
                StringBuilder request = new StringBuilder();
                for (int c; !request.toString().endsWith("\r\n\r\n") && (c = in.read()) != -1; )
                    request.append((char) c);
                Socket target = new Socket(InetAddress.getByName("127.0.0.1"), secure.getAddress().getPort());
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                pipe(client, target);
                pipe(target, client);
            } catch (IOException e) {
                // the tunnel was closed, or the client went away
            }
        }
    }

    /** Copies one direction of a tunnel; when either side ends, both are closed. */
    private static void pipe(Socket from, Socket to) {
        Thread copier = new Thread(() -> {
            try (from; to) {
                from.getInputStream().transferTo(to.getOutputStream());
            } catch (IOException e) {
                // the other direction closed them
            }
        });
        copier.setDaemon(true);
        copier.start();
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
            if (!(exchange instanceof HttpsExchange)) {
                send(exchange, 403, "text/plain", new byte[0]);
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
