/*
 * Builds a RenderEffect that blurs content with a radius that varies along one axis. The
 * constructor clamps start and end into 0..1, forces start <= end and logs a warning for each
 * correction; a null direction becomes "down". createRenderEffect compiles two runtime shaders,
 * horizontal and vertical Gaussian passes that share the same uniforms, and chains them. Both
 * shaders derive the same radius at each pixel, so the two passes agree.
 */
package app.core;

import android.graphics.RenderEffect;
import android.graphics.RuntimeShader;

public final class ProgressiveBlurEffect {
   public final String direction;
   public final float end;
   public final float start;

   public ProgressiveBlurEffect(String direction, float start, float end) {
      // A NaN start or end passes every check below unchanged, because comparisons with NaN are
      // false.
      if (start < 0.0F) {
         DataSourceBase.warn("ProgressiveBlurEffect", StringUtils.formatMessage(", clamping to 0.0", CompatUtils.newStringBuilder().append("start must be >= 0.0, got: ").append(start)));
         start = 0.0F;
      } else if (start > 1.0F) {
         DataSourceBase.warn("ProgressiveBlurEffect", StringUtils.formatMessage(", clamping to 1.0", CompatUtils.newStringBuilder().append("start must be <= 1.0, got: ").append(start)));
         start = 1.0F;
      }

      if (end < 0.0F) {
         DataSourceBase.warn("ProgressiveBlurEffect", StringUtils.formatMessage(", clamping to 0.0", CompatUtils.newStringBuilder().append("end must be >= 0.0, got: ").append(end)));
         end = 0.0F;
      } else if (end > 1.0F) {
         DataSourceBase.warn("ProgressiveBlurEffect", StringUtils.formatMessage(", clamping to 1.0", CompatUtils.newStringBuilder().append("end must be <= 1.0, got: ").append(end)));
         end = 1.0F;
      }

      // This runs after clamping: start 1.4 and end 0.3 first give start 1.0, and then start
      // becomes 0.3.
      if (start > end) {
         StringBuilder message = CompatUtils.newStringBuilder();
         message.append("start must be <= end, got: ").append(start).append(" > ").append(end).append(", clamping start to ").append(end);
         DataSourceBase.warn("ProgressiveBlurEffect", message.toString());
         start = end;
      }

      this.start = start;
      this.end = end;
      this.direction = direction == null ? "down" : direction;
   }

   public final RenderEffect createRenderEffect(float maskOffset, float maskLength, float maxBlurRadius, int width, int height) {
      // Separable blur: a horizontal pass chained with a vertical pass
      RuntimeShader horizontalShader = new RuntimeShader("uniform shader iChannel0;\nuniform vec2 iResolution;\nuniform vec2 maskRegion;\nuniform float maxBlurRadius;\nuniform float gradientStart;\nuniform float gradientEnd;\nuniform float direction;\n\nconst float MAX_RADIUS = 150.0;\n\nfloat gaussian(float x, float sigma) {\n    return exp(-(x * x) / (2.0 * sigma * sigma));\n}\n\nvec4 blur(vec2 coord, float radius) {\n    float r = floor(radius);\n    float sigma = max(radius / 2.0, 1.0);\n    float weightSum = 1.0;\n    vec4 result = iChannel0.eval(coord);\n\n    for (float i = 1.0; i < MAX_RADIUS; i += 2.0) {\n        if (i >= r) { break; }\n\n        float weightL = gaussian(i, sigma);\n        float weightH = gaussian(i + 1.0, sigma);\n        float weight = weightL + weightH;\n        float offset = i + weightH / weight;\n\n        result += weight * iChannel0.eval(coord - vec2(offset, 0.0));\n        result += weight * iChannel0.eval(coord + vec2(offset, 0.0));\n        weightSum += weight * 2.0;\n    }\n\n    if (r < MAX_RADIUS && mod(r, 2.0) == 1.0) {\n        float weight = gaussian(r, sigma);\n        result += weight * iChannel0.eval(coord - vec2(r, 0.0));\n        result += weight * iChannel0.eval(coord + vec2(r, 0.0));\n        weightSum += weight * 2.0;\n    }\n\n    return result / weightSum;\n}\n\nvec4 main(vec2 fragCoord) {\n    float coord = direction > 1.5 ? fragCoord.x : fragCoord.y;\n    float gradientPos = clamp((coord - maskRegion.x) / maskRegion.y, 0.0, 1.0);\n    gradientPos = (direction > 0.5 && direction < 2.5) ? 1.0 - gradientPos : gradientPos;\n    float gradient = 1.0 - smoothstep(gradientStart, gradientEnd, gradientPos);\n    float blurRadius = mix(0.0, maxBlurRadius, gradient);\n\n    return blur(fragCoord, blurRadius);\n}");
      // Identical to the horizontal shader except that the offsets run along y. Because the loop
      // stops at MAX_RADIUS, radii above about 150 px no longer widen the blur.
      RuntimeShader verticalShader = new RuntimeShader("uniform shader iChannel0;\nuniform vec2 iResolution;\nuniform vec2 maskRegion;\nuniform float maxBlurRadius;\nuniform float gradientStart;\nuniform float gradientEnd;\nuniform float direction;\n\nconst float MAX_RADIUS = 150.0;\n\nfloat gaussian(float x, float sigma) {\n    return exp(-(x * x) / (2.0 * sigma * sigma));\n}\n\nvec4 blur(vec2 coord, float radius) {\n    float r = floor(radius);\n    float sigma = max(radius / 2.0, 1.0);\n    float weightSum = 1.0;\n    vec4 result = iChannel0.eval(coord);\n\n    for (float i = 1.0; i < MAX_RADIUS; i += 2.0) {\n        if (i >= r) { break; }\n\n        float weightL = gaussian(i, sigma);\n        float weightH = gaussian(i + 1.0, sigma);\n        float weight = weightL + weightH;\n        float offset = i + weightH / weight;\n\n        result += weight * iChannel0.eval(coord - vec2(0.0, offset));\n        result += weight * iChannel0.eval(coord + vec2(0.0, offset));\n        weightSum += weight * 2.0;\n    }\n\n    if (r < MAX_RADIUS && mod(r, 2.0) == 1.0) {\n        float weight = gaussian(r, sigma);\n        result += weight * iChannel0.eval(coord - vec2(0.0, r));\n        result += weight * iChannel0.eval(coord + vec2(0.0, r));\n        weightSum += weight * 2.0;\n    }\n\n    return result / weightSum;\n}\n\nvec4 main(vec2 fragCoord) {\n    float coord = direction > 1.5 ? fragCoord.x : fragCoord.y;\n    float gradientPos = clamp((coord - maskRegion.x) / maskRegion.y, 0.0, 1.0);\n    gradientPos = (direction > 0.5 && direction < 2.5) ? 1.0 - gradientPos : gradientPos;\n    float gradient = 1.0 - smoothstep(gradientStart, gradientEnd, gradientPos);\n    float blurRadius = mix(0.0, maxBlurRadius, gradient);\n\n    return blur(fragCoord, blurRadius);\n}");
      float resolutionX = (float)width;
      float resolutionY = (float)height;
      horizontalShader.setFloatUniform("iResolution", resolutionX, resolutionY);
      verticalShader.setFloatUniform("iResolution", resolutionX, resolutionY);
      horizontalShader.setFloatUniform("maskRegion", maskOffset, maskLength);
      verticalShader.setFloatUniform("maskRegion", maskOffset, maskLength);
      horizontalShader.setFloatUniform("maxBlurRadius", maxBlurRadius);
      verticalShader.setFloatUniform("maxBlurRadius", maxBlurRadius);
      float gradientStart = this.start;
      horizontalShader.setFloatUniform("gradientStart", gradientStart);
      float gradientEnd = this.end;
      horizontalShader.setFloatUniform("gradientEnd", gradientEnd);
      String directionName = this.direction;
      // 0 = down, 1 = up, 2 = left, 3 = right
      float directionValue = 0.0F;
      switch(directionName.hashCode()) {
      case 3739:
         if (directionName.equals("up")) {
            directionValue = 1.0F;
         }
         break;
      case 3089570:
         if (directionName.equals("down")) {
            directionValue = 0.0F;
         }
         break;
      case 3317767:
         if (directionName.equals("left")) {
            directionValue = 2.0F;
         }
         break;
      case 108511772:
         if (directionName.equals("right")) {
            directionValue = 3.0F;
         }
      }

      // In the shaders, values 2 and 3 switch the gradient axis to x, and values 1 and 2 reverse
      // the gradient so that the full blur sits at the far end.
      horizontalShader.setFloatUniform("direction", directionValue);
      verticalShader.setFloatUniform("gradientStart", gradientStart);
      verticalShader.setFloatUniform("gradientEnd", gradientEnd);
      verticalShader.setFloatUniform("direction", directionValue);
      RenderEffect horizontalEffect = RenderEffect.createRuntimeShaderEffect(horizontalShader, "iChannel0");
      RuntimeHelpers.requireNonNull(horizontalEffect);
      RenderEffect verticalEffect = RenderEffect.createRuntimeShaderEffect(verticalShader, "iChannel0");
      RuntimeHelpers.requireNonNull(verticalEffect);
      // createChainEffect uses verticalEffect as the input of horizontalEffect, so the vertical
      // pass runs first.
      RenderEffect chainEffect = RenderEffect.createChainEffect(horizontalEffect, verticalEffect);
      RuntimeHelpers.requireNonNull(chainEffect);
      return chainEffect;
   }
}
