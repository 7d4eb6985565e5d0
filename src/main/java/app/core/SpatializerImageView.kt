/*
 * Shows a remote image and copies its rendered pixels into an adaptor Surface once both the image
 * size and that surface are known. setSource resets the per-source state, clears any existing
 * surface to black, and starts a coroutine that waits on the sizeState and surfaceState deferreds.
 * When both complete, the coroutine sets readyToConvert and invalidates, and the next drawChild
 * pass for the image child calls drawToSurface. Later invalidations of the image child set
 * needsRedraw so the surface gets repainted. On screen, the image appears only through the
 * TextureView child's draw pass, either as the cached bitmap or as a side-by-side pair from
 * drawStereoHalves.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.lorletix.spatializer.client.common.SpatializerClientNativeUtils
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * View that renders a remote image and mirrors it into a Spatializer adaptor surface for 2D->3D
 * conversion.
 */
class SpatializerImageView(context: Context) : FrameLayout(context) {
  @JvmField
  val imageView = RemoteImageView(context, null, null)
  /**
   * Every reset takes the bitmap out with getAndSet(null) before recycling it, so the reference is
   * already cleared and a second reset finds nothing to recycle.
   */
  private val cachedBitmap = AtomicReference<Bitmap?>(null)
  /**
   * Reused by drawChild; setScale overwrites it on every scaled draw.
   */
  private val scaleMatrix = Matrix()
  @JvmField var spatializerWorker: SpatializerAdaptorClient? = null
  @JvmField var surface: Surface? = null
  private var textureView: TextureView? = null
  /**
   * Cancelled on detach and replaced in onAttachedToWindow, so load jobs launched after
   * reattaching still run.
   */
  private var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
  private var loadJob: Job? = null
  private var loadStarted = false
  private var loadPending = false
  private var errorSent = false
  /**
   * Completed at most once per source by updateBitmapSize. setSource swaps in a fresh deferred so
   * the new load job waits for the new source's size.
   */
  private var sizeState = CompletableDeferred<Size>()
  /**
   * Public so it can be completed from outside the view. Within this class it is completed only in
   * setSource, and only when a valid surface already exists.
   */
  @JvmField var surfaceState = CompletableDeferred<Surface>()
  /**
   * Set by drawToSurface after a successful post. Together with readyToConvert and needsRedraw, it
   * selects the path drawChild takes for the image child.
   */
  private var surfaceDrawn = false
  private var hasSource = false
  private var readyToConvert = false
  private var needsRedraw = false
  /**
   * Both this and dilationRatio use -1 as unset; their setters forward only non-negative values to
   * the worker.
   */
  @JvmField var disparity = -1f
  @JvmField var dilationRatio = -1f
  private var progressiveStereo = false
  private val drawableCallback = DrawableCallback(this)

  /**
   * Prepares the image view and TextureView children.
   */
  init {
    // The image view is added before the TextureView, so the ViewGroup draws the image child first
    // and the TextureView over it.
    addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    imageView.setShouldNotifyLoadEvents(false)
    if (textureView == null) {
      val view = TextureView(context)
      view.isOpaque = true
      view.surfaceTextureListener = SurfaceTextureCallback(this)
      textureView = view
      addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
  }

  /**
   * Renders the source into the TextureView surface as well as the Spatializer surface.
   */
  override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
    if (child === textureView) {
      super.drawChild(canvas, child, drawingTime)
      // On a hardware canvas a cached bitmap wins and returns early. Without one, and on software
      // canvases, the stereo pair below is drawn instead.
      if (canvas.isHardwareAccelerated) {
        if (progressiveStereo) {
          drawStereoHalves(canvas)
        }
        val bitmap = cachedBitmap.get()
        if (bitmap != null && !bitmap.isRecycled) {
          // Only a bitmap wider than the view is scaled, per axis and without keeping aspect: a
          // 2000x1000 bitmap in a 1000x600 view gets scaleX 0.5 and scaleY 0.6. Narrower bitmaps
          // are drawn unscaled at the top-left.
          if (bitmap.width > width) {
            val scaleX = width.toFloat() / bitmap.width.toFloat()
            val scaleY = height.toFloat() / bitmap.height.toFloat()
            scaleMatrix.setScale(scaleX, scaleY)
            canvas.drawBitmap(bitmap, scaleMatrix, null)
          } else {
            canvas.drawBitmap(bitmap, 0f, 0f, null)
          }
          return true
        }
      }
      drawStereoHalves(canvas)
      return true
    }
    // The image child never reaches super.drawChild, so it is not painted onto the window canvas
    // itself; its pass only feeds the adaptor surface.
    if (child != imageView) {
      return super.drawChild(canvas, child, drawingTime)
    }

    val surfaceToDraw = surface ?: return true
    if (!surfaceDrawn) {
      // First-draw path, which waits until the load job has seen both size and surface.
      if (readyToConvert) {
        drawToSurface(surfaceToDraw, this)
      }
    } else if (needsRedraw && surfaceToDraw.isValid) {
      if (imageView.width > 0 && imageView.height > 0) {
        // Clearing surfaceDrawn exposes whether drawToSurface succeeds. If it sets the flag again,
        // the redraw is finished; otherwise the flag is restored so the next pass retries this
        // redraw branch rather than the first-draw branch.
        surfaceDrawn = false
        drawToSurface(surfaceToDraw, this)
        if (surfaceDrawn) {
          needsRedraw = false
        } else {
          surfaceDrawn = true
        }
      }
    }
    return true
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    val scopeJob = coroutineScope.coroutineContext[Job]
    // A cancelled scope starts no new coroutines, so one cancelled in onDetachedFromWindow is
    // replaced here.
    if (scopeJob != null && scopeJob.isCancelled) {
      coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    }
  }

  override fun onDescendantInvalidated(child: View, target: View) {
    super.onDescendantInvalidated(child, target)
    // Invalidations from the image child may carry a new drawable or frame. They rebind the
    // callback, retry resolving the size, mark an already drawn surface for redraw, and invalidate
    // this view so drawChild runs.
    if (target === imageView) {
      bindDrawableCallback(this)
      updateBitmapSize(this)
      if (surfaceDrawn) {
        needsRedraw = true
      }
      invalidate()
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    coroutineScope.cancel()
    // Releases the worker, drops the surface and recycles the cached bitmap; readyToConvert and
    // sizeState are left as they are.
    resetState(this)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    // An empty layout can neither resolve a size nor draw.
    if (right - left <= 0 || bottom - top <= 0) {
      return
    }
    // Posted so updateBitmapSize reads the image view's size after the layout pass finishes.
    post { updateBitmapSize(this) }
    if (hasSource) {
      if (surface != null && !loadPending) {
        invalidate()
      }
    }
  }

  /**
   * Forwards blur radius to the RemoteImageView.
   */
  fun setBlurRadius(blurRadius: Float) {
    imageView.setBlurRadius(blurRadius)
  }

  /**
   * Sets the loading indicator image source.
   */
  fun setLoadingIndicatorSource(source: String?) {
    imageView.setLoadingIndicatorSource(source)
  }

  /**
   * Enables or disables progressive rendering.
   */
  fun setProgressiveRenderingEnabled(enabled: Boolean) {
    imageView.isProgressiveRenderingEnabled = enabled
  }

  fun setProgressiveStereo(enabled: Boolean) {
    // An unchanged value skips the redundant invalidate.
    if (progressiveStereo == enabled) {
      return
    }
    progressiveStereo = enabled
    invalidate()
  }

  /**
   * Sets the resize method and defaults to AUTO when null.
   */
  fun setResizeMethod(method: ResizeMethod?) {
    imageView.setResizeMethod(method ?: ResizeMethod.AUTO)
  }

  /**
   * Applies resize mode to the underlying RemoteImageView.
   */
  fun setResizeMode(mode: ScaleType) {
    imageView.setScaleType(mode)
  }

  /**
   * Sets the resize multiplier for downsampling.
   */
  fun setResizeMultiplier(multiplier: Float) {
    imageView.setResizeMultiplier(multiplier)
  }

  /**
   * Handles source updates, reset state, and optional load start event dispatch.
   */
  fun setSource(sources: ReadableArray?) {
    // Cancelling the previous job first stops it from setting readyToConvert for the old source
    // after these resets.
    loadJob?.cancel()
    loadJob = null
    val oldBitmap = cachedBitmap.getAndSet(null)
    oldBitmap?.recycle()
    loadPending = false
    loadStarted = false
    errorSent = false
    readyToConvert = false
    surfaceDrawn = false
    needsRedraw = false
    // A null or empty list leaves hasSource false, so no load start event is sent and no job is
    // started, and nothing is drawn to the surface.
    hasSource = sources != null && sources.size() > 0
    val existingSurface = surface
    sizeState = CompletableDeferred()
    // An existing valid surface is pre-completed into the new deferred, so the load job only has
    // to wait for the size.
    surfaceState =
        if (existingSurface != null && existingSurface.isValid) {
          CompletableDeferred<Surface>().apply { complete(existingSurface) }
        } else {
          CompletableDeferred()
        }
    // Clear the existing adaptor surface to black before the new source is drawn
    if (existingSurface != null && existingSurface.isValid) {
      @Suppress("SENSELESS_COMPARISON")
      val surfaceToClean = surface
      if (surfaceToClean != null && surfaceToClean.isValid) {
        // Clearing failures are logged and ignored, so the new source is still applied.
        try {
          val canvas = surfaceToClean.lockCanvas(null)
          if (canvas != null) {
            canvas.drawColor(Color.BLACK)
            surfaceToClean.unlockCanvasAndPost(canvas)
          }
        } catch (e: Exception) {
          Log.w("ReactSpatializerImageView", "Failed to clear adaptor surface", e)
        }
      }
    }
    // The callback is bound before and after imageView.setSource, since setSource may replace the
    // drawable.
    bindDrawableCallback(this)
    imageView.setSource(sources)
    bindDrawableCallback(this)
    updateBitmapSize(this)
    // The immediate call may find no size yet; the posted retry runs after pending layout.
    post { updateBitmapSize(this) }
    // loadStarted was reset above, so every call with a non-empty list sends load start, provided
    // the context is a ThemedContext.
    if (hasSource && !loadStarted) {
      loadStarted = true
      val context = getContext()
      if (context is ThemedContext) {
        val map = WritableNativeMap()
        emitEvent(map, context, this, AppConstants.loadStartEventType)
      }
    }
    if (hasSource) {
      loadJob =
          coroutineScope.launch {
            sizeState.await()
            surfaceState.await()
            readyToConvert = true
            invalidate()
          }
    }
  }

  /**
   * Emits dilation ratio changes into the worker event loop.
   */
  fun setSpatializerDilationRatio(dilationRatio: Float) {
    this.dilationRatio = dilationRatio
    // The value is stored even when negative or when no worker exists, and non-negative values are
    // applied on the worker's looper.
    if (dilationRatio >= 0f) {
      val worker = spatializerWorker
      if (worker != null) {
        worker.runOnLooper { worker.setDilationRatio(dilationRatio) }
      }
    }
  }

  /**
   * Emits disparity changes into the worker event loop.
   */
  fun setSpatializerDisparity(disparity: Float) {
    this.disparity = disparity
    if (disparity >= 0f) {
      val worker = spatializerWorker
      if (worker != null) {
        worker.runOnLooper { worker.setDisparity(disparity) }
      }
    }
  }

  /**
   * Applies tint to the underlying RemoteImageView.
   */
  fun setTintColor(color: Int?) {
    imageView.setTintColor(color)
  }

  /**
   * Draws the image view twice, each copy squeezed into one horizontal half, as a side-by-side
   * stereo pair.
   */
  private fun drawStereoHalves(canvas: Canvas) {
    if (width <= 0 || height <= 0) {
      return
    }
    // For a 1000 px wide view, the left copy is clipped to 0..500 and scaled by 0.5 so the full
    // 1000 px drawing fits. The right copy is shifted by 500 first and then scaled the same way.
    val halfWidth = width.toFloat() * 0.5f
    canvas.save()
    canvas.clipRect(0f, 0f, halfWidth, height.toFloat())
    canvas.scale(0.5f, 1f)
    imageView.draw(canvas)
    canvas.restore()

    canvas.save()
    canvas.clipRect(halfWidth, 0f, width.toFloat(), height.toFloat())
    canvas.translate(halfWidth, 0f)
    canvas.scale(0.5f, 1f)
    imageView.draw(canvas)
    canvas.restore()
  }

  companion object {

    /**
     * Points the ImageTarget's callbacks at this view's DrawableCallback, leaving other drawable
     * types untouched. It is called again whenever the drawable may have been replaced.
     */
    @JvmStatic
    fun bindDrawableCallback(view: SpatializerImageView) {
      val drawable = view.imageView.drawable
      if (drawable is ImageTarget) {
        drawable.callbacks.callback = view.drawableCallback
      }
    }

    /**
     * Completes sizeState once, preferring the intrinsic size of a BitmapImageSource's drawable
     * and falling back to the image view's size. If neither is positive, it returns without
     * completing, and later calls from onLayout, setSource or onDescendantInvalidated retry.
     */
    @JvmStatic
    fun updateBitmapSize(view: SpatializerImageView) {
      val sizeState = view.sizeState
      if (sizeState.isCompleted) {
        return
      }
      val imageView = view.imageView
      val drawable = imageView.drawable
      if (drawable !is ImageTarget) {
        return
      }
      val source = drawable.state.source ?: return
      var size = if (source is BitmapImageSource) {
        val bitmap = source.drawable
        if (bitmap != null) {
          val bitmapWidth = bitmap.intrinsicWidth
          val bitmapHeight = bitmap.intrinsicHeight
          if (bitmapWidth > 0 && bitmapHeight > 0) {
            Size(bitmapWidth, bitmapHeight)
          } else {
            null
          }
        } else {
          null
        }
      } else {
        null
      }
      // For example, a source with no usable intrinsic size in a 400x300 image view resolves to
      // 400x300.
      if (size == null) {
        val width = imageView.width
        val height = imageView.height
        if (width <= 0 || height <= 0) {
          return
        }
        size = Size(width, height)
      }
      view.sizeState.complete(size)
    }

    /**
     * Validates the surface and mirrors the current image view contents into it.
     */
    @JvmStatic
    private fun drawToSurface(surface: Surface, view: SpatializerImageView) {
      if (!surface.isValid) {
        Log.w("ReactSpatializerImageView", "convertTo3D: Surface is invalid")
        return
      }
      val imageView = view.imageView
      val width = imageView.width
      val height = imageView.height
      if (width <= 0 || height <= 0) {
        return
      }
      try {
        // A failure here is only logged, and drawing continues at the surface's current buffer
        // size.
        SpatializerClientNativeUtils.instance.setSurfaceBufferSize(surface, width, height)
      } catch (e: Exception) {
        Log.w("ReactSpatializerImageView", "Failed to update surface buffer size for conversion", e)
      }

      // A lock failure or a null canvas returns early, leaving surfaceDrawn unchanged so drawChild
      // tries again on a later pass.
      val canvas =
          try {
            surface.lockCanvas(null)
          } catch (e: Exception) {
            Log.e("ReactSpatializerImageView", "Failed to lock adaptor canvas", e)
            return
          } ?: return

      // The surface is cleared to transparent before the image view draws. The finally block posts
      // the canvas even if drawing throws.
      try {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        imageView.draw(canvas)
      } finally {
        surface.unlockCanvasAndPost(canvas)
      }
      if (!view.surfaceDrawn) {
        view.surfaceDrawn = true
      }
    }

    /**
     * Wraps the map in an ImageEvent addressed by the context's surface id and this view's id.
     */
    @JvmStatic
    private fun emitEvent(map: WritableMap, context: ThemedContext, view: SpatializerImageView, type: Int) {
      val dispatcher = getDispatcher(context)
      val surfaceId = getSurfaceId(context)
      dispatcher.dispatchEvent(ImageEvent(map, type, surfaceId, view.id))
    }

    /**
     * Shared teardown for detach, which cancels the load, releases the worker and recycles the
     * cached bitmap.
     */
    @JvmStatic
    private fun resetState(view: SpatializerImageView) {
      view.loadJob?.cancel()
      view.loadJob = null
      view.spatializerWorker?.release()
      view.spatializerWorker = null
      view.surface = null
      view.surfaceDrawn = false
      view.needsRedraw = false
      val oldBitmap = view.cachedBitmap.getAndSet(null)
      oldBitmap?.recycle()
    }

    /**
     * Emits an error event followed by a load end event, at most once per source.
     */
    @JvmStatic
    fun emitError(view: SpatializerImageView, message: String) {
      if (view.errorSent) {
        return
      }
      // The flag is set before the context check, so a non-ThemedContext sends nothing and still
      // suppresses later errors until setSource clears errorSent.
      view.errorSent = true
      val context = view.context
      if (context is ThemedContext) {
        val map = WritableNativeMap()
        map.putString("error", message)
        emitEvent(map, context, view, AppConstants.errorEventType)
        emitEvent(WritableNativeMap(), context, view, AppConstants.endEventType)
      }
    }
  }
}
