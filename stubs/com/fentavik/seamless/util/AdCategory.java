/*
 * Stand-in for the ad SDK's ad categories (the ad SDK can't be had here).
 */
package com.fentavik.seamless.util;

public final class AdCategory {

    public enum AdCategories {
        News
    }
}
