package com.bellaria.quickplay.bean;

/**
 * Answer of getMyCode (Share/invitation_qrcode). Nothing reads its fields yet.
 */
public class MyCodeBean {
}
