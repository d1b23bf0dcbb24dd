// Stand-in for Baidu's speech service (token and text2audio, called by WritingFragment): a small HTTP
// server on 127.0.0.1 that issues tokens and speaks the posted text with Debian's espeak-ng, returned
// as mp3 (made by Debian's ffmpeg); a wrong token gets a JSON error body.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class SpeechServer {
    public static final int PORT = 18602;

    public final Set<String> tokens = ConcurrentHashMap.newKeySet();
    public final HttpServer server;

    public SpeechServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/oauth/2.0/token", this::token);
        server.createContext("/text2audio", this::text2audio);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    public static void main(String[] args) throws IOException {
        new SpeechServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT).start();
    }

    public SpeechServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Issues a new token, read by the caller from "access_token". */
    public void token(HttpExchange exchange) throws IOException {
        // Any request gets a token: grant_type, client_id and client_secret are never read,
        // whereas Baidu rejects a missing or wrong key pair with an error.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        // The token stays in the set for the server's whole life, so expires_in is never enforced,
        // unlike Baidu's tokens, which do expire.
        reply(exchange, "application/json", "{\"access_token\":\"" + token + "\",\"expires_in\":2592000}");
    }

    /** Takes the form tex, tok, cuid, aue, lan, ctp; tex arrives URL-encoded twice, the form decoding undoes one. */
    public void text2audio(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        if (!tokens.contains(form.get("tok"))) {
            reply(exchange, "application/json", "{\"err_no\":502,\"err_msg\":\"access token invalid or no longer valid\"}");
            return;
        }
        // Only tex and tok are used; aue, per, spd and the other options are ignored and the reply
        // is always mp3, whereas Baidu honours them.
        String text = URLDecoder.decode(form.getOrDefault("tex", ""), StandardCharsets.UTF_8);
        try {
            byte[] mp3 = speak(text);
            exchange.getResponseHeaders().set("Content-Type", "audio/mp3");
            exchange.sendResponseHeaders(200, mp3.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(mp3);
            }
        } catch (IOException | InterruptedException e) {
            reply(exchange, "application/json", "{\"err_no\":500,\"err_msg\":\"synthesis failed\"}");
        }
    }

    /** espeak-ng (Mandarin voice) writes a wav of the text, ffmpeg turns it into mp3. */
    public static byte[] speak(String text) throws IOException, InterruptedException {
        File dir = Files.createTempDirectory("speech").toFile();
        File txt = new File(dir, "tex.txt"), wav = new File(dir, "tex.wav"), mp3 = new File(dir, "tex.mp3");
        try {
            Files.writeString(txt.toPath(), text);
            run("espeak-ng", "-v", "cmn", "-f", txt.getPath(), "-w", wav.getPath());
            run("ffmpeg", "-loglevel", "error", "-y", "-i", wav.getPath(), "-f", "mp3", mp3.getPath());
            return Files.readAllBytes(mp3.toPath());
        } finally {
            txt.delete();
            wav.delete();
            mp3.delete();
            dir.delete();
        }
    }

    public static void run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (process.waitFor() != 0) {
            throw new IOException(command[0] + " failed");
        }
    }

    public static void reply(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
