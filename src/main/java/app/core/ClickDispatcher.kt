/*
 * Handles clicks with one listener class whose behaviour is chosen by the integer kind given at
 * construction; each kind casts target to the type it expects, so a mismatched pair throws
 * ClassCastException. Kinds send a dialog message, emit a view click event, toggle player
 * play/pause or mute, run a supplied lambda, pass item text to a callback, toggle a ranged
 * preview, forward unlocked button clicks with a log entry, or release resources, and other kinds
 * hide the target view. The player branches change shared controller state, then invoke the
 * controller callback, then run the notify or update step.
 */
package app.core

import android.view.View
import com.lorletix.ocui.view.button.OCBackButton
import com.lorletix.ocui.view.button.OCButton

class ClickDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                target as app.core.DialogController
                // Sends message code 1 with the dialog as payload through the controller's
                // handler.
                app.core.BooleanUtil.dispatchMessage(target.handler, target.dialog, 1)
            }
            1 -> {
                val view = target as View
                val context = view.context as app.core.ReactBaseContext
                // Dispatcher and surface id both come from the view's context, and the event is
                // tagged with the view's own id.
                val dispatcher = app.core.EventDispatchers.getEventDispatcher(context)
                val surfaceId = app.core.EventDispatchers.getSurfaceId(context)
                val id = view.id
                dispatcher.dispatchEvent(app.core.ViewClickEvent(surfaceId, id))
            }
            2 -> {
                // PlayerView - Play/Pause
                val view = target as app.core.PlayerView
                val controller = view.controller
                val player = controller.player
                if (player != null) {
                    // Pausing removes the frame callback and saves the player's current position,
                    // so the callback and later resumes see where playback stopped.
                    if (controller.playing) {
                        player.pause()
                        controller.choreographer.removeFrameCallback(controller.frameCallback)
                        controller.position = player.heroPlayer.currentPosition().toInt()
                        controller.playing = false
                    } else {
                        // A finished player is rewound and restarted from 0, with the play-start
                        // reason reported first, instead of resuming from the saved position.
                        if (player.playerState.value == app.core.PlayerState.Finished) {
                            player.playEventController.reportPlayReason(app.core.AppConstants.PLAY_START)
                            player.heroPlayer.rewind()
                            player.playWhenReady = true
                            controller.position = 0
                        } else {
                            player.startPlayback(null)
                        }
                        controller.playing = true
                        // The frame callback is posted only while playing, matching its removal in
                        // the pause branch.
                        controller.choreographer.postFrameCallback(controller.frameCallback)
                    }
                    // The callback receives the state after the toggle.
                    controller.playCallback?.invoke(controller.playing, controller.position)
                    app.core.PlaybackController.notifyChanged(controller)
                }
                val context = view.context
                // The UI event is sent even when there is no player, so the UI side always learns
                // of the click.
                if (context is app.core.ReactContext4) {
                    dispatchReactEvent(view, context, app.core.ControlEventType.onClickPlayPauseButton)
                }
            }
            3 -> {
                // PlayerView - Mute/Unmute
                val view = target as app.core.PlayerView
                val controller = view.controller
                val player = controller.player
                if (player != null) {
                    if (controller.muted) {
                        // Volume animates to the new level, while the muted flag flips at once.
                        player.volumeState.animateTo(1.0f)
                        controller.muted = false
                    } else {
                        player.volumeState.animateTo(0.0f)
                        controller.muted = true
                    }
                    // The callback receives the mute state along with the current position.
                    controller.volumeCallback?.invoke(controller.muted, controller.position)
                    app.core.PlaybackController.notifyChanged(controller)
                }
                val context = view.context
                if (context is app.core.ReactContext4) {
                    dispatchReactEvent(view, context, app.core.ControlEventType.onClickVolumeButton)
                }
            }
            4 -> {
                 (target as kotlin.jvm.functions.Function0<*>?)?.invoke()
            }
            5 -> {
                 target as ItemBinding
                 val items = ContainerBase.items
                 val text = target.text
                 // Empty text skips the callback, so the click does nothing.
                 if (text.isNotEmpty()) {
                     target.callback.invoke(text, target.position)
                 }
            }
            6 -> {
                 val controller = (target as app.core.ControllerHolder).scrubController
                 val player = controller.player
                 if (player != null) {
                     if (controller.previewing) {
                         player.pause()
                         controller.choreographer.removeFrameCallback(controller.frameCallback)
                         controller.position = player.heroPlayer.currentPosition().toInt()
                         controller.previewing = false
                     } else {
                         // The preview range is half-open [start, end): with start 1000, end 5000
                         // and position 5000, it seeks to 1000, sets position to 1000 and marks
                         // the preview as pending before playing.
                         if (controller.position < controller.start || controller.position >= controller.end) {
                             player.seekTo(controller.start.toFloat())
                             controller.position = controller.start
                             controller.previewPending = true
                         }
                         player.startPlayback(null)
                         controller.previewing = true
                         controller.choreographer.postFrameCallback(controller.frameCallback)
                     }
                     controller.callback?.invoke(controller.previewing, controller.position)
                     app.core.ScrubController.update(controller)
                 }
            }
            7 -> {
                target as OCButton
                // Locked buttons ignore the click completely, with neither a log entry nor
                // forwarding.
                if (target.isLocked.not()) {
                    // Back buttons log "close1" and all others log "select1", before the click is
                    // forwarded with the same view.
                    val logName = if (target is OCBackButton) "close1" else "select1"
                    app.core.ClickLogger.log(target.context, logName)
                    target.clickListener?.onClick(v)
                }
            }
            8 -> throw NullPointerException("dismiss")
            9 -> {
                 app.core.ResourceReleaser.release(target as app.core.ResourceReleaser)
            }
            else -> {
                (target as android.view.View).visibility = android.view.View.GONE
            }
        }
    }

    /**
     * Sends a UI event of the given type with an empty params map, tagged with the context's
     * surface id and the view's id.
     */
    private fun dispatchReactEvent(view: app.core.PlayerView, context: app.core.ReactContext4, type: app.core.ControlEventType) {
        val dispatcher = app.core.EventDispatchers.getEventDispatcher(context)
        val surfaceId = app.core.EventDispatchers.getSurfaceId(context)
        val id = view.id
        val params = app.core.CompatUtils.newWritableMap()
        dispatcher.dispatchEvent(app.core.ReactUiEvent(params, type, surfaceId, id))
    }
}
