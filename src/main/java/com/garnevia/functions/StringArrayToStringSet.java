/*
 * Converts a String array into a HashSet, dropping duplicates and the array's order.
 */
package com.garnevia.functions;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class StringArrayToStringSet {

    public static Set<String> change(String[] stringArray) {
        return new HashSet<String>(Arrays.asList(stringArray));
    }
}
