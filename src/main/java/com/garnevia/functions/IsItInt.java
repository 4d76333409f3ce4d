package com.garnevia.functions;

/**
 * Tells whether a text parses as an int.
 */
public class IsItInt {

    public static boolean check(String string) {
        try {
            Integer.parseInt(string);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
