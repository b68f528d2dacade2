/*
 * Mixes a repeating key into the text's UTF-8 bytes and returns the result as one Base64 line.
 */
package com.bellaria.quickplay.util.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the user cache file's JSON: each byte XOR the key's bytes in turn (none for an empty
 * key), then Base64 without line breaks.
 */
public final class PayloadEncoder {
    private PayloadEncoder() {
    }

    public static String encode(String key, String plaintext) {
        byte[] data = plaintext.getBytes(StandardCharsets.UTF_8);
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        // The key repeats: with a 3-byte key, data byte 4 uses key byte 4 % 3 = 1. An empty key
        // ends the loop at once, leaving plain Base64 of the text.
        for (int i = 0; keyBytes.length > 0 && i < data.length; i++) {
            data[i] ^= keyBytes[i % keyBytes.length];
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
