/*
 * Builds a vertical, focusable row around an inflated button whose text, alignment, leading flag
 * icon and selected look are set through public methods. The initial text can come from the first
 * attribute of the LegalItemView styleable in XML. A single shared focus listener scales the whole
 * view up when it gains focus and back to normal when it loses it. setIcon replaces every compound
 * drawable on the button, while applySelectedStyle keeps the start drawable and adds a checkmark
 * at the end, so applySelectedStyle must run after setIcon or the checkmark is lost.
 */
package com.alnolin.legotv.mobile.feature.legal

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import com.alnolin.legotv.R
import com.alnolin.legotv.mobile.ResourceIds
import com.alnolin.legotv.mobile.binding.ViewLegalItemBinding
import com.alnolin.legotv.mobile.util.getColor
import com.alnolin.legotv.mobile.util.getDrawable

/**
 * Custom view showing a single legal item as a focusable button with an optional flag icon.
 */
class LegalItemView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val binding: ViewLegalItemBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_legal_item, this, true)
    private var bound = true

    init {
        orientation = VERTICAL
        isFocusable = true

        // Index 0 is the first attribute declared in the LegalItemView styleable, read as the
        // button text when the view comes from XML.
        val typedArray = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.LegalItemView, 0, 0)
        if (typedArray != null) {
            val text = typedArray.getString(0)
            if (text != null) {
                setText(text)
            }
            // Recycling returns the array to the shared pool, so it happens only after every value
            // has been read.
            typedArray.recycle()
        }
        // The same listener object serves every LegalItemView, because it only touches the view
        // passed to it.
        setOnFocusChangeListener(FOCUS_SCALE_LISTENER)
    }

    fun getText(): String {
        return binding.button.text.toString()
    }

    fun setText(value: String) {
        binding.button.text = value
    }

    fun setCenterAligned(centerAligned: Boolean) {
        binding.button.gravity = if (centerAligned) Gravity.CENTER else Gravity.START or Gravity.CENTER_VERTICAL
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        // The cast throws ClassCastException for any resource that is not a bitmap drawable, such
        // as a vector.
        val flagDrawable = getDrawable(context, iconRes) as BitmapDrawable
        val flagBitmap = flagDrawable.bitmap

        // A blank bitmap with the flag's exact size and config, so the border is drawn on a copy
        // and the shared resource bitmap is left as it is; the config!! throws when the source
        // reports no config.
        val flagWithBorderBitmap = Bitmap.createBitmap(flagBitmap.width, flagBitmap.height, flagBitmap.config!!)

        val paint = Paint()
        paint.setAntiAlias(true)
        // The stroke is centred on the rectangle's edge, so only its inner half lands inside the
        // bitmap: a 4 px dimension gives a visible 2 px border.
        paint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.legal_flag_border).toFloat())
        paint.setStyle(Paint.Style.STROKE)
        paint.setColor(getColor(context, R.color.legal_flag_border))

        val canvas = Canvas(flagWithBorderBitmap)
        // The flag goes down first so the border rectangle is drawn on top of it.
        canvas.drawBitmap(flagBitmap, 0f, 0f, paint)
        canvas.drawRect(
            0f, 0f,
            flagWithBorderBitmap.width.toFloat(),
            flagWithBorderBitmap.height.toFloat(),
            paint)

        // Only the start slot is filled, which clears any end checkmark set earlier by
        // applySelectedStyle.
        binding.button.setCompoundDrawablesWithIntrinsicBounds(
            BitmapDrawable(context.resources, flagWithBorderBitmap),
            null,
            null,
            null
        )
    }

    fun applySelectedStyle() {
        binding.button.setBackgroundColor(resources.getColor(R.color.white))
        binding.button.setTextColor(resources.getColor(R.color.black))
        binding.button.typeface = Typeface.DEFAULT_BOLD
        // Slot 0 is the start drawable, so the flag from setIcon is kept while the checkmark goes
        // in the end slot and the top and bottom slots are cleared.
        binding.button.setCompoundDrawablesWithIntrinsicBounds(binding.button.compoundDrawables[0], null, resources.getDrawable(R.drawable.ic_checkmark), null)
    }

    private object FOCUS_SCALE_LISTENER : OnFocusChangeListener {
        override fun onFocusChange(view: View, focused: Boolean) {
            val value = if (focused)
                FOCUSED_SCALE
            else
                FOCUSED_UNSCALE

            // With a single value the animator starts from the view's current scale, so a quick
            // focus change reverses smoothly from mid-animation; gaining focus goes from 1.0 to
            // 1.1 over 350 ms.
            val animator1 = ObjectAnimator.ofFloat(view, "scaleX", value)
            animator1.duration = FOCUS_ANIMATION_DURATION
            animator1.start()

            val animatorY = ObjectAnimator.ofFloat(view, "scaleY", value)
            animatorY.duration = FOCUS_ANIMATION_DURATION
            animatorY.start()
        }

        private const val FOCUSED_SCALE = 1.1f
        private const val FOCUSED_UNSCALE = 1f
        private const val FOCUS_ANIMATION_DURATION: Long = 350
    }
}
