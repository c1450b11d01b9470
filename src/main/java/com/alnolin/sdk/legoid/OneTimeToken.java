/*
 * Wraps a JSON response and reads its "ott" string, treating a missing value as an invalid token.
 */
package com.alnolin.sdk.legoid;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

public final class OneTimeToken {
   private final JSONObject json;

   public OneTimeToken(JSONObject json) {
      Intrinsics.checkParameterIsNotNull(json, "json");
      this.json = json;
   }

   public final boolean isValid() {
      // True only when getOtt returns a non-empty string. TextUtils.isEmpty counts null as empty,
      // and XOR with true negates the result.
      return true ^ TextUtils.isEmpty((CharSequence)this.getOtt());
   }

   public final String getOtt() {
      String tag = "LegoIdOneTimeToken";
      String ott;

      try {
         // getString throws JSONException when the key is absent. The catch then logs the whole
         // JSON and returns null. Each call re-reads the value, so isValid followed by getOtt logs
         // a failure twice.
         ott = this.json.getString("ott");
      } catch (JSONException e) {
         Logger logger = LegoIdManager.INSTANCE.getLogger();
         logger.warn(tag, "Failed to get OTT from json: " + this.json);
         ott = null;
      }

      return ott;
   }
}
