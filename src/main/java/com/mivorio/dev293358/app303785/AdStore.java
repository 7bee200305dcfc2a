/*
 * Maps each store constant to an int code. currentStore returns the first constant whose code is
 * 0, falling back to GOOGLE_PLAY.
 */
package com.mivorio.dev293358.app303785;

public enum AdStore {
    GOOGLE_PLAY(0),
    AMAZON_APP_STORE(1);

    private final int code;

    AdStore(int value) {
        this.code = value;
    }

    public static AdStore currentStore() {
        if (GOOGLE_PLAY.code == 0)
            return GOOGLE_PLAY;
        if (AMAZON_APP_STORE.code == 0)
            return AMAZON_APP_STORE;
        return GOOGLE_PLAY;
    }
}
