/*
 * Glide bitmap transformation that draws the source image into a pooled bitmap of the same size,
 * with rounded corners, an optional filled background and an optional stroked border. The
 * constructor converts the radius from dp to pixels. Chained setters choose which corners stay
 * square and whether a mismatched aspect ratio drops the rounding. transform hands the work to
 * drawRoundedBitmap, and updateDiskCacheKey puts the same settings into Glide's cache key so that
 * different settings get separate cache entries.
 */
package glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * <p>Description: 圆角图片变换</p>
 */
public class GlideRoundTransform extends BitmapTransformation {
  /**
   * Identifies this transformation in the disk cache key, and is digested before the settings
   * bytes.
   */
  private static final byte[] CACHE_KEY_BYTES =
      "net.evmedor.androidbaseconfig.util.glide.base.GlideRoundTransform".getBytes(Key.CHARSET);
  /**
   * Pixels converted from dp as round(density * dp), e.g. 8 dp at density 3 gives
   * round(24) = 24.
   */
  private final float cornerRadius;
  /**
   * Zero unless the three-argument constructor gets a positive width; it is used as pixels without
   * dp conversion, both to inset the image and as the stroke width.
   */
  private float borderWidth;
  /**
   * Stays null when no positive border width is given, and updateDiskCacheKey then writes 0 in
   * place of its color.
   */
  private Paint borderPaint;
  /**
   * Set only through setBorderColor; the constructor's color goes to borderPaint instead.
   */
  private int borderColor;
  /**
   * When true, a source whose width-to-height ratio differs from the requested output gets square
   * image corners.
   */
  private boolean aspectFill;

  private boolean roundTopLeft = true;
  private boolean roundBottomLeft = true;
  private boolean roundTopRight = true;
  private boolean roundBottomRight = true;

  /**
   * @param cornerRadius 圆角大小
   */
  public GlideRoundTransform(int cornerRadius) {
    // px
    this.cornerRadius = Math.round(Resources.getSystem().getDisplayMetrics().density * cornerRadius);
  }

  /**
   * @param cornerRadius 圆角大小
   * @param borderWidth 边框宽度
   * @param borderColor 边框颜色
   */
  public GlideRoundTransform(int cornerRadius, float borderWidth, int borderColor) {
    // px
    this.cornerRadius = Math.round(Resources.getSystem().getDisplayMetrics().density * cornerRadius);

    // A zero or negative width leaves borderWidth at 0 and borderPaint null, so the image is not
    // inset and no border is drawn.
    if (borderWidth > 0f) {
      this.borderWidth = borderWidth;

      this.borderPaint = new Paint();
      this.borderPaint.setColor(borderColor);
      this.borderPaint.setStyle(Paint.Style.STROKE);
      this.borderPaint.setAntiAlias(true);
      this.borderPaint.setStrokeWidth(borderWidth);
      this.borderPaint.setDither(true);
    }
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // The class name, radius, border and corner settings go into the disk cache key.
    messageDigest.update(CACHE_KEY_BYTES);
    // 21 bytes, made of two floats and two ints at 4 bytes each (16) plus five flag bytes.
    byte[] settings = ByteBuffer.allocate(21)
        .putFloat(cornerRadius)
        .putFloat(borderWidth)
        .putInt(borderColor)
        .putInt(borderPaint != null ? borderPaint.getColor() : 0)
        .put((byte) (aspectFill ? 1 : 0))
        .put((byte) (roundTopLeft ? 1 : 0))
        .put((byte) (roundTopRight ? 1 : 0))
        .put((byte) (roundBottomLeft ? 1 : 0))
        .put((byte) (roundBottomRight ? 1 : 0))
        .array();
    messageDigest.update(settings);
  }

  @Override
  protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
      int outHeight) {

    return drawRoundedBitmap(pool, toTransform, outWidth, outHeight);
  }

  /**
   * 设置边框颜色
   *
   * @param borderColor 颜色
   */
  public GlideRoundTransform setBorderColor(int borderColor) {
    // Used only for the background fill, which is drawn only when this value is nonzero; the
    // stroke keeps its constructor color.
    this.borderColor = borderColor;
    return this;
  }

  /**
   * 长宽比与输出不一致时是否绘制直角
   *
   * @param aspectFill true绘制直角；false绘制圆角
   */
  public GlideRoundTransform setAspectFill(boolean aspectFill) {
    this.aspectFill = aspectFill;
    return this;
  }

  /**
   * 设置圆角位置
   *
   * @param topLeft 左上角
   * @param topRight 右上角
   * @param bottomLeft 左下角
   * @param bottomRight 右下角
   */
  public GlideRoundTransform setRoundedCorners(boolean topLeft, boolean topRight,
      boolean bottomLeft, boolean bottomRight) {
    this.roundTopLeft = topLeft;
    this.roundTopRight = topRight;
    this.roundBottomLeft = bottomLeft;
    this.roundBottomRight = bottomRight;
    return this;
  }

  public GlideRoundTransform setRoundTopLeft(boolean roundTopLeft) {
    this.roundTopLeft = roundTopLeft;
    return this;
  }

  public GlideRoundTransform setRoundTopRight(boolean roundTopRight) {
    this.roundTopRight = roundTopRight;
    return this;
  }

  public GlideRoundTransform setRoundBottomLeft(boolean roundBottomLeft) {
    this.roundBottomLeft = roundBottomLeft;
    return this;
  }

  public GlideRoundTransform setRoundBottomRight(boolean roundBottomRight) {
    this.roundBottomRight = roundBottomRight;
    return this;
  }

  /**
   * A null input gives null. The result takes the source bitmap's size, and so does the
   * background.
   */
  private Bitmap drawRoundedBitmap(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
    if (bitmap == null) {
      return null;
    }

    // outWidth and outHeight do not size the result; they feed only the aspect-ratio test below.
    Bitmap result =
        pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(result);

    // background.
    if (borderColor != 0) {
      Paint backgroundPaint = new Paint();
      backgroundPaint.setColor(borderColor);
      backgroundPaint.setAntiAlias(true);

      RectF rectF = new RectF(0, 0, result.getWidth(), result.getHeight());
      if (cornerRadius > 0f) {
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, backgroundPaint);
      } else {
        canvas.drawRect(rectF, backgroundPaint);
      }
    }

    // draw bitmap..
    Paint paint = new Paint();
    // The shader has no matrix, so the source is painted at its own pixels from the origin, and
    // the inset rectangle below just crops a border-wide strip from each edge.
    Shader shader =
        new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    paint.setShader(shader);
    paint.setAntiAlias(true);

    // For example, a 100x100 source with borderWidth 4 shows the image from 4 to 96 on each axis.
    RectF rectF =
        new RectF(borderWidth, borderWidth, result.getWidth() - borderWidth, result.getHeight() - borderWidth);
    // A 200x100 source requested as 100x100 compares a ratio of 2.0 with 1.0; that is beyond 0.01,
    // so with aspectFill set it gets a plain rectangle.
    if (Math.abs(((float) result.getWidth() / result.getHeight() - (float) outWidth / outHeight)) > 0.01 &&
        aspectFill) {
      // ratio differs: no rounded corners.
      canvas.drawRect(rectF, paint);
    } else {
      canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }

    // draw not rounded corners.
    if (!roundTopLeft) {
      // Each square corner repaints a cornerRadius block with the same image shader over the
      // rounded cut, starting at the canvas edge rather than at the border inset.
      canvas.drawRect(0, 0, cornerRadius, cornerRadius, paint);
    }
    if (!roundTopRight) {
      canvas.drawRect(canvas.getWidth() - cornerRadius, 0, canvas.getWidth(), cornerRadius, paint);
    }
    if (!roundBottomLeft) {
      canvas.drawRect(0, canvas.getHeight() - cornerRadius, cornerRadius, canvas.getHeight(), paint);
    }
    if (!roundBottomRight) {
      canvas.drawRect(canvas.getWidth() - cornerRadius, canvas.getHeight() - cornerRadius,
          canvas.getWidth(), canvas.getHeight(), paint);
    }

    // border.
    if (borderWidth > 0) {
      // The half-width inset keeps the centred stroke inside the bitmap: borderWidth 4 on 100 px
      // strokes along 2 to 98 and covers 0 to 4 and 96 to 100.
      RectF borderRectF = new RectF(0 + borderWidth / 2, 0 + borderWidth / 2,
          result.getWidth() - borderWidth / 2, result.getHeight() - borderWidth / 2);
      // The border is always rounded with cornerRadius, whatever the corner flags or aspectFill
      // chose for the image.
      canvas.drawRoundRect(borderRectF, cornerRadius, cornerRadius, borderPaint);
    }
    return result;
  }
}
