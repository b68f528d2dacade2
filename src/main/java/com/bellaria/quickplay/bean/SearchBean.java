/*
 * Combines the two parts of a search reply: a list of NewGameBean entries and a list of
 * WillOpenServiceBean entries from the net.bean package.
 */
package com.bellaria.quickplay.bean;

import com.bellaria.quickplay.net.bean.WillOpenServiceBean;

import java.util.List;

public class SearchBean {

    public List<NewGameBean> new_game;
    public List<WillOpenServiceBean> new_server;
}
