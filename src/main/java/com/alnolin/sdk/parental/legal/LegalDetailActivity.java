/*
 * Shows one policy of a legal document in a chosen language, offers a popup menu to switch
 * language, and sends link taps through a parental gate that subclasses supply. onCreate picks the
 * policy type and language, loads the document, builds the menu and calls showPolicy to fill the
 * views. When the document has no rendered content yet, ContentLoadTask turns the section HTML
 * into spans on a background thread and stores them in that document. Switching language replaces
 * document and sets languageUpdated, so the back press returns the new code.
 */
package com.alnolin.sdk.parental.legal;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alnolin.sdk.parental.R;
import com.alnolin.sdk.parental.gate.LEGOParentalGateStatus;
import com.alnolin.sdk.parental.util.LanguageUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public abstract class LegalDetailActivity extends AppCompatActivity {

  private final String documentKey = "LEGAL_DOCUMENT_BUNDLE";
  private final String languageKey = "LEGAL_LANGUAGE";
  private final String languageUpdatedKey = "LEGAL_LANGUAGE_UPDATED";

  /**
   * Shared by every instance and built once per process from the asset file names; menu item ids
   * are indices into it.
   */
  private static ArrayList<LegalLanguage> languages;
  private boolean languageUpdated;
  private LegalDocuments document;
  private LegalLanguage language;
  private PopupMenu languageMenu;
  private TextView contentView;
  private ProgressBar progressBar;
  private String url;
  /**
   * Set when a gate is shown and cleared in onActivityResult, so repeated taps start only one
   * gate.
   */
  private boolean linkOpening;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_legal_detailed);

    LegalPolicyType policyToDisplay;

    // A missing policy type extra falls back to the cookie policy.
    if (getIntent().getSerializableExtra("LEGAL_TYPE") != null) {
      policyToDisplay = (LegalPolicyType) getIntent().getSerializableExtra("LEGAL_TYPE");
    } else {
      policyToDisplay = LegalPolicyType.Cookie;
    }

    String languageCode;

    // An explicit locale extra wins over the language LanguageUtils reads from the intent.
    if (getIntent().getStringExtra("LEGAL_LOCALE") != null) {
      languageCode = getIntent().getStringExtra("LEGAL_LOCALE");
    } else {
      languageCode = LanguageUtils.getLanguageFromIntent(this.getIntent());
    }

    progressBar = (ProgressBar) findViewById(R.id.legal_progressbar);
    progressBar.setVisibility(View.GONE);

    if (languages == null) {
      languages = loadLanguages();
    }

    // A restored language skips the lookup below, and a restored document keeps its content, so no
    // reload or background task runs.
    if (savedInstanceState != null) {
      if (savedInstanceState.getParcelable(documentKey) != null) {
        document = savedInstanceState.getParcelable(documentKey);
      }
      if (savedInstanceState.getParcelable(languageKey) != null) {
        language = savedInstanceState.getParcelable(languageKey);
      }
      languageUpdated = savedInstanceState.getBoolean(languageUpdatedKey);
    }

    // The default is the intent's language when it has an asset, else en-US, else the first listed
    // language; findDefaultLanguage needs at least one language asset.
    LegalLanguage defaultLanguage = findDefaultLanguage(languages);
    for (LegalLanguage l : languages) {
      if (l.getCode().equalsIgnoreCase(LanguageUtils.getLanguageFromIntent(this.getIntent()))) {
        defaultLanguage = l;
        break;
      }
    }

    // Matches languageCode case-insensitively; a locale extra with no matching asset leaves
    // language null here.
    if (language == null) {
      for (LegalLanguage l : languages) {
        if (l.getCode().equalsIgnoreCase(languageCode)) {
          language = l;
          break;
        }
      }
    }

    // Fallback if language cannot be found:
    // If a SDK was passed a language, we want to use it.
    // Otherwise we use en-US, or the first available language.
    if (language == null) {
      language = defaultLanguage;
    }

    if (document == null) {
      // load falls back to the en-us asset when this language's file is missing and throws if none
      // can be read.
      document = LegalDocuments.load(this, language.getCode());
    }
    setupLanguageMenu(languages, policyToDisplay);
    showPolicy(policyToDisplay, language);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    outState.putParcelable(documentKey, document);
    outState.putParcelable(languageKey, language);
    outState.putBoolean(languageUpdatedKey, languageUpdated);
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Detaching makes a still-running task drop its result instead of updating this destroyed
    // screen.
    if (this.contentTask != null) {
      this.contentTask.detach();
    }
  }

  @Override
  public void onBackPressed() {
    // Only a menu choice sets the flag; without it no result is set and the caller gets the
    // default cancelled result.
    if (languageUpdated) {
      // Send the new language back to the main activity
      Intent data = new Intent();
      data.putExtra("LegalLanguage", language.getCode());
      setResult(RESULT_OK, data);
    }
    super.onBackPressed();
  }

  /**
   * Redraws the title, date, content and language button for the section whose identifier matches
   * type; called at creation and after each language switch.
   */
  private void showPolicy(LegalPolicyType type, final LegalLanguage currentLanguage) {
    TextView title = (TextView) findViewById(R.id.legal_detailed_txv_title);
    TextView lastUpdated = (TextView) findViewById(R.id.legal_detailed_txv_lastupdated);
    contentView = (TextView) findViewById(R.id.legal_detailed_txv_content);
    final Button languageButton = (Button) findViewById(R.id.legal_detailed_btn_language);
    TextView toolbarTitle = (TextView) findViewById(R.id.lego_legal_toolbar_title);

    languageButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        languageMenu.show();
      }
    });

    LegalPolicy section = null;

    // Takes the first matching section; if none matches, title and date keep their old text and
    // the content view shows whatever content the document holds.
    for (LegalPolicy p : document.getSections()) {
      if (p.getIdentifier().contentEquals(type.identifier)) {
        section = p;
        break;
      }
    }

    toolbarTitle.setText(document.getTitle());

    if (section != null) {
      title.setText(section.getTitle());
      lastUpdated.setText(section.getLastUpdated());
    }

    // Content is built lazily once per document: a freshly loaded document has none, and the task
    // stores its result there.
    if (document.getContent() == null && section != null) {
      contentView.setText("");
      contentTask = new ContentLoadTask(this);
      // The two-level array is itself the varargs array, so doInBackground can cast its Object[]
      // back to LegalSection[][] and take element 0.
      contentTask.execute(new LegalSection[][]{section.getSections()});
    } else {
      if (contentTask != null) {
        contentTask.attach(this);
      }
      contentView.setText(document.getContent());
    }

    // Needed so the ClickableSpans added by linkifyUrl receive taps.
    contentView.setMovementMethod(LinkMovementMethod.getInstance());
    languageButton.setText(currentLanguage.getName());
    languageButton
        .setCompoundDrawablesWithIntrinsicBounds(currentLanguage.getIcon(), 0, 0, 0);
  }

  /**
   * Joins the sections into one HTML string, e.g. two sections give
   * "<h2>A</h2>textA<h2>B</h2>textB", then parses it once.
   */
  private SpannableStringBuilder buildContent(LegalSection[] sections) {
    String s = "";
    for (LegalSection sec : sections) {
      String t = "<h2>" + sec.getTitle() + "</h2>";
      s += t + sec.getText();
    }

    return toRichText(s);
  }

  /**
   * Html.fromHtml turns each anchor into a URLSpan; every one is replaced so no link opens without
   * the gate.
   */
  private SpannableStringBuilder toRichText(String s) {
    CharSequence output = Html.fromHtml(s);
    SpannableStringBuilder linkfied = new SpannableStringBuilder(output);
    URLSpan[] spans = linkfied.getSpans(0, output.length(), URLSpan.class);

    for (final URLSpan span : spans) {
      linkifyUrl(linkfied, span);
    }

    return linkfied;
  }

  /**
   * Swaps the URLSpan for a ClickableSpan over the same range with the same flags; a tap records
   * the link and shows the gate unless one is already opening.
   */
  private void linkifyUrl(SpannableStringBuilder linkfied, final URLSpan urlSpan) {
    int start = linkfied.getSpanStart(urlSpan);
    int end = linkfied.getSpanEnd(urlSpan);
    int flags = linkfied.getSpanFlags(urlSpan);

    ClickableSpan clickableSpan = new ClickableSpan() {

      @Override
      public void onClick(View view) {
        url = urlSpan.getURL();
        if (!linkOpening) {
          showParentalGate();
          linkOpening = true;
        }
      }

    };
    linkfied.setSpan(clickableSpan, start, end, flags);
    linkfied.removeSpan(urlSpan);
  }

  /**
   * Subclasses start the gate; its answer must come back to onActivityResult with request code 777
   * and a status extra for the link to open.
   */
  public abstract void showParentalGate();

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cleared first, so a failed or cancelled gate still lets the next tap show a new gate.
    linkOpening = false;

    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 777:
          LEGOParentalGateStatus result = (LEGOParentalGateStatus) data.getSerializableExtra("LEGOParentalGateIntentResult");
          if (result == LEGOParentalGateStatus.SUCCESS) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
              startActivity(browserIntent);
            } catch (ActivityNotFoundException ex) {
              // No app found to open the website.
            }
          }
          break;
        default:
          break;
      }
    }
  }

  /**
   * Non-static inner task, so progressBar, contentView and document refer to the activity that
   * created it; target records which document the work was for.
   */
  class ContentLoadTask extends AsyncTask {
    private LegalDetailActivity activity = null;
    private final LegalDocuments target = document;

    public ContentLoadTask(LegalDetailActivity activity) {
      this.attach(activity);
    }

    protected CharSequence parseSections(LegalSection[]... y) {
      return buildContent(y[0]);
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the main thread after the background work; the progress bar is hidden even when the
     * result is dropped.
     */
    protected void displayContent(CharSequence content) {
      super.onPostExecute(content);
      progressBar.setVisibility(View.GONE);

      // The result is dropped if the activity was detached or a language switch replaced document
      // in the meantime; e.g. switching during a load makes target differ, and the newer task
      // fills the new document.
      if (activity != null && target == document) {
        document.setContent(new SpannableStringBuilder(content));
        contentView.setText(document.getContent());
      }
    }

    @Override
    protected Object doInBackground(Object[] legalSections) {
      return parseSections((LegalSection[][]) legalSections);
    }

    @Override
    protected void onPostExecute(Object o) {
      displayContent((CharSequence) o);
    }

    void attach(LegalDetailActivity activity) {
      this.activity = activity;
    }

    void detach() {
      this.activity = null;
    }
  }

  private ContentLoadTask contentTask;

  /**
   * Each menu item's id is its index in languages, which the click handler maps back to a
   * language.
   */
  private void setupLanguageMenu(ArrayList<LegalLanguage> languages, final LegalPolicyType type) {
    languageMenu = new PopupMenu(this, findViewById(R.id.legal_detailed_btn_language));
    for (int i = 0; i < languages.size(); i++) {
      SpannableString languageName = new SpannableString(LegalDetailActivity.languages.get(i).getName());
      languageName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.legal_button_textcolor)),
          0, languageName.length(), 0);
      languageMenu.getMenu().add(0, i, 0, languageName)
          .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
              LegalLanguage l = LegalDetailActivity.languages.get(item.getItemId());
              // Choosing the current language returns false and changes nothing; any other choice
              // loads that language's document and redraws, rebuilding content when the new
              // document has none.
              if (l != null && !l.equals(language)) {
                languageUpdated = true;
                language = l;
                document = LegalDocuments.load(LegalDetailActivity.this, language.getCode());
                showPolicy(type, language);
                return true;
              }
              return false;
            }
          });
    }
  }

  /**
   * Builds one language for each asset in "legal" whose name is longer than five characters,
   * taking the first five as the code, e.g. "en-us.json" gives "en-us"; a listing failure yields
   * an empty list.
   */
  private ArrayList<LegalLanguage> loadLanguages() {
    ArrayList<LegalLanguage> list = new ArrayList<>();

    Resources resources = this.getResources();
    try {
      String[] languageFiles = this.getAssets().list("legal");
      for (String s : languageFiles) {
        // leave only files with a valid language code
        if (s.length() > 5) {
          String languageCode = s.substring(0, 5);
          Locale locale = LanguageUtils.toLocale(languageCode);
          String languageName = locale.getDisplayName(locale);
          if (languageName.length() > 1) {
            languageName = languageName.substring(0, 1).toUpperCase(Locale.US)
                + languageName.substring(1);
          }

          // Looks up a drawable named after the code with "-" as "_", e.g. "en_us"; a missing one
          // gives 0, which shows no icon.
          int iconId = resources
              .getIdentifier(languageCode.replace("-", "_"), "drawable", getPackageName());
          list.add(new LegalLanguage(languageCode, languageName, iconId));
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    return list;
  }

  private LegalLanguage findDefaultLanguage (ArrayList<LegalLanguage> languages) {
    if (languages != null) {
      for (LegalLanguage l : languages) {
        if (l.getCode().equalsIgnoreCase("en-US")) {
          return l;
        }
      }
      return languages.get(0);
    }
    return null;
  }

}
