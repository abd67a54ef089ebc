/*
 * Each of the six session callbacks does the same two things: it tags the shared Logger2 instance
 * with this class's name, then calls MultiTypeHandler.dispatchStart(). The class is abstract but
 * declares no abstract methods, so a subclass may override any subset of them.
 */
package chime.observer;

import app.handlers.MultiTypeHandler;

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus;

import logging.Logger2;

public abstract class AudioVideoObserverAdapter {
    public void onSessionConnecting() {
        Logger2.instance.tag("AudioVideoObserverAdapter");
        MultiTypeHandler.dispatchStart();
    }

    public void onSessionStarted(boolean reconnecting) {
        Logger2.instance.tag("AudioVideoObserverAdapter");
        MultiTypeHandler.dispatchStart();
    }

    public void onSessionCancelled() {
        Logger2.instance.tag("AudioVideoObserverAdapter");
        MultiTypeHandler.dispatchStart();
    }

    public void onSessionStopped(MeetingSessionStatus sessionStatus) {
        Logger2.instance.tag("AudioVideoObserverAdapter");
        // The toString result is thrown away, so a null status throws NullPointerException here
        // and dispatchStart is never reached; the same holds in the two methods below.
        sessionStatus.toString();
        MultiTypeHandler.dispatchStart();
    }

    public void onSessionDropped(MeetingSessionStatus sessionStatus) {
        Logger2.instance.tag("AudioVideoObserverAdapter");
        sessionStatus.toString();
        MultiTypeHandler.dispatchStart();
    }

    public void onSessionRecovered(MeetingSessionStatus sessionStatus) {
        Logger2.instance.tag("AudioVideoObserverAdapter");
        sessionStatus.toString();
        MultiTypeHandler.dispatchStart();
    }
}
