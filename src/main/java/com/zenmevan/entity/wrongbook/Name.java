/*
 * A one-field bean; DbHelp.query builds one for each stored search term, from the cursor's first
 * column.
 */
package com.zenmevan.entity.wrongbook;

/**
 * A name: a knowledge point, or a past search.
 */
public class Name {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
