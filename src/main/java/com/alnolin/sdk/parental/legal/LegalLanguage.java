/*
 * An immutable value for one legal-document language: equality and hash cover all three fields,
 * and it passes through a Parcel by writing code, name and icon and reading them back in that
 * order.
 */
package com.alnolin.sdk.parental.legal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A language the legal documents exist in: its code ("en-us"), its name in that language and the
 * id of its flag drawable (0 for none).
 */
public final class LegalLanguage implements Parcelable {

  private final String code;
  private final String name;
  private final int icon;

  public LegalLanguage(String code, String name, int icon) {
    this.code = code;
    this.name = name;
    this.icon = icon;
  }

  public String getCode() {
    return code;
  }

  public String getName() {
    return name;
  }

  public int getIcon() {
    return icon;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LegalLanguage)) return false;
    LegalLanguage other = (LegalLanguage) o;
    // Two languages are equal only when icon, code and name all match, so the same code with
    // another flag id counts as a different language.
    return icon == other.icon && code.equals(other.code) && name.equals(other.name);
  }

  @Override
  public int hashCode() {
    // Combines the fields as 31 × (31 × hash(code) + hash(name)) + icon, which agrees with equals
    // because it uses the same three fields.
    return 31 * (31 * code.hashCode() + name.hashCode()) + icon;
  }

  //region -- Parcelable --

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // The write order code, name, icon must match createFromParcel, which passes the reads to the
    // constructor by position.
    parcel.writeString(code);
    parcel.writeString(name);
    parcel.writeInt(icon);
  }

  public static final Creator<LegalLanguage> CREATOR = new Creator<LegalLanguage>() {
    @Override
    public LegalLanguage createFromParcel(Parcel parcel) {
      return new LegalLanguage(parcel.readString(), parcel.readString(), parcel.readInt());
    }

    @Override
    public LegalLanguage[] newArray(int i) {
      return new LegalLanguage[i];
    }
  };
  //endregion
}
