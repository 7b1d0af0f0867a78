/*
 * Translates text with one blocking HTTP GET to the translate_a/single endpoint and returns the
 * translation as one string. getTranslatedText delegates to callUrlAndParseResult, which builds
 * the query, reads the whole body and passes it to parseResult. The host comes from the
 * translate.host system property, falling back to translate.googleapis.com. Every failure reaches
 * the caller as an exception.
 */
package com.example.speaktranslate.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;

public class Translator {
    public String getTranslatedText(String fromLang, String toLang, String text) throws Exception
    {
        return callUrlAndParseResult(fromLang, toLang, text);
    }
    private String callUrlAndParseResult(String fromLang, String toLang, String text) throws Exception
    {
        // Only text is URL-encoded; fromLang and toLang are inserted as given, so they must
        // already be URL-safe codes.
        String url = System.getProperty("translate.host", "https://translate.googleapis.com") + "/translate_a/single?client=gtx&sl="
                + fromLang + "&tl=" + toLang + "&dt=t&q=" + URLEncoder.encode(text, "UTF-8");

        URL obj = new URL(url);
        HttpURLConnection con = (HttpURLConnection) obj.openConnection();
        con.setRequestProperty("User-Agent", "Mozilla/5.0");

        // This blocks on the network, so on Android it must run off the main thread.
        BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
        String inputLine;
        StringBuffer response = new StringBuffer();
        try {
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
        } finally {
            in.close();
        }

        return parseResult(response.toString());
    }
    private String parseResult(String inputJson) throws Exception
    {

        JSONArray jsonArray = new JSONArray(inputJson);
        // Element 0 of the reply is a list of segments, and element 0 of each segment is a
        // translated piece; the pieces are joined in order. Example: [[["Hola ","Hello
        // "],["mundo","world"]]] gives "Hola mundo".
        jsonArray = (JSONArray) jsonArray.get(0);
        String result = "";

        for(int i=0; i < jsonArray.length(); i++)
        {
            JSONArray segment = (JSONArray) jsonArray.get(i);
            result +=  segment.get(0).toString();
        }

        return result;
    }
}
