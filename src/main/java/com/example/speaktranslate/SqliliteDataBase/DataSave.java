/*
 * Plain holder for one row of the keyboardamharic table: the numeric id, the word (kept in the
 * field date and reached through getword and setword) and its meaning in descipton. DatabaseHelper
 * fills it in and reads it back.
 */
package com.example.speaktranslate.SqliliteDataBase;

public class DataSave {
    /**
     * Holds the word itself, not a date; setword writes it and getword reads it.
     */
    public String date;
    public String descipton;
    public int id;

    public DataSave()
    {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getword() {
        return date;
    }

    public void setword(String date) {
        this.date = date;
    }

    public String getDescipton() {
        return descipton;
    }

    public void setDescipton(String descipton) {
        this.descipton = descipton;
    }

    @Override
    public String toString() {
        return "DataSave{" +
                "id=" + id +
                ", date='" + date + '\'' +
                ", descipton='" + descipton + '\'' +
                '}';
    }
}
