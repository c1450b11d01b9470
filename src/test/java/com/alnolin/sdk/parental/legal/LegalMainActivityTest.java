/*
 * Runs the legal flow through two small subclasses. The main screen's privacy button starts the
 * detail screen with the policy and the language as extras. The detail screen sends
 * showParentalGate to ParentalGateActivity for a result. The test taps the first link in the
 * loaded document and answers the gate with ParentalGateActivityTest.answerOf. It then passes the
 * gate's result back by hand and checks that the privacy URL is opened next.
 */
package com.alnolin.sdk.parental.legal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.alnolin.legotv.AppRun;
import com.alnolin.sdk.parental.R;
import com.alnolin.sdk.parentalcore.ParentalGateActivity;
import com.alnolin.sdk.parentalcore.ParentalGateActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A caller's short subclass of the SDK's legal screens opens a document; its link asks the gate first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegalMainActivityTest {

    public static class ExampleLegalActivity extends LegalMainActivity {
        @Override
        public void openLegalDetail(LegalPolicyType policy, String languageCode) {
            startActivity(new Intent(this, ExampleLegalDetailActivity.class)
                    .putExtra("LEGAL_TYPE", policy).putExtra("LEGAL_LOCALE", languageCode));
        }
    }

    public static class ExampleLegalDetailActivity extends LegalDetailActivity {
        @Override
        public void showParentalGate() {
            // receiveResult below finds this request by the gate's intent, so the gate's result
            // reaches the detail screen's onActivityResult with this request code.
            startActivityForResult(new Intent(this, ParentalGateActivity.class), 777);
        }
    }

    @Test
    public void aDocumentOpensAndItsLinkAsksTheGateFirst() {
        ExampleLegalActivity main = Robolectric.buildActivity(ExampleLegalActivity.class).setup().get();
        main.findViewById(R.id.legal_btn_privacyPolicy).performClick();
        ExampleLegalDetailActivity detail = AppRun.next(ExampleLegalDetailActivity.class);
        TextView content = detail.findViewById(R.id.legal_detailed_txv_content);
        // The document text is only read once it is non-empty, so its spans are not read before
        // they are there.
        AppRun.waitFor("the document", () -> content.getText().length() > 0);
        assertEquals("Privacy policy", ((TextView) detail.findViewById(R.id.legal_detailed_txv_title)).getText().toString());

        Spanned text = (Spanned) content.getText();
        // Calling the first ClickableSpan stands for a tap on the link; the next screen to start
        // must be the gate, not the URL.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        ParentalGateActivity gate = AppRun.next(ParentalGateActivity.class);
        ((EditText) gate.findViewById(R.id.input_field)).setText(String.valueOf(ParentalGateActivityTest.answerOf(gate)));
        // The gate's result code and result intent go to the detail screen by hand, so its
        // onActivityResult runs with the gate's verdict.
        shadowOf(detail).receiveResult(gate.getIntent(), shadowOf(gate).getResultCode(), shadowOf(gate).getResultIntent());
        // The link's URL is opened only after the gate has passed, as the data string of the next
        // started intent.
        assertEquals("https://www.company.example/privacy", shadowOf(detail).getNextStartedActivity().getDataString());
    }
}
