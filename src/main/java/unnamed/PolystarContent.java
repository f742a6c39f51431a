/*
 * Builds the Android Path for an animated polygon or star. The shape comes from its point-count,
 * position, rotation, radius and roundedness animations; only stars use the inner radius and inner
 * roundedness ones. Any animation change goes through onValueChanged, which clears pathValid and
 * asks the drawable to redraw. getPath then rebuilds the shape lazily around the origin, moves it
 * by the position, and applies the trim paths that setContents collected. Straight segments are
 * used when roundedness is zero; otherwise cubic curves are drawn with tangent control handles.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.n;
import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;

public class PolystarContent implements DrawingContent, PathContent, BaseKeyframeAnimation.AnimationListener {
  /**
   * Handle length for polygons is radius × roundedness × 0.25; for example, radius 100 at
   * roundedness 50 (0.5) gives 12.5.
   */
  private static final float POLYGON_MAGIC_NUMBER = .25f;
  /**
   * Handle length for stars is radius × roundedness × 0.47829; for example, radius 100 at 0.5
   * gives about 23.9.
   */
  private static final float POLYSTAR_MAGIC_NUMBER = .47829f;

  private final String name;
  private final PolystarShape.Type type;
  private final BaseKeyframeAnimation<?, Float> pointsAnimation;
  private final BaseKeyframeAnimation<?, PointF> positionAnimation;
  private final BaseKeyframeAnimation<?, Float> rotationAnimation;
  private final BaseKeyframeAnimation<?, Float> outerRadiusAnimation;
  private final BaseKeyframeAnimation<?, Float> outerRoundednessAnimation;
  /**
   * Together with innerRoundednessAnimation, this stays null for POLYGON. Every use either checks
   * for null or runs only on the star path.
   */
  private final BaseKeyframeAnimation<?, Float> innerRadiusAnimation;
  private final BaseKeyframeAnimation<?, Float> innerRoundednessAnimation;

  private final LottieDrawable drawable;

  private final Path path = new Path();
  private final TrimPathMerger trimPaths = new TrimPathMerger();
  /**
   * Cleared by invalidate; while it is true, getPath returns the cached path untouched.
   */
  private boolean pathValid;

  private final boolean hidden;

  /**
   * Takes the shape's animations once, fetching the two inner ones only for STAR. Each animation
   * is passed to layer and is then given this, in that order; the inner ones are skipped for
   * POLYGON because they are null there.
   */
  public PolystarContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.a layer, PolystarShape polystarShape) {
    this.drawable = drawable;
    name = polystarShape.a();
    type = polystarShape.getType();
    hidden = polystarShape.i();
    pointsAnimation = polystarShape.b().a();
    positionAnimation = polystarShape.c().a();
    rotationAnimation = polystarShape.d().a();
    outerRadiusAnimation = polystarShape.f().a();
    outerRoundednessAnimation = polystarShape.h().a();

    if (type == PolystarShape.Type.STAR) {
      innerRadiusAnimation = polystarShape.e().a();
      innerRoundednessAnimation = polystarShape.g().a();
    } else {
      innerRadiusAnimation = null;
      innerRoundednessAnimation = null;
    }

    layer.a(pointsAnimation);
    layer.a(positionAnimation);
    layer.a(rotationAnimation);
    layer.a(outerRadiusAnimation);
    layer.a(outerRoundednessAnimation);
    if (type == PolystarShape.Type.STAR) {
      layer.a(innerRadiusAnimation);
      layer.a(innerRoundednessAnimation);
    }

    pointsAnimation.a(this);
    positionAnimation.a(this);
    rotationAnimation.a(this);
    outerRadiusAnimation.a(this);
    outerRoundednessAnimation.a(this);
    if (type == PolystarShape.Type.STAR) {
      innerRadiusAnimation.a(this);
      innerRoundednessAnimation.a(this);
    }
  }

  @Override
  public void onValueChanged() {
    invalidate();
  }

  /**
   * Marks the cached path stale and requests a redraw; the new path is only built on the next
   * getPath.
   */
  private void invalidate() {
    pathValid = false;
    drawable.invalidateSelf();
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    // Only contents earlier in the list count, and only SIMULTANEOUSLY trim paths. Each one is
    // added to trimPaths and is given this, as the animations are.
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      if (content instanceof TrimPathContent &&
          ((TrimPathContent) content).getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
        TrimPathContent trimPath = (TrimPathContent) content;
        trimPaths.addTrimPath(trimPath);
        trimPath.a(this);
      }
    }
  }

  @Override
  public Path getPath() {
    if (pathValid) {
      return path;
    }
    // reset reuses the same Path object, so a caller holding an earlier return sees it rebuilt in
    // place.
    path.reset();

    // A hidden shape yields an empty path that is marked valid, so it is not rebuilt until
    // something invalidates it.
    if (hidden) {
      pathValid = true;
      return path;
    }

    switch (type) {
      case STAR:
        createStarPath();
        break;
      case POLYGON:
        createPolygonPath();
        break;
    }
    path.close();

    // Trimming is applied to the finished, closed outline.
    trimPaths.apply(path);

    pathValid = true;
    return path;
  }

  @Override
  public String getName() {
    return name;
  }

  private void createStarPath() {
    // Draws a star starting from the pointing edge of the rectangle.
    float points = pointsAnimation.g();

    // Start from the top.
    double currentAngle = Math.toRadians((rotationAnimation == null ? 0.0 : rotationAnimation.g()) - 90.0);
    // With 5 points each point spans 72° and halfAnglePerPoint is 36°, which is the step from an
    // outer tip to the next inner vertex. A fractional count gives a non-integer split.
    float anglePerPoint = (float) (2 * Math.PI / points);
    float halfAnglePerPoint = anglePerPoint / 2f;

    // The fraction of a point: 5.5 gives 0.5, and any whole count gives 0.
    float partialPointAmount = (points - (int) points);

    float outerRadius = outerRadiusAnimation.g();
    float innerRadius = innerRadiusAnimation.g();
    // Roundedness values are divided by 100, so 50 becomes 0.5; both stay 0 when they are not set.
    float innerRoundedness = 0;
    float outerRoundedness = 0;

    if (innerRoundednessAnimation != null) {
      innerRoundedness = innerRoundednessAnimation.g() / 100f;
    }
    if (outerRoundednessAnimation != null) {
      outerRoundedness = outerRoundednessAnimation.g() / 100f;
    }

    float x;
    float y;

    float previousX;
    float previousY;

    float partialPointRadius = 0;
    // A fractional count starts on a shortened point. The angle is pushed forward by half a step ×
    // (1 − fraction), and the radius is inner + fraction × (outer − inner); with inner 50, outer
    // 100 and 5.5 points, that radius is 75.
    if (partialPointAmount != 0) {
      currentAngle += halfAnglePerPoint * (1f - partialPointAmount);
      partialPointRadius = innerRadius + partialPointAmount * (outerRadius - innerRadius);

      x = (float) (partialPointRadius * Math.cos(currentAngle));
      y = (float) (partialPointRadius * Math.sin(currentAngle));
      path.moveTo(x, y);
      currentAngle += anglePerPoint * partialPointAmount / 2f;
    } else {
      // A whole count starts on an outer tip, so the first segment, with longSegment false, goes
      // in to an inner vertex.
      x = (float) (outerRadius * Math.cos(currentAngle));
      y = (float) (outerRadius * Math.sin(currentAngle));
      path.moveTo(x, y);

      currentAngle += halfAnglePerPoint;
    }

    // True means the line will go to outer radius. False means inner radius.
    boolean longSegment = false;
    // Two segments per point, rounded up: 5 points gives 10 segments, and 5.5 gives 12, the last
    // two of which shape the partial point.
    double numPoints = Math.ceil(points) * 2;
    for (int i = 0; i < numPoints; i++) {
      float radius = longSegment ? outerRadius : innerRadius;
      float dTheta = halfAnglePerPoint;
      // For a partial point, the second-to-last step is narrowed to the fraction's width, and the
      // last segment ends on the partial radius where the outline began.
      if (partialPointRadius != 0 && i == numPoints - 2) {
        dTheta = anglePerPoint * partialPointAmount / 2f;
      }
      if (partialPointRadius != 0 && i == numPoints - 1) {
        radius = partialPointRadius;
      }
      previousX = x;
      previousY = y;
      x = (float) (radius * Math.cos(currentAngle));
      y = (float) (radius * Math.sin(currentAngle));

      if (innerRoundedness == 0 && outerRoundedness == 0) {
        path.lineTo(x, y);
      } else {
        // Each handle points perpendicular to the radius at its end (angle − 90°), so the curve
        // leaves and arrives tangentially.
        float cp1Theta = (float) (Math.atan2(previousY, previousX) - Math.PI / 2f);
        float cp1Dx = (float) Math.cos(cp1Theta);
        float cp1Dy = (float) Math.sin(cp1Theta);

        float cp2Theta = (float) (Math.atan2(y, x) - Math.PI / 2f);
        float cp2Dx = (float) Math.cos(cp2Theta);
        float cp2Dy = (float) Math.sin(cp2Theta);

        // Each handle takes the radius and roundedness of the vertex it belongs to; the start
        // vertex is always the opposite kind from the one being drawn to.
        float cp1Roundedness = longSegment ? innerRoundedness : outerRoundedness;
        float cp2Roundedness = longSegment ? outerRoundedness : innerRoundedness;
        float cp1Radius = longSegment ? innerRadius : outerRadius;
        float cp2Radius = longSegment ? outerRadius : innerRadius;

        float cp1x = cp1Radius * cp1Roundedness * POLYSTAR_MAGIC_NUMBER * cp1Dx;
        float cp1y = cp1Radius * cp1Roundedness * POLYSTAR_MAGIC_NUMBER * cp1Dy;
        float cp2x = cp2Radius * cp2Roundedness * POLYSTAR_MAGIC_NUMBER * cp2Dx;
        float cp2y = cp2Radius * cp2Roundedness * POLYSTAR_MAGIC_NUMBER * cp2Dy;

        // On a partial point, the handle at the shortened start and the one at the shortened end
        // are scaled down by the fraction.
        if (partialPointAmount != 0) {
          if (i == 0) {
            cp1x *= partialPointAmount;
            cp1y *= partialPointAmount;
          } else if (i == numPoints - 1) {
            cp2x *= partialPointAmount;
            cp2y *= partialPointAmount;
          }
        }

        path.cubicTo(previousX - cp1x, previousY - cp1y, x + cp2x, y + cp2y, x, y);
      }

      currentAngle += dTheta;
      longSegment = !longSegment;
    }

    PointF position = positionAnimation.g();
    path.offset(position.x, position.y);
    path.close();
  }

  private void createPolygonPath() {
    // Polygons ignore the fraction: 5.7 points draws a pentagon.
    int points = (int) Math.floor(pointsAnimation.g());

    // Start from the top.
    double currentAngle = Math.toRadians((rotationAnimation == null ? 0.0 : rotationAnimation.g()) - 90.0);
    float anglePerPoint = (float) (2 * Math.PI / points);

    float roundedness = outerRoundednessAnimation.g() / 100f;
    float radius = outerRadiusAnimation.g();

    float x;
    float y;

    float previousX;
    float previousY;

    // Starts at the rotated top vertex. The loop draws points segments, and the last one lands
    // back on this start; with 6 points the steps are 60°.
    x = (float) (radius * Math.cos(currentAngle));
    y = (float) (radius * Math.sin(currentAngle));
    path.moveTo(x, y);
    currentAngle += anglePerPoint;

    double numPoints = Math.ceil(points);
    for (int i = 0; i < numPoints; i++) {
      previousX = x;
      previousY = y;
      x = (float) (radius * Math.cos(currentAngle));
      y = (float) (radius * Math.sin(currentAngle));

      if (roundedness != 0) {
        // The same tangent handles as for stars, but one radius and roundedness apply at both
        // ends.
        float cp1Theta = (float) (Math.atan2(previousY, previousX) - Math.PI / 2f);
        float cp1Dx = (float) Math.cos(cp1Theta);
        float cp1Dy = (float) Math.sin(cp1Theta);

        float cp2Theta = (float) (Math.atan2(y, x) - Math.PI / 2f);
        float cp2Dx = (float) Math.cos(cp2Theta);
        float cp2Dy = (float) Math.sin(cp2Theta);

        float cp1x = radius * roundedness * POLYGON_MAGIC_NUMBER * cp1Dx;
        float cp1y = radius * roundedness * POLYGON_MAGIC_NUMBER * cp1Dy;
        float cp2x = radius * roundedness * POLYGON_MAGIC_NUMBER * cp2Dx;
        float cp2y = radius * roundedness * POLYGON_MAGIC_NUMBER * cp2Dy;

        path.cubicTo(previousX - cp1x, previousY - cp1y, x + cp2x, y + cp2y, x, y);
      } else {
        path.lineTo(x, y);
      }

      currentAngle += anglePerPoint;
    }

    // The shape is built around the origin and only then moved, so the rotation and radii don't
    // depend on the position.
    PointF position = positionAnimation.g();
    path.offset(position.x, position.y);
    path.close();
  }

  @Override
  public void resolveKeyPath(
      com.airbnb.lottie.model.d keyPath, int depth, List<com.airbnb.lottie.model.d> accumulator,
      com.airbnb.lottie.model.d currentPartialKeyPath) {
    // Matching and accumulation are delegated entirely, with this as the content being matched.
    MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override
  public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
    // The property is matched by reference against constants of n, and the callback goes to the
    // corresponding animation. The inner-radius and inner-roundedness cases apply only when those
    // animations exist; unmatched properties are ignored. The unchecked casts rely on the caller
    // passing a callback of the matching value type.
    if (property == n.w) {
      pointsAnimation.a(  (LottieValueCallback<Float>) callback);
    } else if (property == n.x) {
      rotationAnimation.a(  (LottieValueCallback<Float>) callback);
    } else if (property == n.n) {
      positionAnimation.a(  (LottieValueCallback<PointF>) callback);
    } else if (property == n.y && innerRadiusAnimation != null) {
      innerRadiusAnimation.a(  (LottieValueCallback<Float>) callback);
    } else if (property == n.z) {
      outerRadiusAnimation.a(  (LottieValueCallback<Float>) callback);
    } else if (property == n.A && innerRoundednessAnimation != null) {
      innerRoundednessAnimation.a(  (LottieValueCallback<Float>) callback);
    } else if (property == n.B) {
      outerRoundednessAnimation.a(  (LottieValueCallback<Float>) callback);
    }
  }
}
