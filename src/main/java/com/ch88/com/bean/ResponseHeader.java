/*
 * Holds a server response's result code, description and session id together with an MD5 digest of
 * them. The digest input is toString() plus a fixed suffix, passed to Md5Util.md5 with the charset
 * name utf-8. Each setter recomputes md5Info from the current fields. generateMd5Info computes the
 * same value without storing it, so a caller can compare it with getMd5Info().
 */
package com.ch88.com.bean;

import com.ch88.com.util.Md5Util;

import java.io.Serializable;

public class ResponseHeader implements Serializable {

    private static final long serialVersionUID = 1L;

    private String md5Info;

    private Integer responseCode;

    private String responseDesc;

    private String sessionId;

    /**
     * 自动计算md5Info值。
     */
    private void autoMd5Info() {
        // Any hashing failure is printed and swallowed, leaving md5Info at its previous value.
        try {
            StringBuilder src = new StringBuilder();
            src.append(this.toString()).append("MD5_SALT_PLACEHOLDER");
            this.md5Info = Md5Util.md5(src.toString(), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 手动计算md5值。
     */
    public String generateMd5Info() {
        // Returns null if hashing throws.
        String md5Info = null;
        try {
            StringBuilder src = new StringBuilder();
            src.append(this.toString()).append("MD5_SALT_PLACEHOLDER");
            md5Info = Md5Util.md5(src.toString(), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5Info;
    }

    public String getMd5Info() {
        return md5Info;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public String getResponseDesc() {
        return responseDesc;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
        autoMd5Info();
    }

    public void setResponseDesc(String responseDesc) {
        this.responseDesc = responseDesc;
        autoMd5Info();
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        autoMd5Info();
    }

    @Override
    public String toString() {
        // Concatenates the three fields with no separator, and null prints as "null"; e.g. code 0,
        // desc "ok" and no session give "0oknull".
        StringBuffer result = new StringBuffer();
        result.append(this.responseCode);
        result.append(this.responseDesc);
        result.append(this.sessionId);

        return result.toString();
    }

}
