package com.alnolin.legotv.mobile.feature.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alnolin.legotv.AppRun;
import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.feature.home.HomeActivity;
import com.alnolin.legotv.mobile.feature.legal.languageselector.LanguageSelectorActivity;
import com.alnolin.legotv.mobile.feature.legal.license.LicenseActivity;
import com.alnolin.legotv.mobile.feature.legal.policydetail.PolicyDetailActivity;
import com.alnolin.sdk.parentalcore.ParentalGateActivity;
import com.alnolin.sdk.parentalcore.ParentalGateActivityTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/** From Home: the grown-ups' entry asks the gate; the legal menu's policies, language and licence. */
@RunWith(RobolectricTestRunner.class)
public class LegalMenuActivityTest {


    /** The gate's own rule, a wrong answer, is ParentalGateActivityTest's. */
    @Test
    public void grownUpsEntryAsksTheGateAndTheRightAnswerOpensTheLegalMenu() throws Exception {
        HomeActivity home = home();
        viewWithText(home, home.getString(R.string.home_parents_link)).performClick();
        ParentalGateActivity gate = AppRun.next(ParentalGateActivity.class);
        ((EditText) gate.findViewById(R.id.input_field)).setText(String.valueOf(ParentalGateActivityTest.answerOf(gate)));
        // The system hands the gate's result back to the screen that asked for it.
        shadowOf(home).receiveResult(gate.getIntent(), shadowOf(gate).getResultCode(), shadowOf(gate).getResultIntent());

        LegalMenuActivity menu = AppRun.next(LegalMenuActivity.class);
        assertTrue(AppRun.texts(menu).contains(policy("en-US", "termsOfUse").get(0)));
    }

    /** The menu as Home opens it once the gate is passed (the gate's path is the test above). */
    @Test
    public void eachPolicyInTheChosenLanguageAndTheLicence() throws Exception {
        HomeActivity home = home();
        LegalMenuActivity menu = Robolectric.buildActivity(LegalMenuActivity.class,
                new Intent(home, LegalMenuActivity.class)).setup().get();
        for (String policy : new String[] {"termsOfUse", "privacy", "cookie"}) {
            assertEquals(policy("en-US", policy), openPolicy(menu, policy("en-US", policy).get(0)));
        }

        viewWithText(menu, "English (United States)").performClick();
        LanguageSelectorActivity selector = AppRun.next(LanguageSelectorActivity.class);
        ((View) viewWithText(selector, "Deutsch (Deutschland)").getParent()).performClick();
        shadowOf(menu).receiveResult(selector.getIntent(), shadowOf(selector).getResultCode(),
                shadowOf(selector).getResultIntent());
        assertEquals(policy("de-DE", "privacy"), openPolicy(menu, policy("de-DE", "privacy").get(0)));

        LicenseActivity licence = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        assertTrue(String.join("\n", AppRun.texts(licence)).contains("Open-source licences"));
    }

    private static HomeActivity home() {
        return AppRun.home();
    }

    /** Taps the menu entry with this title and returns the texts of the policy screen it opens. */
    private static List<String> openPolicy(LegalMenuActivity menu, String title) {
        viewWithText(menu, title).performClick();
        return AppRun.texts(AppRun.next(PolicyDetailActivity.class));
    }

    /** Title and content of a policy in the app's assets. */
    private static List<String> policy(String language, String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("legal/" + language + "/" + name + ".json")) {
            JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            return Arrays.asList(json.getString("title"), json.getString("content"));
        }
    }

    private static View viewWithText(Activity activity, String text) {
        AppRun.waitFor("\"" + text + "\"", () -> AppRun.withText(activity.getWindow().getDecorView(), text) != null);
        return AppRun.withText(activity.getWindow().getDecorView(), text);
    }
}
