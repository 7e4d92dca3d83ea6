package com.fentavik.haber3yayingrubu.model;

/**
 * A news category served by category.php.
 */
public class MenuItem {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
