package com.eltetec.offerwall.contact;

/**
 * A row of the contact form's pickers: an inquiry type (name only), or an ad the user can name in
 * an inquiry (its id for the server and its name for the picker).
 */
public class ContactItem {

    private final String id;
    private final String name;

    public ContactItem(String name) {
        this("", name);
    }

    public ContactItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
