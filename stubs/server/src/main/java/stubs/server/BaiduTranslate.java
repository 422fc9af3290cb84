// Stands in for Baidu's general text translation API (GET/POST /api/trans/vip/translate on api.fanyi.baidu.com):
// checks the request sign, then translates word by word from the glossary resource glossary.tsv
// (Chinese and Japanese split by longest glossary match, other languages by spaces); unknown words pass through.
// Asked for (tts=0 / dict=0: "0" means show, as in Baidu's parameters), each result also carries src_tts/dst_tts,
// URLs of /api/trans/tts on this host that speak the text as a WAV of tones, one per letter, and dict: for a single
// glossary word between Chinese and English, Baidu's dictionary entry as a JSON string, from the glossary's
// variants and the row's line in dictionary.tsv (pinyin, part of speech, definitions).
package stubs.server;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class BaiduTranslate {
    /** appid -> secret of the developer accounts this stand-in knows (the apps ship these placeholders). */
    private static final Map<String, String> SECRETS = Map.of("YOUR_TRANSLATION_APP_ID", "YOUR_TRANSLATION_SECRET", "YOUR_APP_ID", "YOUR_SECRET_KEY",
            "YOUR_BAIDU_APP_ID", "YOUR_BAIDU_SECRET_KEY");
    private static final Set<String> NO_SPACES = Set.of("zh", "jp");
    private static final Pattern WORDS = Pattern.compile("[\\p{L}\\p{M}\\p{N}'’-]+|[^\\p{L}\\p{M}\\p{N}'’-]+");
    private static final String CJK = "\\p{IsHan}\\p{IsHiragana}\\p{IsKatakana}ー，。！？、：；";

    /** A piece of the source line: a word (row = its glossary row, or -1) or the text between words. */
    private record Token(String text, int row, boolean word) {
    }

    private final List<String> langs;
    private final List<String[]> rows = new ArrayList<>();
    /** The cells of each glossary row with all their variants. */
    private final List<String[]> cells = new ArrayList<>();
    /** Glossary row -> its dictionary.tsv line: zh, pinyin, part of speech, English and Chinese definition. */
    private final Map<Integer, String[]> dictionary = new HashMap<>();
    private final Map<String, Map<String, Integer>> index = new HashMap<>();
    /** Longest glossary entry per language: in characters for zh/jp, in words for the others. */
    private final Map<String, Integer> longest = new HashMap<>();

    BaiduTranslate() throws IOException {
        List<String> header = null;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                BaiduTranslate.class.getResourceAsStream("glossary.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith("#") || line.isBlank()) continue;
                String[] cells = line.split("\t");
                if (header == null) {
                    header = List.of(cells);
                    continue;
                }
                String[] canonical = new String[cells.length];
                for (int c = 0; c < cells.length; c++) {
                    String lang = header.get(c);
                    String[] variants = cells[c].split("\\|");
                    canonical[c] = variants[0];
                    for (String v : variants) {
                        index.computeIfAbsent(lang, k -> new HashMap<>()).putIfAbsent(v.toLowerCase(Locale.ROOT), rows.size());
                        longest.merge(lang, NO_SPACES.contains(lang) ? v.length() : v.split(" ").length, Math::max);
                    }
                }
                rows.add(canonical);
                this.cells.add(cells);
            }
        }
        langs = header;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                BaiduTranslate.class.getResourceAsStream("dictionary.tsv"), StandardCharsets.UTF_8))) {
            in.lines().skip(3).map(line -> line.split("\t")).forEach(d -> dictionary.put(index.get("zh").get(d[0]), d));
        }
    }

    StubServers.Reply handle(StubServers.Request r) {
        if (r.path().equals("/api/trans/tts") && !r.param("text").isEmpty()) return new StubServers.Reply(200, "audio/wav", wav(r.param("text")));
        if (!r.path().equals("/api/trans/vip/translate")) return null;
        String q = r.param("q"), from = r.param("from"), to = r.param("to"), appid = r.param("appid");
        if (q.isEmpty() || from.isEmpty() || to.isEmpty()) return error("54000", "PARAM_FROM_TO_OR_Q_EMPTY");
        String secret = SECRETS.get(appid);
        if (secret == null) return error("52003", "UNAUTHORIZED USER");
        if (!md5(appid + q + r.param("salt") + secret).equalsIgnoreCase(r.param("sign"))) return error("54001", "Invalid Sign");
        if (!langs.contains(to) || !(from.equals("auto") || langs.contains(from))) return error("58001", "INVALID_TO_PARAM");
        String src = from.equals("auto") ? detect(q) : from;
        List<Map<String, String>> results = new ArrayList<>();
        for (String line : q.split("\r?\n")) {
            if (line.isBlank()) continue;
            Map<String, String> m = new LinkedHashMap<>();
            m.put("src", line);
            m.put("dst", translate(line, src, to));
            if (r.param("tts").equals("0")) {
                m.put("src_tts", ttsUrl(src, line));
                m.put("dst_tts", ttsUrl(to, m.get("dst")));
            }
            if (r.param("dict").equals("0")) m.put("dict", dict(line.trim(), src, to));
            results.add(m);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("from", src);
        answer.put("to", to);
        answer.put("trans_result", results);
        return StubServers.Reply.json(answer);
    }

    String translate(String line, String from, String to) {
        if (from.equals(to)) return line;
        int col = langs.indexOf(to);
        StringBuilder out = new StringBuilder();
        boolean lastWord = false;
        for (Token t : NO_SPACES.contains(from) ? splitByGlossary(line, from) : splitBySpaces(line, from)) {
            if (t.word() && lastWord) out.append(' ');
            out.append(t.row() >= 0 ? rows.get(t.row())[col] : t.text());
            lastWord = t.word();
        }
        String s = out.toString();
        if (NO_SPACES.contains(to)) {
            s = s.replace(",", to.equals("jp") ? "、" : "，").replace("!", "！").replace("?", "？").replace(":", "：").replace(";", "；")
                    .replaceAll("(?<!\\d)\\.|\\.(?!\\d)", "。")
                    .replaceAll("(?<=[" + CJK + "])\\s+|\\s+(?=[" + CJK + "])", "");
        } else {
            s = s.replace("，", ", ").replace("。", ". ").replace("！", "! ").replace("？", "? ")
                    .replace("：", ": ").replace("；", "; ").replace("、", ", ")
                    .replaceAll("\\s+([,.!?:;])", "$1").replaceAll("\\s{2,}", " ").trim();
            boolean sentence = NO_SPACES.contains(from) || from.equals("kor")
                    || line.codePoints().filter(Character::isLetter).limit(1).allMatch(Character::isUpperCase);
            if (sentence && !s.isEmpty()) s = s.substring(0, 1).toUpperCase(Locale.ROOT) + s.substring(1);
        }
        return s;
    }

    private static String ttsUrl(String lang, String text) {
        return "http://api.fanyi.baidu.com/api/trans/tts?lan=" + lang + "&text=" + URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    /** 8 kHz 16-bit mono WAV: a 120 ms tone per letter or digit (its pitch from the character), 30 ms apart. */
    private static byte[] wav(String text) {
        int rate = 8000;
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        text.codePoints().filter(Character::isLetterOrDigit).forEach(cp -> {
            double hz = 220 + cp % 24 * 20;
            for (int i = 0; i < rate * 15 / 100; i++) {
                short v = i < rate * 12 / 100 ? (short) (Math.sin(2 * Math.PI * hz * i / rate) * 8000) : 0;
                pcm.write(v & 0xff);
                pcm.write(v >> 8 & 0xff);
            }
        });
        ByteBuffer b = ByteBuffer.allocate(44 + pcm.size()).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.size()).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.size()).put(pcm.toByteArray());
        return b.array();
    }

    /**
     * Baidu's dict for one glossary word from Chinese to English (lang 0: meanings, pinyin, zdict) or from English
     * to Chinese (lang 1: part of speech with meanings, edict with definition and the row's other variants), as a
     * JSON string; "" for anything else. A row without a dictionary.tsv line gets the meanings only.
     */
    private String dict(String word, String from, String to) {
        Integer row = index.getOrDefault(from, Map.of()).get(word.toLowerCase(Locale.ROOT));
        if (row == null || !(from.equals("en") && to.equals("zh") || from.equals("zh") && to.equals("en"))) return "";
        List<String> means = List.of(cells.get(row)[langs.indexOf(to)].split("\\|"));
        Map<String, Object> simple = new LinkedHashMap<>(), result = new LinkedHashMap<>();
        simple.put("word_name", word);
        simple.put("word_means", means);
        result.put("simple_means", simple);
        String[] d = dictionary.get(row);
        if (d != null && from.equals("en")) {
            List<String> similar = new ArrayList<>(List.of(cells.get(row)[langs.indexOf("en")].split("\\|")));
            similar.removeIf(word::equalsIgnoreCase);
            simple.put("symbols", List.of(Map.of("parts", List.of(Map.of("part", d[2], "means", means)))));
            simple.put("tags", Map.of("core", List.of()));
            result.put("edict", Map.of("item", List.of(Map.of("pos", d[2], "tr_group",
                    List.of(Map.of("tr", List.of(d[3]), "similar_word", similar))))));
            result.put("zdict", "");
        } else if (d != null) {
            simple.put("symbols", List.of(Map.of("word_symbol", d[1], "parts", List.of(Map.of("part", d[2], "means", means)))));
            result.put("edict", "");
            result.put("zdict", Map.of("word", word, "simple", Map.of("means", List.of(Map.of("pinyin", d[1],
                    "exp", List.of(Map.of("des", List.of(Map.of("main", d[4])))))))));
        }
        return StubServers.GSON.toJson(Map.of("lang", from.equals("en") ? 1 : 0, "word_result", result));
    }

    /** Chinese/Japanese: longest glossary match at each place; unknown characters run together. */
    private List<Token> splitByGlossary(String line, String from) {
        Map<String, Integer> idx = index.get(from);
        List<Token> tokens = new ArrayList<>();
        StringBuilder unknown = new StringBuilder();
        int i = 0;
        while (i < line.length()) {
            int row = -1, len = 0;
            for (int n = Math.min(longest.get(from), line.length() - i); n >= 1 && row < 0; n--) {
                Integer hit = idx.get(line.substring(i, i + n).toLowerCase(Locale.ROOT));
                if (hit != null) {
                    row = hit;
                    len = n;
                }
            }
            int cp = line.codePointAt(i);
            if (row >= 0 || !Character.isLetterOrDigit(cp)) {
                if (unknown.length() > 0) tokens.add(new Token(unknown.toString(), -1, true));
                unknown.setLength(0);
            }
            if (row >= 0) {
                tokens.add(new Token(line.substring(i, i + len), row, true));
                i += len;
            } else {
                if (Character.isLetterOrDigit(cp)) unknown.appendCodePoint(cp);
                else tokens.add(new Token(new String(Character.toChars(cp)), -1, false));
                i += Character.charCount(cp);
            }
        }
        if (unknown.length() > 0) tokens.add(new Token(unknown.toString(), -1, true));
        return tokens;
    }

    /** Space-separated languages: words and the gaps between them; a phrase spans words parted by spaces only. */
    private List<Token> splitBySpaces(String line, String from) {
        List<String> parts = new ArrayList<>();
        Matcher m = WORDS.matcher(line);
        while (m.find()) parts.add(m.group());
        Map<String, Integer> idx = index.get(from);
        List<Token> tokens = new ArrayList<>();
        for (int p = 0; p < parts.size(); ) {
            String part = parts.get(p);
            if (!Character.isLetterOrDigit(part.codePointAt(0))) {
                tokens.add(new Token(part, -1, false));
                p++;
                continue;
            }
            int row = -1, used = 1;
            StringBuilder phrase = new StringBuilder();
            for (int w = 0, q = p; w < longest.get(from) && q < parts.size(); w++, q += 2) {
                phrase.append(w == 0 ? "" : " ").append(parts.get(q));
                Integer hit = idx.get(phrase.toString().toLowerCase(Locale.ROOT));
                if (hit != null) {
                    row = hit;
                    used = q - p + 1;
                }
                if (q + 1 >= parts.size() || !parts.get(q + 1).isBlank()) break;
            }
            tokens.add(new Token(String.join("", parts.subList(p, p + used)), row, true));
            p += used;
        }
        return tokens;
    }

    /** "auto": by script, and among Latin-script languages the one whose glossary knows most of the words. */
    private String detect(String q) {
        if (q.matches("(?s).*[\\p{IsHiragana}\\p{IsKatakana}].*")) return "jp";
        if (q.matches("(?s).*\\p{IsHangul}.*")) return "kor";
        if (q.matches("(?s).*\\p{IsHan}.*")) return "zh";
        if (q.matches("(?s).*\\p{IsCyrillic}.*")) return "ru";
        String best = "en";
        long bestHits = 0;
        for (String lang : List.of("en", "fra", "de", "pt")) {
            long hits = List.of(q.toLowerCase(Locale.ROOT).split("[^\\p{L}'’-]+")).stream()
                    .filter(index.get(lang)::containsKey).count();
            if (hits > bestHits) {
                best = lang;
                bestHits = hits;
            }
        }
        return best;
    }

    private static StubServers.Reply error(String code, String msg) {
        return StubServers.Reply.json(Map.of("error_code", code, "error_msg", msg));
    }

    static String md5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] b) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(b));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
