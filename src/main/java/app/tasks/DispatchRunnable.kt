/*
 * Runs one of many small deferred actions, chosen by an integer kind, so a single Runnable class
 * can be posted to handlers and executors for unrelated targets. The constructor stores an untyped
 * target and the kind. run() casts the target to the type that kind expects and performs that
 * action, so a mismatched pair fails with a ClassCastException only when it runs. Most kinds
 * forward to a method of the target. A few carry their own logic: emoji font loading, activity
 * recreation below API 28, and starting a constraint-tracked delegate worker.
 */
package app.tasks

import android.app.Activity
import android.os.Build
import android.os.Trace
import android.view.View
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.l0_2
import androidx.media3.exoplayer.drm.DefaultDrmSession
import androidx.work.B_2
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.p_2
import async.PairRunnable
import codec.CodecCallback
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.installations.FirebaseInstallations
import compat.ActivityRecreator
import compat.RecreationLifecycleCallbacks
import emoji.FontRequestConfig
import executor.WorkTaskExecutor
import executors.CompletionListenerExecutor
import fonts.TypefaceLoader
import functions.ActionFunction
import futures.CancellationMarker
import jobs.CancellableJob
import app.concurrent.dispatch.ViewBindingFinder
import loading.ReleaseCounter
import metadata.MetadataRepo
import model.WorkSpecStoreImpl
import playback.PlaybackState
import playback.PlaybackTracker
import sessions.SessionReference
import storage.TrackedConnection
import sync.ScheduledTask
import text.StringConcat
import ui.DeferredAction
import video.VideoSurfaceHolder
import workers.WorkerLog
import java.util.Arrays

/**
 * target is read only through the casts in run() and the private helpers, and kind picks the
 * branch; neither is reassigned after construction.
 */
class DispatchRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Runnable {
    /**
     * Wraps an ActionFunction with kind 25, the branch that calls invoke() on it.
     */
    constructor(action: ActionFunction) : this(target = action, kind = 25)

    /**
     * Fetches the font described by the config, builds a typeface and a MetadataRepo from it, and
     * reports the result to the config's callback. It returns at once if no callback is set. Any
     * Throwable raised after that point goes to onFailed, and cleanUp() runs on both paths.
     */
    private fun loadEmojiMetadata() {
        val config = target as FontRequestConfig
        // The callback is checked under the same config lock that is held later when it is
        // notified.
        synchronized(config.lock) {
            if (config.callback == null) {
                return
            }
        }
        try {
            val fontInfo = config.fetchFont()
            val statusCode = fontInfo.resultCode
            if (statusCode == 2) {
                // Only synchronizes with the lock; nothing else is done here.
                synchronized(config.lock) {}
            }
            // Only result code 0 goes on; any other code, 2 included, is thrown here and reaches
            // onFailed through the catch below.
            if (statusCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($statusCode)")
            }
            // The two trace sections are nested. The outer buildTypeface section opens first and
            // closes last, each in its own finally, so they stay balanced even when opening the
            // file or building the repo throws.
            val metadataRepo = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val typeface = TypefaceLoader.impl.createTypeface(config.context, arrayOf(fontInfo), 0)
                val byteBuffer = B_2.R(config.context, fontInfo.uri)
                // A null buffer or typeface becomes an exception, so both reach onFailed the same
                // way as a failed fetch.
                if (byteBuffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    MetadataRepo(typeface, ViewBindingFinder.readMetadata(byteBuffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read again under the lock, and ?. skips the call if it was cleared
            // after the first check.
            synchronized(config.lock) {
                config.callback?.onLoaded(metadataRepo)
            }
            config.cleanUp()
        } catch (th2: Throwable) {
            synchronized(config.lock) {
                config.callback?.onFailed(th2)
            }
            config.cleanUp()
        }
    }

    // Creates the delegate worker and starts it once its constraints are met.
    private fun startDelegateWorker() {
        val worker = target as ConstraintTrackingWorker
        // Nothing happens if worker.f already holds a CancellationMarker. Otherwise there are
        // three outcomes. k() is passed to worker.f.i when there is no class name, no delegate or
        // no stored spec. l_2() is passed when constraints are unmet, or when startWork throws
        // while d is set. Otherwise a listener is added to the delegate's startWork future on the
        // background executor.
        if (worker.f.b !is CancellationMarker) {
            val className = worker.inputData.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
            val logger = p_2.e()
            // A null or empty class name takes the else branch below, which logs through c instead
            // of a.
            if (className != null && className.length != 0) {
                worker.g = worker.workerFactory.a(worker.applicationContext, className, worker.b)
                if (worker.g == null) {
                    logger.a(WorkerLog.TAG, "No worker to delegate to.")
                    worker.f.i(androidx.work.k())
                } else {
                    val workManager = androidx.work.impl.a_2.d0(worker.applicationContext)
                    val workSpecDao = workManager.n.v()
                    // The work spec is looked up by this worker's id as a string; with no stored
                    // spec there is nothing to track, so k() is used.
                    val id = worker.id.toString()
                    val workSpec = (workSpecDao as WorkSpecStoreImpl).findSpec(id)
                    if (workSpec == null) {
                        worker.f.i(androidx.work.k())
                    } else {
                        // The job returned by b_2.a is wrapped as a DispatchRunnable of kind 29.
                        // That kind falls to the else branch of run(), so the job is cancelled
                        // when worker.f runs its listeners.
                        val constraintsTracker = androidx.work.impl.constraints.a_2(workManager.u)
                        val dispatcher = (workManager.o as WorkTaskExecutor).dispatcher
                        val job = androidx.work.impl.constraints.b_2.a(constraintsTracker, workSpec, dispatcher, worker)
                        worker.f.addListener(DispatchRunnable(job, 29), CompletionListenerExecutor())
                        // Constraints are checked once, up front. If met, the delegate starts
                        // right away; if not, l_2() is passed, matching the retry message in the
                        // log.
                        if (constraintsTracker.a(workSpec)) {
                            logger.a(WorkerLog.TAG, "Constraints met for delegate " + className)
                            try {
                                val future = worker.g!!.startWork()
                                future.addListener(com.applovin.impl.sdk.B_2(17, worker, future), worker.backgroundExecutor)
                            } catch (th: Throwable) {
                                val tag = WorkerLog.TAG
                                logger.b(tag, StringConcat.concat("Delegated worker ", className, " threw exception in startWork."), th)
                                // Under lock c, flag d picks the result after startWork throws:
                                // l_2() when it is set, k() otherwise.
                                synchronized(worker.c) {
                                    if (worker.d) {
                                        logger.a(tag, "Constraints were unmet, Retrying.")
                                        worker.f.i(androidx.work.l_2())
                                    } else {
                                        worker.f.i(androidx.work.k())
                                    }
                                }
                            }
                        } else {
                            logger.a(WorkerLog.TAG, "Constraints not met for delegate $className. Requesting retry.")
                            worker.f.i(androidx.work.l_2())
                        }
                    }
                }
            } else {
                logger.c(WorkerLog.TAG, "No worker to delegate to.")
                worker.f.i(androidx.work.k())
            }
        }
    }

    override fun run() {
        // Any kind without its own branch below, 29 included, cancels the target as a
        // CancellableJob.
        when (this.kind) {
            0 -> {
                val collector = target as AnalyticsCollector
                // Event 1028 is sent before the listeners are released, so the listeners still
                // receive it.
                collector.sendEvent(collector.currentEventTime(), 1028, ListenerEvent(3))
                collector.listeners.release()
            }
            1 -> {
                val tracker = target as PlaybackTracker
                // Once elapsedTime reaches 300000 the owner is marked for refresh and the count
                // restarts at zero. For example, 299999 changes nothing, while 300000 sets
                // needsRefresh and resets the count to 0.
                if (tracker.elapsedTime >= 300000L) {
                    (tracker.handle.owner as PlaybackState).needsRefresh = true
                    tracker.elapsedTime = 0L
                }
            }
            2 -> {
                val reference = target as SessionReference
                // isReleased makes this run once. A second run finds it set and skips both the
                // session release and the removal from the manager's references.
                if (!reference.isReleased) {
                    val session = reference.session
                    if (session != null) {
                        session.release(reference.eventDispatcher)
                    }
                    reference.manager.references.remove(reference)
                    reference.isReleased = true
                }
            }
            3 -> {
                (target as DefaultDrmSession).e(null)
            }
            4 -> {
                // A finishing activity is left alone. From API 28 up, recreate() is called
                // directly; below that, reflection is tried first when the needed members were
                // found.
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // API 26 and 27 need the activity thread to relaunch the activity via reflection.
                        val needsRelaunch = sdk == 26 || sdk == 27
                        val relaunchMethod = ActivityRecreator.relaunchMethod
                        // Reflection is used only when the relaunch method exists wherever it is
                        // needed (API 26 and 27) and at least one perform-stop method was found;
                        // otherwise the plain recreate() at the end runs.
                        if ((!needsRelaunch || relaunchMethod != null) &&
                            (ActivityRecreator.performStopMethod != null || ActivityRecreator.performStopLegacyMethod != null)
                        ) {
                            try {
                                val token = ActivityRecreator.tokenField.get(activity)
                                if (token != null) {
                                    val activityThread = ActivityRecreator.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        // The callbacks are registered before the relaunch. The
                                        // kind 2 post carries the token. The kind 3 post sits in
                                        // finally, so it is made even if the relaunch throws, and
                                        // because it goes to the same handler it is queued after
                                        // the first post.
                                        val callbacks = RecreationLifecycleCallbacks(activity)
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler = ActivityRecreator.mainHandler
                                        handler.post(PairRunnable(2, callbacks, token))
                                        try {
                                            if (needsRelaunch) {
                                                relaunchMethod!!.invoke(
                                                    activityThread, token, null, null, 0, false, null, null, false, false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            handler.post(PairRunnable(3, application, callbacks))
                                        }
                                        // Returning here skips the fallback below, so a successful
                                        // path recreates the activity only once.
                                        return
                                    }
                                }
                            } catch (th: Throwable) {
                                // Falls back to a plain recreate below.
                            }
                        }
                        // Reached when reflection is unavailable, when the token or thread field
                        // reads null, or when anything in the try threw before the return.
                        activity.recreate()
                    }
                }
            }
            5 -> {
                val callback = target as CodecCallback
                // Counts down pending flushes under the callback lock and does nothing after
                // shutdown. For example, 1 becomes 0 and flushInternal runs; 2 becomes 1 and
                // waits; 0 becomes -1 and an IllegalStateException is stored. The inner
                // synchronized on the same lock does not block, because the thread already holds
                // that monitor.
                synchronized(callback.lock) {
                    if (!callback.shutDown) {
                        val remaining = callback.pendingFlushCount - 1L
                        callback.pendingFlushCount = remaining
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val exception = IllegalStateException()
                                synchronized(callback.lock) {
                                    callback.internalException = exception
                                }
                            } else {
                                callback.flushInternal()
                            }
                        }
                    }
                }
            }
            6 -> {
                val database = target as TrackedConnection
                // The lock order is the database lock first, then the tracker's monitor. Every
                // trigger state is set to false and needsSync is set before the connection is
                // closed.
                synchronized(database.lock) {
                    database.initialized = false
                    val tableTracker = database.tableTracker
                    synchronized(tableTracker) {
                        Arrays.fill(tableTracker.triggerStates, false)
                        tableTracker.needsSync = true
                    }
                    val connection = database.connection
                    if (connection != null) {
                        connection.close()
                    }
                }
            }
            7 -> {
                val counter = target as ReleaseCounter
                // The decrement is stored before any check. At exactly zero the listener's
                // onAllReleased runs; below zero the throw carries the new count, e.g. 0 becomes
                // -1 and the message is "-1".
                val num = counter.pendingCount - 1
                counter.pendingCount = num
                if (num <= 0) {
                    if (num < 0) {
                        throw IllegalStateException(counter.pendingCount.toString())
                    }
                    counter.listener.onAllReleased()
                }
            }
            8 -> {
                val holder = target as VideoSurfaceHolder
                val surface = holder.surface
                if (surface != null) {
                    // Each listener's player gets S(null) only when a surface exists, and before
                    // the texture or surface is released. Both fields are then set to null, so a
                    // second run finds nothing to release.
                    for (listener in holder.listeners) {
                        listener.player.S(null)
                    }
                }
                val surfaceTexture = holder.surfaceTexture
                if (surfaceTexture != null) {
                    surfaceTexture.release()
                }
                if (surface != null) {
                    surface.release()
                }
                holder.surfaceTexture = null
                holder.surface = null
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                l0_2.c(4, target as ArrayList<View>)
            }
            // Kinds 10, 12 to 18, 21 and 22 each pass the target to a static method on the same
            // class it is cast to.
            10 -> {
                Fragment.a(target as Fragment)
            }
            11 -> {
                val worker = target as CoroutineWorker
                if (worker.c.b is CancellationMarker) {
                    worker.b.a(null)
                }
            }
            12 -> {
                AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity)
            }
            13 -> {
                com.applovin.exoplayer2.ui.b_2.b(target as com.applovin.exoplayer2.ui.b_2)
            }
            14 -> {
                MessagingServiceImpl.c(target as AppLovinCommunicatorMessage)
            }
            15 -> {
                MaxNativeAdView.c(target as MaxNativeAdView)
            }
            16 -> {
                MaxAdPlacer.c(target as MaxAdPlacer)
            }
            17 -> {
                WorkInitializer.b(target as WorkInitializer)
            }
            18 -> {
                CarouselLayoutManager.d(target as CarouselLayoutManager)
            }
            19 -> {
                // Here the target is an EditText, not the class whose helper is called.
                DateSelector.a(target as EditText)
            }
            20 -> {
                (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            }
            21 -> {
                FirebaseInstallations.d(target as FirebaseInstallations)
            }
            22 -> {
                com.vungle.ads.internal.util.a_2.a(target as com.vungle.ads.internal.util.a_2)
            }
            23 -> {
                val c_2Var = target as ComponentActivity.c_2
                // The pending action runs at most once per assignment. The field is cleared only
                // after run() returns, so if run() throws, the action stays in place.
                val pending = c_2Var.c
                if (pending != null) {
                    pending.run()
                    c_2Var.c = null
                }
            }
            24 -> {
                DeferredAction.execute(target as DeferredAction)
            }
            25 -> {
                (target as ActionFunction).invoke()
            }
            26 -> {
                // The whole font fetch and repo build happen on whichever thread runs this
                // runnable.
                loadEmojiMetadata()
            }
            27 -> {
                ScheduledTask.execute(target as ScheduledTask)
            }
            28 -> {
                // Runs on the thread that runs this runnable. The kind 29 runnable it creates
                // comes back through this same class.
                startDelegateWorker()
            }
            else -> {
                (target as CancellableJob).cancel(null)
            }
        }
    }
}
