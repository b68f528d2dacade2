/*
 * Holds one H5 game's identity (id, url, name, icon), the activity that shows it, and the floating
 * button's state: the first-position flag, the background flag and the coordinates. setData copies
 * an identity in, clear returns every field to its starting value, and the getters and setters let
 * the game screen and the button share this state through MyApp.
 */
package com.bellaria.quickplay.bean;

import android.app.Activity;

/**
 * State of the H5 game that runs in H5GameWebActivity and of its floating button. MyApp keeps
 * one instance; clear() forgets the game.
 */
public class GameFloatBean {

    private String gameId;
    private String gameUrl;
    private String gameName;
    private String gameIcon;
    /**
     * Holds a strong reference to the activity until clear sets it to null.
     */
    private Activity gameActivity;
    /** True until the floating button's first position has been stored. */
    private boolean first = true;
    /** True while the game is sent to the background and the floating button is shown. */
    private boolean moveTask;
    private float x;
    private float y;

    /**
     * Takes the game's id, url, name and icon from another bean.
     */
    public void setData(GameFloatBean other) {
        // Copies only the identity; the activity, the flags and the position stay as they were.
        gameId = other.gameId;
        gameUrl = other.gameUrl;
        gameName = other.gameName;
        gameIcon = other.gameIcon;
    }

    /**
     * Leaves the object as it was when new: first goes back to true, and the coordinates go back
     * to 0.
     */
    public void clear() {
        gameId = null;
        gameUrl = null;
        gameName = null;
        gameIcon = null;
        gameActivity = null;
        first = true;
        moveTask = false;
        x = 0;
        y = 0;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public Activity getGameActivity() {
        return gameActivity;
    }

    public void setGameActivity(Activity gameActivity) {
        this.gameActivity = gameActivity;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isMoveTask() {
        return moveTask;
    }

    public void setMoveTask(boolean moveTask) {
        this.moveTask = moveTask;
    }

    public void setXY(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
