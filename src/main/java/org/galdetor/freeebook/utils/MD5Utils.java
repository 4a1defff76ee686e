/*
 * Turns strings into short lower-case hex ids taken from their MD5 digest.
 */
package org.galdetor.freeebook.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * The middle 16 of the 32 lower-case hex digits of the string's MD5 (UTF-8).
     */
    public static String strToMd5By16(String str) {
        try {
            // MD5 over the UTF-8 bytes always yields 16 bytes, whatever the input length; a null
            // str throws NullPointerException.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask turns the byte into 0 to 255, so each byte gives exactly two digits and
                // the 16 bytes give 32 digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.substring(8, 24);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this case is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
