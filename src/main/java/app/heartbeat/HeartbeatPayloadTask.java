/*
 * Does the two heartbeat jobs for a HeartbeatManager as a Callable for an executor: storing one
 * timestamped heartbeat, or draining every stored entry into a compressed, encoded string. Both
 * branches lock on the manager, so these two branches never overlap and no entry is added between
 * reading and clearing.
 */
package app.heartbeat;

import agent.AgentSource;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatPayloadTask implements Callable {
    /** 0 collects and encodes the stored heartbeats; any other value stores a new heartbeat. */
    public final int action;
    public final HeartbeatManager manager;

    public HeartbeatPayloadTask(HeartbeatManager heartbeatManager, int i) {
        this.action = i;
        this.manager = heartbeatManager;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (this.action) {
            case 0:
                HeartbeatManager heartbeatManager = this.manager;
                synchronized (heartbeatManager) {
                    HeartbeatStore heartbeatStore = (HeartbeatStore) heartbeatManager.storage.get();
                    ArrayList entries = heartbeatStore.getEntries();
                    // Entries are read and cleared in one locked step, so a later drain does not
                    // return the same entries again.
                    heartbeatStore.clearEntries();
                    JSONArray jSONArray = new JSONArray();
                    for (int i = 0; i < entries.size(); i++) {
                        HeartbeatEntry heartbeatEntry = (HeartbeatEntry) entries.get(i);
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("agent", heartbeatEntry.agent);
                        jSONObject.put("dates", new JSONArray(heartbeatEntry.dates));
                        jSONArray.put(jSONObject);
                    }
                    // The payload is an object with a heartbeats array of agent and dates objects
                    // and version set to "2".
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("heartbeats", jSONArray);
                    jSONObject2.put("version", "2");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // 11 = URL-safe, no padding, no line wrapping
                    Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11);
                    try {
                        // Bytes flow from JSON text through gzip and Base64 into the in-memory
                        // buffer; closing gzip writes its trailer and closing Base64 flushes its
                        // last characters, so both must close before the buffer is read.
                        GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream);
                        try {
                            gZIPOutputStream.write(jSONObject2.toString().getBytes("UTF-8"));
                        } catch (Throwable th) {
                            try {
                                gZIPOutputStream.close();
                            } catch (Throwable th3) {
                                th.addSuppressed(th3);
                            }
                            throw th;
                        }
                        gZIPOutputStream.close();
                    } catch (Throwable th2) {
                        try {
                            base64OutputStream.close();
                        } catch (Throwable th4) {
                            th2.addSuppressed(th4);
                        }
                        throw th2;
                    }
                    base64OutputStream.close();
                    // Base64 output is ASCII, so decoding it as UTF-8 gives the encoded text
                    // unchanged.
                    return byteArrayOutputStream.toString("UTF-8");
                }
            default:
                HeartbeatManager heartbeatManager2 = this.manager;
                // Records the current time with the agent from the provider, then returns null.
                synchronized (heartbeatManager2) {
                    ((HeartbeatStore) heartbeatManager2.storage.get()).storeHeartbeat(System.currentTimeMillis(), ((AgentSource) heartbeatManager2.provider.get()).getAgent());
                }
                return null;
        }
    }
}
