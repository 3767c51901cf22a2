package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption (not rebuilt): the stand-in client
 * takes no options, so this holds nothing.
 */
public class LocationClientOption {
}
