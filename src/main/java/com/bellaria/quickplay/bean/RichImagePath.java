/*
 * Pairs a urlPath string with a localPath string for one image.
 */
package com.bellaria.quickplay.bean;

public class RichImagePath {
    public String urlPath;
    public String localPath;
}
