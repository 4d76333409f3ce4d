// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): see README.md.
package com.facebook.ads;

/** Why an ad could not be had; this stand-in only ever answers that it has no fill. */
public class AdError {
}
