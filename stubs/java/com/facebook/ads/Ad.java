/* Stand-in for Audience Network's Ad (6.x API). */
package com.facebook.ads;

public interface Ad {
}
