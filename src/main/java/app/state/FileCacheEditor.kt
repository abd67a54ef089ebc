/*
 * Bundles several unrelated jobs behind shared untyped fields whose meaning depends on the
 * constructor used: editing a disk-cache entry (two variants), running a one-shot queue of actions
 * under a lock, and lazily loading the Firebase Messaging auto-init flag. Each method casts the
 * fields to the types its own constructor stored, so calling it on an instance built by another
 * constructor fails with ClassCastException. The closed flag serves as editor-closed marker,
 * actions-already-run marker, or flag-loaded marker depending on that role.
 */
package app.state

import android.content.pm.PackageManager
import com.google.firebase.messaging.FirebaseMessaging
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.concurrent.locks.ReentrantLock

class FileCacheEditor {

    @JvmField
    val entry: Any?

    @JvmField
    var written: Any? = null

    /**
     * Holds the disk cache, the action list or the FirebaseMessaging instance; cache-editor
     * methods synchronize on it.
     */
    @JvmField
    val cache: Any?

    @JvmField
    var closed: Boolean = false

    constructor(value: hj.d_2, closed: Boolean, owner: Owner, scope: zh.h_2) {
        this.closed = closed
        this.entry = owner
        this.written = value
        this.cache = scope
    }

    /**
     * Used by runPendingActions: written is the lock and cache the queue of actions, starting
     * empty.
     */
    constructor() {
        this.entry = null
        this.written = ReentrantLock()
        this.cache = ArrayList<Function0<Unit>>()
    }

    /**
     * written stays null until loadAutoInitFlag stores the looked-up flag.
     */
    constructor(messaging: FirebaseMessaging, subscriber: u6.b_2) {
        this.cache = messaging
        this.entry = subscriber
    }

    constructor(diskCache: n3.f_2, cacheEntry: n3.b_2) {
        this.cache = diskCache
        this.entry = cacheEntry
        // Two slots, one per entry file, set to true as file() hands each file out.
        this.written = BooleanArray(2)
    }

    constructor(diskCache: O6.e_2, cacheEntry: O6.c_2) {
        this.cache = diskCache
        this.entry = cacheEntry
        // No array is allocated when cacheEntry.c is set, and newOutputStream then skips marking
        // slot 0.
        this.written = if (cacheEntry.c) null else BooleanArray(diskCache.C)
    }

    fun abort() {
        // Passes false to the disk cache's b together with this editor.
        O6.e_2.b(cache as O6.e_2, this, false)
    }

    /**
     * A second call throws because closed is already set.
     */
    fun complete(success: Boolean) {
        val diskCache = cache as n3.f_2
        synchronized(diskCache) {
            if (closed) {
                throw IllegalStateException("editor is closed")
            }
            // Only forwards to the cache while the entry still names this editor in g; closed is
            // set either way.
            if ((entry as n3.b_2).g == this) {
                n3.f_2.b(diskCache, this, success)
            }
            closed = true
        }
    }

    fun file(index: Int): Vj.C_2 {
        val diskCache = cache as n3.f_2
        synchronized(diskCache) {
            if (closed) {
                throw IllegalStateException("editor is closed")
            }
            (written as BooleanArray)[index] = true
            val file = (entry as n3.b_2).d[index] as Vj.C_2
            val fileSystem = diskCache.f0
            // Make sure the file exists before handing it out.
            if (!fileSystem.c(file)) {
                A3.g_2.a(fileSystem.h(file))
            }
            return file
        }
    }

    fun runPendingActions(): Boolean {
        // Unlocked fast path; the repeat check under the lock makes only one caller drain the
        // queue.
        if (closed) return false

        val lock = written as ReentrantLock
        val enqueuedActions: Iterable<Function0<Unit>>
        lock.lock()
        try {
            // Double check
            if (closed) return false

            closed = true

            val actions = cache as ArrayList<Function0<Unit>>
            // Copied and cleared under the lock, then run after unlocking, so the lock is not held
            // while actions execute.
            enqueuedActions = actions.toList()
            actions.clear()
        } finally {
            lock.unlock()
        }

        for (q in enqueuedActions) q.invoke()

        return true
    }

    @Synchronized
    fun isAutoInitEnabled(): Boolean {
        // An explicit stored flag wins; otherwise the data-collection object's a is read under its
        // own monitor.
        loadAutoInitFlag()
        val flag = written as Boolean?
        return if (flag != null) flag else {
            val app = (cache as FirebaseMessaging).a
            app.a()
            val dataCollection = app.g.get() as C6.a_2
            synchronized(dataCollection) {
                dataCollection.a
            }
        }
    }

    @Synchronized
    fun loadAutoInitFlag() {
        // Already loaded.
        if (closed) return
        written = readAutoInitFlag()
        if (written == null) {
            val handler = u.a_2()
            (entry as m6.l_2).a(handler)
        }
        // Set even when no flag was found, so the lookup and handler registration happen once.
        closed = true
    }

    fun readAutoInitFlag(): Boolean? {
        val app = (cache as FirebaseMessaging).a
        app.a()
        val context = app.a
        try {
            // First, check if the flag is in SharedPreferences.
            val sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0)
            // SharedPreferences take precedence over the manifest meta-data; 128 is
            // PackageManager.GET_META_DATA, needed for metaData to be filled.
            if (sharedPreferences.contains("auto_init")) {
                return sharedPreferences.getBoolean("auto_init", false)
            }
            val packageManager = context.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(context.packageName, 128)
                if (applicationInfo != null) {
                    val metaData = applicationInfo.metaData
                    if (metaData != null &&
                        metaData.containsKey("firebase_messaging_auto_init_enabled")
                    ) {
                        return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled")
                    }
                }
            }
            return null
        } catch (unused: PackageManager.NameNotFoundException) {
            return null
        }
    }

    fun newOutputStream(): OutputStream {
        val diskCache = cache as O6.e_2
        return synchronized(diskCache) {
            val cacheEntry = entry as O6.c_2
            // Only the editor recorded in the entry's d may open a stream.
            if (cacheEntry.d !== this) {
                throw IllegalStateException()
            }
            if (!cacheEntry.c) {
                (written as BooleanArray)[0] = true
            }
            val file = cacheEntry.b(0)
            val stream = try {
                FileOutputStream(file)
            } catch (e: FileNotFoundException) {
                // The directory may have been removed; recreate it and retry once.
                (cache as O6.e_2).a.mkdirs()
                try {
                    FileOutputStream(file)
                } catch (e2: FileNotFoundException) {
                    // On a second failure, returns the stream held in O6.e_2.f0 instead of
                    // throwing.
                    return O6.e_2.f0
                }
            }
            O6.b_2(this, stream)
        }
    }

}
