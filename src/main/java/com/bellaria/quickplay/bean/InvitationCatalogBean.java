/*
 * A Serializable game summary with a type name, name, icon and id, all Strings.
 */
package com.bellaria.quickplay.bean;

import java.io.Serializable;

public class InvitationCatalogBean implements Serializable{

    public String game_type_name;
    public String relation_game_name;
    public String icon;
    public String id;
}
