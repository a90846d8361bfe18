/*
 * Describes the installed app build: channel, download link and version code and name. Its
 * toString output feeds RequestHeader.toString, which is hashed into the header's md5Info.
 */
package com.ch88.com.bean;

public class PackageInfo {

    private Integer channelId;
    private String channelName;
    private String url;
    private Integer versionCode;
    private String versionName;

    public Integer getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getUrl() {
        return url;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Joins the fields with no separators. versionCode is appended even when null, giving "null",
     * while the other fields are skipped when null. For example, versionCode 3, versionName "1.2"
     * and nothing else gives "31.2". Changing this order or format changes every header signature
     * built from it.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(versionCode);
        if (versionName != null) {
            sb.append(versionName);
        }
        if (url != null) {
            sb.append(url);
        }
        if (channelName != null) {
            sb.append(channelName);
        }
        if (channelId != null) {
            sb.append(channelId);
        }
        return sb.toString();
    }
}
