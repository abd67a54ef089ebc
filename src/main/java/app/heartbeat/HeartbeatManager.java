/*
 * Owns the heartbeat store, the agent set, the executor and the agent provider, and schedules
 * heartbeat work on the executor. HeartbeatPayloadTask reads these fields and locks on this
 * manager, so its store operations run one at a time.
 */
package app.heartbeat;

import android.content.Context;
import android.os.UserManager;

import com.google.android.gms.tasks.Tasks;

import inject.DependencySource;

import java.util.Set;
import java.util.concurrent.Executor;

import storage.StoreLoader;

public final class HeartbeatManager implements HeartbeatListener, HeartbeatSource {
    public final StoreLoader storage;
    public final Set agents;
    public final Executor executor;
    public final DependencySource provider;
    public final Context context;

    public HeartbeatManager(Context context, String str, Set set, DependencySource dependencySource, Executor executor) {
        StoreLoader storeLoader = new StoreLoader(context, str);
        this.storage = storeLoader;
        this.agents = set;
        this.executor = executor;
        this.provider = dependencySource;
        this.context = context;
    }

    public final void flushHeartbeats() {
        // Nothing is scheduled when the agent set is empty or the user is still locked; in those
        // cases an already-finished Task is created and dropped.
        if (this.agents.size() <= 0) {
            Tasks.forResult(null);
        } else if (!this.context.getSystemService(UserManager.class).isUserUnlocked()) {
            Tasks.forResult(null);
        } else {
            Executor executor = this.executor;
            // Action 1 selects the store-a-new-heartbeat branch of the task, run on the executor
            // instead of the calling thread.
            HeartbeatPayloadTask heartbeatPayloadTask = new HeartbeatPayloadTask(this, 1);
            Tasks.call(executor, heartbeatPayloadTask);
        }
    }
}
