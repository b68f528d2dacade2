/*
 * Plain mutable holder for nineteen string values, including ios_version, ios_version_name and
 * ios_app_download alongside version, version_name and app_download. Each field has a getter and
 * setter that store and return the value unchanged. No field has an initializer, so every getter
 * returns null until its setter has run.
 */
package com.bellaria.quickplay.net.bean;

public class AboutUsBean {

    /**
     * Every field is a String, including the version values, so an absent value stays null rather
     * than taking a numeric default.
     */
    private String company_name;
    private String app_short_introduce;
    private String app_introduce;
    private String weixin;
    private String qq;
    private String qq_group;
    private String network;
    private String icon;
    /**
     * Here version is a String, while AboutUsAndVersionCode holds it as an int. Numeric comparison
     * therefore needs an explicit parse, which throws NumberFormatException on non-numeric or null
     * text.
     */
    private String version;
    private String version_name;
    private String app_download;
    private String app_name;
    private String app_welcome;
    private String about_ico;
    /**
     * These three ios_ fields parallel version, version_name and app_download above. They are kept
     * as separate flat fields rather than a nested object, so each is set and read on its own.
     */
    private String ios_version;
    private String ios_version_name;
    private String ios_app_download;
    private String weixin_id;
    /**
     * qq_group_key is also present in AboutUsAndVersionCode, but the two classes share no code, so
     * a change to one does not carry over to the other.
     */
    private String qq_group_key;


    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getApp_short_introduce() {
        return app_short_introduce;
    }

    public void setApp_short_introduce(String app_short_introduce) {
        this.app_short_introduce = app_short_introduce;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getQq_group() {
        return qq_group;
    }

    public void setQq_group(String qq_group) {
        this.qq_group = qq_group;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getApp_download() {
        return app_download;
    }

    public void setApp_download(String app_download) {
        this.app_download = app_download;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_welcome() {
        return app_welcome;
    }

    public void setApp_welcome(String app_welcome) {
        this.app_welcome = app_welcome;
    }

    public String getAbout_ico() {
        return about_ico;
    }

    public void setAbout_ico(String about_ico) {
        this.about_ico = about_ico;
    }

    public String getIos_version() {
        return ios_version;
    }

    public void setIos_version(String ios_version) {
        this.ios_version = ios_version;
    }

    public String getIos_version_name() {
        return ios_version_name;
    }

    public void setIos_version_name(String ios_version_name) {
        this.ios_version_name = ios_version_name;
    }

    public String getIos_app_download() {
        return ios_app_download;
    }

    public void setIos_app_download(String ios_app_download) {
        this.ios_app_download = ios_app_download;
    }

    public String getWeixin_id() {
        return weixin_id;
    }

    public void setWeixin_id(String weixin_id) {
        this.weixin_id = weixin_id;
    }

    public String getQq_group_key() {
        return qq_group_key;
    }

    public void setQq_group_key(String qq_group_key) {
        this.qq_group_key = qq_group_key;
    }

    /**
     * The accessors for app_introduce come last even though the field is third; the order of
     * members has no effect on behavior.
     */
    public String getApp_introduce() {
        return app_introduce;
    }

    public void setApp_introduce(String app_introduce) {
        this.app_introduce = app_introduce;
    }

}
