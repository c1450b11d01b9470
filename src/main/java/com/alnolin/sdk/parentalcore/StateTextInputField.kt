package com.alnolin.sdk.parentalcore

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat

class StateTextInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    enum class InputState {
        NORMAL, ERROR, FOCUS, CORRECT
    }

    private val inputField: EditText
    private val lockImage: ImageView

    init {
        // Inflate the internal layout of the component
        LayoutInflater.from(context).inflate(R.layout.state_text_input_view, this, true)

        // Find internal elements
        inputField = findViewById(R.id.input_field)!!
        lockImage = findViewById(R.id.parental_gate_lock_image)!!

        // Background drawable whose stroke is recolored for each state
        background = ContextCompat.getDrawable(context, R.drawable.custom_input_field_background)?.mutate()

        // Manage state of field and interaction with user
        // Field is in normal state at first
        setState(InputState.NORMAL)

        // Field shows the focus state while it has focus
        inputField.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // Any ERROR or CORRECT stroke set earlier is replaced when the field regains
                // focus.
                setState(InputState.FOCUS)
            } else {
                // Losing focus always resets the stroke to NORMAL, even after ERROR or CORRECT.
                setState(InputState.NORMAL)
            }
        }

        // Apply attributes and set default value if not exists or value not defined

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StateTextInputField, 0, 0)
            // Set input type, plain text as default
            inputField.inputType = typedArray.getInteger(R.styleable.StateTextInputField_android_inputType, InputType.TYPE_CLASS_TEXT)
            // The TypedArray must be recycled once the input type has been read.
            typedArray.recycle()
        }
    }

    fun setState(state: InputState) {
        // Change stroke color when inputState changes
        val strokeBorderWidth = resources.getDimensionPixelSize(R.dimen.custom_field_border_width)
        when (state) {
            // The background is cast to GradientDrawable in every branch, so the drawable assigned
            // in init must be one, or each state change throws ClassCastException.
            InputState.NORMAL -> (background as GradientDrawable).setStroke(
                strokeBorderWidth,
                ContextCompat.getColor(context, R.color.custom_input_field_normal_color)
            )
            // Only this state sets the lock image color; moving to any other state leaves that
            // tint as it is.
            InputState.ERROR -> {
                (background as GradientDrawable).setStroke(strokeBorderWidth, ContextCompat.getColor(context, R.color.error_answer_red_color))
                // Change image background color
                lockImage.setBackgroundColor(ContextCompat.getColor(context, R.color.light_red_transparent))
                // Shake animation when error
                shake()
            }
            InputState.FOCUS -> {
                (background as GradientDrawable).setStroke(
                    strokeBorderWidth,
                    ContextCompat.getColor(context, R.color.focus_blue_color)
                )
            }
            InputState.CORRECT -> (background as GradientDrawable).setStroke(
                strokeBorderWidth,
                ContextCompat.getColor(context, R.color.correct_answer_green_color)
            )
        }
    }

    /**
     * Listeners are added, not replaced, so calling this twice keeps both watchers active.
     */
    fun setTextChangedListener(textChangedListener: TextWatcher) {
        inputField.addTextChangedListener(textChangedListener)
    }

    private fun shake() {
        // Distance in pixels to translate along the horizontal axis, one value per keyframe:
        // 0 -> 25 -> 0 -> -25 -> 0 -> 25 -> 0 -> -25 -> -10 -> 0
        val animator = ObjectAnimator.ofFloat(
            this,
            "translationX",
            0f,
            25f,
            0f,
            -25f,
            0f,
            25f,
            0f,
            -25f,
            -10f,
            0f
        )
        // 1/2 sec animation duration
        animator.duration = 500
        // The interpolator spans all ten keyframes, so the later swings play faster than the
        // first. Without it, each of the 9 intervals would take about 55 ms of the 500.
        animator.interpolator = AccelerateInterpolator()
        // Get it started
        animator.start()
    }

    companion object
}
