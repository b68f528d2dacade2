/*
 * A single regex pass walks the HTML. Each img tag or div block becomes a piece, and the text
 * before it becomes a piece when it is not blank. getImageSrc and getDivContent then each read one
 * such piece.
 */
package com.bellaria.quickplay.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits a post's HTML into the pieces a RichTextView shows: text, &lt;img&gt; tags and &lt;div&gt;
 * game cards. Also holds the password rule of the registration screens.
 */
public final class HtmlParser {
    /**
     * An img tag ends at its first '>'. A div ends at the first '</div>' after it, so a nested div
     * splits early. DOTALL lets a div span lines.
     */
    private static final Pattern PIECE = Pattern.compile("<img[^>]*>|<div>.*?</div>", Pattern.DOTALL);
    /**
     * The value may be quoted with either quote mark. Only the first src in the tag is read, and
     * null comes back when there is none.
     */
    private static final Pattern SRC = Pattern.compile("src=[\"']([^\"']*)[\"']");
    private static final Pattern DIV = Pattern.compile("<div>(.*?)</div>", Pattern.DOTALL);

    private HtmlParser() {
    }

    /** The text between tags, and each image and div tag, in their order; blank text is dropped. */
    public static List<String> splitContent(String html) {
        List<String> pieces = new ArrayList<>();
        Matcher matcher = PIECE.matcher(html);
        int last = 0;
        while (matcher.find()) {
            // Example: "a<img src='x'>b" gives "a", "<img src='x'>", "b"; text pieces are kept
            // untrimmed.
            addText(pieces, html.substring(last, matcher.start()));
            pieces.add(matcher.group());
            last = matcher.end();
        }
        addText(pieces, html.substring(last));
        return pieces;
    }

    private static void addText(List<String> pieces, String text) {
        if (!text.trim().isEmpty()) {
            pieces.add(text);
        }
    }

    public static String getImageSrc(String imgTag) {
        Matcher matcher = SRC.matcher(imgTag);
        return matcher.find() ? matcher.group(1) : null;
    }

    public static String getDivContent(String div) {
        Matcher matcher = DIV.matcher(div);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** 6 to 16 characters, letters and digits only. */
    public static boolean isValidPassword(String password) {
        // matches tests the whole string, so any other character, or a length outside 6 to 16,
        // fails.
        return password.matches("[A-Za-z0-9]{6,16}");
    }
}
