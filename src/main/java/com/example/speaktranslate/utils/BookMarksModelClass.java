package com.example.speaktranslate.utils;

/**
 * Holds one bookmark row. Fields are public, so the getters and setters are only one way to reach
 * the same values.
 */
public  class BookMarksModelClass {


    public String Outputlanguage;
    public String Outputword;
    public String Title;
    public String Url;
    /**
     * Flag positions are kept as strings. BookmarksAdapter parses them with Integer.parseInt and
     * uses them as indices into Constants.flags, so each must be a decimal integer within that
     * array's bounds.
     */
    public String inputflagpos;
    public String outputflagpos;
    public String savedinputlanguage;
    public String savedoutputlanguage;
    public String savedinputxt;
    public String savedoutputxt;
    /**
     * iD is the value BookmarksAdapter passes to DBHelper.deleteBookmark. savediD is separate and
     * is never used for deletion here.
     */
    public int iD;
    public int savediD;

    public int getiD() {
        return iD;
    }

    public void setiD(int iD) {
        this.iD = iD;
    }

    public int getsavediD() {
        return savediD;
    }

    public void setsavediD(int savediD) {
        this.savediD = savediD;
    }

    /**
     * @return The outputlang
     */
    public String getOutputlanguage() {
        return Outputlanguage;
    }

    /**
     * @param outputlanguage The Outputlanguage
     */
    public void setOutputlanguage(String outputlanguage) {
        this.Outputlanguage = outputlanguage;
    }

    /**
     * @return The outputword
     */
    public String getOutputword() {
        return Outputword;
    }

    /**
     * @param outputword The outputword
     */
    public void setOutputword(String outputword) {
        this.Outputword = outputword;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return Title;
    }

    /**
     * @param title The Title
     */
    public void setTitle(String title) {
        this.Title = title;
    }

    /**
     * @return The url
     */
    public String getUrl() {
        return Url;
    }

    /**
     * @param url The url
     */
    public void setUrl(String url) {
        this.Url = url;
    }

    /**
     * @return The input flag
     */
    public String getInputflagpos() {
        return inputflagpos;
    }

    /**
     * @param inputflagpos The inputflagpos
     */
    public void setInputflagpos(String inputflagpos) {
        this.inputflagpos = inputflagpos;
    }

    /**
     * @return The Output flag
     */
    public String getOutputflagpos() {
        return outputflagpos;
    }

    /**
     * @param outputflagpos The outputflagpos
     */
    public void setOutputflagpos(String outputflagpos) {
        this.outputflagpos = outputflagpos;
    }

    /**
     * @return The savedinput language
     */
    public String getSavedinputlanguage() {
        return savedinputlanguage;
    }

    /**
     * @param savedinputlanguage The savedinputlanguage
     */
    public void setSavedinputlanguage(String savedinputlanguage) {
        this.savedinputlanguage = savedinputlanguage;
    }

    /**
     * @return The savedoutput language
     */
    public String getSavedoutputlanguage() {
        return savedoutputlanguage;
    }

    /**
     * @param savedoutputlanguage The savedoutputlanguage
     */
    public void setSavedoutputlanguage(String savedoutputlanguage) {
        this.savedoutputlanguage = savedoutputlanguage;
    }

    /**
     * @return The savedinputxt
     */
    public String getsavedinputxt() {
        return savedinputxt;
    }

    /**
     * @param savedinputxt The savedinputxt
     */
    public void setsavedinputxt(String savedinputxt) {
        this.savedinputxt = savedinputxt;
    }

    /**
     * @return The savedoutputxt
     */
    public String getSavedoutputxt() {
        return savedoutputxt;
    }

    /**
     * @param savedoutputxt The savedoutputxt
     */
    public void setSavedoutputxt(String savedoutputxt) {
        this.savedoutputxt = savedoutputxt;
    }


}
