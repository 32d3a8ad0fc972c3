/*
 * Provides two static string helpers: one splits text on a separator into a Vector and keeps empty
 * fields, and one formats a count of seconds as an hours, minutes and seconds clock string.
 */
package com.mobile.englishinterview.utils;

import java.util.Vector;

public class StringUtil {
    /***
     * tach 1 chuoi thanh mang
     * @param original - chuoi goc
     * @param separator - ki tu tach chuoi
     * @return mang string
     */
    public static Vector<String> split(String original, String separator) {
        // Example: split("a,,b", ",") gives ["a", "", "b"], split(",a", ",") gives ["", "a"], and
        // split("a,", ",") gives ["a", ""]. Text with no separator comes back as one element.
        Vector<String> nodes = new Vector<String>();
        // Parse nodes into vector
        int index = original.indexOf(separator);
        while (index >= 0) {
            if (index > 0) { //neu khong phai ngay dau chuoi
                nodes.addElement(original.substring(0, index));
                original = original.substring(index + separator.length());
            }else{
                // A separator at the start of the remaining text produces an empty field, and the
                // text after the separator is kept for the next pass.
                nodes.add("");
                index += separator.length();
                if(index >= original.length()){
                    original = original.substring(index);
                }else{
                    original = original.substring(index, original.length());
                }
            }
            // Once no separator is left, the remaining text is added after the loop as the last
            // field.
            if(!original.contains(separator)){
                break;
            }
            index = original.indexOf(separator);
        }
        // Get the last node
        if(original.length()>0)
            nodes.addElement(original);
        else
            nodes.addElement("");
        return nodes;
    }

    public static String getStringforTime(int totalSeconds){
        final int SECONDS_IN_A_MINUTE = 60;

        // Example: 3725 gives hour 1, then 125 is left, which gives 2 minutes and 5 seconds.
        int hour = totalSeconds / 3600;
        totalSeconds = totalSeconds  - (hour * 3600);

        int minutes = totalSeconds / SECONDS_IN_A_MINUTE;
        totalSeconds = totalSeconds - (minutes * SECONDS_IN_A_MINUTE);

        int seconds = totalSeconds;

        // the separator blinks on odd seconds
        String add = " : ";
        // Odd seconds replace " : " with spaces, so redrawing every second makes the separator
        // blink. For example, 3725 gives "01   02   05" and 3724 gives "01 : 02 : 04".
        if(seconds % 2 != 0){
            add = "   ";
        }

        StringBuffer buffer = new StringBuffer();

        // Values under 10 get a leading zero and zero becomes "00". Hours of 100 or more print all
        // their digits.
        if(hour > 0){
            buffer.append((hour < 10) ? "0" + hour : hour).append(add);
        }else{
            buffer.append("00").append(add);
        }
        if(minutes > 0){
            buffer.append((minutes < 10) ? "0" + minutes : minutes).append(add);
        }else{
            buffer.append("00").append(add);
        }

        if(seconds > 0){
            buffer.append((seconds < 10) ? "0" + seconds : seconds);
        }else{
            buffer.append("00");
        }

        return buffer.toString();
    }
}
