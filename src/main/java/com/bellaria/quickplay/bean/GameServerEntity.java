/*
 * Holds one server's name and id string with its roles, starting from an empty role list.
 */
package com.bellaria.quickplay.bean;

import java.util.ArrayList;
import java.util.List;

public class GameServerEntity {

    public String server_name = "";

    public String game_player_server = "";

    public List<GameRoleEntity> role = new ArrayList<>();
}
