// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): see README.md.
package com.facebook.ads;

/** Something the ad network has served. */
public interface Ad {
}
