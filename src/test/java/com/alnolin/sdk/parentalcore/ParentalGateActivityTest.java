package com.alnolin.sdk.parentalcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.alnolin.legotv.R;
import com.alnolin.sdk.parental.gate.LEGOParentalGateStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A wrong answer gets a new question and no pass; the right answer passes the gate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParentalGateActivityTest {

    @Test
    public void wrongAnswerGivesANewQuestionRightAnswerPasses() {
        ParentalGateActivity gate = Robolectric.buildActivity(ParentalGateActivity.class).setup().get();
        EditText input = gate.findViewById(R.id.input_field);

        int answer = answerOf(gate);
        int wrong = String.valueOf(answer + 1).length() == String.valueOf(answer).length() ? answer + 1 : answer - 1;
        input.setText(String.valueOf(wrong));
        assertFalse(gate.isFinishing());
        assertEquals("", input.getText().toString());

        // The question shown now is answered from scratch, which the first question's verdict
        // would have blocked.
        input.setText(String.valueOf(answerOf(gate)));
        assertTrue(gate.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gate).getResultCode());
        assertEquals(LEGOParentalGateStatus.SUCCESS,
                shadowOf(gate).getResultIntent().getSerializableExtra("LEGOParentalGateIntentResult"));
    }

    /** The answer to the question the gate shows (also used by the tests that pass the gate on their way). */
    public static int answerOf(Activity gate) {
        // "a x b" or "n / d"
        String[] parts = ((TextView) gate.findViewById(R.id.parental_gate_question)).getText().toString().split(" ");
        int a = Integer.parseInt(parts[0]);
        int b = Integer.parseInt(parts[2]);
        return parts[1].equals("x") ? a * b : a / b;
    }
}
