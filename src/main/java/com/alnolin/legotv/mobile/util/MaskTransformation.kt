/*
 * A Glide bitmap transformation that clips an image to the shape of a drawable mask. The mask is
 * drawn first into a pooled ARGB_4444 bitmap of the same size. The source is then drawn over it
 * with an SRC_IN paint, so source pixels survive only where the mask has alpha. A null mask id
 * leaves the image untouched. The mask id goes into the disk cache key, so each mask's output is
 * cached apart.
 */
package com.alnolin.legotv.mobile.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.util.Util
import java.security.MessageDigest

class MaskTransformation(private val maskId: Int?) : Transformation<Bitmap> {

    private companion object {
        /**
         * SRC_IN keeps the incoming (source) pixels only where the pixels already on the canvas,
         * here the mask, are not transparent.
         */
        private val maskPaint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }
    }

    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        // Width and height must each be positive or equal Glide's SIZE_ORIGINAL marker; otherwise
        // the transformation fails at once.
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: "
                    + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL")
        }

        if (maskId == null) return resource

        val glide = Glide.get(context)
        val bitmapPool = glide.bitmapPool

        val bitmap = resource.get()
        val bitmap1 = applyMask(context.applicationContext, bitmapPool, bitmap)

        // Compares by equality. A new bitmap is wrapped in a BitmapResource tied to the pool, so
        // it goes back to the pool when Glide releases it.
        return if (bitmap == bitmap1) {
            resource
        } else {
            BitmapResource.obtain(bitmap1, bitmapPool)!!
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The mask id is part of the key, so the same image under different masks, or no mask,
        // gets separate cache entries.
        messageDigest.update("MaskTransformation(maskId=$maskId)".toByteArray())
    }

    private fun applyMask(context: Context, pool: BitmapPool, bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        // The bitmap is reused from Glide's pool. Alpha is switched on so the areas outside the
        // mask can stay transparent.
        val bitmap1 = pool.get(width, height, Bitmap.Config.ARGB_4444)
        bitmap1.setHasAlpha(true)
        val drawable = getDrawable(context, maskId!!)

        // If the mask drawable cannot be loaded, the pooled bitmap is returned with nothing drawn
        // on it.
        if (drawable != null) {
            val canvas = Canvas(bitmap1)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)
            canvas.drawBitmap(bitmap, 0f, 0f, maskPaint)
        }
        return bitmap1
    }
}
