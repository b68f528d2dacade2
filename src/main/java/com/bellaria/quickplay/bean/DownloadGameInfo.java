/*
 * Serializable record of a game to download: its icon, id, name, URL and package name.
 */
package com.bellaria.quickplay.bean;

import java.io.Serializable;

public class DownloadGameInfo implements Serializable {

    /**
     * Fixed, so serialized instances stay readable while the fields remain compatible.
     */
    private static final long serialVersionUID = 2072893447591548402L;

    public String iconUrl;
    public String game_id;
    public String game_name;
    public String game_url;
    public String packageName;


}
