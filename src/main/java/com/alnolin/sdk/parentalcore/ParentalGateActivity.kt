package com.alnolin.sdk.parentalcore

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alnolin.sdk.parental.gate.GateActivity
import com.alnolin.sdk.parental.gate.LEGOParentalGateStatus
import com.alnolin.sdk.parental.gate.QuestionGenerator

/**
 * The parental gate screen, started for a result. It finishes with RESULT_OK and the extra
 * "LEGOParentalGateIntentResult": SUCCESS once the question is answered right, CANCEL on back. A
 * wrong answer gets a new question.
 */
class ParentalGateActivity : GateActivity() {

    private lateinit var questionView: TextView
    private lateinit var answerField: StateTextInputField

    override fun getLayoutId(): Int = R.layout.activity_parental_gate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        questionView = findViewById(R.id.parental_gate_question)!!
        answerField = findViewById(R.id.parental_gate_answer)!!
        answerField.setTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // An emptied field is no answer yet.
                if (s.isNotEmpty()) {
                    generator.checkAnswer(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        showQuestion()
    }

    private fun showQuestion() {
        questionView.text = generator.question.text
        generator.result.observe(this, Observer { correct -> onAnswer(correct) })
    }

    private fun onAnswer(correct: Boolean) {
        if (correct) {
            answerField.setState(StateTextInputField.InputState.CORRECT)
            finishWith(LEGOParentalGateStatus.SUCCESS)
        } else {
            answerField.setState(StateTextInputField.InputState.ERROR)
            // A generator keeps its first verdict, so a new question needs a new generator.
            generator = QuestionGenerator()
            answerField.findViewById<EditText>(R.id.input_field)!!.text.clear()
            showQuestion()
        }
    }

    override fun onBackPressed() {
        finishWith(LEGOParentalGateStatus.CANCEL)
    }

    private fun finishWith(status: LEGOParentalGateStatus) {
        setResult(Activity.RESULT_OK, Intent().putExtra("LEGOParentalGateIntentResult", status))
        finish()
    }
}
