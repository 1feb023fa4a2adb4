/*
 * Routes many unrelated callback interfaces through one object: the integer kind picks a
 * behaviour, and target is cast to whatever type that branch needs. The methods apply, execute,
 * invoke and run branch on kind, while the other overrides ignore it and expect a single target
 * type. If kind and target don't match, the cast throws ClassCastException at call time. The
 * secondary constructors throw away their extra arguments and keep only a target and a kind, so
 * every call reads just those two immutable properties and nothing else is shared.
 */
package app.dispatch

import android.content.ClipData
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.core.view.O0_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.SpecialEffectsController
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController

import accessibility.CommandArgs
import accessibility.ViewCommand
import activityresult.ResultCallback
import analytics.AnalyticsEventTime
import analytics.EventCollector
import analytics.MetricsReporter
import analytics.PlaybackAnalyticsListener
import app.binding.GroupListBinding
import cancellation.CancelListener
import content.ContentListener
import events.EventCallback
import functions.MappingFunction
import inputcontent.InputContentWrapper
import mediacodec.CodecDetails
import mediacodec.CodecLookup
import mediacodec.CodecScorer
import mediasource.LoadData
import mediasource.LoadInfo
import mediasource.SourceEventAction
import mediautil.ListenerEvent
import mediautil.SdkVersion
import mediautil.TimeSource
import navigation.NavDestinationUtils
import playback.MediaDetails
import playback.PlayerListener
import playback.TrackGroupInfo
import playback.TrackSet
import seeking.StreamInfo
import seeking.TimestampConverter
import sqlite.HelperConfig
import sqlite.OpenHelper
import sqlite.OpenHelperFactory
import sqliteframework.FrameworkHelperFactory
import textcue.CueBatch
import analytics.AnalyticsLogger
import trackselection.SelectionParameters
import trackselection.TrackInfoFactory
import trackselection.TrackSelectorEngine

import com.applovin.impl.tl
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.google.common.collect.ImmutableList
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.presentation.ui.FragmentTextMessageRecovery
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.ParentActivity

import java.io.IOException

/**
 * Shared callback object: [kind] selects the behaviour and [target] is the object each branch works on.
 */
class SwitchingCallback(val target: Any, val kind: Int) :
    MappingFunction,
    ListenerEvent,
    PlaybackCallback,
    EventCallback,
    NavigationBarView.OnItemSelectedListener,
    CodecScorer,
    SourceEventAction,
    TrackInfoFactory,
    TimestampConverter,
    OnApplyWindowInsetsListener,
    ContentListener,
    OpenHelperFactory,
    ResultCallback,
    CancelListener,
    SynchronizationGuard.CriticalSection<Any?>,
    ViewCommand,
    CanvasCompat.CanvasOperation {

    /**
     * Keeps only loadData and fixes kind to 9, so invoke later copies its data type into a
     * MetricsReporter; eventTime, loadInfo, error and wasCanceled are discarded.
     */
    constructor(
        eventTime: AnalyticsEventTime,
        loadInfo: LoadInfo,
        loadData: LoadData,
        error: IOException,
        wasCanceled: Boolean
    ) : this(loadData, 9)

    /**
     * eventTime is not stored; this behaves exactly like the primary constructor.
     */
    constructor(eventTime: AnalyticsEventTime, target: Any, kind: Int) : this(target, kind)

    /**
     * longValue is discarded and kind is fixed at 10, which invoke sends to its else branch, where
     * the listener is only cast.
     */
    constructor(eventTime: AnalyticsEventTime, target: Any, longValue: Long) : this(target, 10)

    /**
     * Result is cast but never read; the method only rechecks the notification-listener state
     * after the activity returns.
     */
    override fun onResult(value: Any?) {
        val result = value as ActivityResult
        val fragment = target as FragmentTextMessageRecovery
        // Skipping detached fragments matters because binding!! throws when the binding is null.
        if (fragment.isAdded) {
            val binding = fragment.binding!!
            (binding as GroupListBinding).actionButton.visibility =
                if (fragment.isNotificationListenerEnabled()) View.GONE else View.VISIBLE

            // The accepted event is logged on every result that finds the listener enabled, not
            // only the first one.
            if (fragment.isNotificationListenerEnabled()) {
                AnalyticsLogger.logEvent("RECOVER_MSGS_SCREEN_NOTIFY_PERMISSION_ACCEPTED")
            }
        }
    }

    /**
     * Kind 0 casts the input to TimeSource and returns the target as an EventCollector; any other
     * kind casts target and input to other types and returns the helper call's result.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val source = input as TimeSource
                target as EventCollector
            }
            else -> {
                val m = com.applovin.impl.sdk.ad.b_2.V(target as com.applovin.impl.sdk.ad.d_2, input as tl)
                m
            }
        }
    }

    /**
     * Builds one candidate per track index r from 0 up to trackGroup.length, pairing it with
     * supports[r], so supports needs at least that many entries or indexing throws.
     */
    override fun buildTracks(
        trackGroup: TrackGroupInfo,
        supports: IntArray,
        rendererIndex: Int
    ): List<*> {
        val h = TrackSelectorEngine.trackOrdering
        val d = ImmutableList.c
        val l = ImmutableList.Builder<Any>()
        for (r in 0 until trackGroup.length) {
            val support = supports[r]
            val c = target as SelectionParameters
            l.add(TrackSelectorEngine.CandidateTrack(rendererIndex, trackGroup, r, c, support))
        }

        // The list keeps track-index order; a group of length 0 gives an empty list.
        return l.build()
    }

    /**
     * Turns a time in microseconds into a sample index using the stream's sample rate, then bounds
     * it by the stream's sample count.
     */
    override fun scaleTimestamp(timeUs: Long): Long {
        val a = target as StreamInfo
        val h = a.sampleRate
        val l = a.totalSamples

        // Integer division truncates: at 44100 Hz, 500000 µs gives 22050, and 10 µs gives 0.
        val r = (timeUs * h) / 1_000_000L

        // The bounds passed are 0 and totalSamples − 1, so with 10000 samples a computed 22050 is
        // passed as is, with an upper bound of 9999.
        val v = SdkVersion.constrain(r, 0L, l - 1L)

        return v
    }

    /**
     * Only the name and callback are copied from the incoming configuration; the builder is
     * rebuilt on the target context, so any other settings of the incoming configuration are not
     * carried over.
     */
    override fun createClient(configuration: HelperConfig): OpenHelper {
        val ctx = target as Context

        val l = HelperConfig.builder(ctx)
        l.name = configuration.name
        l.callback = configuration.callback
        // These two flags are forced on for every client this factory creates.
        l.useNoBackupDirectory = true
        l.allowDataLossOnRecovery = true

        val client = FrameworkHelperFactory().createClient(l.build())
        return client
    }

    /**
     * Returns 1 only when the codec's mime type equals either the target's field m or the
     * alternative mime type, and the codec also supports the format; otherwise it returns 0.
     */
    override fun isMatchingTrack(codec: Any?): Int {
        val t = codec as CodecDetails

        val f = target as androidx.media3.common.b_2
        val c = f.m

        if (!(t.mimeType == c || t.mimeType == CodecLookup.alternativeMimeType(f)) || !t.isFormatSupported(f, false)) {
            return 0
        }
        return 1
    }

    /**
     * Kinds 23, 24 and 25 pick the event-store clean-up, the client-metrics load and the Uploader
     * helper; every other kind treats target as a WorkInitializer. The branch's value is returned
     * to the synchronization guard.
     */
    override fun execute(): Any? {
        val inst = target
        return when (kind) {
            23 -> {
                val s = inst as EventStore
                s.cleanUp()
            }
            24 -> {
                val c = inst as ClientHealthMetricsStore
                c.loadClientMetrics()
            }
            25 -> {
                val u = inst as Uploader
                Uploader.c(u)
            }
            else -> {
                val w = inst as WorkInitializer
                WorkInitializer.a(w)
            }
        }
    }

    /**
     * Returns true only when the final call on the target returns null, and returns false early if
     * the permission request throws.
     */
    fun onCommitContent(contentInfo: InputContentWrapper, flags: Int, extras: Bundle?): Boolean {
        var bundle = extras
        val sdkInt = Build.VERSION.SDK_INT
        var committed = false
        // Bit 1 asks for read permission on the content URI before it is passed on
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                contentInfo.impl.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return committed
            }
            val parcelable = contentInfo.impl.unwrap() as Parcelable
            // The incoming extras are copied before the parcelable is added, so the caller's
            // Bundle is never changed.
            bundle = if (bundle == null) Bundle() else Bundle(bundle)
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val impl = contentInfo.impl
        // The clip carries the content description and a single item holding the content URI; the
        // link URI is attached separately through the builder.
        val data = ClipData(impl.getDescription(), ClipData.Item(impl.contentUri()))
        val builder = androidx.core.view.d_2(data, 2)
        val uri = impl.linkUri()
        val payloadBuilder = builder.a
        payloadBuilder.i(uri)
        payloadBuilder.setExtras(bundle)
        val payload = payloadBuilder.build()
        if (androidx.core.view.f0_2.k(target as androidx.appcompat.widget.x_2, payload) == null) {
            committed = true
        }
        return committed
    }

    /**
     * Kinds 1 to 5 forward target to a PlayerListener callback, and kinds 7 to 9 update
     * MetricsReporter fields; any other kind only casts the listener.
     */
    override fun invoke(listener: Any?) {
        val captured = target
        when (kind) {
            1 -> {
                val playerListener = listener as PlayerListener
                androidx.media3.exoplayer.a_2.l0
                playerListener.onMediaMetadataChanged(captured as MediaDetails)
            }
            2 -> {
                val playerListener = listener as PlayerListener
                androidx.media3.exoplayer.a_2.l0
                playerListener.onTracksChanged(captured as TrackSet)
            }
            3 -> (listener as PlayerListener).onCues(captured as CueBatch)
            // Kind 4 reads the metadata from the owner at call time instead of using a captured
            // value.
            4 -> (listener as PlayerListener).onMediaMetadataChanged((captured as PlayerEventRelay).owner.currentMetadata)
            5 -> (listener as PlayerListener).onMetadata(captured as Metadata)
            7 -> (listener as MetricsReporter).pendingError = captured as PlaybackException
            // Counters add up across calls: droppedFrames 3 plus droppedBuffers 2 gives 5, and
            // rendered buffers are added to playedFrames in the same way.
            8 -> {
                val reporter = listener as MetricsReporter
                val dropped = reporter.droppedFrames
                val counts = captured as DecoderCounts
                reporter.droppedFrames = dropped + counts.droppedBuffers
                reporter.playedFrames += counts.renderedBuffers
            }
            9 -> {
                val reporter = listener as MetricsReporter
                reporter.lastDataType = (captured as LoadData).dataType
            }
            else -> {
                listener as PlaybackAnalyticsListener
            }
        }
    }

    /**
     * Sets the status bar colour and icon style from the activity's settings, then pads the view
     * from the insets and the activity's top and bottom flags.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {

        val i = ParentActivity.layoutFlags
        val t = target as ParentActivity
        val add = insets.a
        // System bars together with the display cutout
        val f = add.g(135)

        // Color.parseColor throws IllegalArgumentException if statusBarColorHex is not a parsable
        // colour string.
        val harmonyColor = Color.parseColor(t.statusBarColorHex)
        t.window.statusBarColor = harmonyColor

        // API 30 and above change the appearance through the window insets controller; older
        // releases set or clear the light-status-bar bit in systemUiVisibility, leaving the other
        // bits alone.
        if (Build.VERSION.SDK_INT >= 30) {
            val insetsController = t.window.insetsController
            if (insetsController != null) {
                if (t.lightStatusBar) {
                    O0_2.v(insetsController)
                } else {
                    O0_2.x(insetsController)
                }
            }
        } else {
            val sysUiV = t.window.decorView
            if (t.lightStatusBar) {
                sysUiV.systemUiVisibility = sysUiV.systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                sysUiV.systemUiVisibility = sysUiV.systemUiVisibility and
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }

        val rootView = t.binding().root.rootView
        androidx.core.view.f0_2.a
        // Status bar insets of the root view
        val lastInsets = androidx.core.view.U_2.a(rootView)?.a?.g(1)
        // If the root view has no insets attached yet, the top inset falls back to 0.
        val topInset = lastInsets?.top ?: 0
        val statusBarHeight = if (t.applyTopInset) topInset else 0

        val navBarInset = if (t.applyBottomInset) f.bottom else 0
        // Left and right come from the bars-and-cutout insets in every case; for example, top
        // inset 24 with applyTopInset false gives top padding 0.
        view.setPadding(f.left, statusBarHeight, f.right, navBarInset)

        return WindowInsetsCompat.b
    }

    override fun onCancel() {
        val operation = target as SpecialEffectsController.Operation
        operation.a()
    }

    /**
     * Builds navigation options, chooses one of two sets of four resource values based on the type
     * of the destination found for the item id, then navigates.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val controller = target as NavController
        val b = androidx.navigation.h_2.a_2()
        b.a = true
        b.b = true

        // The !! throws NullPointerException when the controller has no current destination.
        val current = controller.h()!!
        val navCurrent = current.c!!
        val nextDest = navCurrent.f(item.itemId, navCurrent, false)

        if (nextDest is ActivityNavigator.b_2) {
            b.f = 2130772018
            b.g = 2130772019
            b.h = 2130772020
            b.i = 2130772021
        } else {
            b.f = 2130837538
            b.g = 2130837539
            b.h = 2130837540
            b.i = 2130837541
        }

        // Only items whose order lacks the secondary-category bit get the extra options c, d and
        // e.
        if ((item.order and Menu.CATEGORY_SECONDARY) == 0) {
            b.c = androidx.navigation.e_2.a_2.a(controller.i()).j
            b.d = false
            b.e = true
        }

        val helper = b.a()
        try {
            // Success means the new current destination matches the item id; an id the current
            // destination cannot reach throws IllegalArgumentException, which is logged and
            // reported as false.
            controller.l(item.itemId, helper, null)
            val newItem = controller.h()
            return newItem != null && NavDestinationUtils.matchesDestination(newItem, item.itemId)
        } catch (err: IllegalArgumentException) {
            Log.i("NavigationUI",
                "Ignoring onNavDestinationSelected for MenuItem " +
                        androidx.navigation.d_2.a_2.a(controller.a, item.itemId) +
                        " as it cannot be found from the current destination " +
                        controller.h(), err)
            return false
        }
    }

    override fun perform(
        view: View,
        arguments: CommandArgs
    ): Boolean {
        val v = target as BottomSheetDragHandleView
        val h = BottomSheetDragHandleView.c(v, view, arguments)
        return h
    }

    /**
     * Kind 28 passes the canvas to the MaskableFrameLayout helper, and every other kind uses the
     * NavigationView helper.
     */
    override fun run(canvas: Canvas) {
        when (kind) {
            28 -> {
                val f = target as MaskableFrameLayout
                MaskableFrameLayout.b(f, canvas)
            }
            else -> {
                val n = target as NavigationView
                NavigationView.a(n, canvas)
            }
        }
    }
}
