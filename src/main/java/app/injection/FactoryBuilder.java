/*
 * Collects controller inputs through chained setters, each of which returns this. build() then
 * publishes five of those inputs to Registry and constructs a MeetingMediaController. The kind
 * field is fixed at construction and sets the type build() casts the component to: kind 0 comes
 * from ComponentProvider with an AppComponent, kind 1 from the second constructor with an
 * app.injection2.AppComponent, and other kinds expect an AppComponentImpl. The setters only store
 * values, so they must all run before build(), which reads the fields when it is called.
 */
package app.injection;

import app.parcel.Source;

import settings.Config;

import scope.CoroutineScope;

import java.util.Map;
import java.util.Set;

import analytics.StateHolder;
import analytics.core.Registry;
import app.injection2.AppComponentImpl;
import app.util.ScreenConfig;
import meeting.MeetingMediaController;
import callback.Callback;

public final class FactoryBuilder {

    public final int kind;
    /**
     * Held as Object so one builder can carry any of the three component types. A mismatch between
     * kind and the runtime type shows up as a ClassCastException in build().
     */
    public final Object component;

    /**
     * A field that is never set stays null and is passed to build() as null.
     */
    public Map params;
    public Callback callback;
    public Map headers;
    public Set tags;
    public String name;
    public Config config;
    public Source handler;

    public FactoryBuilder(final ScreenConfig component, final int kind) {
        this.kind = kind;
        this.component = component;
    }

    // kind decides which component type the controller is built with
    public final MeetingMediaController build() {
        switch (this.kind) {
            case 0:
                // Config, headers, tags, callback and name are registered under class keys, with
                // callback stored under CoroutineScope.class. Params and handler go only to the
                // controller constructor.
                Registry.put(Config.class, config);
                Registry.put(Map.class, headers);
                Registry.put(Set.class, tags);
                Registry.put(CoroutineScope.class, callback);
                Registry.put(String.class, name);
                return new MeetingMediaController(((AppComponent) component), config, headers, params, tags, handler, name, 4);
            case 1:
                Registry.put(Config.class, config);
                Registry.put(Map.class, headers);
                Registry.put(Set.class, tags);
                Registry.put(CoroutineScope.class, callback);
                Registry.put(String.class, name);
                return new MeetingMediaController(((app.injection2.AppComponent) component), config, headers, params, tags, handler, name, 8);
            default:
                Registry.put(Config.class, config);
                Registry.put(Map.class, headers);
                Registry.put(Set.class, tags);
                Registry.put(CoroutineScope.class, callback);
                Registry.put(String.class, name);
                return new MeetingMediaController(((AppComponentImpl) component), config, headers, params, tags, handler, name, 9);
        }
    }

    /**
     * Every branch does the same thing. config.getClass() throws NullPointerException when config
     * is null, so a null config is never stored.
     */
    public final FactoryBuilder setConfig(final Config config) {
        switch (this.kind) {
            case 0:
                config.getClass();
                this.config = config;
                return this;
            case 1:
                config.getClass();
                this.config = config;
                return this;
            default:
                config.getClass();
                this.config = config;
                return this;
        }
    }

    /**
     * The same getClass() check applies here: a null map throws before the field changes.
     */
    public final FactoryBuilder setHeaders(final Map headers) {
        switch (this.kind) {
            case 0:
                headers.getClass();
                this.headers = headers;
                return this;
            case 1:
                headers.getClass();
                this.headers = headers;
                return this;
            default:
                headers.getClass();
                this.headers = headers;
                return this;
        }
    }

    /**
     * A null name throws NullPointerException from getClass(), while an empty string is accepted.
     */
    public final FactoryBuilder setName(final String name) {
        switch (this.kind) {
            case 0:
                name.getClass();
                this.name = name;
                return this;
            case 1:
                name.getClass();
                this.name = name;
                return this;
            default:
                name.getClass();
                this.name = name;
                return this;
        }
    }

    /**
     * Unlike config, headers and name, params is stored without a null check, and the same holds
     * for handler, callback and tags.
     */
    public final FactoryBuilder setParams(final Map params) {
        switch (this.kind) {
            case 0:
                this.params = params;
                return this;
            case 1:
                this.params = params;
                return this;
            default:
                this.params = params;
                return this;
        }
    }

    public final FactoryBuilder setHandler(final Source handler) {
        switch (this.kind) {
            case 0:
                this.handler = handler;
                return this;
            case 1:
                this.handler = handler;
                return this;
            default:
                this.handler = handler;
                return this;
        }
    }

    public final FactoryBuilder setCallback(final Callback callback) {
        switch (this.kind) {
            case 0:
                this.callback = callback;
                return this;
            case 1:
                this.callback = callback;
                return this;
            default:
                this.callback = callback;
                return this;
        }
    }

    public final FactoryBuilder setTags(final Set tags) {
        switch (this.kind) {
            case 0:
                this.tags = tags;
                return this;
            case 1:
                this.tags = tags;
                return this;
            default:
                this.tags = tags;
                return this;
        }
    }

    /**
     * This constructor always sets kind 1, so build() casts the component to
     * app.injection2.AppComponent.
     */
    public FactoryBuilder(final app.injection2.AppComponent component, final StateHolder priority) {
        this.kind = 1;
        this.component = component;
    }
}
