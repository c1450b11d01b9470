/*
 * Turns an AuthRequest into an Intent that opens its URL in a browser, wrapped in an intent for
 * CustomFlowActivity. The browser is chosen once, in the constructor, from the AppAuth
 * configuration's matcher. createIntent gets a custom-tabs builder from the CustomTabManager and
 * builds it. buildBrowserIntent then uses either that tab's intent or a plain VIEW intent,
 * depending on the chosen browser. buildActivityIntent hands the result to CustomFlowActivity.
 * Both builder creation and browser-intent building first call checkNotDisposed, which throws
 * IllegalStateException while disposed is true.
 */
package com.alnolin.sdk.legoid;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.browser.customtabs.CustomTabsIntent;
import kotlin.jvm.internal.Intrinsics;
import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.browser.BrowserDescriptor;
import net.openid.appauth.browser.BrowserSelector;
import net.openid.appauth.browser.CustomTabManager;

public final class CustomFlowService {
   private final Context context;
   /**
    * Read only by checkNotDisposed. While true, every path through createIntent throws before any
    * intent is built.
    */
   private boolean disposed;
   private final CustomTabManager customTabManager;
   /**
    * May be null when BrowserSelector finds no matching browser. buildBrowserIntent then throws
    * ActivityNotFoundException.
    */
   private final BrowserDescriptor browser;

   public CustomFlowService(Context context, AppAuthConfiguration clientConfiguration) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(clientConfiguration, "clientConfiguration");
      this.context = context;
      this.customTabManager = new CustomTabManager(this.context);
      // Selection happens once per instance, so this service keeps using the same browser
      // descriptor for every request.
      this.browser = BrowserSelector.select(this.context, clientConfiguration.getBrowserMatcher());
   }

   private final CustomTabsIntent.Builder createCustomTabsIntentBuilder() {
      checkNotDisposed();
      // Passes no URLs as likely launch targets, so the builder is created without naming any page
      // to prepare.
      CustomTabsIntent.Builder builder = this.customTabManager.createTabBuilder(new Uri[0]);
      Intrinsics.checkExpressionValueIsNotNull(builder, "customTabManager.createTabBuilder()");
      return builder;
   }

   public final Intent createIntent(AuthRequest request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      CustomTabsIntent customTabsIntent = this.createCustomTabsIntentBuilder().build();
      Intrinsics.checkExpressionValueIsNotNull(customTabsIntent, "createCustomTabsIntentBuilder().build()");
      return this.buildActivityIntent(request, customTabsIntent);
   }

   private final Intent buildActivityIntent(AuthRequest request, CustomTabsIntent customTabsIntent) {
      // The caller gets an intent for CustomFlowActivity that carries the browser intent, not an
      // intent that opens the browser directly.
      return CustomFlowActivity.Companion.createCustomFlowIntent(this.context, this.buildBrowserIntent(request, customTabsIntent));
   }

   private final void checkNotDisposed() {
      if (this.disposed) {
         Logger logger = LegoIdManager.INSTANCE.getLogger();
         String message = "Service has been disposed and rendered inoperable";
         logger.warn("CustomFlowService", message);
         throw new IllegalStateException(message);
      }
   }

   private final Intent buildBrowserIntent(AuthRequest request, CustomTabsIntent customTabsIntent) {
      this.checkNotDisposed();
      BrowserDescriptor browser = this.browser;
      if (browser == null) {
         throw new ActivityNotFoundException();
      }

      Uri uri = request.getUri();
      // A boxed Boolean that is unboxed in the test below.
      Boolean useCustomTab = browser.useCustomTab;
      Intrinsics.checkExpressionValueIsNotNull(useCustomTab, "browser.useCustomTab");
      Intent requestIntent;
      if (useCustomTab) {
         // Reusing the built custom tab's intent keeps whatever the builder configured. A browser
         // without custom tab use gets a bare VIEW intent instead.
         requestIntent = customTabsIntent.intent;
         Intrinsics.checkExpressionValueIsNotNull(requestIntent, "customTabsIntent.intent");
      } else {
         requestIntent = new Intent("android.intent.action.VIEW");
      }

      // Pinning the package sends the URL to the selected browser rather than letting the system
      // choose a handler.
      requestIntent.setPackage(this.browser.packageName);
      requestIntent.setData(uri);
      Logger logger = LegoIdManager.INSTANCE.getLogger();
      logger.debug("CustomFlowService", "Using " + requestIntent.getPackage() + " as browser for auth, custom tab = " + this.browser.useCustomTab);
      // Sets the custom tabs title-visibility extra to 0, which the androidx browser library
      // defines as showing no title.
      requestIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0);
      LegoIdManager.INSTANCE.getLogger().debug("CustomFlowService", "Initiating authorization request to " + request.getUri());
      return requestIntent;
   }
}
