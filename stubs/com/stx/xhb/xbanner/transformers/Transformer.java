package com.stx.xhb.xbanner.transformers;

/**
 * Replacement for XBanner's page transition choice as the home banner uses it: Default is the
 * plain sliding transition.
 */
public enum Transformer {
    Default
}
