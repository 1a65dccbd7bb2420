package com.obvizo.v2.data.ads;

/**
 * A native ad shown inside a list cell.
 */
public class GBNativeAd {
}
