/* Stand-in for Audience Network's AdError (6.x API): a load never fails here, so none is made. */
package com.facebook.ads;

public class AdError {
}
