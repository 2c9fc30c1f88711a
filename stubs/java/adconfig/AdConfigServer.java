// Stand-in for the app's ad-config server (its backend, not in the project). It answers a POST to
// /api/ads with {"status":"1","ads":"<hex>"}: "ads" is the config file's JSON, zero-padded to 16-byte
// blocks and encrypted with AES/CBC/NoPadding under the key and IV of the native-lib stand-in. A config
// file with no data gives {"status":"0"}. The file is read on each request.
// Run by itself: java -cp target/classes adconfig.AdConfigServer stubs/adconfig.json 8080
package adconfig;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AdConfigServer {
    /** The same IV and key as key1() and key2() of stubs/native-lib.c. */
    private static final String IV = "4f1d8c2a7b9e3d60";
    private static final String KEY = "c93a1e5f7d2b8046";

    /** Serves the config file on this machine's loopback address; port 0 takes a free port. */
    public static HttpServer start(int port, final Path config) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/ads", exchange -> {
            int code = 405;
            byte[] body = new byte[0];
            if ("POST".equals(exchange.getRequestMethod())) {
                try {
                    body = answer(new String(Files.readAllBytes(config), StandardCharsets.UTF_8).trim())
                            .getBytes(StandardCharsets.UTF_8);
                    code = 200;
                } catch (GeneralSecurityException e) {
                    code = 500;
                }
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static String answer(String ads) throws GeneralSecurityException {
        if (ads.isEmpty()) {
            return "{\"status\":\"0\"}";
        }
        return "{\"status\":\"1\",\"ads\":\"" + encrypt(ads) + "\"}";
    }

    static String encrypt(String ads) throws GeneralSecurityException {
        byte[] plain = ads.getBytes(StandardCharsets.UTF_8);
        byte[] padded = Arrays.copyOf(plain, (plain.length + 15) / 16 * 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(padded)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[1]), Paths.get(args[0]));
        System.out.println("adconfig.address=http://127.0.0.1:" + server.getAddress().getPort());
    }
}
