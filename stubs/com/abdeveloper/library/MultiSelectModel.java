/*
 * Stand-in for com.abdeveloper.library.MultiSelectModel (the MultiSelectDialog library), which no
 * registry here serves: a small working replacement written from this app's calls. One entry of
 * a MultiSelectDialog: an id and the name shown next to its check box.
 */
package com.abdeveloper.library;

public class MultiSelectModel {

    private final int id;
    private final String name;

    public MultiSelectModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
