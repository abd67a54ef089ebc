/*
 * Connects one user to an ActionCable room channel over an OkHttp websocket and exposes what
 * arrives as flows. connectToRoom builds a URL from the user id and any stored clinician id, tears
 * down the earlier consumer and subscribes to "RoomChannel". The channel callbacks then drive
 * connectionStatus and feed messages with new ids into events, acknowledging participant events
 * through send. Every message sent that is not an acknowledgement is remembered and resent every
 * three seconds until an acknowledgement with its id arrives or disconnect cancels the loop.
 */
package com.calvavex.shared.websocket

import analytics2.SocketLogEvent
import app.auth3.AuthCallbackRegistry
import android.util.Log
import app.meeting2.LogsUploader
import okhttp3.OkHttpClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.vinted.actioncable.client.kotlin.ActionCable
import com.vinted.actioncable.client.kotlin.Channel
import com.vinted.actioncable.client.kotlin.Connection
import com.vinted.actioncable.client.kotlin.Consumer
import com.vinted.actioncable.client.kotlin.Subscription
import java.net.URI
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class THSocket(
    private val coroutineScope: CoroutineScope,
    private val httpClient: OkHttpClient,
    private val socketBaseUrl: String,
    private val retrieveLoadedClinicianInfo: AuthCallbackRegistry,
    private val gson: Gson,
    private val responseConverter: SocketEventsConverter,
    private val sendSocketLogEventsUseCase: LogsUploader
) {
    /**
     * Null until connectToRoom creates a consumer, and null again after disconnect; isConnected
     * depends on it.
     */
    private var consumer: Consumer? = null
    /**
     * Set only by createSubscription, so calling send before the first connectToRoom reaches an
     * uninitialized lateinit and throws.
     */
    private lateinit var subscription: Subscription

    // Holds the latest url used to connect to system
    private var latestSocketConnectionUrl: URI? = null
    /**
     * Paired with latestSocketConnectionUrl so a repeat call for the same URL and room does
     * nothing; disconnect clears the URL but not this.
     */
    private var latestConnectedRoomId: String? = null
    /**
     * Tells setOnDisconnected whether a drop came from disconnect (stop and report) or not
     * (reconnect); reset on connect and on any received message.
     */
    private var isDisconnectRequested = false
    /**
     * No replay and no buffer, so emit waits for active collectors and an event that arrives while
     * nothing collects is lost.
     */
    internal val _events = MutableSharedFlow<SocketEvent>()
    val events: SharedFlow<SocketEvent> get() = _events

    /**
     * replay = 1 keeps the last status in replayCache, which connectionInProgress and isConnected
     * read as the current state; a slow collector skips to the latest one, so tryEmit never drops it.
     */
    private val _connectionStatus = MutableSharedFlow<SocketConnectionEvent>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val connectionStatus: SharedFlow<SocketConnectionEvent> get() = _connectionStatus

    /**
     * Grows only, so a redelivered message with a known id is neither emitted nor acknowledged
     * again.
     */
    private val handledSocketMessagesIds = mutableSetOf<String>()
    /**
     * The latest non-acknowledgement message sent; cleared when an AcknowledgeEvent carries its
     * id, which ends the retry loop.
     */
    private var lastSentMessage: SocketEvent? = null

    private var messageResendJob: Job? = null

    /**
     * Stays -1 until a connection URL includes clinician credentials, and disconnect does not
     * reset it.
     */
    private var connectedAsClinicianId = -1

    private var roomId: String? = null
    private var userId: String? = null

    /**
     * Extends "...?uuid=u1" to "...?uuid=u1&clinician_id=42" and records 42 for
     * isConnectedAsCurrentClinician; without credentials nothing changes.
     */
    private fun appendClinicianCredentialsIfAvailable(bufferToAppend: StringBuilder) {
        val clinicianCredentialsIfAvailable = retrieveLoadedClinicianInfo.authDataSource.getCredentials()
        if (clinicianCredentialsIfAvailable != null) {
            bufferToAppend.append("&")
            bufferToAppend.append("clinician_id=" + clinicianCredentialsIfAvailable.userId)
            connectedAsClinicianId = clinicianCredentialsIfAvailable.userId
        }
    }

    /**
     * Reads the replayed last status, so it is true from the SocketConnecting emitted in
     * connectToRoom until a callback emits another status.
     */
    private fun connectionInProgress(): Boolean {
        val currentStatus = connectionStatus.replayCache.lastOrNull()
        return currentStatus == SocketConnectionEvent.SocketConnecting
    }

    private fun createConsumerOptions(): Consumer.Options {
        return Consumer.Options(Connection.Options(reconnection = true, httpClient = httpClient))
    }

    private fun createSubscription(consumer: Consumer, roomId: String, userName: String) {
        val channel = Channel(
            "RoomChannel",
            mapOf("roomId" to roomId, "userName" to userName, "withAcknowledging" to true)
        )
        this.subscription = consumer.subscriptions.create(channel).apply {
            setOnConnected {
                Log.i("THSocket", "room channel connected")
                isDisconnectRequested = false

                logEvent(SocketLogEvent.RoomChannelConnected)
                _connectionStatus.tryEmit(SocketConnectionEvent.SocketConnected)
            }

            setOnReceived {
                Log.i("THSocket", "room channel message received")
                isDisconnectRequested = false
                val event = responseConverter.convert(it)
                when (val correctId = event.correctMessageId) {
                    null -> {
                        // Currently ignoring these messages
                    }
                    in handledSocketMessagesIds -> {
                        // Currently ignoring because we've already processed a message with this id
                    }
                    else -> {
                        // Recorded before the emit is launched, so a redelivery arriving while
                        // that emit is pending is already treated as a duplicate.
                        handledSocketMessagesIds.add(correctId)
                        coroutineScope.launch {
                            _events.emit(event)
                        }
                        sendAckForMessage(event)
                    }
                }
                // Checked for every message, including duplicates and id-less ones, so a repeated
                // acknowledgement still clears the pending message.
                if (event is SocketEvent.AcknowledgeEvent) {
                    if (event.acknowledgedMessageId == lastSentMessage?.correctMessageId) {
                        lastSentMessage = null
                    }
                }
            }

            // A failure reconnects the same consumer and leaves connectionStatus unchanged.
            setOnFailed {
                Log.e("THSocket", "room channel failed")
                logEvent(SocketLogEvent.RoomChannelConnectionFailed)
                consumer.connect()
            }

            setOnDisconnected {
                Log.w("THSocket", "room channel disconnected")

                // Ignored while the status is SocketConnecting, so a drop during connectToRoom
                // neither reconnects nor reports SocketDisconnected.
                if (!connectionInProgress()) {
                    logEvent(SocketLogEvent.RoomChannelDisconnected)
                    if (isDisconnectRequested) {
                        consumer.disconnect()

                        _connectionStatus.tryEmit(SocketConnectionEvent.SocketDisconnected)
                    } else {
                        consumer.connect()
                    }
                }
            }

            // Rejection closes the consumer and reports SocketDisconnected without setting
            // isDisconnectRequested.
            setOnRejected {
                Log.e("THSocket", "room channel rejected")
                consumer.disconnect()
                _connectionStatus.tryEmit(SocketConnectionEvent.SocketDisconnected)
            }
        }
    }

    /**
     * Uploads are launched in coroutineScope so channel callbacks do not wait on them; nothing is
     * sent before roomId or userId is set.
     */
    private fun logEvent(event: SocketLogEvent) {
        if (userId != null || roomId != null) {
            coroutineScope.launch {
                sendSocketLogEventsUseCase.sendLogs(roomId!!, userId!!, event)
            }
        }
    }

    /**
     * The acknowledgement goes through send, which skips storing AcknowledgeEvent as
     * lastSentMessage, so acknowledgements are never retried.
     */
    private fun sendAckForMessage(receivedMessage: SocketEvent) {
        when (receivedMessage) {
            is SocketEvent.ParticipantEvent -> {
                send(SocketEvent.AcknowledgeEvent(receivedMessage.correctMessageId))
            }
            else -> {
                // Don't need to send acks for these messages
            }
        }
    }

    /**
     * After 3 s, resends lastSentMessage every 3 s while it is non-null; a message unacknowledged
     * for 7 s goes out at 0, 3 and 6 s. Each resend passes through send, which replaces this job
     * with a fresh loop, keeping the spacing.
     */
    private fun startRetryLoop() {
        messageResendJob?.cancel()
        messageResendJob = coroutineScope.launch {
            delay(TimeUnit.SECONDS.toMillis(3))
            while (lastSentMessage != null) {
                lastSentMessage?.let(::send)
                delay(TimeUnit.SECONDS.toMillis(3))
            }
            cancel()
        }
    }

    /**
     * The ids are stored before launching so logEvent can use them; the connect itself runs later
     * in coroutineScope.
     */
    fun connectToRoom(usedId: String, userName: String, roomId: String) {
        this.roomId = roomId
        this.userId = usedId

        coroutineScope.launch {
            if (connectionInProgress()) {
                return@launch
            }

            // For usedId "u1", the URL becomes socketBaseUrl + "/websocket?uuid=u1", with the
            // clinician id appended when credentials exist.
            val socketConnectionUrl = URI.create(
                buildString {
                    append("$socketBaseUrl/websocket?uuid=$usedId")
                    appendClinicianCredentialsIfAvailable(this)
                }
            )

            // The URL holds only the user and clinician ids, so the room is compared as well and a
            // call with a new roomId resubscribes.
            if (latestSocketConnectionUrl == socketConnectionUrl && latestConnectedRoomId == roomId) {
                // We're already connected to the latest URL
                return@launch
            }
            // Emitted before disconnect so disconnect callbacks from the old subscription see a
            // connection in progress and are skipped.
            _connectionStatus.emit(SocketConnectionEvent.SocketConnecting)
            disconnect()

            latestSocketConnectionUrl = socketConnectionUrl
            latestConnectedRoomId = roomId
            // The subscription and its callbacks are set up before connect so no channel event is
            // missed.
            consumer = ActionCable.createConsumer(socketConnectionUrl, createConsumerOptions()).also { consumer ->
                Log.i("THSocket", "socket consumer created")
                createSubscription(consumer, roomId, userName)
                logEvent(SocketLogEvent.SocketSubscriptionCreated)
                consumer.connect()
            }
        }
    }

    /**
     * Does nothing when there is no consumer. Clearing the URL makes the next connectToRoom
     * reconnect even with the same arguments; the status change comes from the channel callbacks,
     * not from here.
     */
    fun disconnect() {
        consumer?.apply {
            Log.w("THSocket", "socket disconnect requested")
            isDisconnectRequested = true
            logEvent(SocketLogEvent.UnsubscribeRoomChannel)
            subscriptions.removeAll()
            disconnect()
            consumer = null
            latestSocketConnectionUrl = null
            messageResendJob?.cancel()
        }
    }

    /**
     * True only with a live consumer and SocketConnected as the last replayed status.
     */
    val isConnected: Boolean
        get() = consumer != null && connectionStatus.replayCache.lastOrNull() == SocketConnectionEvent.SocketConnected

    fun isConnectedAsCurrentClinician(clinicianId: Int): Boolean {
        return connectedAsClinicianId == clinicianId
    }

    /**
     * Gson turns the message into a JsonObject, and each top-level field becomes one entry of the
     * map passed to perform.
     */
    fun send(message: SocketEvent) {
        val gsonBuilder = gson
        val messageJson: JsonObject = gsonBuilder.toJsonTree(
             /* src = */
            message
        ).asJsonObject
        val messageMap = messageJson
            .keySet()
            .associateWith(
                messageJson::get
            )
        subscription.perform(
            "",
            messageMap
        )
        // Any other message replaces the pending one and restarts the retry loop, so only the
        // newest unacknowledged message is resent.
        if (message !is SocketEvent.AcknowledgeEvent) {
            lastSentMessage = message
            startRetryLoop()
        }
    }
}
