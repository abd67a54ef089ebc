package app.serialization.content;

import sj.o0_2;

import app.injection3.w_2;

/**
 * singleton, created once when the class is first initialized
 */
public final class DefaultInstance extends w_2 {

    public static final DefaultInstance INSTANCE;

    static {
        // touches o0_2 so that it is initialized before the instance
        o0_2 preloaded = o0_2.a;
        INSTANCE = new DefaultInstance();
    }
}
