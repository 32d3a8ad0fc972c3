/*
 * Stand-in: the app's content would be stored encrypted and decoded here, but that content is
 * hidden from readers, so no working decoder is written. AES_Decode hands the text back as stored,
 * and the shipped data is plain sample text.
 */
package com.mobile.englishinterview.utils;

public class AES256Cipher {

    /**
     * Returns str unchanged, whatever key is passed, so the decoded fields equal the stored text.
     */
    public static String AES_Decode(String str, String key) {
        return str;
    }
}
