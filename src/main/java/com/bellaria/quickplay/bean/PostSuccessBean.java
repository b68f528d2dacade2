/*
 * Carries only the id string returned after a successful post.
 */
package com.bellaria.quickplay.bean;

public class PostSuccessBean {

    public String id;
}
