// Stands in for Baidu's general text translation API (GET/POST /api/trans/vip/translate on api.fanyi.baidu.com):
// checks the request sign, then translates word by word from the glossary resource glossary.tsv
// (Chinese and Japanese split by longest glossary match, other languages by spaces); unknown words pass through.
package stubs.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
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
            }
        }
        langs = header;
    }

    StubServers.Reply handle(StubServers.Request r) {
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
            // No speech synthesis or dictionary here: the fields are present but empty.
            if (r.param("tts").equals("1")) {
                m.put("src_tts", "");
                m.put("dst_tts", "");
            }
            if (r.param("dict").equals("1")) m.put("dict", "");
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
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
