/* Stand-in for Audience Network's AdSize (6.x API). */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
