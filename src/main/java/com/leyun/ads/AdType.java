/*
 * Kinds of ads the adapter serves, read from the options under adType.
 */
package com.leyun.ads;

public enum AdType {
    NATIVE,
    REWARD_VIDEO,
    SPLASH
}
