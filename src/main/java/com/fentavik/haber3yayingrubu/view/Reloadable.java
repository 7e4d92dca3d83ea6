package com.fentavik.haber3yayingrubu.view;

/**
 * A screen whose content can be loaded again.
 */
public interface Reloadable {

    /** Loads the content again. */
    void reload();

    /** Returns from the error state to the content state and reloads. */
    void showContent();
}
