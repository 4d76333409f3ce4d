/*
 * Converts a String set into a String array sized to the set.
 */
package com.garnevia.functions;

import java.util.Set;

public class StringSetToStringArray {
	  public static String[] change(Set<String> setString) {
	        return setString.toArray(new String[setString.size()]);
	    }
}
