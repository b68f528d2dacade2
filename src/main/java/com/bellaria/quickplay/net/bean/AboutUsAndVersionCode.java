/*
 * Mutable holder for a set of app details with a getter and setter for each field, and no
 * validation or logic. Most values are strings, including az_is_force, ios_is_force and sy_switch,
 * so callers compare text; only version is numeric.
 */
package com.bellaria.quickplay.net.bean;

public class AboutUsAndVersionCode {

    /**
     * Accessors are spread through the class. Each getter returns the stored reference unchanged,
     * so a field that was never set yields null.
     */
    public String getSy_switch() {
        return sy_switch;
    }

    public void setSy_switch(String sy_switch) {
        this.sy_switch = sy_switch;
    }

    public String getAz_is_force() {
        return az_is_force;
    }

    public void setAz_is_force(String az_is_force) {
        this.az_is_force = az_is_force;
    }

    private String app_name;
    private String app_introduce;
    private String weixin;
    private String qq;
    private String qq_group;
    private String qq_group_key;
    private String network;
    private String app_download;
    private String version_name;
    /**
     * This is the only numeric field. It reads 0 when never set, which cannot be told apart from a
     * real 0.
     */
    private int version;
    private String about_ico;
    private String app_update_content;
    /**
     * Unlike az_is_force, this field has no initializer, so it stays null until its setter runs.
     */
    private String ios_is_force;
    private String sy_switch;

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    /**
     * This is declared below some accessors but is still an ordinary instance field. It is the
     * only field with an initializer, so it reads "0" rather than null when never set, and a null
     * passed to its setter replaces that default.
     */
    private String az_is_force = "0";

    public String getIos_is_force() {
        return ios_is_force;
    }

    public void setIos_is_force(String ios_is_force) {
        this.ios_is_force = ios_is_force;
    }

    public String getApp_update_content() {
        return app_update_content;
    }

    public void setApp_update_content(String app_update_content) {
        this.app_update_content = app_update_content;
    }

    public String getAbout_ico() {
        return about_ico;
    }

    public void setAbout_ico(String about_ico) {
        this.about_ico = about_ico;
    }

    public String getApp_introduce() {
        return app_introduce;
    }

    public void setApp_introduce(String app_introduce) {
        this.app_introduce = app_introduce;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getQq_group() {
        return qq_group;
    }

    public void setQq_group(String qq_group) {
        this.qq_group = qq_group;
    }

    public String getQq_group_key() {
        return qq_group_key;
    }

    public void setQq_group_key(String qq_group_key) {
        this.qq_group_key = qq_group_key;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getApp_download() {
        return app_download;
    }

    public void setApp_download(String app_download) {
        this.app_download = app_download;
    }
}
