/*
 * Produces the sign value for a DocuParams. Its map, chosen by byFileId, is copied into a TreeMap,
 * and a file digest is added when byFileId is false. The entries are then joined, the secret is
 * appended, and the whole string is hashed by MD5Utils.
 */
package com.brataren.fanyiruanjian.utils.docu;

import com.brataren.fanyiruanjian.entity.params.DocuParams;
import com.brataren.fanyiruanjian.utils.MD5Utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

/**
 * 百度文档翻译的签名：
 * 参数（不含 sign）按参数名升序，以 key=value 用 & 连接；统计字符数时另加 file=文件内容的 MD5；
 * 末尾接上密钥 secret，整体取 32 位小写 MD5。
 */
public class DocSigner {

    /**
     * @param byFileId true：申请翻译（带 fileId）；false：统计字符数（带文件）
     */
    public static String sign(DocuParams params, boolean byFileId) {
        // TreeMap orders keys by String.compareTo, that is by UTF-16 code unit, so uppercase keys
        // sort before lowercase ones.
        Map<String, String> sorted = new TreeMap<>(params.toMap(byFileId));
        if (!byFileId) {
            try (InputStream in = new FileInputStream(params.getFile())) {
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    content.write(buffer, 0, len);
                }
                // The whole file is held in memory before hashing. The "file" key takes part in
                // the sort, so params {q=x, a=y} join as a=y&file=<md5>&q=x.
                sorted.put("file", MD5Utils.encode(content.toByteArray()));
            } catch (IOException e) {
                // Any read failure, including a missing file, becomes an unchecked exception.
                throw new RuntimeException("读取文档失败", e);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            // The & appears only between pairs, and no separator precedes the secret: pairs
            // a=1&b=2 with secret s hash the string "a=1&b=2s".
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        sb.append(params.getSecret());
        return MD5Utils.encode(sb.toString());
    }
}
