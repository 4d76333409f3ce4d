/*
 * Holds one house ad's package name and icon link, unchanged after construction, as built by
 * MyOwnObject's slot classes.
 */
package com.garnevia.ads;

public class MyOwnObjectAds {
    private String packageName;
    private String imageLink;

    public MyOwnObjectAds(String packageName, String imageLink) {
        this.packageName = packageName;
        this.imageLink = imageLink;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getImageLink() {
        return imageLink;
    }
}
