/*
 * Holds one role's player name and role name, both defaulting to empty.
 */
package com.bellaria.quickplay.bean;

public class GameRoleEntity {

    public String game_player_name = "";
    public String role_name = "";

}
