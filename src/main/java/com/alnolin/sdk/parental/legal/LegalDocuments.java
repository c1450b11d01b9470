/*
 * Model for one language's legal JSON: a title, an array of policies, and rendered content that
 * the JSON loader does not fill. load reads the asset for a language code, falling back to the
 * en-us asset, and parses it with Gson using custom adapters. It wraps every read or parse failure
 * in a RuntimeException with a localized message. The object is Parcelable so activities can keep
 * it across recreation.
 */
package com.alnolin.sdk.parental.legal;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.alnolin.sdk.parental.R;
import com.alnolin.sdk.parental.util.SerializedField;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Locale;

final class LegalDocuments implements Parcelable {

  @SerializedField
  @SerializedName("title")
  private String title;

  @SerializedField
  @SerializedName("policies")
  private LegalPolicy[] sections;

  /**
   * Filled later with the spans built from the sections; it is parcelled as plain text.
   */
  private SpannableStringBuilder content;

  public LegalDocuments() {
  }

  public SpannableStringBuilder getContent() {
    return content;
  }

  public void setContent(SpannableStringBuilder content) {
    this.content = content;
  }

  public String getTitle() {
    return title;
  }

  public LegalPolicy[] getSections() {
    return sections;
  }

  public static LegalDocuments load(Activity activity, String languageCode)
      throws RuntimeException {
    try (InputStream stream = openStream(activity, languageCode)) {

      BufferedReader is = null;
      if (stream != null) {
        is = new BufferedReader(new InputStreamReader(stream));
      }

      StringBuilder json = new StringBuilder();
      String line;

      if (is != null) {
        // readLine drops line breaks, which the JSON does not need, since raw newlines cannot
        // appear inside JSON strings.
        while ((line = is.readLine()) != null) {
          json.append(line);
        }

        String jsonString = json.toString();

        // Adapters for both the document and its sections are registered on this Gson.
        Gson
            gson = new GsonBuilder().registerTypeAdapter(LegalDocuments.class, new LegalDocumentsDeserializer())
            .registerTypeAdapter(LegalSection.class, new LegalDocumentsSectionDeserializer())
            .create();
        try {
          LegalDocuments documents = gson.fromJson(jsonString, LegalDocuments.class);
          return documents;
        } catch (JsonSyntaxException se) {
          // The message embeds the whole JSON text after the parser's message.
          throw new RuntimeException(
              activity.getString(R.string.legaldocuments_syntaxerror_exception) + se
                  .getLocalizedMessage()
                  + activity.getString(R.string.legaldocuments_syntaxerror_exception_providedjson)
                  + jsonString);
        } catch (JsonParseException pe) {
          throw new RuntimeException(pe.getLocalizedMessage());
        }
      }
    } catch (IOException e) {
      // Covers failures while reading or closing the stream.
      throw new RuntimeException(activity.getString(R.string.legaldocuments_openerror_exception)
          + e.getLocalizedMessage());
    }
    return null;
  }

  private static InputStream openStream(Activity activity, String languageCode) {
    // The code is lowercased, e.g. "en-US" opens "legal/en-us.json".
    String fileName = languageCode.toLowerCase(Locale.US) + ".json";

    try {
      InputStream input = activity.getAssets().open("legal" + "/" + fileName);
      return input;
    } catch (IOException e) {
      // Recursion stops after at most two attempts: a missing en-us file throws instead of
      // retrying.
      if (languageCode.equalsIgnoreCase("en-us")) {
        throw new RuntimeException(activity.getString(R.string.legaldocuments_openerror_exception)
            + e.getLocalizedMessage());
      } else {
        // if the language isn't available default to US
        return openStream(activity, "en-us");
      }
    }
  }

  // region -- Parcelable --

  public static final Creator<LegalDocuments> CREATOR = new Creator<LegalDocuments>() {
    @Override
    public LegalDocuments createFromParcel(Parcel parcel) {
      return new LegalDocuments(parcel);
    }

    @Override
    public LegalDocuments[] newArray(int i) {
      return new LegalDocuments[i];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // Write order is title, content, sections; the parcel constructor must read them in that
    // order.
    parcel.writeString(title);
    parcel.writeString(content != null ? content.toString() : null);
    parcel.writeParcelableArray(sections, i);
  }

  /**
   * Rebuilds content without spans, since only its text was written.
   */
  protected LegalDocuments(Parcel in) {
    title = in.readString();
    String text = in.readString();
    content = text != null ? new SpannableStringBuilder(text) : null;
    // readParcelableArray returns a Parcelable[], so copy it into the typed array
    Parcelable[] policies = in.readParcelableArray(LegalPolicy[].class.getClassLoader());
    // Converts the array to LegalPolicy[]; a null array stays null.
    sections = policies != null ? Arrays.copyOf(policies, policies.length, LegalPolicy[].class) : null;
  }

  //endregion
}
