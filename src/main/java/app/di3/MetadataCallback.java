/*
 * Implements a callback on a payload whose behaviour depends on the kind given at construction:
 * kind 0 adds two entries under "extras" and returns true, kind 1 defers to AnrPlugin, and any
 * other kind defers to NdkPlugin.
 */
package app.di3;

import com.bugsnag.android.AnrPlugin;
import com.bugsnag.android.D0_2;
import com.bugsnag.android.NdkPlugin;
import com.bugsnag.android.V_2;

public final class MetadataCallback implements D0_2 {
    public final int kind;

    public MetadataCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean a(V_2 payload) {
        switch (this.kind) {
            case 0:
                payload.a("extras", "DEBUG", "false");
                payload.a("extras", "API_URL", "https://portal.example/client-portal-api/");
                return true;
            case 1:
                return AnrPlugin.b(payload);
            default:
                return NdkPlugin.a(payload);
        }
    }
}
