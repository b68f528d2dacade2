/*
 * Holds a server list and a reminder text for rebates, both starting non-null: an empty list and
 * an empty string.
 */
package com.bellaria.quickplay.bean;

import java.util.ArrayList;
import java.util.List;

public class RebateInitEntity {
    public List<GameServerEntity> server = new ArrayList<>();
    public String reminder = "";
}
