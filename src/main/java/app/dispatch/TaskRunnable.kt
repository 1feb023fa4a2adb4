/*
 * Bundles many unrelated deferred callbacks into one Runnable: the int name picks a branch in run,
 * which casts receiver and value to the types that branch expects and then calls into player,
 * media, database, work, font, window and ad code. Each instance carries one receiver and one
 * value fixed at construction, and nothing is kept between runs. Callers must pair name with a
 * receiver and value of the matching types, since every branch casts without checking and a
 * mismatch throws ClassCastException.
 */
package app.dispatch

import analytics.AnalyticsCollector
import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.profileinstaller.ProfileInstallerInitializer
import audio.AudioEventDispatcher
import audio.AudioEventTask
import audio.AudioRenderer
import audio.AudioTrackConfig
import audiosink.PurchaseCallback
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.p9
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.NativeCrashReporter
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import database.InvalidationTracker
import database.MultiInstanceClient
import database.RemoteObserver
import database.SerialExecutor
import drm.SessionReference
import extractor.SeekMap
import extractor.UnseekableSeekMap
import fonts.FontRequestCallback
import futures.BaseFuture
import futures.Cancellation
import media.Timeline
import media.VideoSize
import model.WorkId
import profile.HandlerFactory
import profile.InstallTask
import scheduling.TimeoutScheduler
import source.PeriodListener
import source.ProgressiveMediaPeriod
import surface.SurfaceTextureHost
import util.DeviceInfo
import util.Diagnostics
import video.VideoEventDispatcher
import work.ExecutionListener
import app.work.RunningWork
import work.WorkLauncher
import work.WorkProcessor
import work.WorkerWrapper
import java.util.Arrays
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs one of several deferred callbacks, chosen by [name], on [receiver] with [value].
 */
class TaskRunnable(
    @JvmField val name: Int,
    @JvmField val receiver: Any?,
    @JvmField val value: Any?
) : Runnable {

    /**
     * Runs under processor.lock, so code that takes the same lock cannot change the listener list
     * during the loop; every listener is told the work id finished with false, and listeners run
     * while the lock is held.
     */
    private fun notifyExecutionListeners() {
        val processor = receiver as WorkProcessor
        val workId = value as WorkId
        synchronized(processor.lock) {
            @Suppress("UNCHECKED_CAST")
            for (listener in processor.executionListeners as ArrayList<ExecutionListener>) {
                listener.onExecuted(workId, false)
            }
        }
    }

    /**
     * Branches on name. Two branches end with return, which leaves run itself and not just the
     * when.
     */
    override fun run() {
        when (this.name) {
            0 -> {
                val player = receiver as androidx.media3.exoplayer.a_2
                val result = value as androidx.media3.exoplayer.c_2.c_3

                player.H -= result.c

                if (result.d) {
                    player.I = result.e
                    player.J = true
                }

                if (player.H == 0) {

                    val newTimeline = result.b.timeline

                    // Going from a non-empty timeline to an empty one resets j0 to C.INDEX_UNSET
                    // and k0 to 0; other transitions leave both unchanged.
                    if (!player.i0.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.j0 = C.INDEX_UNSET
                        player.k0 = 0L
                    }

                    if (!newTimeline.isEmpty()) {
                        // A non-empty timeline must be a PlaylistTimeline whose timelines match
                        // player.o one for one; checkState fails on a size mismatch before any
                        // entry is overwritten.
                        val windows = (newTimeline as PlaylistTimeline).timelines
                        val windowsInSync = windows.size == player.o.size
                        Diagnostics.checkState(windowsInSync)

                        for (i in windows.indices) {
                            (player.o[i] as androidx.media3.exoplayer.a_2.a_3).b = windows[i] as Timeline
                        }
                    }

                    val positionDiscontinuity: Boolean
                    val discontinuityPositionUs: Long
                    // Only a pending J can produce a discontinuity, and only when the new period
                    // id or requested position differs from player.i0's.
                    if (player.J) {
                        val positionEquals =
                            result.b.periodId == player.i0.periodId &&
                                    result.b.requestedPositionUs == player.i0.positionUs

                        positionDiscontinuity = !positionEquals
                        // Ads and empty timelines use the requested position as is. Otherwise
                        // getPeriod fills player.n, and the position is shifted: a requested
                        // 2,000,000 us with positionInWindowUs of 500,000 gives 2,500,000 us.
                        discontinuityPositionUs = if (!positionDiscontinuity) C.TIME_UNSET
                        else if (newTimeline.isEmpty() || result.b.periodId.isAd()) result.b.requestedPositionUs
                        else {
                            newTimeline.getPeriod(result.b.periodId.periodUid, player.n)
                            result.b.requestedPositionUs + player.n.positionInWindowUs
                        }
                    } else {
                        positionDiscontinuity = false
                        discontinuityPositionUs = C.TIME_UNSET
                    }
                    // J is cleared whether or not a discontinuity was found, so the next batch
                    // starts without it.
                    player.J = false

                    // Passes the new playback info, the computed discontinuity flag and position,
                    // and I, along with the fixed arguments 1, C.INDEX_UNSET and false.
                    player.V(
                        result.b,
                        1,
                        positionDiscontinuity,
                        player.I,
                        discontinuityPositionUs,
                        C.INDEX_UNSET,
                        false
                    )
                }
            }


            // Delivers a PlayerMessage to its target on whatever thread runs this task.
            1 -> {
                val message = value as PlayerMessage
                androidx.media3.exoplayer.c_2.Y
                receiver as androidx.media3.exoplayer.c_2
                try {
                    synchronized(message) {}
                    // A message cancelled after it was posted is not delivered.
                    if (message.isCanceled) return
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        // Because this is in a finally block, the message counts as processed even
                        // when handleMessage throws.
                        message.markAsProcessed(true)
                    }
                } catch (e: ExoPlaybackException) {
                    // ExoPlaybackException is logged and rethrown wrapped in RuntimeException;
                    // other exceptions escape unlogged, after markAsProcessed has run.
                    Diagnostics.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }


            2 -> {
                val motionHelpers = receiver as androidx.constraintlayout.motion.widget.e_2
                val views = value as Array<View>
                // A value of -1 in p or q skips that step. Otherwise every view is tagged under
                // key p with the current System.nanoTime, and every view's tag under key q is
                // cleared to null.
                if (motionHelpers.p != -1) {
                    for (view in views) {
                        view.setTag(motionHelpers.p, System.nanoTime())
                    }
                }
                if (motionHelpers.q != -1) {
                    for (j in views.indices) {
                        views[j].setTag(motionHelpers.q, null)
                    }
                }
            }


            // Builds an event time for the collector's reading period and sends it as event 1013
            // with ListenerEvent(19).
            3 -> {
                val dispatcher = receiver as AudioEventDispatcher
                val paramString = value as ProgressInfo
                synchronized(paramString) {}
                val callback = dispatcher.listener
                val version = DeviceInfo.sdkInt
                val readyEvent =
                    (callback as ComponentListener).player.r as AnalyticsCollector
                val ReadyEvent =
                    readyEvent.generateEventTime(readyEvent.periodTracker.readingPeriodId)
                readyEvent.sendEvent(ReadyEvent, 1013, ListenerEvent(19))
            }


            // Posts an AudioEventTask carrying the config and 2 to the dispatcher's handler; when
            // that handler is null, nothing is posted and no error is raised.
            4 -> {
                run {
                    val productDetails = value as AudioTrackConfig

                    val listener = ((receiver as PurchaseCallback).renderer as AudioRenderer).eventDispatcher
                    val eventHandler = listener.handler
                    eventHandler?.post(
                        AudioEventTask(
                            listener,
                            productDetails,
                            2
                        )
                    )
                }
            }

            5 -> {
                val reference = receiver as SessionReference

                // A session is acquired only while the manager's prepareCount is non-zero and this
                // reference is unreleased; otherwise the value is ignored.
                if (reference.manager.prepareCount != 0 && !reference.released) {

                    // playbackLooper must be set by this point; a null value makes !! throw
                    // NullPointerException.
                    val playerId = reference.manager.playbackLooper!!

                    reference.session = reference.manager.acquireSession(
                        playerId,
                        reference.eventDispatcher,

                        value as androidx.media3.common.b_2,
                        false
                    )

                    // Registration in manager.references happens only after acquireSession
                    // returns, so an acquire that throws leaves the reference unregistered.
                    reference.manager.references.add(reference)
                }
            }


            6 -> {
                val mediaPeriod = receiver as ProgressiveMediaPeriod
                val icyHeaders = mediaPeriod.icyHeaders
                val seekMap = value as SeekMap
                // When ICY headers are present, the period stores an
                // UnseekableSeekMap(C.TIME_UNSET). The durationUs and the seekable flag passed on
                // below still come from the extractor's seekMap.
                mediaPeriod.seekMap = if (icyHeaders == null) seekMap else
                    UnseekableSeekMap(C.TIME_UNSET)
                mediaPeriod.durationUs = seekMap.getDurationUs()
                // The period is live when its length is unknown and the map has no duration. For
                // example, an unknown length with a C.TIME_UNSET duration gives isLive true and
                // dataType 7; any other case gives dataType 1.
                mediaPeriod.isLive =
                    !mediaPeriod.lengthKnown && seekMap.getDurationUs() == C.TIME_UNSET
                mediaPeriod.dataType = if (mediaPeriod.isLive) 7 else 1
                val loader = mediaPeriod.listener
                // Before preparation finishes, maybeFinishPrepare is called. After it, the
                // listener, which must then be a PeriodListener, receives the refreshed duration,
                // seekability and live flag.
                if (mediaPeriod.prepared) {
                    val periodListener = loader as PeriodListener
                    periodListener.onSourceInfoRefreshed(
                        mediaPeriod.durationUs,

                        seekMap.isSeekable(), mediaPeriod.isLive
                    )
                } else {
                    mediaPeriod.maybeFinishPrepare()
                }
            }


            7 -> {
                receiver as ProfileInstallerInitializer
                val handler: Handler
                // API 28 and up gets its main-looper handler from HandlerFactory.createAsync;
                // older versions use a plain main-looper Handler.
                if (Build.VERSION.SDK_INT >= 28) {

                    handler = HandlerFactory.createAsync(Looper.getMainLooper())
                } else {
                    handler = Handler(Looper.getMainLooper())
                }
                val random = Random()
                // The delay is 5000 ms plus random.nextInt(1000), since 1.coerceAtLeast(1000) is
                // 1000. The InstallTask for the value context therefore runs between 5000 and 5999
                // ms later.
                handler.postDelayed(
                    InstallTask(
                        value as Context,
                        0
                    ),
                    (5000 + random.nextInt(
                        1.coerceAtLeast(
                            1000
                        )
                    )).toLong()
                )
            }


            8 -> {
                val creator = receiver as FontRequestCallback
                val typeface = value as Typeface

                // Hands the retrieved typeface straight to the callback on whichever thread runs
                // this task.
                creator.onFontRetrieved(
                    typeface
                )
            }


            9 -> {
                val client = receiver as MultiInstanceClient
                val arrobj = value as Array<String>

                val invalidationTracker = client.invalidationTracker
                // The caller's array is never handed to observers; all of them receive the same
                // copy.
                val array = Arrays.copyOf(arrobj, arrobj.size)
                // Iteration holds observerMap's lock for the whole walk. RemoteObserver entries
                // are skipped, and every other entry must have a non-null wrapper, or !! throws.
                synchronized(invalidationTracker.observerMap) {
                    val iterator = invalidationTracker.observerMap.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next() as Map.Entry<*, *>
                        val observer = entry.key as InvalidationTracker.Observer
                        val wrapper = entry.value as InvalidationTracker.ObserverWrapper?
                        if (observer !is RemoteObserver) {
                            wrapper!!.notifyTables(array)
                        }
                    }
                    return
                }
            }

            10 -> {
                val runnable = receiver as Runnable
                val executor = value as SerialExecutor
                // scheduleNext runs in finally, so the SerialExecutor moves on to its next task
                // even when this one throws; the exception still propagates.
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
            }

            11 -> {
                val dispatcher = receiver as VideoEventDispatcher
                val version = DeviceInfo.sdkInt

                val player =
                    (dispatcher.listener as ComponentListener).player
                val videoSize = value as VideoSize
                // The size is stored on player.g0_2 before event 25 is handed to player.l.e, with
                // the size also wrapped in a VideoSizeChangedEvent.
                player.g0_2 = videoSize
                val wrappedListener =
                    VideoSizeChangedEvent(
                        videoSize
                    )
                player.l.e(
                    25,
                    wrappedListener
                )
            }

            // Mirrors branch 3, but sends event 1020 with a TimedListenerEvent that carries the
            // event time, the ProgressInfo and 8.
            12 -> {
                val dispatcher = receiver as VideoEventDispatcher
                val params = value as ProgressInfo
                synchronized(params) {}
                val mediaItemList =
                    dispatcher.listener
                val version = DeviceInfo.sdkInt
                val player =
                    (mediaItemList as ComponentListener).player
                val readyEvent =
                    player.r as AnalyticsCollector
                val ReadyEvent =
                    readyEvent.generateEventTime(readyEvent.periodTracker.readingPeriodId)
                readyEvent.sendEvent(
                    ReadyEvent,
                    1020,
                    TimedListenerEvent(ReadyEvent, params, 8)
                )
            }

            13 -> {
                val playerEventListener = receiver as SurfaceTextureHost
                val oldSurfaceTexture = playerEventListener.surfaceTexture
                val oldSurface = playerEventListener.surface
                val newSurfaceTexture = value as SurfaceTexture
                val newSurface =
                    Surface(newSurfaceTexture)
                // The new texture and surface are installed and pushed to every listener's player
                // before the old ones are released, so players are moved off the old surface
                // first.
                playerEventListener.surfaceTexture = newSurfaceTexture
                playerEventListener.surface = newSurface

                @Suppress("UNCHECKED_CAST")
                for (event in playerEventListener.listeners as CopyOnWriteArrayList<ComponentListener>) {
                    androidx.media3.exoplayer.a_2.l0
                    event.player.S(newSurface)
                }

                // The ?. calls skip the release when there was no previous texture or surface.
                oldSurfaceTexture?.release()
                oldSurface?.release()
            }

            14 -> {
                val queue = receiver as DispatchQueue
                val command = value as Runnable
                // Forwards the runnable, together with the queue, to DispatchQueue.a.
                DispatchQueue.a(queue, command)
            }

            15 -> {
                val params = receiver as androidx.window.layout.q_2.c_2
                val parserTask = value as androidx.window.layout.w_2
                // Passes the w_2 value to params.c.accept on the thread running this task.
                params.c.accept(parserTask)
            }

            16 -> {
                notifyExecutionListeners()
            }

            17 -> {
                val stream = receiver as WorkerWrapper
                val future: BaseFuture = value as androidx.work.impl.utils.futures.b_2

                // The future is cancelled, with interruption allowed, only when the wrapper's own
                // resultFuture already holds a Cancellation; otherwise nothing happens.
                if (stream.resultFuture.value is Cancellation) {
                    future.cancel(true)
                }

            }


            18 -> {
                val context = receiver as Context
                val message = value as String
                // Shows a short toast. Toast.makeText needs a thread with a Looper, so this task
                // must run on one.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }

            19 -> {
                val alarm = receiver as TimeoutScheduler
                val value1 = value as RunningWork
                val exec = alarm.launcher as WorkLauncher
                // Stops the running work through the scheduler's launcher, with a fixed 3 as the
                // second argument.
                exec.stopWork(value1, 3)
            }

            20 -> {
                // Branches 20 through 28 and the else branch only cast their pair and forward it
                // to a static helper on the receiver's class. The else branch also receives every
                // name not matched above.
                val handler = receiver as AppLovinFullscreenActivity
                val offset = value as Long
                AppLovinFullscreenActivity.b(handler, offset)
            }

            21 -> {
                val an = receiver as com.applovin.impl.adview.a_2
                com.applovin.impl.adview.a_2.o(an, value as AppLovinAd)
            }

            22 -> {
                val an = receiver as com.applovin.impl.adview.a_2
                com.applovin.impl.adview.a_2.a(an, value as MotionEvent)
            }

            23 -> {
                val an = receiver as com.applovin.impl.adview.a_2
                com.applovin.impl.adview.a_2.u(an, value as WebView)
            }

            24 -> {
                val an = receiver as AppLovinAdServiceImpl
                AppLovinAdServiceImpl.c(an, value as p9)
            }

            25 -> {
                val vl = receiver as NativeCrashReporter
                NativeCrashReporter.a(vl, value as com.applovin.impl.sdk.e_2.b_2)
            }

            26 -> {
                val vl = receiver as com.applovin.impl.sdk.i_2
                val ctx = value as Activity
                com.applovin.impl.sdk.i_2.d(vl, ctx)
            }

            27 -> {
                val vl = receiver as com.applovin.impl.sdk.i_2
                val val_str = value as String
                com.applovin.impl.sdk.i_2.a(vl, val_str)
            }

            28 -> {
                val vl = receiver as com.applovin.impl.sdk.j_2
                val val_cfg = value as AppLovinSdkInitializationConfiguration
                com.applovin.impl.sdk.j_2.k(vl, val_cfg)
            }

            else -> {
                val vl = receiver as com.applovin.impl.sdk.k

                val listener = value as AppLovinBidTokenCollectionListener
                com.applovin.impl.sdk.k.a(vl, listener)
            }
        }
    }
}
