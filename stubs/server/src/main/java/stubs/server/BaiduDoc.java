// Stands in for Baidu's document translation API on api.fanyi.baidu.com:
//   POST /api/trans/vip/doccount  multipart part "file" + signed query params (appid, from, to, timestamp, type):
//        counts the characters of the document's text and keeps the file under a fileId;
//   POST /api/trans/vip/doctrans  signed form (appid, from, to, timestamp, type, fileId): queues the kept file
//        for translation and answers a requestId; queued jobs start 2 s later and translate paragraph by
//        paragraph with the text translation's glossary (BaiduTranslate);
//   GET  /api/trans/vip/docfile/<requestId>/<name>  the translated file.
// The sign is checked as the app's DocSigner makes it: the params but sign, sorted by name, as key=value joined
// by "&" (doccount adds file=<MD5 of the file>), then the secret; lower-case MD5 of that. Documents made of zipped
// XML (docx, pptx, xlsx) are read; other types answer 70206. Other paths go on to the text translation.
package stubs.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

final class BaiduDoc {
    /** appid -> secret of the developer account the maker's server hands to the app (MakerServer getConfig). */
    static final Map<String, String> SECRETS = Map.of("YOUR_BAIDU_APP_ID", "YOUR_BAIDU_SECRET_KEY");
    /** Per type: the XML parts holding text, the paragraph element and the text element within it. */
    private static final Map<String, String[]> TEXT_PARTS = Map.of(
            "docx", new String[] {"word/document\\.xml", "w:p", "w:t"},
            "pptx", new String[] {"ppt/slides/slide\\d+\\.xml", "a:p", "a:t"},
            "xlsx", new String[] {"xl/sharedStrings\\.xml", "si", "t"});

    record Doc(String name, String type, byte[] content) {
    }

    /** A translation job: result stays null while it waits or runs; failed when it could not be read. */
    private static final class Job {
        final String name;
        volatile byte[] result;
        volatile boolean failed;

        Job(String name) {
            this.name = name;
        }
    }

    /** Jobs by requestId, static so that the maker's server (another handler of this JVM) can ask after them. */
    private static final Map<String, Job> JOBS = new ConcurrentHashMap<>();
    private final Map<String, Doc> files = new ConcurrentHashMap<>();
    private final AtomicLong seq = new AtomicLong(System.currentTimeMillis() / 1000 * 1000);
    private final ScheduledExecutorService queue = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-doc-translation");
        t.setDaemon(true);
        return t;
    });
    private final BaiduTranslate text;

    BaiduDoc(BaiduTranslate text) {
        this.text = text;
    }

    /** The download URL of a finished job, "" while it waits or runs, null when unknown or failed. */
    static String result(String requestId) {
        Job job = JOBS.get(requestId);
        if (job == null || job.failed) return null;
        return job.result == null ? "" : "http://api.fanyi.baidu.com/api/trans/vip/docfile/" + requestId + "/" + job.name;
    }

    StubServers.Reply handle(StubServers.Request r) {
        if (r.path().startsWith("/api/trans/vip/docfile/")) {
            Job job = JOBS.get(r.path().split("/")[5]);
            return job == null || job.result == null ? null
                    : new StubServers.Reply(200, "application/octet-stream", job.result);
        }
        boolean count = r.path().equals("/api/trans/vip/doccount");
        if (!count && !r.path().equals("/api/trans/vip/doctrans")) return text.handle(r);
        String secret = SECRETS.get(r.param("appid"));
        if (secret == null) return error("52003", "UNAUTHORIZED USER");
        Doc doc;
        Map<String, String> signed = new TreeMap<>(r.params());
        signed.remove("sign");
        if (count) {
            doc = filePart(r.raw(), "file");
            if (doc == null) return error("54000", "PARAM_FILE_EMPTY");
            signed.put("file", BaiduTranslate.md5(doc.content()));
        } else {
            doc = files.get(r.param("fileId"));
        }
        StringBuilder s = new StringBuilder();
        signed.forEach((k, v) -> s.append(s.length() == 0 ? "" : "&").append(k).append('=').append(v));
        if (!BaiduTranslate.md5(s + secret).equals(r.param("sign"))) return error("54001", "Invalid Sign");
        if (doc == null) return error("70202", "FILE_NOT_FOUND");
        if (!TEXT_PARTS.containsKey(r.param("type")) || !r.param("type").equals(doc.type())) return error("70206", "FILE_TYPE_NOT_SUPPORTED");
        String id = String.valueOf(seq.incrementAndGet());
        if (count) {
            int chars;
            try {
                chars = rewrite(doc, null, null).length();
            } catch (IOException e) {
                return error("70207", "FILE_CONTENT_UNREADABLE");
            }
            files.put(id, doc);
            return ok(Map.of("fileId", id, "charCount", chars));
        }
        Job job = new Job(doc.name());
        JOBS.put(id, job);
        String from = r.param("from"), to = r.param("to");
        queue.schedule(() -> {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                rewrite(doc, out, p -> text.translate(p, from, to));
                job.result = out.toByteArray();
            } catch (Exception e) {
                job.failed = true;
            }
        }, 2, TimeUnit.SECONDS);
        return ok(Map.of("requestId", id));
    }

    /**
     * Goes through the paragraphs of the document's text parts; with out and translate, writes the document
     * with each paragraph's text replaced by its translation (in its first text element). Returns the text.
     */
    private static String rewrite(Doc doc, ByteArrayOutputStream out, java.util.function.UnaryOperator<String> translate)
            throws IOException {
        String[] spec = TEXT_PARTS.get(doc.type());
        Pattern para = Pattern.compile("<" + spec[1] + "(?:\\s[^>]*)?>.*?</" + spec[1] + ">", Pattern.DOTALL);
        Pattern run = Pattern.compile("(<" + spec[2] + "(?:\\s[^>]*)?>)([^<]*)(</" + spec[2] + ">)");
        StringBuilder all = new StringBuilder();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(doc.content()));
             ZipOutputStream w = out == null ? null : new ZipOutputStream(out)) {
            boolean any = false;
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                any = true;
                byte[] data = zip.readAllBytes();
                if (e.getName().matches(spec[0])) {
                    String xml = new String(data, StandardCharsets.UTF_8);
                    StringBuilder rewritten = new StringBuilder();
                    Matcher p = para.matcher(xml);
                    while (p.find()) {
                        StringBuilder t = new StringBuilder();
                        Matcher m = run.matcher(p.group());
                        while (m.find()) t.append(unescape(m.group(2)));
                        all.append(t);
                        if (translate == null) continue;
                        String dst = t.length() == 0 ? "" : translate.apply(t.toString());
                        StringBuilder np = new StringBuilder();
                        m.reset();
                        boolean first = true;
                        while (m.find()) {
                            m.appendReplacement(np, Matcher.quoteReplacement(m.group(1) + (first ? escape(dst) : "") + m.group(3)));
                            first = false;
                        }
                        m.appendTail(np);
                        p.appendReplacement(rewritten, Matcher.quoteReplacement(np.toString()));
                    }
                    p.appendTail(rewritten);
                    data = rewritten.toString().getBytes(StandardCharsets.UTF_8);
                }
                if (w != null) {
                    w.putNextEntry(new ZipEntry(e.getName()));
                    w.write(data);
                    w.closeEntry();
                }
            }
            if (!any) throw new IOException("not a zip file");
        }
        return all.toString();
    }

    /** The file part of that name of a multipart body (its boundary is the body's first line). */
    static Doc filePart(byte[] raw, String partName) {
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        int eol = body.indexOf("\r\n");
        if (!body.startsWith("--") || eol < 0) return null;
        String boundary = "\r\n" + body.substring(0, eol);
        for (int at = eol + 2, end; (end = body.indexOf(boundary, at)) >= 0; at = body.indexOf("\r\n", end + 2) + 2) {
            int headersEnd = body.indexOf("\r\n\r\n", at);
            String headers = new String(raw, at, headersEnd - at, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?").matcher(headers);
            if (name.find() && name.group(1).equals(partName) && name.group(2) != null) {
                String file = java.net.URLDecoder.decode(name.group(2), StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(raw, headersEnd + 4, end);
                return new Doc(file, file.substring(file.lastIndexOf('.') + 1).toLowerCase(), content);
            }
            if (body.startsWith("--", end + boundary.length())) break;
        }
        return null;
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static StubServers.Reply ok(Map<String, Object> data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("error_code", "52000");
        answer.put("error_msg", "success");
        answer.put("data", data);
        return StubServers.Reply.json(answer);
    }

    private static StubServers.Reply error(String code, String msg) {
        return StubServers.Reply.json(Map.of("error_code", code, "error_msg", msg));
    }
}
