/*
 * Refreshes the house-ad slots from a remote JSON feed in the background and fetches their icons
 * into the image cache. Constructing DownloadMyOwn starts one DownloadMyOwnAsync unless the static
 * work flag shows one is already running. The task checks connectivity with two ping commands and
 * fetches the feed through HttpGet. It writes slot data into MyOwnObject only when the feed's
 * version differs from the stored one. It then downloads each slot's icon through Picasso, records
 * success per slot, and on the UI thread clears work and refreshes whichever screen is active.
 */
package com.garnevia.ads;

import android.content.Context;
import android.os.AsyncTask;

import com.garnevia.app.AppData;
import com.garnevia.mainactivity.MainActivityController;
import com.garnevia.settings.SettingsControler;
import com.squareup.picasso.Picasso;
import com.syrivik.waterfall.R;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadMyOwn {
    /**
     * Set once a task starts and cleared in onPostExecute, so a construction during a running
     * download starts no second task; it is a plain static with no locking.
     */
    public static boolean work = false;

    public DownloadMyOwn(Context context) {
        if (!work) {
            // The task is an inner, non-static class, so it keeps this DownloadMyOwn and the
            // context referenced until it finishes.
            DownloadMyOwnAsync downloadMyOwnAsync = new DownloadMyOwnAsync(context);
            downloadMyOwnAsync.execute();
            work = true;
        }
    }

    private static class HttpGet {
        OkHttpClient client = new OkHttpClient();

        public HttpGet() {
        }

        /**
         * Returns the body text, or null when the call throws IOException. OkHttp does not throw
         * for HTTP error statuses, so an error page's body is returned too and then fails JSON
         * parsing in the caller.
         */
        public String getSite(String url) {

            Request request = new Request.Builder().url(url).build();

            try {
                Response response = client.newCall(request).execute();
                return response.body().string();
            } catch (IOException e) {
                e.printStackTrace();

                return null;
            }
        }
    }

    private class DownloadMyOwnAsync extends AsyncTask<Void, Void, Void> {

        private Context context;

        public DownloadMyOwnAsync(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Created before the network check, so stored slot data and icons are still processed
            // when offline or when the feed fails.
            MyOwnObject myOwnObject = new MyOwnObject(context);
            // The second ping runs only when the first fails; if both fail the feed is skipped but
            // setImageCached still runs.
            if (isOnlineGoogle1() || isOnlineGoogle2()) {
                String url = context.getResources().getString(R.string.links_myOwnAds);
                HttpGet httpGet = new HttpGet();
                String html = httpGet.getSite(url);
                if (html != null) {
                    try {
                        // Expected shape: an int under V and, for each slot 1 to 4 present, an
                        // array whose first object holds pack and icon strings; later array
                        // elements are ignored.
                        JSONObject getJSON = new JSONObject(html);

                        int adsVersionOld = myOwnObject.getVersion();
                        int adsVersionNew = getJSON.getInt("V");
                        // Any difference triggers a rewrite, not only a higher number: stored 3
                        // with feed V 2 stores 2 and the new slots, while equal versions skip the
                        // slots entirely.
                        if (adsVersionNew != adsVersionOld) {
                            // Only queued on MyOwnObject's shared editor; if a slot lookup below
                            // throws JSONException, save() is skipped and these puts stay queued.
                            myOwnObject.setVersion(adsVersionNew);

                            // A slot key absent from the feed keeps whatever pack and icon that
                            // slot had before.
                            if (getJSON.has("1")) {
                                JSONArray jsonArrayAds1 = getJSON.getJSONArray("1");
                                JSONObject jsonObjetAds1 = jsonArrayAds1.getJSONObject(0);
                                String ads1Package = jsonObjetAds1.getString("pack");
                                myOwnObject.setAd1Pack(ads1Package);
                                String ads1Link = jsonObjetAds1.getString("icon");
                                myOwnObject.setAd1Link(ads1Link);
                            }

                            if (getJSON.has("2")) {
                                JSONArray jsonArrayAds2 = getJSON.getJSONArray("2");
                                JSONObject jsonObjetAds2 = jsonArrayAds2.getJSONObject(0);
                                String ads2Package = jsonObjetAds2.getString("pack");
                                myOwnObject.setAd2Pack(ads2Package);
                                String ads2Link = jsonObjetAds2.getString("icon");
                                myOwnObject.setAd2Link(ads2Link);
                            }

                            if (getJSON.has("3")) {
                                JSONArray jsonArrayAds3 = getJSON.getJSONArray("3");
                                JSONObject jsonObjetAds3 = jsonArrayAds3.getJSONObject(0);
                                String ads3Package = jsonObjetAds3.getString("pack");
                                myOwnObject.setAd3Pack(ads3Package);
                                String ads3Link = jsonObjetAds3.getString("icon");
                                myOwnObject.setAd3Link(ads3Link);
                            }

                            if (getJSON.has("4")) {
                                JSONArray jsonArrayAds4 = getJSON.getJSONArray("4");
                                JSONObject jsonObjetAds4 = jsonArrayAds4.getJSONObject(0);
                                String ads4Package = jsonObjetAds4.getString("pack");
                                myOwnObject.setAd4Pack(ads4Package);
                                String ads4Link = jsonObjetAds4.getString("icon");
                                myOwnObject.setAd4Link(ads4Link);
                            }

                            // Commits the version and slot puts together; only after this do the
                            // getters read by setImageCached see the new links.
                            myOwnObject.save();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Runs on every execution because the per-slot cached flags live only in memory and
            // must be rebuilt in each process.
            setImageCached(myOwnObject);

            return null;
        }

        private void setImageCached(MyOwnObject myOwnObject) {
            // With no version of 1 or more saved, no flag is set and every slot stays unavailable.
            if (myOwnObject.gotAds()) {

                // Each fetch blocks this background thread in turn, so icons download one after
                // another; a failed slot is marked uncached and left out of getMyOwnObjectAdsList.
                boolean ads1 = getBitmap(myOwnObject.getAd1Link());
                boolean ads2 = getBitmap(myOwnObject.getAd2Link());
                boolean ads3 = getBitmap(myOwnObject.getAd3Link());
                boolean ads4 = getBitmap(myOwnObject.getAd4Link());

                myOwnObject.setAd1ImageCached(ads1);
                myOwnObject.setAd2ImageCached(ads2);
                myOwnObject.setAd3ImageCached(ads3);
                myOwnObject.setAd4ImageCached(ads4);
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Cleared before the refresh so any later construction can start a new task.
            work = false;

            if (MainActivityController.isActive) {
                MainActivityController.onResume();
            } else if (SettingsControler.isActive) {
                SettingsControler.loadSite();
            }
        }

        // Loads the image into Picasso's cache; returns whether it succeeded
        private boolean getBitmap(String link) {
            try {
                // Picasso's get() is synchronous and is not allowed on the main thread; only
                // IOException counts as failure here.
                Picasso.with(context).load(link).get();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }

        // Connectivity check by pinging a public DNS server
        private boolean isOnlineGoogle1() {
            Runtime runtime = Runtime.getRuntime();
            try {
                // waitFor blocks until the command exits; exit status 0 means online, any other
                // status or an exception means offline.
                Process ipProcess = runtime.exec(AppData.PING_FIRST);
                int exitValue = ipProcess.waitFor();
                ipProcess.destroy();
                return (exitValue == 0);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Same check with the second command, reached only when the first fails.
         */
        private boolean isOnlineGoogle2() {
            Runtime runtime = Runtime.getRuntime();
            try {
                Process ipProcess = runtime.exec(AppData.PING_SECOND);
                int exitValue = ipProcess.waitFor();
                ipProcess.destroy();
                return (exitValue == 0);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return false;
        }
    }
}
