/*
 * Mutable holder for a single description string, set by the constructor or setDescription; the
 * no-argument constructor leaves it null.
 */
package com.example.speaktranslate.SqliliteDataBase;

public class Descr {

    private String description;


    public Descr(String description)
    {

        this.description=description;
    }

    public Descr()
    {

    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
