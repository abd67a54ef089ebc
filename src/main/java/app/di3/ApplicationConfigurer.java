/*
 * Holds an integer kind fixed at construction; its configure method takes an application and does
 * nothing.
 */
package app.di3;

import com.calvavex.clients.MonarchApplication;

public final class ApplicationConfigurer {
    public final int kind;

    public ApplicationConfigurer(int kind) {
        this.kind = kind;
    }

    private final void configure(MonarchApplication application) {
    }
}
