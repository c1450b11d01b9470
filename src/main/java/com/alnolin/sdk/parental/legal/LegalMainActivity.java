/*
 * Start screen of the legal pages: three buttons labelled with the policy titles from the current
 * language's document, each passing its policy type and that language to the subclass's
 * openLegalDetail. The language comes from saved state or the intent and is saved again on
 * recreation. When a screen started with request code 777 returns RESULT_OK, the returned language
 * replaces the current one and the labels are reloaded.
 */
package com.alnolin.sdk.parental.legal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.alnolin.sdk.parental.R;
import com.alnolin.sdk.parental.util.LanguageUtils;

public abstract class LegalMainActivity extends AppCompatActivity {

  private Button cookiesButton;
  private Button privacyButton;
  private Button termsButton;
  private String languageCode;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_legal_main);
    cookiesButton = (Button) findViewById(R.id.legal_btn_cookies);
    privacyButton = (Button) findViewById(R.id.legal_btn_privacyPolicy);
    termsButton = (Button) findViewById(R.id.legal_btn_terms);

    // A saved language wins over the one in the intent.
    if (savedInstanceState != null) {
      if (savedInstanceState.getString("LEGAL_LANGUAGE_IDENTIFIER") != null) {
        languageCode = savedInstanceState.getString("LEGAL_LANGUAGE_IDENTIFIER");
      }
    }

    if (languageCode == null) {
      languageCode = LanguageUtils.getLanguageFromIntent(this.getIntent());
    }

    // Load the json content from the assets folder and display it.
    LegalDocuments document = LegalDocuments.load(this, languageCode);
    displayDocuments(document);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    outState.putString("LEGAL_LANGUAGE_IDENTIFIER", languageCode);

    super.onSaveInstanceState(outState);
  }

  public void btnActionLegalCookies(View v) {
    showPolicy(LegalPolicyType.Cookie);
  }

  public void btnActionLegalPrivacy(View v) {
    showPolicy(LegalPolicyType.Privacy);
  }

  public void btnActionLegalTerms(View v) {
    showPolicy(LegalPolicyType.Terms);
  }

  private void showPolicy(LegalPolicyType policy) {
    openLegalDetail(policy, languageCode);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 777 && resultCode == RESULT_OK) {
      // The detail screen sets this extra and RESULT_OK only when the user switched language.
      languageCode = data.getStringExtra("LegalLanguage");
      // load throws a RuntimeException when neither this language's asset nor the en-us asset can
      // be read.
      LegalDocuments document = LegalDocuments.load(this, languageCode);
      displayDocuments(document);
    }
  }

  private void displayDocuments(LegalDocuments documents) {
    // A null document leaves the buttons unchanged.
    if (documents != null) {
      LegalPolicy[] policies = documents.getSections();
      setButtonLabel(cookiesButton, LegalPolicyType.Cookie, policies);
      setButtonLabel(privacyButton, LegalPolicyType.Privacy, policies);
      setButtonLabel(termsButton, LegalPolicyType.Terms, policies);
    }
  }

  /**
   * Uses the first policy whose identifier matches; a button with no match keeps its current text.
   */
  private void setButtonLabel(Button button, LegalPolicyType type, LegalPolicy[] policies) {
    for (LegalPolicy policy : policies) {
      if (policy.getIdentifier().contentEquals(type.identifier)) {
        button.setText(policy.getTitle());
        break;
      }
    }
  }

  public abstract void openLegalDetail(LegalPolicyType policy, String languageCode);
}
