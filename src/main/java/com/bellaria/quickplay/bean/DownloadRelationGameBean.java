/*
 * Holds a related game's name, icon, id and download count string.
 */
package com.bellaria.quickplay.bean;

public class DownloadRelationGameBean {

    public  String  relation_game_name;
    public  String  icon;
    public  String  id;
    public  String  dow_num;

}
