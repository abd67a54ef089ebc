package app.text;

import dispatch.Dispatchers;

import dispatch.MainDispatcher;

import loading.MainDispatcherHolder;

import scheduling.IoDispatcher2;

public abstract class TextDefaults {
    /**
     * Main dispatcher captured once during class initialization.
     */
    public static final MainDispatcher defaultValue;

    static {
        // Reads Dispatchers first so that it is initialized before the main dispatcher.
        IoDispatcher2 ioDispatcher = Dispatchers.IO;
        defaultValue = MainDispatcherHolder.dispatcher;
    }
}
