/*
 * Pairs an image URL with its id, both as Strings.
 */
package com.bellaria.quickplay.bean;

public class ImageBean {

   public String img_url;
   public String img_id;
}
