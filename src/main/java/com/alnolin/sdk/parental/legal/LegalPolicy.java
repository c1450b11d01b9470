/*
 * Holds one policy document. Gson fills the four fields by their JSON names, and no constructor or
 * setter sets them. The Parcelable part writes the three strings and then the section array, and
 * on read rebuilds a typed LegalSection array.
 */
package com.alnolin.sdk.parental.legal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.alnolin.sdk.parental.util.SerializedField;

import java.util.Arrays;

/**
 * One policy document of a language: its identifier (see LegalPolicyType), title, last-updated
 * text and sections.
 */
public final class LegalPolicy implements Parcelable {

  @SerializedField
  @SerializedName("identifier")
  private String identifier;

  @SerializedField
  @SerializedName("title")
  private String title;

  /**
   * The JSON key is all lower case, "lastupdated", unlike the field name.
   */
  @SerializedField
  @SerializedName("lastupdated")
  private String lastUpdated;

  @SerializedField
  @SerializedName("sections")
  private LegalSection[] sections;

  public String getIdentifier() {
    return identifier;
  }

  public String getTitle() {
    return title;
  }

  public String getLastUpdated() {
    return lastUpdated;
  }

  /**
   * Package-private, so only code in this package reads the sections.
   */
  LegalSection[] getSections() {
    return sections;
  }

  //region -- Parcelable --

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(identifier);
    parcel.writeString(title);
    parcel.writeString(lastUpdated);
    parcel.writeParcelableArray(sections, i);
  }

  public static final Creator<LegalPolicy> CREATOR = new Creator<LegalPolicy>() {
    @Override
    public LegalPolicy createFromParcel(Parcel parcel) {
      LegalPolicy policy = new LegalPolicy();
      policy.identifier = parcel.readString();
      policy.title = parcel.readString();
      policy.lastUpdated = parcel.readString();
      // LegalSection's class loader lets the parcel find that class. The call returns a
      // Parcelable[], and casting that straight to LegalSection[] would throw ClassCastException.
      Parcelable[] sections = parcel.readParcelableArray(LegalSection.class.getClassLoader());
      // copyOf with LegalSection[].class makes a new array of the right runtime type holding the
      // same elements. A null array stays null.
      policy.sections = sections != null ? Arrays.copyOf(sections, sections.length, LegalSection[].class) : null;
      return policy;
    }

    @Override
    public LegalPolicy[] newArray(int i) {
      return new LegalPolicy[i];
    }
  };
  //endregion
}
