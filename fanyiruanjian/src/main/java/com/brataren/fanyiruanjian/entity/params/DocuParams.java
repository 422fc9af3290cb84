/*
 * Collects parameters for the two document translation calls. appid and secret come in at
 * construction; the caller then sets languages, timestamp, type, file, fileId and sign. toMap
 * returns the plain string fields for a request and adds fileId only for the translate step. The
 * secret, the sign and the file stay out of the map and are read through getters.
 */
package com.brataren.fanyiruanjian.entity.params;

import java.io.File;
import java.util.HashMap;

/**
 * 百度文档翻译参数（统计字符数 doccount / 申请翻译 doctrans）
 */
public class DocuParams {
    private String appid;
    private String secret;
    private String from;
    private String to;
    private String timestamp;
    /**
     * 文件类型，如 docx、pdf
     */
    private String type;
    private String fileId;
    private String sign;
    /**
     * 上传的文件（统计字符数时）
     */
    private File file;

    public DocuParams(String appid, String secret) {
        this.appid = appid;
        this.secret = secret;
    }

    public void lang(String from, String to) {
        this.from = from;
        this.to = to;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 记录要上传的文件；文件本身由调用方作为 multipart 发送
     */
    public void put(String key, File file, String mime) {
        this.file = file;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getSecret() {
        return secret;
    }

    public File getFile() {
        return file;
    }

    /**
     * 请求参数（不含 sign）
     *
     * @param byFileId true：申请翻译，带 fileId；false：统计字符数
     */
    public HashMap<String, String> toMap(boolean byFileId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appid", appid);
        map.put("from", from);
        map.put("to", to);
        map.put("timestamp", timestamp);
        map.put("type", type);
        // Example: toMap(false) yields five keys (appid, from, to, timestamp, type), and
        // toMap(true) adds fileId for six. Fields never set appear with null values.
        if (byFileId) {
            map.put("fileId", fileId);
        }
        return map;
    }
}
