/*
 * Implements the n.j callback with three constructors that each set target differently. One checks
 * a two-dimensional key array against params and stores what m_2.J returns for it. One wraps a
 * NavigationView. One scans installed browsers, ranks them, may start a bind to a custom tabs
 * service for the best one, and stores the given xj.a_2. The menu callback l casts target to
 * NavigationView and returns false, so target must be a NavigationView whenever l is called.
 */
package navigation;

import A0.r_2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import d0.x0_2;

import java.lang.ref.WeakReference;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import analytics.core.m_2;

import n.j;
import n.l_2;

public final class CustomTabsNavigationCallback implements j {

    public final Object target;

    /**
     * Checks run in order: params non-null, no null rows, row count equal to params.d, then each
     * row's length equal to params.b; the first failure throws. Example: with params.d 2 and
     * params.b 32, two 32-byte rows pass, while three rows fail with wrong publicKey size.
     */
    public CustomTabsNavigationCallback(r_2 params, byte[][] publicKey) {

        if (params == null) {
            throw new NullPointerException("params == null");
        }

        // Error checking the supplied arguments.
        for (int n = 0; n < publicKey.length; n++) {
            if (publicKey[n] == null) {
                throw new NullPointerException("publicKey byte array == null");
            }
        }

        if (params.d != publicKey.length) {
            throw new IllegalArgumentException("wrong publicKey size");
        }

        for (int n = 0; n < publicKey.length; n++) {
            if (publicKey[n].length != params.b) {
                throw new IllegalArgumentException("wrong publicKey format");
            }
        }

        target = m_2.J(publicKey);
    }

    @Override
    public void q(l_2 menu) {
    }

    @Override
    public boolean l(l_2 menu, MenuItem item) {
        ((NavigationView) target).getClass();
        return false;
    }

    /**
     * Builds an ordered list of browser entries for the activities that match yj.b_2.a, picks the
     * best entry, and starts a bind through x0_2 when that entry is marked as service-capable. A
     * NameNotFoundException for a single package inside the loop is swallowed.
     */
    public CustomTabsNavigationCallback(Context context,
                                        xj.a_2 target) throws PackageManager.NameNotFoundException, NoSuchAlgorithmException {
        Intent activityIntent = yj.b_2.a;
        PackageManager pm = context.getPackageManager();
        ArrayList<yj.a_2> mClientInfoList = new ArrayList<>();
        Intent viewIntent = yj.b_2.a;

        String defaultViewHandler;
        // The default handler's package is used later to move its entries to the front; with no
        // default it stays null and nothing is moved.
        ResolveInfo noDefaultHandler = pm.resolveActivity(viewIntent, 0);
        if (noDefaultHandler != null) {
            defaultViewHandler = noDefaultHandler.activityInfo.packageName;
        } else {
            defaultViewHandler = null;
        }

        // Only browsable activities that handle both http and https without a fixed host are browsers.
        for (ResolveInfo info : pm.queryIntentActivities(viewIntent, 131136)) {
            IntentFilter filter = info.filter;
            if (filter != null && filter.hasAction("android.intent.action.VIEW")
                    && info.filter.hasCategory("android.intent.category.BROWSABLE")
                    && info.filter.schemesIterator() != null && info.filter.authoritiesIterator() == null) {
                Iterator<String> schemes = info.filter.schemesIterator();
                boolean supportsHttp = false;
                boolean supportsHttps = false;
                // Schemes are scanned until both http and https have been seen; the package is
                // then processed once and the loop breaks, so a filter that also lists other
                // schemes still qualifies.
                while (schemes.hasNext()) {
                    String scheme = schemes.next();
                    supportsHttp |= "http".equals(scheme);
                    supportsHttps |= "https".equals(scheme);
                    if (supportsHttp && supportsHttps) {
                        try {
                            PackageInfo packageInfo = pm.getPackageInfo(info.activityInfo.packageName, PackageManager.GET_SIGNATURES);
                            String activityName = info.activityInfo.packageName;

                            // Check to see if there is a Service that Tabs can use with this browser package.
                            Intent serviceIntent = new Intent();
                            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
                            serviceIntent.setPackage(activityName);
                            // insertIndex is where the plain entry goes when the package is the
                            // default handler. Example: list [A-svc, A-plain] with default D
                            // offering a service: D-svc is inserted at 0 and insertIndex stays 1,
                            // giving [D-svc, D-plain, A-svc, A-plain]. Without a service, D-plain
                            // goes to 0.
                            int insertIndex;
                            if (pm.resolveService(serviceIntent, 0) != null) {
                                insertIndex = 1;
                                yj.a_2 serviceClientInfo = new yj.a_2(packageInfo, true);
                                if (info.activityInfo.packageName.equals(defaultViewHandler)) {
                                    mClientInfoList.add(0, serviceClientInfo);
                                } else {
                                    mClientInfoList.add(serviceClientInfo);
                                    insertIndex = 0;
                                }
                            } else {
                                insertIndex = 0;
                            }
                            yj.a_2 browserClientInfo = new yj.a_2(packageInfo, false);
                            if (info.activityInfo.packageName.equals(defaultViewHandler)) {
                                mClientInfoList.add(insertIndex, browserClientInfo);
                                break;
                            }
                            mClientInfoList.add(browserClientInfo);
                            break;
                        } catch (PackageManager.NameNotFoundException e) {
                            // Just ignore these apps if exceptions are thrown
                            break;
                        }
                    }
                }
            }
        }

        // Picks the first entry whose d is set; if none has it, the first entry is kept. Example:
        // [A-plain, B-svc] yields B-svc, [A-plain, C-plain] yields A-plain, and an empty list
        // leaves null so no bind is tried.
        yj.a_2 bestClientInfo = null;
        for (yj.a_2 clientInfo : mClientInfoList) {
            if (clientInfo.d) {
                // The first choice is the browser that supports CustomTabs, with service connection
                bestClientInfo = clientInfo;
                break;
            }

            if (bestClientInfo == null) {
                // Otherwise fall back to the first browser in the list
                bestClientInfo = clientInfo;
            }
        }

        x0_2 mClientManager = new x0_2(context);

        // target is assigned before the bind attempt, so it is set even when binding is skipped or
        // fails.
        this.target = target;

        if (null != bestClientInfo && bestClientInfo.d) {
            String servicePackage = bestClientInfo.a;
            // Locking mClientManager and testing e for null means only the first caller creates
            // the connection and attempts the bind on this manager.
            synchronized (mClientManager) {
                if (mClientManager.e == null) {
                    mClientManager.e = new yj.c_2(mClientManager);
                    // The context is read through a WeakReference; if it has been cleared, the
                    // failure is logged and the latch d is counted down.
                    Context boundContext = (Context) ((WeakReference) mClientManager.b).get();
                    Object[] logArgs;
                    if (boundContext != null) {
                        t.b_2 connection = (yj.c_2) mClientManager.e;
                        connection.a = boundContext.getApplicationContext();
                        Intent bindIntent = new Intent("android.support.customtabs.action.CustomTabsService");
                        if (!TextUtils.isEmpty(servicePackage)) {
                            bindIntent.setPackage(servicePackage);
                        }
                        // Flag 33 is passed as given. When bindService returns false, the same
                        // log-and-count-down path runs as in the missing-context case.
                        if (!boundContext.bindService(bindIntent, connection, 33)) {
                            logArgs = new Object[0];
                            Aj.a_2.d().e(4, null, "Unable to bind custom tabs service", logArgs);
                            ((CountDownLatch) mClientManager.d).countDown();
                        }
                    } else {
                        logArgs = new Object[0];
                        Aj.a_2.d().e(4, null, "Unable to bind custom tabs service", logArgs);
                        ((CountDownLatch) mClientManager.d).countDown();
                    }
                }
            }
        }
    }

    /**
     * Wraps an existing NavigationView as target, which is the type l expects.
     */
    public CustomTabsNavigationCallback(NavigationView navigationView) {
        this.target = navigationView;
    }
}
