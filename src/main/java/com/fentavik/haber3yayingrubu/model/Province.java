/*
 * Gson target for one province; rows show name and pass id onward.
 */
package com.fentavik.haber3yayingrubu.model;

/**
 * A province served by province.php.
 */
public class Province {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
