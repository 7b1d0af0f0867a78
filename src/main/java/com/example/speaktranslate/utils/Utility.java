/*
 * Provides Context-based helpers: opening this app's store page, sharing text through a chooser,
 * storing int preferences, and asynchronous translation. translateText posts the text with Ion to
 * the same translate_a/single endpoint used by Translator. Ion's callback passes the flattened
 * result from parseResult, or a failure, to the ResponseListener. Only the two-argument
 * constructor sets that listener, so translateText needs it.
 */
package com.example.speaktranslate.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import org.json.JSONArray;
import org.json.JSONException;

public class Utility {
    /**
     * Key names for putPref and getPref; the values stored under them are ints.
     */
    public static final String DEST_PREF = "dest_pref_index";
    public static final String SOURCE_PREF = "source_pref_index";

    private Context context;
    private ResponseListener listener;

    public Utility(Context context) {
        this.context = context;
    }

    public Utility(Context context, ResponseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Open rate us link in playstore
     */
    public void rateUs() {
        // The link is built from the running package's name, so it opens this app's own store
        // listing.
        String link =
                "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        context.startActivity(rateIntent);
    }

    /**
     * Flattens the reply the same way as Translator. A JSONException is only printed, and any
     * other exception, such as a failed cast, shows a toast. The return value is therefore null if
     * parsing fails before the loop, or the partial string built so far if it fails inside the
     * loop.
     */
    public String parseResult(String inputJson) {
        String result = null;
        try {
            JSONArray jsonArray = new JSONArray(inputJson);
            jsonArray = (JSONArray) jsonArray.get(0);
            result = "";

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray segment = (JSONArray) jsonArray.get(i);
                result += segment.get(0).toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
        }

        return result;
    }

    public void translateText(String input, String langfrom, String langTo) {

        // The parameters go in a form body instead of the URL, so the input is not limited by URL
        // length. The host falls back the same way Translator's does.
        Ion.with(context)
                .load("POST", System.getProperty("translate.host", "https://translate.googleapis.com") + "/translate_a/single")
                .setHeader("User-Agent","Mozilla/5.0")
                .setBodyParameter("client", "gtx")
                .setBodyParameter("sl", langfrom)
                .setBodyParameter("tl", langTo)
                .setBodyParameter("dt", "t")
                .setBodyParameter("q", input)
                .setBodyParameter("ie","UTF-8").setBodyParameter("oe", "UTF-8")
                .asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        // Each completion invokes exactly one listener method. onSuccess can still
                        // receive null or a partial string when the body lacks the expected shape.
                        if (e != null) {
                            listener.onFailure();
                            return;
                        }
                        listener.onSuccess(parseResult(result));
                    }
                });

    }

    /**
     * Share text
     * @param text text to share
     */
    public void shareText(String text){
        // Any failure starting the chooser is caught and printed, so the caller gets no signal
        // that sharing did not start.
        try {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT,text);
            sharingIntent.setType("text/plain");
            context.startActivity(Intent.createChooser(sharingIntent,"Share text to.."));
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    public void putPref(String key, int value) {
        // apply writes to disk asynchronously, but a getPref straight afterwards already sees the
        // new value through the shared in-memory preferences.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(key, value)
                .apply();
    }

    public int getPref(String key, int defaultValue) {
       // Returns defaultValue when nothing has been stored under key.
       return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public interface ResponseListener {
        void onSuccess(String result);

        void onFailure();
    }
}
