/*
 * Groups three message-center summaries under pt, appointment and post; each of the inner types
 * GG, TX and TZ has the same three strings, content, is_read and str_time, so is_read must be
 * compared as text.
 */
package com.bellaria.quickplay.bean;

public class MessageCenterBean {

    public GG pt;
    public TX appointment;
    public TZ post;

    public class GG {
        public String content;
        public String is_read;
        public String str_time;

    }

    public class TX {
        public String content;
        public String is_read;
        public String str_time;


    }

    public class TZ {
        public String content;
        public String is_read;
        public String str_time;



    }
}
