/*
 * Rounds a picture for Glide. transform centre-crops the input to the requested size, draws it as
 * a rounded rectangle into a pooled ARGB_8888 bitmap through a BitmapShader, then redraws each
 * excepted corner as a square. key() folds the radius and the four flags into one string that
 * drives equals, hashCode and the disk cache key, so transforms with the same settings share
 * cached results. Call setExceptCorner before handing the transform to Glide, since the flags are
 * part of that key.
 */
package com.garvorix.siyang.view.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * Glide transformation that centre-crops a picture to its target and rounds its corners, except
 * the corners named in setExceptCorner.
 */
public class CornerTransform extends BitmapTransformation {

    /**
     * Prefix of the cache key, keeping this transformation's results apart from other
     * transformations' results.
     */
    private static final String ID = "com.garvorix.siyang.view.transform.CornerTransform";

    /**
     * Used both as the corner radius and as the side of each square patch.
     */
    private final float radius;
    private boolean exceptLeftTop;
    private boolean exceptRightTop;
    private boolean exceptLeftBottom;
    private boolean exceptRightBottom;

    /**
     * radius is in pixels of the output picture.
     */
    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * Names the corners that stay square (true = not rounded).
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // centerCrop may return the input itself. Only a newly made bitmap is returned to the pool
        // below.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // The corners left outside the rounded rectangle must be transparent, which needs an alpha
        // channel.
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader covers the whole source, so each shape drawn below paints the matching pixels
        // of the picture rather than a flat colour.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // A square corner is painted over its rounded one.
        if (exceptLeftTop) {
            // A radius-by-radius square at the corner covers the rounded-off area. For example,
            // radius 20 fills 0..20 on both axes.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        // Detaches the canvas from the result before the result is returned.
        canvas.setBitmap(null);
        if (source != toTransform) {
            pool.put(source);
        }
        return result;
    }

    private String key() {
        // For example, radius 8 with only the top-left excepted gives ID +
        // "8.0truefalsefalsefalse".
        return ID + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key());
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // CHARSET comes from Glide's Key interface. Hashing the same key string that equals uses
        // keeps memory and disk caching consistent.
        messageDigest.update(key().getBytes(CHARSET));
    }
}
