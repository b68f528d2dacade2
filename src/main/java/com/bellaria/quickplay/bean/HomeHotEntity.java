/*
 * Holds one hot game entry with its display fields and tags.
 */
package com.bellaria.quickplay.bean;

import java.util.List;

public class HomeHotEntity {


    public String icon;
    public String game_name;
    public String game_score;
    public String discount;

    public List<GameTag> tags;

    public String hot_img;
    public String id;

    public String relation_game_name;
    public String features;

    /**
     * A non-static inner class that HomeGameEntity also uses, so creating one needs a
     * HomeHotEntity instance.
     */
    public class GameTag {
        public String color;
        public String name;
    }


}
