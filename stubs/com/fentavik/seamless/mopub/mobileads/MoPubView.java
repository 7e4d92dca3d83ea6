/*
 * Stand-in for the ad SDK's ad view type (the ad SDK can't be had here); it only names the type in
 * FeedListener.
 */
package com.fentavik.seamless.mopub.mobileads;

public class MoPubView {
}
