/*
 * One titled block of HTML text inside a policy, filled from JSON by Gson and parcelled as a
 * two-string array.
 */
package com.alnolin.sdk.parental.legal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.alnolin.sdk.parental.util.SerializedField;

class LegalSection implements Parcelable {

  @SerializedField
  @SerializedName("title")
  private String title;

  @SerializedField
  @SerializedName("text")
  private String text;

  public String getText() {
    return text;
  }

  public String getTitle() {
    return title;
  }

  //region -- Parcelable --

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // The order is title then text; createFromParcel reads them in the same order.
    String[] strings = new String[] {
        title,
        text
    };
    parcel.writeStringArray(strings);
  }

  public static final Creator<LegalSection> CREATOR = new Creator<LegalSection>() {
    @Override
    public LegalSection[] newArray(int i) {
      return new LegalSection[i];
    }

    @Override
    public LegalSection createFromParcel(Parcel parcel) {
      // The length must be two to match the written array, or readStringArray throws.
      String[] strings = new String[2];
      parcel.readStringArray(strings);
      // Fields are set directly because the class has no setters.
      LegalSection section = new LegalSection();
      section.title = strings[0];
      section.text = strings[1];
      return section;
    }
  };
  //endregion

}
