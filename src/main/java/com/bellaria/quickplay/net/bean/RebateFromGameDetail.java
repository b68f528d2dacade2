/*
 * Serializable pair of public gameId and gameName strings, both null until assigned.
 */
package com.bellaria.quickplay.net.bean;

import java.io.Serializable;

public class RebateFromGameDetail implements Serializable {

    public String gameId;

    public String gameName;
}
