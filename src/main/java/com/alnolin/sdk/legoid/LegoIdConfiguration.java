/*
 * Holds the settings of one SDK setup as an immutable value: culture, client id, three flags, a
 * child signup experience and eleven URIs. The constructor rejects null for each of the twelve
 * reference arguments, so an instance built through it holds no null fields. equals, hashCode and
 * toString all cover the same fifteen fields. A field added or removed must be changed in all four
 * places, or equal configurations could hash differently or print incompletely.
 */
package com.alnolin.sdk.legoid;

import android.net.Uri;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LegoIdConfiguration {
   private final String culture;
   private final String clientId;
   private final boolean appContext;
   private final boolean adultExperience;
   private final boolean hideExternalLogin;
   private final AccountAccessType childSignupExperience;
   private final Uri authority;
   private final Uri onetimeToken;
   private final Uri oneTimeTokenSession;
   private final Uri registerAccount;
   private final Uri registerPlayAccount;
   private final Uri registerChildAccount;
   private final Uri upgradeAccount;
   private final Uri editAccount;
   private final Uri vpc;
   /**
    * A shared, empty holder. It is created once when the class is initialised, passing null as the
    * marker argument.
    */
   public static final LegoIdConfiguration.Companion Companion = new LegoIdConfiguration.Companion((DefaultConstructorMarker)null);

   /**
    * The three boolean parameters are primitives and need no check. Each reference parameter is
    * checked in declaration order, and construction fails at the first null, before any field is
    * assigned.
    */
   public LegoIdConfiguration(String culture, String clientId, boolean appContext, boolean adultExperience, boolean hideExternalLogin, AccountAccessType childSignupExperience, Uri authority, Uri onetimeToken, Uri oneTimeTokenSession, Uri registerAccount, Uri registerPlayAccount, Uri registerChildAccount, Uri upgradeAccount, Uri editAccount, Uri vpc) {
      Intrinsics.checkParameterIsNotNull(culture, "culture");
      Intrinsics.checkParameterIsNotNull(clientId, "clientId");
      Intrinsics.checkParameterIsNotNull(childSignupExperience, "childSignupExperience");
      Intrinsics.checkParameterIsNotNull(authority, "authority");
      Intrinsics.checkParameterIsNotNull(onetimeToken, "onetimeToken");
      Intrinsics.checkParameterIsNotNull(oneTimeTokenSession, "oneTimeTokenSession");
      Intrinsics.checkParameterIsNotNull(registerAccount, "registerAccount");
      Intrinsics.checkParameterIsNotNull(registerPlayAccount, "registerPlayAccount");
      Intrinsics.checkParameterIsNotNull(registerChildAccount, "registerChildAccount");
      Intrinsics.checkParameterIsNotNull(upgradeAccount, "upgradeAccount");
      Intrinsics.checkParameterIsNotNull(editAccount, "editAccount");
      Intrinsics.checkParameterIsNotNull(vpc, "vpc");
      this.culture = culture;
      this.clientId = clientId;
      this.appContext = appContext;
      this.adultExperience = adultExperience;
      this.hideExternalLogin = hideExternalLogin;
      this.childSignupExperience = childSignupExperience;
      this.authority = authority;
      this.onetimeToken = onetimeToken;
      this.oneTimeTokenSession = oneTimeTokenSession;
      this.registerAccount = registerAccount;
      this.registerPlayAccount = registerPlayAccount;
      this.registerChildAccount = registerChildAccount;
      this.upgradeAccount = upgradeAccount;
      this.editAccount = editAccount;
      this.vpc = vpc;
   }

   public final String getCulture() {
      return this.culture;
   }

   public final String getClientId() {
      return this.clientId;
   }

   public final boolean isAppContext() {
      return this.appContext;
   }

   public final boolean isAdultExperience() {
      return this.adultExperience;
   }

   public final boolean isHideExternalLogin() {
      return this.hideExternalLogin;
   }

   public final AccountAccessType getChildSignupExperience() {
      return this.childSignupExperience;
   }

   public final Uri getAuthority() {
      return this.authority;
   }

   public final Uri getOnetimeToken() {
      return this.onetimeToken;
   }

   public final Uri getRegisterAccount() {
      return this.registerAccount;
   }

   public final Uri getRegisterPlayAccount() {
      return this.registerPlayAccount;
   }

   public final Uri getRegisterChildAccount() {
      return this.registerChildAccount;
   }

   public final Uri getUpgradeAccount() {
      return this.upgradeAccount;
   }

   public final Uri getEditAccount() {
      return this.editAccount;
   }

   public final Uri getVpc() {
      return this.vpc;
   }

   /**
    * Identity returns true at once. Otherwise only another LegoIdConfiguration can match, so null
    * or any other type gives false. Intrinsics.areEqual treats two nulls as equal and otherwise
    * calls equals, so the Uri and enum fields are compared by value. The booleans are compared
    * with ==.
    */
   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof LegoIdConfiguration) {
            LegoIdConfiguration other = (LegoIdConfiguration) o;
            if (Intrinsics.areEqual(this.culture, other.culture) && Intrinsics.areEqual(this.clientId, other.clientId)
                  && this.appContext == other.appContext && this.adultExperience == other.adultExperience
                  && this.hideExternalLogin == other.hideExternalLogin
                  && Intrinsics.areEqual(this.childSignupExperience, other.childSignupExperience)
                  && Intrinsics.areEqual(this.authority, other.authority)
                  && Intrinsics.areEqual(this.onetimeToken, other.onetimeToken)
                  && Intrinsics.areEqual(this.oneTimeTokenSession, other.oneTimeTokenSession)
                  && Intrinsics.areEqual(this.registerAccount, other.registerAccount)
                  && Intrinsics.areEqual(this.registerPlayAccount, other.registerPlayAccount)
                  && Intrinsics.areEqual(this.registerChildAccount, other.registerChildAccount)
                  && Intrinsics.areEqual(this.upgradeAccount, other.upgradeAccount)
                  && Intrinsics.areEqual(this.editAccount, other.editAccount)
                  && Intrinsics.areEqual(this.vpc, other.vpc)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      // Folds the fields in declaration order: add a field's hash, then multiply by 31. The last
      // field is added without a multiply, and a null or false contributes 0, while a true
      // contributes 1. For example, if only vpc had a nonzero hash of 5, the result would be 5. If
      // only culture hashed to 1, the result would be 31 raised to the fourteenth power, which
      // wraps around in int arithmetic without error.
      int result = (this.culture != null ? this.culture.hashCode() : 0) * 31;
      result = (result + (this.clientId != null ? this.clientId.hashCode() : 0)) * 31;
      result = (result + (this.appContext ? 1 : 0)) * 31;
      result = (result + (this.adultExperience ? 1 : 0)) * 31;
      result = (result + (this.hideExternalLogin ? 1 : 0)) * 31;
      result = (result + (this.childSignupExperience != null ? this.childSignupExperience.hashCode() : 0)) * 31;
      result = (result + (this.authority != null ? this.authority.hashCode() : 0)) * 31;
      result = (result + (this.onetimeToken != null ? this.onetimeToken.hashCode() : 0)) * 31;
      result = (result + (this.oneTimeTokenSession != null ? this.oneTimeTokenSession.hashCode() : 0)) * 31;
      result = (result + (this.registerAccount != null ? this.registerAccount.hashCode() : 0)) * 31;
      result = (result + (this.registerPlayAccount != null ? this.registerPlayAccount.hashCode() : 0)) * 31;
      result = (result + (this.registerChildAccount != null ? this.registerChildAccount.hashCode() : 0)) * 31;
      result = (result + (this.upgradeAccount != null ? this.upgradeAccount.hashCode() : 0)) * 31;
      result = (result + (this.editAccount != null ? this.editAccount.hashCode() : 0)) * 31;
      return result + (this.vpc != null ? this.vpc.hashCode() : 0);
   }

   @Override
   public String toString() {
      // Prints every field, including the client id and all URIs. The labels isAppContext and
      // isAdultExperience differ from the field names.
      return "LegoIdConfiguration(culture=" + this.culture + ", clientId=" + this.clientId + ", isAppContext=" + this.appContext
            + ", isAdultExperience=" + this.adultExperience + ", hideExternalLogin=" + this.hideExternalLogin
            + ", childSignupExperience=" + this.childSignupExperience + ", authority=" + this.authority
            + ", onetimeToken=" + this.onetimeToken + ", oneTimeTokenSession=" + this.oneTimeTokenSession
            + ", registerAccount=" + this.registerAccount + ", registerPlayAccount=" + this.registerPlayAccount
            + ", registerChildAccount=" + this.registerChildAccount + ", upgradeAccount=" + this.upgradeAccount
            + ", editAccount=" + this.editAccount + ", vpc=" + this.vpc + ")";
   }

   /**
    * Has no members besides its constructors, so it only exists to be the Companion instance.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
