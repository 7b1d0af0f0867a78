/*
 * Loads the language list bundled as the raw resource languages and parses it with Gson into
 * Languages objects.
 */
package com.example.speaktranslate.utils;

import android.content.Context;

import com.example.speaktranslate.Pojo.Languages;
import com.example.speaktranslate.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class LanguagesHelper {
    private Context context;

    public LanguagesHelper(Context context) {
        this.context = context;
    }

    public List<Languages> getAndParseLanguaues() throws RuntimeException {
        InputStream is = context.getResources().openRawResource(R.raw.languages);
        String jsonTxt = "";
        try {
            jsonTxt = IOUtils.toString(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(is);
        }

        // A failed read is only printed and leaves jsonTxt empty, so read failure and an empty
        // resource both end in RuntimeException. The returned list wraps the parsed array via
        // Arrays.asList, so it is fixed-size and add or remove throws
        // UnsupportedOperationException.
        if (jsonTxt.isEmpty()) {
            throw new RuntimeException("Failed to open resource!");
        } else {
            Gson gson = new Gson();
            Languages[] languages = gson.fromJson(jsonTxt, Languages[].class);
            List<Languages> mLanguages = Arrays.asList(languages);
            return mLanguages;
        }
    }
}
