/*
 * Draws the view's children through a runtime shader mask that fades them toward each edge and
 * clips them to a rounded rectangle. The setters store the fade settings and go through
 * updateShaderUniforms, which copies them into the shader's uniforms and redraws, but only once
 * the view has a size; onSizeChanged pushes everything again after layout. dispatchDraw either
 * masks the children's alpha with the shader (transparent fade color) or paints the fade color
 * over them and cuts it out where the shader is opaque.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RuntimeShader;
import android.graphics.Shader;

public final class EdgeFadeView extends ContextView {
   /**
    * Set to 20 dp on every edge, converted to pixels once when the class loads.
    */
   public static final EdgeFadeLength DEFAULT_FADE_LENGTH;
   public EdgeFadeLength fadeLength;
   public float borderRadius;
   /**
    * The alpha of this color picks the drawing path: alpha 0, the default, fades the children to
    * transparent, and any other alpha fades them into this color.
    */
   public int fadeColor;
   public final RuntimeShader fadeShader;
   public final Paint maskPaint;
   public final Paint colorPaint;
   public final PorterDuffXfermode dstInMode;
   public final PorterDuffXfermode dstOutMode;

   static {
      float length = DensityUtil.dpToPixels(20.0F);
      DEFAULT_FADE_LENGTH = new EdgeFadeLength(length, length, length, length);
   }

   public EdgeFadeView(Context context) {
      super(context);
      this.fadeLength = DEFAULT_FADE_LENGTH;
      // The shader outputs white with an alpha of 0 outside the rounded rectangle. In the corner
      // zones the alpha is smoothstep over the signed distance, using the largest of the four
      // lengths. Elsewhere it is the smallest of the four per-edge smoothsteps: with fadeLengthTop
      // 20 and y 10, the top factor is smoothstep(0, 20, 10) = 0.5.
      this.fadeShader = new RuntimeShader("\n      uniform float borderRadius;\n      uniform float fadeLengthTop;\n      uniform float fadeLengthBottom;\n      uniform float fadeLengthLeft;\n      uniform float fadeLengthRight;\n      uniform float width;\n      uniform float height;\n\n      // Signed distance function for a rounded rectangle\n      float roundedRectSDF(vec2 p, vec2 size, float radius) {\n        vec2 q = abs(p - size * 0.5) - size * 0.5 + radius;\n        return length(max(q, 0.0)) + min(max(q.x, q.y), 0.0) - radius;\n      }\n\n      vec4 main(vec2 coord) {\n        vec2 halfSize = vec2(width * 0.5, height * 0.5);\n\n        float sdfDist = -roundedRectSDF(\n          coord,\n          vec2(width, height),\n          max(0.01, borderRadius)\n        );\n\n        // Hard clip outside the rounded rectangle\n        if (sdfDist < 0.0) {\n          return vec4(1.0, 1.0, 1.0, 0.0);\n        }\n\n        // Check if we're in a corner region (beyond the straight edge boundaries)\n        vec2 pos = abs(coord - halfSize);\n        vec2 cornerOffset = pos - (halfSize - borderRadius);\n        bool inCorner = cornerOffset.x > 0.0 && cornerOffset.y > 0.0 && borderRadius > 0.0;\n\n        float fadeFactor;\n\n        if (inCorner) {\n          // In corner region - use SDF distance with max of all fade lengths\n          // This ensures the corner fades smoothly with the rounded shape\n          float cornerFadeLength = max(max(fadeLengthTop, fadeLengthBottom), max(fadeLengthLeft, fadeLengthRight));\n          if (cornerFadeLength > 0.0) {\n            fadeFactor = smoothstep(0.0, cornerFadeLength, sdfDist);\n          } else {\n            fadeFactor = 1.0;\n          }\n        } else {\n          // Per-edge fading using distance from each edge independently\n          float distTop = coord.y;\n          float distBottom = height - coord.y;\n          float distLeft = coord.x;\n          float distRight = width - coord.x;\n\n          float fadeTop = fadeLengthTop > 0.0 ? smoothstep(0.0, fadeLengthTop, distTop) : 1.0;\n          float fadeBottom = fadeLengthBottom > 0.0 ? smoothstep(0.0, fadeLengthBottom, distBottom) : 1.0;\n          float fadeLeft = fadeLengthLeft > 0.0 ? smoothstep(0.0, fadeLengthLeft, distLeft) : 1.0;\n          float fadeRight = fadeLengthRight > 0.0 ? smoothstep(0.0, fadeLengthRight, distRight) : 1.0;\n\n          fadeFactor = min(min(fadeTop, fadeBottom), min(fadeLeft, fadeRight));\n        }\n\n        return vec4(1.0, 1.0, 1.0, fadeFactor);\n      }\n    ");
      this.maskPaint = new Paint();
      this.colorPaint = new Paint();
      this.dstInMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
      this.dstOutMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
      // 2 is a hardware layer
      this.setLayerType(2, (Paint)null);
      // The paint keeps this shader object, so uniform changes made later take effect at the next
      // draw without setting the shader again.
      this.maskPaint.setShader((Shader)this.fadeShader);
   }

   private final void updateShaderUniforms() {
      // Before layout the width and height would be 0, so nothing is pushed. setFadeColor also
      // comes through here, only for the invalidate, since the color is not a uniform.
      if (this.getWidth() != 0 && this.getHeight() != 0) {
         this.fadeShader.setFloatUniform("borderRadius", this.borderRadius);
         this.fadeShader.setFloatUniform("fadeLengthTop", this.fadeLength.top);
         this.fadeShader.setFloatUniform("fadeLengthBottom", this.fadeLength.bottom);
         this.fadeShader.setFloatUniform("fadeLengthLeft", this.fadeLength.left);
         this.fadeShader.setFloatUniform("fadeLengthRight", this.fadeLength.right);
         this.fadeShader.setFloatUniform("width", ObjectFactories.widthOf(this));
         this.fadeShader.setFloatUniform("height", ObjectFactories.heightOf(this));
         this.invalidate();
      }

   }

   @Override
   public final void dispatchDraw(Canvas canvas) {
      RuntimeHelpers.requireParam(canvas, 0);
      EdgeFadeLength length = this.fadeLength;
      float top = length.top;
      boolean fading = true;
      byte noEdgeFade;
      // Only when every length is <= 0 and the radius is also <= 0 is there nothing to mask; then
      // the children are drawn as they are.
      if (top <= 0.0F && length.bottom <= 0.0F && length.left <= 0.0F && length.right <= 0.0F) {
         noEdgeFade = 1;
      } else {
         noEdgeFade = 0;
      }

      if (noEdgeFade != 0 && this.borderRadius <= 0.0F) {
         fading = false;
      }

      if (!fading) {
         super.dispatchDraw(canvas);
      } else {
         int saveCount;
         if (Color.alpha(this.fadeColor) == 0) {
            // Transparent fade: mask the children with the shader alpha
            saveCount = canvas.saveLayer(0.0F, 0.0F, ObjectFactories.widthOf(this), ObjectFactories.heightOf(this), (Paint)null);
            super.dispatchDraw(canvas);
            // DST_IN keeps each child pixel scaled by the shader alpha: full inside, fading at the
            // edges, gone outside the rounded rectangle.
            this.maskPaint.setXfermode(this.dstInMode);
            canvas.drawRect(0.0F, 0.0F, ObjectFactories.widthOf(this), ObjectFactories.heightOf(this), this.maskPaint);
            this.maskPaint.setXfermode(null);
         } else {
            // Colored fade: draw the color over the children, cut out where the shader is opaque
            super.dispatchDraw(canvas);
            // Here the layer holds only the fade color. The children are already on the canvas
            // below it.
            saveCount = canvas.saveLayer(0.0F, 0.0F, ObjectFactories.widthOf(this), ObjectFactories.heightOf(this), (Paint)null);
            this.colorPaint.setColor(this.fadeColor);
            canvas.drawRect(0.0F, 0.0F, ObjectFactories.widthOf(this), ObjectFactories.heightOf(this), this.colorPaint);
            // DST_OUT removes the color where the shader alpha is 1. Color stays at the fading
            // edges and outside the corners, and restoring the layer lays it over the children.
            this.maskPaint.setXfermode(this.dstOutMode);
            canvas.drawRect(0.0F, 0.0F, ObjectFactories.widthOf(this), ObjectFactories.heightOf(this), this.maskPaint);
            this.maskPaint.setXfermode(null);
         }

         // Restoring to the saved count composites the layer, whichever path created it.
         canvas.restoreToCount(saveCount);
      }
   }

   @Override
   public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      super.onSizeChanged(width, height, oldWidth, oldHeight);
      this.updateShaderUniforms();
   }

   public final void setFadeBorderRadius(float radius) {
      // Skipping equal values avoids rewriting uniforms and triggering a redraw.
      if (this.borderRadius != radius) {
         this.borderRadius = radius;
         this.updateShaderUniforms();
      }

   }

   public final void setFadeColor(int color) {
      if (this.fadeColor != color) {
         this.fadeColor = color;
         this.updateShaderUniforms();
      }

   }

   public final void setFadeLength(EdgeFadeLength length) {
      RuntimeHelpers.requireParam(length, 0);
      // An unchanged length leaves the shader and drawing untouched.
      if (!RuntimeHelpers.areEqual(this.fadeLength, length)) {
         this.fadeLength = length;
         this.updateShaderUniforms();
      }

   }
}
