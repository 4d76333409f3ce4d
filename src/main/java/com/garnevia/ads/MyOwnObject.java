/*
 * Stores house-ad data for four fixed slots in shared preferences and hands out the ones ready to
 * show. Setters only queue puts on one static editor, and nothing reaches storage until save().
 * Getters read committed preferences, so a value set but not yet saved is not visible. Each slot
 * is a static nested class holding its key prefix and an in-memory flag for whether its icon was
 * fetched. getMyOwnObjectAdsList combines the four into a list for display.
 */
package com.garnevia.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.garnevia.app.AppData;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the four house-ad slots in the app's shared preferences. All state is static, so every
 * instance shares one context, one preferences object and one pending editor. Each new instance
 * replaces the context for all.
 */
@SuppressLint("CommitPrefEdits")
public class MyOwnObject {
    private static Context context;
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor sharedPreferencesEditor;

    /**
     * Key of the feed version; getVersion reads 0 when it was never saved.
     */
    private static String versionName = "myAd_ver";

    public MyOwnObject(Context context) {
        MyOwnObject.context = context;
        SharedPreferences preferences = context.getSharedPreferences(AppData.SHARED_PREFERENCES_NAME , Context.MODE_PRIVATE);
        // The editor is replaced only with the preferences, so puts still waiting for save() stay.
        if (preferences != sharedPreferences) sharedPreferencesEditor = preferences.edit();
        sharedPreferences = preferences;
    }

    /**
     * Writes every put queued on the static editor since the last save, whichever instance queued
     * it.
     */
    public void save() {
        sharedPreferencesEditor.commit();
        sharedPreferencesEditor.apply();

    }

    /**
     * True once a version of 1 or more is saved; a feed version of 0 or below can be stored yet
     * still reads as no ads.
     */
    public boolean gotAds(){
        return getVersion() >= 1;
    }

    /**
     * Reads committed storage only, so a setVersion not yet followed by save() is not reflected.
     */
    public int getVersion() {
        return sharedPreferences.getInt(versionName, 0);
    }

    public void setVersion(int version) {
        sharedPreferencesEditor.putInt(versionName, version);
    }

    /**
     * Slot accessors delegate to the nested slot classes; getters read stored values and setters
     * queue puts for save().
     */
    public String getAd1Pack() {
        return MyOwnObjectAd1.getPackageName();

    }

    public void setAd1Pack(String packageName) {
        MyOwnObjectAd1.setPackageName(packageName);
    }

    public String getAd1Link() {
        return MyOwnObjectAd1.getImageLink();
    }

    public void setAd1Link(String imageLink) {
        MyOwnObjectAd1.setImageLink(imageLink);
    }

    /**
     * Sets a memory-only flag that is never persisted and is false again after a process restart.
     */
    public void setAd1ImageCached(boolean imageCached) {
        MyOwnObjectAd1.setImageCached(imageCached);
    }


    public String getAd2Pack() {
        return MyOwnObjectAd2.getPackageName();
    }

    public void setAd2Pack(String packageName) {
        MyOwnObjectAd2.setPackageName(packageName);
    }

    public String getAd2Link() {
        return MyOwnObjectAd2.getImageLink();
    }

    public void setAd2Link(String imageLink) {
        MyOwnObjectAd2.setImageLink(imageLink);
    }

    public void setAd2ImageCached(boolean imageCached){
        MyOwnObjectAd2.setImageCached(imageCached);
    }


    public String getAd3Pack() {
        return MyOwnObjectAd3.getPackageName();
    }

    public void setAd3Pack(String packageName) {
        MyOwnObjectAd3.setPackageName(packageName);
    }

    public String getAd3Link() {
        return MyOwnObjectAd3.getImageLink();
    }

    public void setAd3Link(String imageLink) {
        MyOwnObjectAd3.setImageLink(imageLink);
    }

    public void setAd3ImageCached(boolean imageCached) {
        MyOwnObjectAd3.setImageCached(imageCached);
    }


    public String getAd4Pack() {
        return MyOwnObjectAd4.getPackageName();
    }

    public void setAd4Pack(String packageName) {
        MyOwnObjectAd4.setPackageName(packageName);
    }

    public String getAd4Link() {
        return MyOwnObjectAd4.getImageLink();
    }

    public void setAd4Link(String imageLink) {
        MyOwnObjectAd4.setImageLink(imageLink);
    }

    public void setAd4ImageCached(boolean imageCached){
        MyOwnObjectAd4.setImageCached(imageCached);
    }

    // Cached ads other than this app itself; null when there are none
    public List<MyOwnObjectAds> getMyOwnObjectAdsList(){
        // Slots are checked in order 1 to 4, so the list keeps slot order. Example: slots 1 and 3
        // have fetched icons and slot 3's package equals this app's, giving a one-element list
        // holding slot 1.
        List<MyOwnObjectAds> myOwnObjectAdsList = new ArrayList<>();


        MyOwnObjectAds myOwnObjectAds1 = MyOwnObjectAd1.returnMyOwnObjectAds();
        if(myOwnObjectAds1 != null) {
            // context is the one passed to the most recent constructor; its package name decides
            // which ad is this app itself.
            if(!myOwnObjectAds1.getPackageName().equals(context.getPackageName())) {
                myOwnObjectAdsList.add(myOwnObjectAds1);
            }

        }

        MyOwnObjectAds myOwnObjectAds2 = MyOwnObjectAd2.returnMyOwnObjectAds();
        if(myOwnObjectAds2 != null) {
            if(!myOwnObjectAds2.getPackageName().equals(context.getPackageName())) {
                myOwnObjectAdsList.add(myOwnObjectAds2);
            }

        }

        MyOwnObjectAds myOwnObjectAds3 = MyOwnObjectAd3.returnMyOwnObjectAds();
        if(myOwnObjectAds3 != null) {
            if(!myOwnObjectAds3.getPackageName().equals(context.getPackageName())) {
                myOwnObjectAdsList.add(myOwnObjectAds3);
            }

        }

        MyOwnObjectAds myOwnObjectAds4 = MyOwnObjectAd4.returnMyOwnObjectAds();
        if(myOwnObjectAds4 != null) {
            if(!myOwnObjectAds4.getPackageName().equals(context.getPackageName())) {
                myOwnObjectAdsList.add(myOwnObjectAds4);
            }

        }

        // An empty list becomes null, so callers test for null rather than for size zero.
        if (myOwnObjectAdsList.size() == 0) {
            myOwnObjectAdsList = null;
        }

        return myOwnObjectAdsList;
    }


    /**
     * Keys are objectName plus a suffix, for example myAd_1pack and myAd_1link; the other three
     * slot classes differ only in objectName.
     */
    private static class MyOwnObjectAd1 {
        private static String objectName = "myAd_1";
        /**
         * Starts false and changes only through setImageCached, so a slot is not offered until an
         * icon fetch in this process succeeded.
         */
        private static boolean imageCached;

        public static String getPackageName() {
            return sharedPreferences.getString(objectName+"pack", null);
        }

        public static void setPackageName(String packageName) {
            sharedPreferencesEditor.putString(objectName + "pack", packageName);
        }

        public static String getImageLink() {
            return sharedPreferences.getString(objectName+"link", null);
        }

        public static void setImageLink(String imageLink) {
            sharedPreferencesEditor.putString(objectName + "link", imageLink);
        }

        public static void setImageCached(boolean imageCached) {
            MyOwnObjectAd1.imageCached = imageCached;
        }

        /**
         * Returns an ad only when the icon flag is set and both stored values exist; values queued
         * but not saved count as missing.
         */
        public static MyOwnObjectAds returnMyOwnObjectAds(){
            String packName =  sharedPreferences.getString(objectName+"pack", null);
            String imageLink = sharedPreferences.getString(objectName+"link", null);
            if(imageCached && packName != null && imageLink != null){
                return new MyOwnObjectAds(packName, imageLink);
            }
            return null;
        }
    }

    /**
     * Same as slot 1 under the myAd_2 prefix.
     */
    private static class MyOwnObjectAd2 {
        private static String objectName = "myAd_2";
        private static boolean imageCached;

        public static String getPackageName() {
            return sharedPreferences.getString(objectName+"pack", null);
        }

        public static void setPackageName(String packageName) {
            sharedPreferencesEditor.putString(objectName + "pack", packageName);
        }

        public static String getImageLink() {
            return sharedPreferences.getString(objectName+"link", null);
        }

        public static void setImageLink(String imageLink) {
            sharedPreferencesEditor.putString(objectName + "link", imageLink);
        }

        public static void setImageCached(boolean imageCached) {
            MyOwnObjectAd2.imageCached = imageCached;
        }

        public static MyOwnObjectAds returnMyOwnObjectAds(){
            String packName =  sharedPreferences.getString(objectName+"pack", null);
            String imageLink = sharedPreferences.getString(objectName+"link", null);
            if(imageCached && packName != null && imageLink != null){
                return new MyOwnObjectAds(packName, imageLink);
            }
            return null;
        }
    }

    /**
     * Same as slot 1 under the myAd_3 prefix.
     */
    private static class MyOwnObjectAd3 {
        private static String objectName = "myAd_3";
        private static boolean imageCached;

        public static String getPackageName() {
            return sharedPreferences.getString(objectName+"pack", null);
        }

        public static void setPackageName(String packageName) {
            sharedPreferencesEditor.putString(objectName + "pack", packageName);
        }

        public static String getImageLink() {
            return sharedPreferences.getString(objectName+"link", null);
        }

        public static void setImageLink(String imageLink) {
            sharedPreferencesEditor.putString(objectName + "link", imageLink);
        }

        public static void setImageCached(boolean imageCached) {
            MyOwnObjectAd3.imageCached = imageCached;
        }

        public static MyOwnObjectAds returnMyOwnObjectAds(){
            String packName =  sharedPreferences.getString(objectName+"pack", null);
            String imageLink = sharedPreferences.getString(objectName+"link", null);
            if(imageCached && packName != null && imageLink != null){
                return new MyOwnObjectAds(packName, imageLink);
            }
            return null;
        }
    }

    /**
     * Same as slot 1 under the myAd_4 prefix.
     */
    private static class MyOwnObjectAd4 {
        private static String objectName = "myAd_4";
        private static boolean imageCached;

        public static String getPackageName() {
            return sharedPreferences.getString(objectName+"pack", null);
        }

        public static void setPackageName(String packageName) {
            sharedPreferencesEditor.putString(objectName + "pack", packageName);
        }

        public static String getImageLink() {
            return sharedPreferences.getString(objectName+"link", null);
        }

        public static void setImageLink(String imageLink) {
            sharedPreferencesEditor.putString(objectName + "link", imageLink);
        }

        public static void setImageCached(boolean imageCached) {
            MyOwnObjectAd4.imageCached = imageCached;
        }

        public static MyOwnObjectAds returnMyOwnObjectAds(){
            String packName =  sharedPreferences.getString(objectName+"pack", null);
            String imageLink = sharedPreferences.getString(objectName+"link", null);
            if(imageCached && packName != null && imageLink != null){
                // Null when any of the three conditions fails; getMyOwnObjectAdsList then skips
                // this slot.
                return new MyOwnObjectAds(packName, imageLink);
            }
            return null;
        }
    }
}
