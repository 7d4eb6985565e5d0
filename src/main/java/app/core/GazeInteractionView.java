/*
 * Applies hover and tooltip settings from ReadableMap props to every child view of this group.
 * Hover effect and hover shape settings become keys in a Bundle stored under the child's
 * hzos_ui_metadata tag. Interaction flags are pushed to each child through HoverFeatureFlags, and
 * tooltips go through View.setTooltipText and ViewExt. Each setChildren* setter remembers its
 * latest prop and reapplies it to all current children, and addView applies the remembered values
 * to each child added later. applyHoverEffect and applyHoverShape each copy the child's current
 * bundle, clear only their own keys and store the copy back, so effect and shape settings coexist
 * on one tag. Unknown prop values are reported through warnOnce, which logs each value once per
 * category across all instances.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReadableMap;
import com.lorletix.hzosgallery.R;

import horizonos.view.ViewExt;

import java.util.AbstractCollection;
import java.util.Map;
import java.util.Set;

public final class GazeInteractionView extends ViewGroup {
    /**
     * Maps a warning category, such as "hoverShapeType" or "tooltipPosition", to the values
     * already logged for it. It is static, so deduplication spans every instance of this view.
     */
    public static final Map<String, Set<Object>> warnedValues = CollectionFactory.newMap();
    /**
     * Bit set shared by two setters. The low two bits come from
     * setChildrenImportantForInteraction, with 0, 1 or 2 for "auto", "yes" or "no". The bit with
     * value 4 comes from setChildrenExcludeDescendants.
     */
    public int interactionFlags;
    /**
     * The last effect, shape and tooltip props are kept so that addView can apply them to children
     * added after the prop was set.
     */
    public ReadableMap childHoverEffect;
    public ReadableMap childHoverShape;
    public ReadableMap childTooltip;
    /**
     * True when the last childTooltip had non-empty text. setChildrenTooltip uses it to detect a
     * change from having text to having none.
     */
    public boolean hasTooltipText;
    /**
     * Fixed at construction from the device's system features. When false, applyTooltip does
     * nothing at all, not even warn.
     */
    public final boolean tooltipApiAvailable;

    public GazeInteractionView(Context context) {
        super(context, null, 0);
        boolean z;
        PackageManager packageManager = context.getPackageManager();
        // The API counts as available if either feature is reported. The second feature is only
        // queried when the first is missing.
        if (packageManager.hasSystemFeature("horizonos.software.horizon_os")) {
            z = true;
        } else {
            z = packageManager.hasSystemFeature("oculus.hardware.standalone_vr");
        }
        this.tooltipApiAvailable = z;
        // This group draws nothing of its own, so its onDraw can be skipped.
        setWillNotDraw(true);
    }

    /**
     * Returns a copy of the view's metadata with the three shape keys removed and hover-effect
     * keys kept. Callers add their own shape keys to the copy before storing it, so the tagged
     * bundle is never changed in place.
     */
    public static Bundle copyMetadataWithoutShape(View view) {
        Bundle bundleMetadata = getMetadata(view);
        Bundle bundle = new Bundle(bundleMetadata);
        bundle.remove("hzos.ui.hover.shape.type");
        bundle.remove("hzos.ui.hover.shape.rectCorners");
        bundle.remove("hzos.ui.hover.shape.genericRelative");
        return bundle;
    }

    /**
     * Reads the bundle stored under the metadata tag. A missing tag or a tag of another type falls
     * back to ObjectFactory.newBundle(), so callers always get a bundle to copy.
     */
    public static final Bundle getMetadata(View view) {
        Object objTag = view.getTag(R.id.hzos_ui_metadata);
        Bundle bundle = objTag instanceof Bundle ? (Bundle) objTag : null;
        return bundle == null ? ObjectFactory.newBundle() : bundle;
    }

    /**
     * Only a changed value is stored and propagated, so repeated identical props cost nothing. The
     * field is updated even when the interaction feature is unavailable, but children are only
     * updated when it is available.
     */
    private final void setInteractionFlags(int flags) {
        if (flags != this.interactionFlags) {
            this.interactionFlags = flags;
            if (FeatureSupport.isAvailable(HoverFeatureFlags.FLAG_INTERACTION)) {
                int count = getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = Checks.getChildAt(i, this);
                    HoverFeatureFlags.setViewInteractionFlags(child, flags);
                }
            }
        }
    }

    /**
     * Removes every hover-effect key and no shape keys, which leaves any hover shape set by
     * applyHoverShape intact.
     */
    public static final void clearHoverKeys(Bundle bundle) {
        bundle.remove("hzos.ui.hover.render");
        bundle.remove("hzos.ui.hover.tint.color");
        bundle.remove("hzos.ui.hover.tint.intensity");
        bundle.remove("hzos.ui.hover.highlight.color");
        bundle.remove("hzos.ui.hover.highlight.intensity");
        bundle.remove("hzos.ui.hover.contrast.color");
        bundle.remove("hzos.ui.hover.contrast.intensity");
        bundle.remove("hzos.ui.hover.zoom.scale");
        bundle.remove("hzos.ui.hover.zoom.contentOnly");
    }

    /**
     * A null effect clears all effect keys. Otherwise a fresh set of effect keys is computed and
     * written onto a copy of the current metadata. The copy is stored back on the view at the end.
     */
    public static final void applyHoverEffect(View view, ReadableMap effect) {
        Bundle tagsBundle;
        if (effect == null) {
            Bundle bundleMetadata = getMetadata(view);
            Bundle bundle = new Bundle(bundleMetadata);
            tagsBundle = bundle;
            clearHoverKeys(tagsBundle);
        } else {
            // Each group's values are read only when its enabled flag is true; a disabled group
            // stays null and its keys remain cleared. For example, tintEnabled true and
            // zoomEnabled false writes the tint color and intensity and no zoom keys.
            boolean disabled = effect.getBoolean("disabled");
            boolean tintEnabled = effect.getBoolean("tintEnabled");
            boolean highlightEnabled = effect.getBoolean("highlightEnabled");
            boolean contrastEnabled = effect.getBoolean("contrastEnabled");
            boolean zoomEnabled = effect.getBoolean("zoomEnabled");
            Number tintColor = tintEnabled ? ReadableMapHelpers.getIntValue(effect, "tintColor") : null;
            // JavaScript numbers arrive as doubles and are narrowed to float, because the bundle
            // stores intensities and scale as floats.
            Number tintIntensity = tintEnabled ? Float.valueOf((float) effect.getDouble("tintIntensity")) : null;
            Number highlightColor = highlightEnabled ? ReadableMapHelpers.getIntValue(effect, "highlightColor") : null;
            Number highlightIntensity = highlightEnabled ? Float.valueOf((float) effect.getDouble("highlightIntensity")) : null;
            Number contrastColor = contrastEnabled ? ReadableMapHelpers.getIntValue(effect, "contrastColor") : null;
            Number contrastIntensity = contrastEnabled ? Float.valueOf((float) effect.getDouble("contrastIntensity")) : null;
            Number zoomScale = zoomEnabled ? Float.valueOf((float) effect.getDouble("zoomScale")) : null;
            Boolean zoomContentOnly = zoomEnabled ? Boolean.valueOf(effect.getBoolean("zoomContentOnly")) : null;
            Bundle bundleMetadata2 = getMetadata(view);
            Bundle bundle2 = new Bundle(bundleMetadata2);
            Bundle effectBundle = bundle2;
            // Old effect keys are removed first so that a group turned off since the last call
            // does not keep stale values.
            clearHoverKeys(effectBundle);
            // When disabled, only the render flag is written as false. The colors and intensities
            // read above are dropped even if their groups are enabled.
            if (disabled) {
                effectBundle.putBoolean("hzos.ui.hover.render", false);
                tagsBundle = effectBundle;
            } else {
                if (tintColor != null) {
                    effectBundle.putInt("hzos.ui.hover.tint.color", tintColor.intValue());
                }
                if (tintIntensity != null) {
                    effectBundle.putFloat("hzos.ui.hover.tint.intensity", tintIntensity.floatValue());
                }
                if (highlightColor != null) {
                    effectBundle.putInt("hzos.ui.hover.highlight.color", highlightColor.intValue());
                }
                if (highlightIntensity != null) {
                    effectBundle.putFloat("hzos.ui.hover.highlight.intensity", highlightIntensity.floatValue());
                }
                if (contrastColor != null) {
                    effectBundle.putInt("hzos.ui.hover.contrast.color", contrastColor.intValue());
                }
                if (contrastIntensity != null) {
                    effectBundle.putFloat("hzos.ui.hover.contrast.intensity", contrastIntensity.floatValue());
                }
                if (zoomScale != null) {
                    effectBundle.putFloat("hzos.ui.hover.zoom.scale", zoomScale.floatValue());
                }
                if (zoomContentOnly != null) {
                    effectBundle.putBoolean("hzos.ui.hover.zoom.contentOnly", zoomContentOnly.booleanValue());
                }
                tagsBundle = effectBundle;
            }
        }
        // Stored as a new bundle object, so readers of the tag see the whole update at once.
        view.setTag(R.id.hzos_ui_metadata, tagsBundle);
    }

    /**
     * Maps the shape prop to shape keys: "rectangle" writes type 0, "rounded" writes type 1 with
     * eight corner radii, and "generic" writes type 2 with a Region built from SVG path data.
     * "none", a null type or a null prop only strips the shape keys. Any other type strips them
     * and logs a warning.
     */
    public static final void applyHoverShape(View view, ReadableMap shape) {
        Bundle tagsBundle;
        if (shape != null) {
            String shapeType = shape.getString("type");
            if (shapeType != null) {
                switch (shapeType) {
                    case "generic": {
                        // A generic shape without path data returns here before setTag, so the
                        // view keeps whatever shape it had before.
                        String pathData = shape.getString("d");
                        if (pathData == null) {
                            return;
                        }
                        Path androidPath = ObjectFactory.newPath();
                        // Split the SVG path data into one segment per command letter
                        AbstractCollection<PathSegment> segments = CollectionFactory.newList();
                        // start marks the command letter of the current segment, and end searches
                        // from the character after it for the next command letter.
                        int end = 1;
                        int start = 0;
                        while (true) {
                            int length = pathData.length();
                            // When the last command letter is at the very end of the string, the
                            // scan reaches the end with exactly one character left. That letter is
                            // added with no parameters. For "M0 0Z", the token "M0 0" is parsed,
                            // then Z is added this way.
                            if (end >= length) {
                                if (end - start == 1 && start < length) {
                                    char command = pathData.charAt(start);
                                    float[] noParams = new float[0];
                                    segments.add(new PathSegment(noParams, command));
                                }
                                break;
                            }
                            // Advance to the next letter that is not an exponent marker
                            for (; end < length; end++) {
                                char ch = pathData.charAt(end);
                                // The products are at most zero only for A to Z or a to z. e and E
                                // are excluded so an exponent such as 1e-3 stays inside its
                                // number.
                                if (((ch - 'A') * (ch - 'Z') <= 0 || (ch - 'a') * (ch - 'z') <= 0)
                                        && ch != 'e' && ch != 'E') {
                                    break;
                                }
                            }
                            // Trimming drops whitespace around the segment. A token that is blank,
                            // such as leading spaces before the first letter, is skipped.
                            String token = pathData.substring(start, end).trim();
                            if (!token.isEmpty()) {
                                float[] params;
                                if (token.charAt(0) != 'z' && token.charAt(0) != 'Z') {
                                    try {
                                        int tokenLength = token.length();
                                        // A token of n characters holds fewer than n numbers, so n
                                        // slots are always enough. The array is trimmed to the
                                        // real count below.
                                        float[] values = new float[tokenLength];
                                        // Index 0 holds the command letter, so number scanning
                                        // starts at 1.
                                        int numberStart = 1;
                                        int count = 0;
                                        while (numberStart < tokenLength) {
                                            boolean nextStartsHere = false;
                                            int numberEnd = numberStart;
                                            boolean afterExponent = false;
                                            boolean seenDot = false;
                                            scan:
                                            for (; numberEnd < tokenLength; numberEnd++) {
                                                char ch = token.charAt(numberEnd);
                                                if (ch == ' ') {
                                                    break;
                                                }
                                                // Sets a flag so that a minus sign right after the
                                                // exponent marker stays part of the number. Any
                                                // other character clears the flag again.
                                                if (ch == 'E' || ch == 'e') {
                                                    afterExponent = true;
                                                    continue;
                                                }
                                                switch (ch) {
                                                    case ',':
                                                        break scan;
                                                    case '-':
                                                        // A minus sign that is not a leading or exponent sign starts a new number
                                                        if (numberEnd != numberStart && !afterExponent) {
                                                            nextStartsHere = true;
                                                            break scan;
                                                        }
                                                        afterExponent = false;
                                                        break;
                                                    case '.':
                                                        // A second dot starts a new number
                                                        if (!seenDot) {
                                                            afterExponent = false;
                                                            seenDot = true;
                                                            continue;
                                                        }
                                                        nextStartsHere = true;
                                                        break scan;
                                                    default:
                                                        afterExponent = false;
                                                        break;
                                                }
                                            }
                                            // Empty pieces, such as the one between a comma and a
                                            // following space, add nothing.
                                            if (numberStart < numberEnd) {
                                                values[count] = Float.parseFloat(token.substring(numberStart, numberEnd));
                                                count++;
                                            }
                                            // Skips the separator character. When the number ended
                                            // at a minus sign or a dot, that character starts the
                                            // next number, so it is not skipped.
                                            numberStart = numberEnd + 1;
                                            if (nextStartsHere) {
                                                numberStart = numberEnd;
                                            }
                                        }
                                        if (0 > count) {
                                            throw CollectionFactory.newRangeException();
                                        }
                                        // Copies only the numbers found, so params.length is the
                                        // number of parsed values.
                                        int copyLength = Math.min(count, tokenLength);
                                        params = new float[count];
                                        System.arraycopy(values, 0, params, 0, copyLength);
                                    } catch (NumberFormatException e) {
                                        throw ObjectFactory.newRuntimeException(Messages.concat("error in parsing \"", token, "\""), e);
                                    }
                                } else {
                                    // Z carries no parameters, so any characters after it within
                                    // the token are ignored.
                                    params = new float[0];
                                }
                                char command = token.charAt(0);
                                segments.add(new PathSegment(params, command));
                            }
                            start = end;
                            end++;
                        }
                        PathSegment[] pathSegments = segments.toArray(new PathSegment[0]);
                        try {
                            // current x/y, last control point x/y, current subpath start x/y
                            float[] pathSegmentData = new float[6];
                            int len = pathSegments.length;
                            // Starts as a non-curve command, so an S or T at the start has nothing
                            // to reflect and uses the current point as its control.
                            char previousCommand = 'm';
                            for (int index = 0; index < len; index++) {
                                PathSegment segment = pathSegments[index];
                                char cmd = segment.command;
                                float[] args = segment.params;
                                float currentX = pathSegmentData[0];
                                float currentY = pathSegmentData[1];
                                float lastCurveControlX = pathSegmentData[2];
                                float lastCurveControlY = pathSegmentData[3];
                                float moveToX = pathSegmentData[4];
                                float moveToY = pathSegmentData[5];
                                // Number of parameters consumed per repetition of the command
                                int step;
                                // A segment repeats its command once per step parameters. For
                                // example, "L1 2 3 4" draws two lines. If a segment has too few
                                // numbers for its last repetition, it reads past args. The
                                // resulting exception is caught below and rethrown with the path
                                // data.
                                switch (cmd) {
                                    case 'A':
                                    case 'a':
                                        step = 7;
                                        break;
                                    case 'C':
                                    case 'c':
                                        step = 6;
                                        break;
                                    case 'H':
                                    case 'V':
                                    case 'h':
                                    case 'v':
                                        step = 1;
                                        break;
                                    case 'Q':
                                    case 'S':
                                    case 'q':
                                    case 's':
                                        step = 4;
                                        break;
                                    case 'Z':
                                    case 'z':
                                        // Closing returns the pen to the subpath start recorded by
                                        // the last M or m. Both the current point and the last
                                        // control point reset there. Z has no parameters, so its
                                        // step value is never used.
                                        androidPath.close();
                                        currentX = moveToX;
                                        androidPath.moveTo(currentX, moveToY);
                                        lastCurveControlX = currentX;
                                        currentY = moveToY;
                                        lastCurveControlY = moveToY;
                                        step = 2;
                                        break;
                                    // M, m, L, l, T and t take coordinate pairs. Commands not
                                    // listed here also default to 2; they draw nothing below but
                                    // still update previousCommand.
                                    default:
                                        step = 2;
                                        break;
                                }
                                for (int paramIndex = 0; paramIndex < args.length; paramIndex += step) {
                                    switch (cmd) {
                                        // The SVG arc parameters are, in order, rx, ry, rotation,
                                        // large-arc flag, sweep flag, x and y. The arc starts at
                                        // the current point.
                                        case 'A': {
                                            float largeArc = args[paramIndex + 3];
                                            // The sign of each flag value is reduced to 1, 0 or -1
                                            // before ValueHelpers.toFlag turns it into a boolean.
                                            boolean largeArcFlag = ValueHelpers.toFlag(largeArc > 0.0F ? 1 : largeArc == 0.0F ? 0 : -1);
                                            float sweep = args[paramIndex + 4];
                                            boolean sweepFlag = ValueHelpers.toFlag(sweep > 0.0F ? 1 : sweep == 0.0F ? 0 : -1);
                                            PathSegment.addArc(androidPath, currentX, currentY, args[paramIndex + 5], args[paramIndex + 6],
                                                    args[paramIndex], args[paramIndex + 1], args[paramIndex + 2], largeArcFlag, sweepFlag);
                                            currentX = args[paramIndex + 5];
                                            currentY = args[paramIndex + 6];
                                            lastCurveControlY = currentY;
                                            lastCurveControlX = currentX;
                                            break;
                                        }
                                        // The relative end point is added to the current point
                                        // before the arc is drawn. The current point is only
                                        // advanced afterwards, so both use the old position.
                                        case 'a': {
                                            float endX = args[paramIndex + 5] + currentX;
                                            float endY = args[paramIndex + 6] + currentY;
                                            float largeArc = args[paramIndex + 3];
                                            boolean largeArcFlag = ValueHelpers.toFlag(largeArc > 0.0F ? 1 : largeArc == 0.0F ? 0 : -1);
                                            float sweep = args[paramIndex + 4];
                                            boolean sweepFlag = ValueHelpers.toFlag(sweep > 0.0F ? 1 : sweep == 0.0F ? 0 : -1);
                                            PathSegment.addArc(androidPath, currentX, currentY, endX, endY,
                                                    args[paramIndex], args[paramIndex + 1], args[paramIndex + 2], largeArcFlag, sweepFlag);
                                            currentX += args[paramIndex + 5];
                                            currentY += args[paramIndex + 6];
                                            lastCurveControlY = currentY;
                                            lastCurveControlX = currentX;
                                            break;
                                        }
                                        // The second control point becomes lastCurveControl, which
                                        // a following S reflects.
                                        case 'C':
                                            androidPath.cubicTo(args[paramIndex], args[paramIndex + 1], args[paramIndex + 2],
                                                    args[paramIndex + 3], args[paramIndex + 4], args[paramIndex + 5]);
                                            currentX = args[paramIndex + 4];
                                            currentY = args[paramIndex + 5];
                                            lastCurveControlX = args[paramIndex + 2];
                                            lastCurveControlY = args[paramIndex + 3];
                                            break;
                                        // The absolute control point is computed from the current
                                        // point before it is advanced. Reversing these lines would
                                        // offset the control by the segment's own end delta.
                                        case 'c':
                                            androidPath.rCubicTo(args[paramIndex], args[paramIndex + 1], args[paramIndex + 2],
                                                    args[paramIndex + 3], args[paramIndex + 4], args[paramIndex + 5]);
                                            lastCurveControlX = args[paramIndex + 2] + currentX;
                                            lastCurveControlY = args[paramIndex + 3] + currentY;
                                            currentX += args[paramIndex + 4];
                                            currentY += args[paramIndex + 5];
                                            break;
                                        case 'H':
                                            androidPath.lineTo(args[paramIndex], currentY);
                                            currentX = args[paramIndex];
                                            break;
                                        case 'h':
                                            androidPath.rLineTo(args[paramIndex], 0.0F);
                                            currentX += args[paramIndex];
                                            break;
                                        case 'V':
                                            androidPath.lineTo(currentX, args[paramIndex]);
                                            currentY = args[paramIndex];
                                            break;
                                        case 'v':
                                            androidPath.rLineTo(0.0F, args[paramIndex]);
                                            currentY += args[paramIndex];
                                            break;
                                        case 'Q':
                                            androidPath.quadTo(args[paramIndex], args[paramIndex + 1], args[paramIndex + 2], args[paramIndex + 3]);
                                            lastCurveControlX = args[paramIndex];
                                            lastCurveControlY = args[paramIndex + 1];
                                            currentX = args[paramIndex + 2];
                                            currentY = args[paramIndex + 3];
                                            break;
                                        case 'q':
                                            androidPath.rQuadTo(args[paramIndex], args[paramIndex + 1], args[paramIndex + 2], args[paramIndex + 3]);
                                            lastCurveControlX = args[paramIndex] + currentX;
                                            lastCurveControlY = args[paramIndex + 1] + currentY;
                                            currentX += args[paramIndex + 2];
                                            currentY += args[paramIndex + 3];
                                            break;
                                        case 'L':
                                            androidPath.lineTo(args[paramIndex], args[paramIndex + 1]);
                                            currentX = args[paramIndex];
                                            currentY = args[paramIndex + 1];
                                            break;
                                        case 'l':
                                            androidPath.rLineTo(args[paramIndex], args[paramIndex + 1]);
                                            currentX += args[paramIndex];
                                            currentY += args[paramIndex + 1];
                                            break;
                                        // Only the first pair of an M starts a new subpath and
                                        // records where Z returns to.
                                        case 'M':
                                            currentX = args[paramIndex];
                                            currentY = args[paramIndex + 1];
                                            // Coordinate pairs after the first one are implicit line-tos
                                            if (paramIndex > 0) {
                                                androidPath.lineTo(currentX, currentY);
                                            } else {
                                                androidPath.moveTo(currentX, currentY);
                                                moveToY = currentY;
                                                moveToX = currentX;
                                            }
                                            break;
                                        case 'm': {
                                            float rMoveX = args[paramIndex];
                                            currentX += rMoveX;
                                            float rMoveY = args[paramIndex + 1];
                                            currentY += rMoveY;
                                            if (paramIndex > 0) {
                                                androidPath.rLineTo(rMoveX, rMoveY);
                                            } else {
                                                androidPath.rMoveTo(rMoveX, rMoveY);
                                                moveToY = currentY;
                                                moveToX = currentX;
                                            }
                                            break;
                                        }
                                        // Reflecting the previous control point about the current
                                        // point, as in (10,10) with last control (8,6), gives
                                        // (12,14). This applies only when the previous command was
                                        // a cubic; otherwise the current point is the first
                                        // control.
                                        case 'S': {
                                            // Reflect the previous cubic control point
                                            float controlX = currentX;
                                            float controlY = currentY;
                                            if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C' || previousCommand == 'S') {
                                                controlX = currentX * 2.0F - lastCurveControlX;
                                                controlY = currentY * 2.0F - lastCurveControlY;
                                            }
                                            androidPath.cubicTo(controlX, controlY, args[paramIndex], args[paramIndex + 1],
                                                    args[paramIndex + 2], args[paramIndex + 3]);
                                            lastCurveControlX = args[paramIndex];
                                            lastCurveControlY = args[paramIndex + 1];
                                            currentX = args[paramIndex + 2];
                                            currentY = args[paramIndex + 3];
                                            break;
                                        }
                                        // Here the reflected control is expressed relative to the
                                        // current point, as current minus last control. When the
                                        // previous command was not a cubic, it is zero, which
                                        // equals the current point.
                                        case 's': {
                                            float controlX = 0.0F;
                                            float controlY = 0.0F;
                                            if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C' || previousCommand == 'S') {
                                                controlX = currentX - lastCurveControlX;
                                                controlY = currentY - lastCurveControlY;
                                            }
                                            androidPath.rCubicTo(controlX, controlY, args[paramIndex], args[paramIndex + 1],
                                                    args[paramIndex + 2], args[paramIndex + 3]);
                                            lastCurveControlX = args[paramIndex] + currentX;
                                            lastCurveControlY = args[paramIndex + 1] + currentY;
                                            currentX += args[paramIndex + 2];
                                            currentY += args[paramIndex + 3];
                                            break;
                                        }
                                        // The control point used, whether reflected or not, is
                                        // stored as the last control. A chain of T commands then
                                        // keeps reflecting from the implied control points.
                                        case 'T': {
                                            // Reflect the previous quadratic control point
                                            float controlX = currentX;
                                            float controlY = currentY;
                                            if (previousCommand == 'q' || previousCommand == 't' || previousCommand == 'Q' || previousCommand == 'T') {
                                                controlX = currentX * 2.0F - lastCurveControlX;
                                                controlY = currentY * 2.0F - lastCurveControlY;
                                            }
                                            androidPath.quadTo(controlX, controlY, args[paramIndex], args[paramIndex + 1]);
                                            lastCurveControlY = controlY;
                                            lastCurveControlX = controlX;
                                            currentX = args[paramIndex];
                                            currentY = args[paramIndex + 1];
                                            break;
                                        }
                                        // Reflects in relative form, like s. The new absolute
                                        // control is the offset plus the old current point, taken
                                        // before the current point advances.
                                        case 't': {
                                            float controlX;
                                            float controlY;
                                            if (previousCommand != 'q' && previousCommand != 't' && previousCommand != 'Q' && previousCommand != 'T') {
                                                controlY = 0.0F;
                                                controlX = 0.0F;
                                            } else {
                                                controlX = currentX - lastCurveControlX;
                                                controlY = currentY - lastCurveControlY;
                                            }
                                            androidPath.rQuadTo(controlX, controlY, args[paramIndex], args[paramIndex + 1]);
                                            lastCurveControlX = controlX + currentX;
                                            lastCurveControlY = controlY + currentY;
                                            currentX += args[paramIndex];
                                            currentY += args[paramIndex + 1];
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                    // Updated after each repetition, so a repeated S or T reflects
                                    // the control of its own previous repetition.
                                    previousCommand = cmd;
                                }
                                // Saves the state for the next segment, which reads it back at the
                                // top of the loop.
                                pathSegmentData[0] = currentX;
                                pathSegmentData[1] = currentY;
                                pathSegmentData[2] = lastCurveControlX;
                                pathSegmentData[3] = lastCurveControlY;
                                pathSegmentData[4] = moveToX;
                                pathSegmentData[5] = moveToY;
                                previousCommand = segment.command;
                            }
                        } catch (RuntimeException e) {
                            throw Messages.newParseError("Error in parsing ", pathData, e);
                        }
                        // The region is clipped to the child's current measured size. If the child
                        // has not been measured yet, both sizes are 0, and the clip and the stored
                        // region are empty.
                        int width = view.getMeasuredWidth();
                        int height = view.getMeasuredHeight();
                        Region cropRegion = new Region(0, 0, width, height);
                        Region region = new Region();
                        region.setPath(androidPath, cropRegion);
                        // Starts from the metadata without old shape keys, so the new shape
                        // replaces the old one and leaves hover-effect keys unchanged.
                        tagsBundle = copyMetadataWithoutShape(view);
                        tagsBundle.putInt("hzos.ui.hover.shape.type", 2);
                        tagsBundle.putParcelable("hzos.ui.hover.shape.genericRelative", region);
                        break;
                    }
                    case "none":
                        tagsBundle = copyMetadataWithoutShape(view);
                        break;
                    case "rectangle":
                        tagsBundle = copyMetadataWithoutShape(view);
                        tagsBundle.putInt("hzos.ui.hover.shape.type", 0);
                        break;
                    // The radii are stored as x and y pairs in clockwise corner order, starting at
                    // the top left.
                    case "rounded": {
                        float[] corners = {(float) shape.getDouble("topLeftRx"), (float) shape.getDouble("topLeftRy"), (float) shape.getDouble("topRightRx"), (float) shape.getDouble("topRightRy"), (float) shape.getDouble("bottomRightRx"), (float) shape.getDouble("bottomRightRy"), (float) shape.getDouble("bottomLeftRx"), (float) shape.getDouble("bottomLeftRy")};
                        tagsBundle = copyMetadataWithoutShape(view);
                        tagsBundle.putInt("hzos.ui.hover.shape.type", 1);
                        tagsBundle.putFloatArray("hzos.ui.hover.shape.rectCorners", corners);
                        break;
                    }
                    // Unknown types still remove any previous shape before the warning. The
                    // warning is logged once for each distinct type string.
                    default:
                        view.setTag(R.id.hzos_ui_metadata, copyMetadataWithoutShape(view));
                        warnOnce(shapeType, "hoverShapeType", ValueHelpers.concat("Unknown hover shape type: ", shapeType).toString());
                        return;
                }
            } else {
                // A shape with no type is treated like "none".
                tagsBundle = copyMetadataWithoutShape(view);
            }
        } else {
            tagsBundle = copyMetadataWithoutShape(view);
        }
        view.setTag(R.id.hzos_ui_metadata, tagsBundle);
    }

    /**
     * Sets the tooltip text and a visibility flag word on one child. clearWhenEmpty controls
     * whether a missing or empty text removes text already on the view.
     */
    private final void applyTooltip(View view, ReadableMap tooltip, boolean clearWhenEmpty) {
        // Nothing happens without the system feature. Without the ViewExt capability flag, a
        // non-null tooltip only produces a warning.
        if (this.tooltipApiAvailable) {
            if (FeatureSupport.isAvailable(HoverFeatureFlags.FLAG_TOOLTIP)) {
                int flags;
                // A null tooltip sets flags to 0, and the text is cleared only when requested.
                if (tooltip == null) {
                    if (clearWhenEmpty) {
                        view.setTooltipText(null);
                    }
                    flags = 0;
                } else {
                    String text = tooltip.getString("text");
                    if (text != null && text.length() != 0) {
                        view.setTooltipText(text);
                    } else if (clearWhenEmpty) {
                        view.setTooltipText(null);
                    }
                    String positionValue = tooltip.getString("position");
                    // start and end are resolved against the child's layout direction. In LTR,
                    // "start" gives 12 and "end" gives 16, and in RTL the two values swap.
                    boolean isRtl = BooleanUtil.isRtl(view.getLayoutDirection());
                    int flags2 = 0;
                    if (positionValue != null) {
                        switch (positionValue) {
                            case "bottom":
                                flags2 = 8;
                                break;
                            case "end":
                                if (isRtl) {
                                    flags2 = 12;
                                } else {
                                    flags2 = 16;
                                }
                                break;
                            case "top":
                                flags2 = 4;
                                break;
                            case "auto":
                                break;
                            case "start":
                                if (isRtl) {
                                    flags2 = 16;
                                } else {
                                    flags2 = 12;
                                }
                                break;
                            // An unknown position is warned about once and then treated like
                            // "auto", leaving the position bits at 0.
                            default:
                                warnOnce(positionValue, "tooltipPosition", ValueHelpers.concat("Unknown tooltip position value: ", positionValue).toString());
                                break;
                        }
                    }
                    // Bit 1 is always set for a non-null tooltip, and bit 2 is added when
                    // suppressDefaultTooltip is true. For example, "top" with suppression gives 4
                    // | 1 | 2 = 7.
                    boolean hideOtherTooltips = tooltip.getBoolean("suppressDefaultTooltip");
                    int flags3 = flags2 | 1;
                    if (hideOtherTooltips) {
                        flags = flags3 | 2;
                    } else {
                        flags = flags3;
                    }
                }
                // The NoSuchMethodError is swallowed, so the tooltip text set above stays on the
                // view even though no visibility flags were applied.
                try {
                    ViewExt.setTooltipVisibility(view, flags);
                    return;
                } catch (NoSuchMethodError e) {
                    // The method is missing on this system image
                    return;
                }
            }
            // The value and key are fixed, so this warning is logged at most once per process.
            if (tooltip != null) {
                warnOnce("unsupported", "tooltipVisibility", "tooltip prop is set but ViewExt.setTooltipVisibility is not available on this device");
            }
        }
    }

    /**
     * Logs the message only the first time a given value is seen for a given category. Later calls
     * with the same pair are silent, whatever their message.
     */
    public static final void warnOnce(Object value, String key, String message) {
        Set<Object> seen = warnedValues.get(key);
        if (seen == null) {
            seen = ObjectFactory.newSet();
            warnedValues.put(key, seen);
        }
        Set<Object> seenValues = seen;
        // Set.add returns false for a value already present, which suppresses the repeat.
        if (seenValues.add(value)) {
            Log.w("GazeInteractionView", message);
        }
    }

    /**
     * The child is attached first, then gets the group's remembered settings in this order:
     * interaction flags, tooltip, shape and effect. The tooltip uses clearWhenEmpty false, so text
     * already on the child is kept when the group has none. A generic shape computed here uses
     * whatever measured size the child has at this moment.
     */
    @Override // android.view.ViewGroup
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child != null) {
            if (FeatureSupport.isAvailable(HoverFeatureFlags.FLAG_INTERACTION)) {
                HoverFeatureFlags.setViewInteractionFlags(child, this.interactionFlags);
            }
            applyTooltip(child, this.childTooltip, false);
            applyHoverShape(child, this.childHoverShape);
            applyHoverEffect(child, this.childHoverEffect);
        }
    }

    /**
     * Children are not positioned by this group, so their bounds come from wherever else they are
     * laid out.
     */
    @Override // android.view.ViewGroup
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * Takes the size part of each spec whatever its mode, and never measures the children.
     */
    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
    }

    /**
     * Only the interaction flags are reset on a removed child. Its tooltip and metadata tag are
     * left as they were.
     */
    @Override // android.view.ViewGroup
    public final void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child != null) {
            if (FeatureSupport.isAvailable(HoverFeatureFlags.FLAG_INTERACTION)) {
                HoverFeatureFlags.setViewInteractionFlags(child, 0);
            }
        }
    }

    /**
     * -5 clears the bit with value 4, which is then set again only when exclude is true. The
     * importance bits are kept.
     */
    public final void setChildrenExcludeDescendants(boolean exclude) {
        int flags = this.interactionFlags & (-5);
        if (exclude) {
            flags |= 4;
        }
        setInteractionFlags(flags);
    }

    /**
     * The prop is stored before the loop so that children added later get the same effect.
     */
    public final void setChildrenHoverEffect(ReadableMap childHoverEffect) {
        this.childHoverEffect = childHoverEffect;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = Checks.getChildAt(i, this);
            applyHoverEffect(child, childHoverEffect);
        }
    }

    /**
     * Each child's shape is rebuilt now. A generic region uses each child's measured size at the
     * time of this call.
     */
    public final void setChildrenHoverShape(ReadableMap childHoverShape) {
        this.childHoverShape = childHoverShape;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = Checks.getChildAt(i, this);
            applyHoverShape(child, childHoverShape);
        }
    }

    /**
     * -4 clears the low two bits and keeps the bit with value 4. For example, flags 5 with "no"
     * become (5 & -4) | 2 = 6. A null or unknown value leaves the low bits at 0, the same as
     * "auto".
     */
    public final void setChildrenImportantForInteraction(String value) {
        int flags = this.interactionFlags & (-4);
        int newFlags = 0;
        if (value != null) {
            // Each hash case is confirmed with equals. Any other string, including one with a
            // matching hash but different text, is warned about once and adds no bits.
            switch (value.hashCode()) {
                case 3005871:
                    if (value.equals("auto")) {
                        newFlags = 0;
                        break;
                    }
                    warnOnce(value, "importantForInteraction", ValueHelpers.concat("Unknown important for interaction value: ", value).toString());
                    break;
                case 3521:
                    if (value.equals("no")) {
                        newFlags = 2;
                        break;
                    }
                    warnOnce(value, "importantForInteraction", ValueHelpers.concat("Unknown important for interaction value: ", value).toString());
                    break;
                case 119527:
                    if (value.equals("yes")) {
                        newFlags = 1;
                        break;
                    }
                    warnOnce(value, "importantForInteraction", ValueHelpers.concat("Unknown important for interaction value: ", value).toString());
                    break;
                default:
                    warnOnce(value, "importantForInteraction", ValueHelpers.concat("Unknown important for interaction value: ", value).toString());
                    break;
            }
        }
        int flags2 = flags | newFlags;
        setInteractionFlags(flags2);
    }

    /**
     * Text is cleared from children only when the previous tooltip had text and the new one has
     * none. Otherwise, tooltip text that was never set by this group is left alone.
     */
    public final void setChildrenTooltip(ReadableMap childTooltip) {
        boolean hadText = this.hasTooltipText;
        this.childTooltip = childTooltip;
        String text = childTooltip != null ? childTooltip.getString("text") : null;
        this.hasTooltipText = (text == null || text.length() == 0) ? false : true;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = Checks.getChildAt(i, this);
            // The same for every child, because both inputs are fixed before the loop.
            boolean clearWhenEmpty = hadText && !this.hasTooltipText;
            applyTooltip(child, childTooltip, clearWhenEmpty);
        }
    }

    /**
     * Returning false makes children show their pressed state at once instead of after a short
     * delay.
     */
    @Override // android.view.View, android.view.ViewGroup
    public final boolean shouldDelayChildPressedState() {
        return false;
    }
}
