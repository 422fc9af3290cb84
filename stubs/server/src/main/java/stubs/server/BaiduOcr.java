// Stands in for Baidu AI's OAuth token endpoint and text recognition API on aip.baidubce.com:
// POST /oauth/2.0/token issues access tokens; POST /rest/2.0/ocr/v1/accurate_basic (and general_basic)
// reads the base64 image's text with the tesseract command (eng + chi_sim).
package stubs.server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class BaiduOcr {
    /**
     * Tokens claim to last this many seconds, but nothing here checks their age: a token stays
     * accepted until the server stops, while Baidu refuses an access token once it has expired.
     */
    private static final long EXPIRES_IN = 2592000;
    private final SecureRandom random = new SecureRandom();
    private final Set<String> tokens = new HashSet<>();

    StubServers.Reply handle(StubServers.Request r) {
        switch (r.path()) {
            case "/oauth/2.0/token":
                return token(r);
            case "/rest/2.0/ocr/v1/accurate_basic":
            case "/rest/2.0/ocr/v1/general_basic":
                return ocr(r);
            default:
                return null;
        }
    }

    private synchronized StubServers.Reply token(StubServers.Request r) {
        if (!r.param("grant_type").equals("client_credentials")) {
            return StubServers.Reply.json(Map.of("error", "unsupported_grant_type", "error_description", "unsupported grant type"));
        }
        // Any non-empty client_id and client_secret get a token here, while Baidu issues one only
        // for the API key and secret key of an application registered with it.
        if (r.param("client_id").isEmpty() || r.param("client_secret").isEmpty()) {
            return StubServers.Reply.json(Map.of("error", "invalid_client", "error_description", "unknown client id"));
        }
        byte[] b = new byte[16];
        random.nextBytes(b);
        String token = "24." + HexFormat.of().formatHex(b) + "." + EXPIRES_IN + "." + System.currentTimeMillis() / 1000;
        tokens.add(token);
        return StubServers.Reply.json(Map.of("access_token", token, "expires_in", EXPIRES_IN));
    }

    private StubServers.Reply ocr(StubServers.Request r) {
        synchronized (this) {
            if (!tokens.contains(r.param("access_token"))) return error(110, "Access token invalid or no longer valid");
        }
        if (r.param("image").isEmpty()) return error(216101, "not enough param");
        List<Map<String, String>> words = new ArrayList<>();
        File image = null;
        try {
            image = File.createTempFile("stub-ocr", ".img");
            Files.write(image.toPath(), Base64.getMimeDecoder().decode(r.param("image")));
            Process p = new ProcessBuilder("tesseract", image.getPath(), "stdout", "-l", "eng+chi_sim")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) return error(216201, "image format error");
            for (String line : text.split("\n")) {
                // tesseract spaces out Chinese characters; Baidu does not.
                line = line.replaceAll("(?<=\\p{IsHan})\\s+(?=\\p{IsHan})", "").trim();
                if (!line.isEmpty()) words.add(Map.of("words", line));
            }
        } catch (IllegalArgumentException e) {
            return error(216201, "image format error");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            if (image != null) image.delete();
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("log_id", random.nextLong() & Long.MAX_VALUE);
        answer.put("words_result_num", words.size());
        answer.put("words_result", words);
        return StubServers.Reply.json(answer);
    }

    private static StubServers.Reply error(int code, String msg) {
        return StubServers.Reply.json(Map.of("error_code", code, "error_msg", msg));
    }
}
