/*
 * Lists five event kinds, each tagged with the lowercase serial label it is written as, and offers
 * a companion object plus one lazily created serializer holder shared by the whole type.
 */
package analytics.core;

import com.segment.analytics.kotlin.core.EventType$Companion;

import lazyinit.InitMode;
import lazyinit.LazyValue;

import serial.SerialLabel;
import serial.SerialType;

import util.LazyBuilders;

@SerialType
public enum AnalyticsEventType {

    @SerialLabel("track")
    Track,

    @SerialLabel("screen")
    Screen,

    @SerialLabel("alias")
    Alias,

    @SerialLabel("identify")
    Identify,

    @SerialLabel("group")
    Group;

    public static final EventType$Companion Companion = new EventType$Companion();

    private static final LazyValue cachedSerializerDelegate = LazyBuilders.createLazy(
            InitMode.PUBLICATION,
            SerializerInitializer.instance);

    /**
     * Returns the lazy holder, not the serializer itself.
     */
    public static final LazyValue serializer() {
        return cachedSerializerDelegate;
    }
}
