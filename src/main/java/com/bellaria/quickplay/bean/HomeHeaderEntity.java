/*
 * Holds the home header: banner entries, a hot search string, three category image strings and a
 * gift image.
 */
package com.bellaria.quickplay.bean;

import java.util.List;

public class HomeHeaderEntity {

    public List<BannerEntity> banner;
    public String hot_search;
    public CatalogImg category_img;
    public String gift_img;

    public class CatalogImg{
        public String bt;
        public String discount;
        public String perfect;
    }


}
