/*
 * Mirrors a view that can render in stereo onto a shared StereoLayer. It records the view's
 * content into RenderNodes and replays the right part of them for each eye. prepareStereoFrame
 * records the content node and the optional pop-out blur node, collects overlapping blur regions
 * and fills a LayerConfig. recordEye builds one eye's node from those recordings, and draw paints
 * the copy on the main window, clipped to a single pixel while bound to a layer. Attaching to a
 * window resolves the layer asynchronously; detaching unbinds it and tears the layer down when its
 * last delegate leaves.
 */
package app.core;

import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RecordingCanvas;
import android.graphics.RectF;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import com.lorletix.media.stereoview.StereoSurfaceRenderer;

import X.RenderFrame;

import java.util.Collection;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

/**
 * The wrapped view must be both a View and a StereoRenderable, whose renderContent supplies every
 * recording made here; the delegate listens to that view's own attach state.
 */
public final class StereoViewDelegate<StereoViewType extends View & StereoRenderable> implements View.OnAttachStateChangeListener {
   public final StereoViewType stereoView;
   public final BaseHolder layerSettings;
   public StereoLayer stereoLayer;
   /**
    * Picks the content node's size through getScaleForAlignment and which half each eye reads in
    * drawEye; ALIGN_BLUR also enables the blur layer path.
    */
   public Integer alignment;
   /**
    * Stays at or above 1 through setPopOutScale; any excess grows each eye node by (popOutScale -
    * 1) / 2 of the view size on every side.
    */
   public float popOutScale;
   public boolean visible;

   public float depthScale;

   /**
    * Horizontal shift per eye in drawEye: +eyeOffset for the left eye, -eyeOffset for the right;
    * zero skips the translate.
    */
   public float eyeOffset;

   public int layoutMode;

   /**
    * Rewritten by every draw: 2 without a layer, otherwise 0 or the previous value plus one.
    */
   public long frameCounter;

   public boolean hasLayerBinding;

   public boolean blurEnabled;

   /**
    * While true, each draw invalidates the bound layer and raises needsRedraw, even if drawing
    * throws.
    */
   public boolean layerAttachFailed;
   public List<String> layerNames;
   public final Set<StereoViewDelegate<?>> childDelegates;
   public StereoViewDelegate<?> parentDelegate;
   /**
    * The attached view followed by each ancestor that is a View; rebuilt on attach and cleared on
    * detach.
    */
   public final Deque<View> ancestorChain;
   /**
    * A positive amount on this clip is one of the conditions for the underlay in draw.
    */
   public final EyeClip rightClip;
   public final EyeClip leftClip;
   /**
    * Exists only while setPopOutScale has asked for pop-out blur; it is recorded in
    * prepareStereoFrame and replayed enlarged in recordEye.
    */
   public RenderNode popOutBlurNode;
   public boolean forceDirectDraw;
   /**
    * Holds the view content at its full stereo size, or both layer eyes side by side; drawEye
    * replays it.
    */
   public final RenderNode contentNode;
   /**
    * Blur layer version at the last recording, or Long.MIN_VALUE when no blur layer was active.
    */
   public long lastLayerVersion;
   public final RectF viewBounds;

   /* Blur regions of other layers that overlap this view, with the source that provides them. */
   public final Map<BlurRenderEffect, BlurRegionSource> blurRegionMap;
   public boolean needsRedraw;
   /**
    * Together with clipPath and transformMatrix, these are scratch objects that recordEye fully
    * resets for each blur region.
    */
   public final Paint blurPaint;
   public final Path clipPath;
   public final Matrix transformMatrix;
   /**
    * Per-eye pools indexed by a region's position in blurRegionMap; they grow on demand and are
    * emptied on detach.
    */
   public final List<RenderNode> leftBlurNodes;
   public final List<RenderNode> rightBlurNodes;
   /**
    * While null, no blur region is collected and layerListener is never registered.
    */
   public LayerService layerHost;
   public UnaryFunction<? super View, Boolean> viewFilter;
   public final View attachedView;
   public final TripleBuffer<LayerConfig, RenderFrame, LayerResult> leftCache;
   public final TripleBuffer<StereoViewDelegate<?>, RenderFrame, DelegateResult> rightCache;
   public final LayerManagerRef layerListener;
   public BlurLayer blurLayer;
   public boolean swapEyes;
   public boolean pendingDetach;

   /**
    * Starts mono-sized: popOutScale 1 with no pop-out node, empty layer names, and no layer bound
    * until the view is attached.
    */
   public StereoViewDelegate(StereoViewType stereoView, BaseHolder layerSettings) {
      Checks.requireArg(layerSettings, 1);
      this.stereoView = stereoView;
      this.layerSettings = layerSettings;
      this.alignment = AppConstants.EYE_LEFT;
      this.popOutScale = 1.0F;
      this.visible = true;
      this.layerNames = EmptyLists.INSTANCE;
      this.childDelegates = ObjectFactories.newLinkedHashSet();
      this.ancestorChain = ObjectFactories.newLinkedList();
      this.rightClip = new EyeClip(null, null, null, null, null, 0.0F, 31);
      this.leftClip = new EyeClip(null, null, null, null, null, 0.0F, 31);
      this.contentNode = new RenderNode("Delegate");
      this.lastLayerVersion = Long.MIN_VALUE;
      this.viewBounds = ObjectFactories.newRectF();
      this.blurRegionMap = CompatUtils.newLinkedHashMap();
      this.blurPaint = new Paint();
      this.clipPath = ObjectFactories.newPath();
      this.transformMatrix = new Matrix();
      this.leftBlurNodes = CompatUtils.newArrayList();
      this.rightBlurNodes = CompatUtils.newArrayList();
      this.attachedView = stereoView;
      this.leftCache = new TripleBuffer<>(new IndexedSupplier(33));
      this.rightCache = new TripleBuffer<>(new IndexedSupplier(34));
      this.layerListener = new LayerManagerRef(this);
      // A View flagged as not drawing skips its draw pass, so the flag is cleared to make the draw
      // path run.
      stereoView.setWillNotDraw(false);
      // Attach and detach of the wrapped view drive binding to the layer.
      stereoView.addOnAttachStateChangeListener(this);
   }

   // Side-by-side layouts double the width, top-bottom doubles the height.
   public static final PointF getScaleForAlignment(Integer alignment) {
      // Returns a new PointF each call: alignment value 1 or 3 gives (2, 1), 2 gives (1, 2), and
      // any other value gives (1, 1).
      int value = alignment.intValue();
      if (value != 1 && value != 3) {
         if (value != 2) {
            return new PointF(1.0F, 1.0F);
         }
         return new PointF(1.0F, 2.0F);
      }
      return new PointF(2.0F, 1.0F);
   }

   /**
    * Draws one eye either from the blur layer or from contentNode, applying the eye-swap rule and
    * the eye offset.
    */
   private final void drawEye(Canvas canvas, PointF scale, Integer eye) {
      BlurLayer blurLayer = this.blurLayer;
      // The blur layer is used only when alignment is ALIGN_BLUR and the layer has a handle;
      // otherwise the content-node path below runs.
      if (blurLayer == null || this.alignment != AppConstants.ALIGN_BLUR || ((BlurLayerImpl) blurLayer).layerHandle == null) {
         blurLayer = null;
      }

      if (blurLayer != null) {
         float offset = this.eyeOffset;
         if (offset != 0.0F) {
            canvas.translate(eye == AppConstants.EYE_LEFT ? offset : -offset, 0.0F);
         }

         RectF bounds = this.viewBounds;
         StringUtils.setRectToView(bounds, this.attachedView);
         Integer left = AppConstants.EYE_LEFT;
         // With swapEyes false, the left eye reads the layer's left image and the right eye its
         // right image; swapEyes exchanges them.
         boolean swapped = eye == left && this.swapEyes || eye == AppConstants.EYE_RIGHT && !this.swapEyes;
         blurLayer.drawLayer(canvas, bounds, swapped ? AppConstants.EYE_RIGHT : left);
         return;
      }

      // Same swap rule: the eye that reads the second half shifts the doubled content node back by
      // one view width, or by one view height for vertical layout.
      Integer left = AppConstants.EYE_LEFT;
      if (eye == left && this.swapEyes || eye == AppConstants.EYE_RIGHT && !this.swapEyes) {
         Integer alignment = this.alignment;
         if (alignment == AppConstants.EYE_RIGHT || alignment == AppConstants.ALIGN_BLUR) {
            canvas.translate(-ObjectFactories.viewWidthFloat(this.attachedView), 0.0F);
         } else if (alignment == AppConstants.ALIGN_VERTICAL) {
            canvas.translate(0.0F, -ObjectFactories.viewHeightFloat(this.attachedView));
         }
      }

      // The eye offset is applied after the scale, so it is multiplied by scale.x here, unlike in
      // the blur layer path.
      canvas.scale(scale.x, scale.y);
      float offset = this.eyeOffset;
      if (offset != 0.0F) {
         canvas.translate(eye == left ? offset : -offset, 0.0F);
      }

      canvas.drawRenderNode(this.contentNode);
   }

   /**
    * Draws the view onto the main-window canvas. hwUnderlay punches the content out by the view's
    * alpha, and preClip false limits the drawing to one pixel on hardware canvases.
    */
   private final void drawContent(Canvas canvas, boolean hwUnderlay, boolean preClip) {
      canvas.save();
      // A nested delegate sits inside a parent's doubled content, so the parent's layout is halved
      // along the doubled axis before this view's own scale is applied.
      StereoViewDelegate<?> parent = this.parentDelegate;
      if (parent != null) {
         Integer parentAlignment = parent.alignment;
         if (parentAlignment == AppConstants.EYE_RIGHT || parentAlignment == AppConstants.ALIGN_BLUR) {
            canvas.scale(0.5F, 1.0F);
         } else if (parentAlignment == AppConstants.ALIGN_VERTICAL) {
            canvas.scale(1.0F, 0.5F);
         }
      }

      View view = this.attachedView;
      // Clipping to the view's own size happens before the scale, so the doubled content cannot
      // spill outside the view.
      canvas.clipRect(0, 0, view.getWidth(), view.getHeight());
      PointF scale = getScaleForAlignment(this.alignment);
      canvas.scale(scale.x, scale.y);
      // The inner save confines the one-pixel clip to renderContent, so the DST_OUT fill below
      // covers the whole view.
      canvas.save();
      if (!preClip && canvas.isHardwareAccelerated()) {
         // Restrict drawing to a single pixel so the content is only kept alive on the main window
         int centerX = view.getWidth() / 2;
         int centerY = view.getHeight() / 2;
         canvas.clipRect(centerX, centerY, centerX + 1, centerY + 1);
      }

      this.stereoView.renderContent(canvas);
      canvas.restore();
      // DST_OUT with a black of the view's alpha erases that much of what is already on the
      // window; alpha 1 leaves the area fully transparent.
      if (hwUnderlay && canvas.isHardwareAccelerated()) {
         canvas.drawColor(Color.argb(view.getAlpha(), 0.0F, 0.0F, 0.0F), PorterDuff.Mode.DST_OUT);
      }

      canvas.restore();
   }

   /**
    * Records one eye into renderNode: the eye image, then each overlapping blur region, then the
    * pop-out border. It relies on contentNode and popOutBlurNode as recorded by
    * prepareStereoFrame.
    */
   public static final void recordEye(RenderNode renderNode, StereoViewDelegate delegate, Integer eyeId) {
      PointF scale = getScaleForAlignment(delegate.alignment);
      // Example: popOutScale 1.5 on a 400x200 view gives overscan 0.25, padding 100 by 50, and a
      // node spanning -100,-50 to 500,250.
      float overscan = (delegate.popOutScale - 1.0F) / 2.0F;
      View view = delegate.attachedView;
      int padX = (int) (ObjectFactories.viewWidthFloat(view) * overscan);
      int padY = (int) (ObjectFactories.viewHeightFloat(view) * overscan);
      renderNode.setPosition(-padX, -padY, view.getWidth() + padX, view.getHeight() + padY);
      RecordingCanvas canvas = renderNode.beginRecording();
      Checks.requireNonNull(canvas);
      float offsetX = padX;
      float offsetY = padY;
      // Moves the view origin to the node's padded inset, so the content sits centred in the
      // enlarged node.
      canvas.translate(offsetX, offsetY);

      try {
         // Direct draw skips eye selection, offset, blur regions and pop-out, replaying the whole
         // content node scaled.
         if (delegate.forceDirectDraw) {
            AccessibilityHelper.applyViewClip(canvas, view);
            canvas.scale(scale.x, scale.y);
            canvas.drawRenderNode(delegate.contentNode);
         } else {
            canvas.save();
            AccessibilityHelper.applyViewClip(canvas, view);
            delegate.drawEye(canvas, scale, eyeId);
            canvas.restore();
            // Regions come from the latest prepareStereoFrame, and all of them are drawn into both
            // eyes.
            Map regions = delegate.blurRegionMap;
            if (!regions.isEmpty()) {
               int[] location = new int[2];
               view.getLocationOnScreen(location);
               float screenX = location[0];
               float screenY = location[1];
               List blurNodes;
               if (eyeId == AppConstants.EYE_LEFT) {
                  blurNodes = delegate.leftBlurNodes;
               } else {
                  blurNodes = delegate.rightBlurNodes;
               }

               Iterator iterator = BooleanUtils.entryIterator(regions);
               // Pool nodes are reused in map iteration order, so the nth region of a frame always
               // gets the nth node of this eye.
               int poolIndex = 0;
               while (iterator.hasNext()) {
                  Map.Entry entry = AtomicFactory.nextEntry(iterator);
                  BlurRenderEffect blurEffect = (BlurRenderEffect) entry.getKey();
                  BlurRegionSource regionSource = (BlurRegionSource) entry.getValue();

                  // Grow the per-eye node pool on demand
                  while (blurNodes.size() <= poolIndex) {
                     String name = AtomicFactory.formatLayerName(CompatUtils.newStringBuilder().append("StereoBlur_")
                             .append(eyeId.intValue() != 0 ? "Right" : "Left").append('_'), blurNodes.size());
                     blurNodes.add(new RenderNode(name));
                  }

                  RenderNode blurNode = (RenderNode) blurNodes.get(poolIndex++);
                  RectF blurBounds = ObjectFactories.newRectF();
                  Matrix effectMatrix = blurEffect.getMatrix();
                  RectF regionBounds = blurEffect.getBounds();
                  effectMatrix.mapRect(blurBounds, regionBounds);
                  // The region bounds are mapped through the effect's matrix, and the effect
                  // receives the mapped top relative to the view's screen top plus the view size.
                  blurNode.setRenderEffect(blurEffect.createRenderEffect(blurBounds.top - screenY, view.getWidth(), view.getHeight()));
                  blurNode.setPosition(0, 0, view.getWidth(), view.getHeight());
                  RecordingCanvas blurCanvas = blurNode.beginRecording();
                  Checks.requireNonNull(blurCanvas);
                  AccessibilityHelper.applyViewClip(blurCanvas, view);
                  // Each blur node records the same eye image again, and the effect blurs that
                  // copy.
                  delegate.drawEye(blurCanvas, scale, eyeId);
                  blurNode.endRecording();
                  Paint blurPaint = delegate.blurPaint;
                  // Alpha is rounded, so an effect alpha of 0.5 becomes 128; the compositing layer
                  // applies it to the whole blurred copy at once.
                  blurPaint.setAlpha(Math.round(blurEffect.getAlpha() * 255.0F));
                  blurPaint.setBlendMode(BlendMode.SRC_OVER);
                  blurNode.setUseCompositingLayer(true, blurPaint);

                  Path clipPath = delegate.clipPath;
                  clipPath.reset();
                  // The clip starts as the region bounds, is mapped to screen space, through the
                  // inverted root transform when one exists, and is finally moved by the view's
                  // screen position into view-local coordinates.
                  clipPath.addRect(regionBounds, Path.Direction.CW);
                  Matrix transformMatrix = delegate.transformMatrix;
                  transformMatrix.set(blurEffect.getMatrix());
                  Matrix matrixOfRootView = regionSource.getRootTransformMatrixInverted();
                  if (matrixOfRootView != null) {
                     transformMatrix.postConcat(matrixOfRootView);
                  }

                  transformMatrix.postTranslate(-screenX, -screenY);
                  clipPath.transform(transformMatrix);
                  Matrix viewMatrix = view.getMatrix();
                  if (!viewMatrix.isIdentity()) {
                     // Undo the view's own scaling so the clip matches the unscaled content
                     float viewWidth = ObjectFactories.viewWidthFloat(view);
                     float viewHeight = ObjectFactories.viewHeightFloat(view);
                     RectF localBounds = new RectF(0.0F, 0.0F, viewWidth, viewHeight);
                     RectF transformedBounds = ObjectFactories.newRectF();
                     viewMatrix.mapRect(transformedBounds, localBounds);
                     float visualWidth = transformedBounds.width();
                     float visualHeight = transformedBounds.height();
                     // Example: a 400-wide view scaled 2x maps to 800 visual pixels, so the clip
                     // is scaled by 0.5; a zero visual size skips this step.
                     if (visualWidth > 0.0F && visualHeight > 0.0F) {
                        transformMatrix.reset();
                        transformMatrix.setScale(ObjectFactories.viewWidthFloat(view) / visualWidth, ObjectFactories.viewHeightFloat(view) / visualHeight);
                        clipPath.transform(transformMatrix);
                     }
                  }

                  canvas.save();
                  AccessibilityHelper.applyViewClip(canvas, view);
                  // Only the region's own area of the eye shows the blurred copy; the rest keeps
                  // the sharp image drawn above.
                  canvas.clipPath(clipPath);
                  canvas.drawRenderNode(blurNode);
                  canvas.restore();
               }
            }

            RenderNode popOut = delegate.popOutBlurNode;
            if (popOut != null && popOut.hasDisplayList()) {
               canvas.save();
               // Undoing the pad moves the origin to the node's top-left. Example: popOutScale 1.5
               // gives scale 2.625, so the 229-wide blur node from prepareStereoFrame spans about
               // 600 pixels, the full padded width 400 + 2 x 100.
               canvas.translate(-offsetX, -offsetY);
               float popScale = delegate.popOutScale * 1.75F;
               canvas.scale(popScale, popScale);
               RenderNode current = delegate.popOutBlurNode;
               if (current != null) {
                  canvas.drawRenderNode(current);
               }

               canvas.restore();
            }
         }
      } finally {
         // Recording is ended even when drawing throws, so the node is never left mid-recording.
         renderNode.endRecording();
      }
   }

   public static void invalidateView(StereoViewDelegate delegate) {
      delegate.attachedView.invalidate();
   }

   /**
    * Equal values do nothing; any other value re-evaluates the pop-out node and invalidates the
    * view.
    */
   public final void setPopOutScale(float value) {
      if (this.popOutScale != value) {
         boolean wantBlur = BooleanUtils.toBoolean(value > 1.0F ? 1 : value == 1.0F ? 0 : -1);
         RenderNode current = this.popOutBlurNode;
         // The node is created when blur is wanted and none exists. It is discarded and dropped
         // when blur is no longer wanted, and otherwise kept as is.
         if (wantBlur != (current != null)) {
            RenderNode replacement;
            if (wantBlur) {
               replacement = new RenderNode("StereoViewPopOutBlur");
            } else {
               if (current != null) {
                  current.discardDisplayList();
               }

               replacement = null;
            }

            this.popOutBlurNode = replacement;
         }

         // Stored values are clamped, so 0.8 is kept as 1.0 and each eye node then gets no
         // padding.
         this.popOutScale = Math.max(value, 1.0F);
         invalidateView(this);
      }
   }

   /**
    * Draws the main-window copy and updates frameCounter. The finally block still runs when
    * drawing throws.
    */
   public final void draw(Canvas canvas) {
      StereoLayer layer = this.stereoLayer;
      try {
         long newFrameCounter;
         if (layer == null) {
            // Without a layer the full content is drawn, because preClip true skips the one-pixel
            // clip.
            this.drawContent(canvas, false, true);
            newFrameCounter = 2L;
         } else {
            boolean hwUnderlay;
            boolean hasBlurLayer;
            // The underlay applies only to a top-level, bound delegate whose settings origin is
            // EYE_LEFT, that is not forcing direct draw and whose rightClip amount is positive;
            // only then can blurEnabled count.
            if (this.parentDelegate == null && this.layerSettings.origin == AppConstants.EYE_LEFT && !this.forceDirectDraw
                    && this.hasLayerBinding && this.rightClip.amount > 0.0F) {
               hwUnderlay = true;
               hasBlurLayer = this.blurEnabled;
            } else {
               hwUnderlay = false;
               hasBlurLayer = false;
            }

            boolean layerVisible = layer.visible;
            newFrameCounter = 0L;
            // Content reaches the main window only while the layer is hidden and no blur layer
            // applies; otherwise nothing is drawn and the counter resets to 0.
            if (!layerVisible && !hasBlurLayer) {
               // While bound and not forcing direct draw, preClip is false, so hardware canvases
               // keep just the one-pixel clip.
               this.drawContent(canvas, hwUnderlay, !this.hasLayerBinding || this.forceDirectDraw);
               // The counter keeps rising unless this is the top-level EYE_LEFT case with the
               // underlay, where it stays 0.
               if (this.parentDelegate != null || this.stereoLayer == null || this.layerSettings.origin != AppConstants.EYE_LEFT || !hwUnderlay) {
                  newFrameCounter = this.frameCounter + 1L;
               }
            }
         }

         this.frameCounter = newFrameCounter;
      } finally {
         if (this.layerAttachFailed) {
            // The layer field is used as a View here, so a failed attach keeps requesting layer
            // redraws every frame.
            View layerView = this.stereoLayer;
            if (layerView != null) {
               layerView.invalidate();
            }

            this.needsRedraw = true;
         }
      }
   }

   public final void setLayerName(String value) {
      if (value != null) {
         // Null is ignored. Setting the same name while bound is allowed, but a different name
         // throws IllegalStateException.
         if (this.stereoLayer != null && !value.equals(this.layerSettings.layerName)) {
            throw CompatUtils.newIllegalStateMessage("Delegate.setBoundLayerName: layerName cannot be changed while attached to another layer");
         }

         this.layerSettings.layerName = value;
      }
   }

   /**
    * Null counts as the empty list, and an equal list changes nothing.
    */
   public final void setLayerNames(List<String> value) {
      if (value == null) {
         value = EmptyLists.INSTANCE;
      }

      if (!Checks.areEqual(this.layerNames, value)) {
         boolean wasEmpty = this.layerNames.isEmpty();
         boolean isEmpty = value.isEmpty();
         this.layerNames = value;
         View view = this.attachedView;
         LayerService host;
         // The listener is registered only on the change from empty to non-empty and unregistered
         // on the opposite change, and only while attached with a host.
         if (view.isAttachedToWindow() && (host = this.layerHost) != null) {
            if (wasEmpty) {
               if (!isEmpty) {
                  host.register(this.layerListener);
               }
            } else if (isEmpty) {
               host.unregister(this.layerListener);
            }
         }

         // Pooled nodes stay in the pools but lose their recordings, and recordEye refills them
         // when regions return.
         if (isEmpty) {
            this.blurRegionMap.clear();
            for (RenderNode node : this.leftBlurNodes) {
               node.discardDisplayList();
            }

            for (RenderNode node : this.rightBlurNodes) {
               node.discardDisplayList();
            }
         }

         this.needsRedraw = true;
         view.invalidate();
      }
   }

   /**
    * Returns false when nothing needs re-recording. Otherwise it records the nodes, fills
    * layerConfig and returns true.
    */
   public final boolean prepareStereoFrame(LayerConfig layerConfig) {
      Checks.requireArg(layerConfig, 0);
      Map<BlurRenderEffect, BlurRegionSource> regions = this.blurRegionMap;
      // Regions are rebuilt on every call, so a region that no longer overlaps drops out this
      // frame.
      regions.clear();

      // Collect the blur regions of the watched layers that overlap this view on screen
      if (!this.layerNames.isEmpty()) {
         LayerService host = this.layerHost;
         if (host != null) {
            List<BlurRegionSource> sources = host.lookupLayers(this.layerNames);
            if (!sources.isEmpty()) {
               int[] location = new int[2];
               View view = this.attachedView;
               view.getLocationOnScreen(location);
               float left = location[0];
               float top = location[1];
               float right = left + ObjectFactories.viewWidthFloat(view);
               float bottom = location[1] + ObjectFactories.viewHeightFloat(view);
               RectF screenBounds = new RectF(left, top, right, bottom);
               for (BlurRegionSource source : sources) {
                  for (BlurRenderEffect region : (Collection<BlurRenderEffect>) source.getBlurRegions()) {
                     RectF mapped = ObjectFactories.newRectF();
                     region.getMatrix().mapRect(mapped, region.getBounds());
                     // Regions are kept by overlap between the view's screen rectangle and the
                     // mapped region bounds. A region listed by several sources keeps the last
                     // source.
                     if (RectF.intersects(screenBounds, mapped)) {
                        regions.put(region, source);
                     }
                  }
               }
            }
         }
      }

      BlurLayer blurLayer = this.blurLayer;
      BlurLayer activeLayer = null;
      long layerVersion;
      if (blurLayer != null && this.alignment == AppConstants.ALIGN_BLUR && ((BlurLayerImpl) blurLayer).layerHandle != null) {
         activeLayer = blurLayer;
         layerVersion = ((BlurLayerImpl) blurLayer).version;
      } else {
         layerVersion = Long.MIN_VALUE;
      }

      // A version change counts only while a blur layer is active. lastLayerVersion is MIN_VALUE
      // when no layer was active, so a newly active layer usually triggers a recording.
      boolean versionChanged = activeLayer != null && layerVersion != this.lastLayerVersion;
      boolean needsContentNode;
      if (activeLayer == null) {
         needsContentNode = true;
      } else {
         // With a blur layer, drawEye reads the layer directly, so the content node is needed only
         // for pop-out blur or direct draw.
         needsContentNode = this.popOutBlurNode != null || this.forceDirectDraw;
      }

      View view = this.attachedView;
      // Any overlapping blur region forces a recording every frame.
      if (!view.isDirty() && !versionChanged && (!needsContentNode || this.contentNode.hasDisplayList()) && regions.isEmpty()) {
         return false;
      }

      PointF scale = getScaleForAlignment(this.alignment);
      RenderNode node;
      if (activeLayer != null && needsContentNode) {
         // Both eyes of the layer side by side
         node = this.contentNode;
         // Left eye fills 0 to width, and the next bounds place the right eye from width to twice
         // the width.
         node.setPosition(0, 0, view.getWidth() * 2, view.getHeight());
         RecordingCanvas canvas = node.beginRecording();
         Checks.requireNonNull(canvas);
         RectF bounds = this.viewBounds;
         StringUtils.setRectToView(bounds, view);
         activeLayer.drawLayer(canvas, bounds, AppConstants.EYE_LEFT);
         bounds.set(ObjectFactories.viewWidthFloat(view), 0.0F, view.getWidth() * 2, ObjectFactories.viewHeightFloat(view));
         activeLayer.drawLayer(canvas, bounds, AppConstants.EYE_RIGHT);
      } else {
         node = this.contentNode;
         // Example: alignment scale (2, 1) on a 400x200 view gives an 800x200 node.
         node.setPosition(0, 0, view.getWidth() * (int) scale.x, view.getHeight() * (int) scale.y);
         RecordingCanvas canvas = node.beginRecording();
         Checks.requireNonNull(canvas);
         this.stereoView.renderContent(canvas);
      }

      node.endRecording();
      RenderNode blurNode = this.popOutBlurNode;
      if (blurNode != null) {
         // Example: popOutScale 1.5 gives 30 steps. A 400x200 view gives a blur node of about
         // 228.57 by 114.29 and sigmas of about 3.81 and 1.90.
         int steps = Math.max(DrawableUtils.roundFloatToInt(this.popOutScale / 0.05F), 1);
         float blurWidth = ObjectFactories.viewWidthFloat(view) / 1.75F;
         float blurHeight = ObjectFactories.viewHeightFloat(view) / 1.75F;
         float stepCount = steps;
         float sigmaX = blurWidth * 0.5F / stepCount;
         float sigmaY = 0.5F * blurHeight / stepCount;
         // A zero-sized or non-finite result keeps the previous effect instead of creating an
         // invalid blur.
         if (sigmaX > 0.0F && sigmaY > 0.0F && Math.abs(sigmaX) <= Float.MAX_VALUE && Math.abs(sigmaY) <= Float.MAX_VALUE) {
            RenderEffect effect = RenderEffect.createBlurEffect(sigmaX, sigmaY, Shader.TileMode.CLAMP);
            Checks.requireNonNull(effect);
            blurNode.setRenderEffect(effect);
         }

         blurNode.setPosition(0, 0, DrawableUtils.roundFloatToInt(blurWidth), DrawableUtils.roundFloatToInt(blurHeight));
         RecordingCanvas canvas = blurNode.beginRecording();
         Checks.requireNonNull(canvas);
         PorterDuff.Mode mode = PorterDuff.Mode.CLEAR;
         canvas.drawColor(0, mode);
         // The canvas becomes a grid of steps by steps units; content goes into units 1 to
         // steps-1, leaving a one-unit empty border.
         canvas.scale(blurWidth / stepCount, blurHeight / stepCount);
         if (node.hasDisplayList()) {
            canvas.save();
            int inner = steps - 1;
            canvas.clipRect(1, 1, inner, inner);
            canvas.translate(1.0F, 1.0F);
            float innerSize = steps - 2;
            // The shown content node is the one just recorded, scaled through AccessibilityHelper
            // from the alignment scale and steps - 2.
            canvas.scale(AccessibilityHelper.scaleXFor(view, scale.x * innerSize), AccessibilityHelper.scaleYFor(view, scale.y * innerSize));
            canvas.drawRenderNode(node);
            canvas.restore();
         }

         canvas.scale(AccessibilityHelper.scaleXFor(view, stepCount), AccessibilityHelper.scaleYFor(view, stepCount));
         // Clear the centre so only the border area carries the blur
         float inset = (1.0F - 0.9F / this.popOutScale) / 2.0F;
         RectF clearBounds = new RectF(0.0F, 0.0F, ObjectFactories.viewWidthFloat(view), ObjectFactories.viewHeightFloat(view));
         clearBounds.inset(ObjectFactories.viewWidthFloat(view) * inset, ObjectFactories.viewHeightFloat(view) * inset);
         canvas.clipRect(clearBounds);
         canvas.drawColor(0, mode);
         blurNode.endRecording();
      }

      // The LayerConfig receives layoutMode, visibility and depthScale, plus an action bound to
      // this delegate.
      layerConfig.iterations = this.layoutMode;
      layerConfig.enabled = this.visible;
      layerConfig.radius = this.depthScale;
      layerConfig.updateAction = new StereoRenderNodeAction(this);
      // Stored only after a successful recording, so the next call compares against the version
      // actually drawn.
      this.lastLayerVersion = layerVersion;
      return true;
   }

   /**
    * Any exception here is logged and swallowed, leaving the view drawn mono on the main window.
    */
   @Override
   public final void onViewAttachedToWindow(View view) {
      try {
         BaseHolder settings = this.layerSettings;
         // Without a layer name, binding is skipped, but layer-name registration below still runs.
         if (settings.layerName == null) {
            Log.e("StereoView.Delegate", "attachToStereoLayer: need a valid layerName of the StereoLayer");
         } else if (this.stereoLayer == null) {
            // Ancestors are collected up to the first parent that is not a View, such as the root
            // of the hierarchy.
            Deque<View> chain = this.ancestorChain;
            chain.clear();
            chain.add(this.attachedView);
            while (true) {
               View last = chain.peekLast();
               ViewParent parent = null;
               if (last != null) {
                  parent = last.getParent();
               }

               if (!(parent instanceof View)) {
                  break;
               }

               chain.add((View) parent);
            }

            // Load the StereoLayer asynchronously
            CompletableFuture future = settings.loadAsync().thenApply(new DelegateFunction(this, 5));
            Checks.requireNonNull(future);
            future.exceptionally(StereoAttachFailureHandler.INSTANCE).thenAccept(new LayerUpdateConsumer<>(this));
         } else {
            // Already bound: flags are reset and the view is redrawn against the existing layer.
            this.layerAttachFailed = false;
            this.hasLayerBinding = false;
            invalidateView(this);
         }

         // Registration is repeated on every attach, because detach always unregisters.
         if (!this.layerNames.isEmpty()) {
            LayerService host = this.layerHost;
            if (host != null) {
               host.register(this.layerListener);
            }
         }
      } catch (Exception e) {
         Log.e("StereoView.Delegate", "Failed to attach to StereoLayer. The component will be rendered as mono on the main window", e);
      }
   }

   @Override
   public final void onViewDetachedFromWindow(View view) {
      if (this.stereoLayer != null) {
         this.ancestorChain.clear();
         String layerName = this.layerSettings.layerName;
         // A bound delegate with no name is treated as a broken state and throws
         // IllegalStateException.
         if (layerName == null) {
            throw CompatUtils.newIllegalStateMessage("StereoLayer.detach: layerName cannot be null");
         }

         // Layers are shared by name through a static registry, and each layer tracks its
         // delegates.
         Map<String, StereoLayer> layers = StereoLayer.layers;
         StereoLayer layer = layers.get(layerName);
         if (layer != null) {
            StereoLayer.unbind(layer);
            Set delegates = layer.delegates;
            delegates.remove(this);
            StereoViewDelegate<?> parent = this.parentDelegate;
            if (parent != null) {
               parent.childDelegates.remove(this);
            }

            this.parentDelegate = null;
            // The layer is torn down when its last delegate leaves: the detach runnable is posted,
            // its pre-draw listener removed, the renderer and buffers released, and the name freed
            // for a later layer.
            if (delegates.isEmpty()) {
               // Last delegate gone: tear the layer down
               BooleanUtils.mainHandler().post(new StereoLayerDetachRunnable(layer));
               layer.view.getViewTreeObserver().removeOnPreDrawListener(layer);
               StereoSurfaceRenderer renderer = layer.renderer;
               if (renderer != null) {
                  renderer.release();
               }

               layer.renderer = null;
               layer.buffers.release();
               layers.remove(layerName);
            }
         }

         // Cleared even when the registry no longer held the name, so the next attach binds
         // afresh.
         this.stereoLayer = null;
      }

      // Unregistered on every detach, whether or not a layer was bound.
      LayerService host = this.layerHost;
      if (host != null) {
         host.unregister(this.layerListener);
      }

      this.blurRegionMap.clear();
      // The pools are emptied rather than discarded, and recordEye creates new nodes on demand
      // after the next attach.
      this.leftBlurNodes.clear();
      this.rightBlurNodes.clear();
   }
}
