/*
 * Stand-in for the ad SDK's list adapter type (the ad SDK can't be had here); the stand-in never
 * hands one out.
 */
package com.fentavik.seamless.adapter;

import android.widget.BaseAdapter;

public abstract class SeamlessAdapter extends BaseAdapter {
}
