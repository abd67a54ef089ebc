/*
 * Drawer listener tied to one NavigationView; events for other drawer views are ignored. On b it
 * posts a DispatchRunnable built from the view's n0 with code 26. On c it passes n0's c to an
 * optional listener and resets i0.
 */
package navigation;

import android.view.View;

import com.google.android.material.navigation.NavigationView;

import app.messenger.DispatchRunnable;

import java.util.Objects;

import s.p_2;

public final class NavigationDrawerListener implements z2.b_2 {

    public final NavigationView navigationView;

    public NavigationDrawerListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final void a(float slideOffset) {
    }

    @Override
    public final void b(View drawerView) {
        if (drawerView == navigationView) {
            p_2 navView = navigationView.n0;
            // Throws immediately if n0 is null, before anything is posted, rather than later
            // inside the runnable.
            Objects.requireNonNull(navView);
            drawerView.post(new DispatchRunnable(navView, 26));
        }
    }

    @Override
    public final void c(View drawerView) {
        if (drawerView == navigationView) {
            p_2 navView = navigationView.n0;
            w5.d_2 listener = (w5.d_2) navView.a;
            if (listener != null) {
                listener.c((View) navView.c);
            }
            // g runs only when j0 is set and i0 is nonzero, so repeated c events after i0 reaches
            // 0 do nothing further.
            if (navigationView.j0 && navigationView.i0 != 0) {
                navigationView.i0 = 0;
                navigationView.g(navigationView.getWidth(), navigationView.getHeight());
            }
        }
    }
}
