/*
 * Starts the login and account flows for an app's Activity and reports session state from
 * AppAuthManager. Login and anonymous entry launch RegisterActivity with a mode string.
 * Registration builds a CustomFlowUrlBuilder request and sends it through CustomFlowService with
 * startActivityForResult. Upgrading first fetches a one-time token asynchronously and launches
 * only on success. Results come back to the caller's Activity under the given request code.
 */
package com.alnolin.sdk.legoid;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class LegoIdPresenter {
   private CustomFlowService customFlowService;
   private final LegoIdConfiguration configuration;
   private final AppAuthManager appAuthManager;

   public LegoIdPresenter(LegoIdConfiguration legoIdConfiguration, AppAuthManager appAuthManager, Application application) {
      Intrinsics.checkParameterIsNotNull(legoIdConfiguration, "legoIdConfiguration");
      Intrinsics.checkParameterIsNotNull(appAuthManager, "appAuthManager");
      Intrinsics.checkParameterIsNotNull(application, "application");
      this.configuration = legoIdConfiguration;
      this.appAuthManager = appAuthManager;
      Context context = (Context)application;
      // Built from the Application context, so the service and its chosen browser live as long as
      // the presenter, not as long as one Activity.
      this.customFlowService = new CustomFlowService(context, this.appAuthManager.getAppAuthConfiguration());
   }

   public final boolean isLoggedIn() {
      return this.appAuthManager.isAuthorized();
   }

   public final void startLogin(Activity activity, int requestCode) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      // The fourth argument, the one-time token, is null: a login needs none.
      RegisterActivity.Companion.start(activity, "login", requestCode, null);
   }

   public final void startAnonymous(Activity activity, int requestCode) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      // Differs from startLogin only in the mode string, and also passes no one-time token.
      RegisterActivity.Companion.start(activity, "none", requestCode, null);
   }

   public final void logout() {
      // Has the same effect as clearSession. Both only ask AppAuthManager to log out.
      this.clearSession();
   }

   public final void clearSession() {
      this.appAuthManager.logout();
   }

   public final void startRegisterAccount(Activity activity, int requestCode) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      // Passes null where the upgrade path passes a one-time token, so registration starts without
      // fetching one.
      this.startRequest((AuthRequest)(new CustomFlowUrlBuilder(AccountAction.REGISTER_ACCOUNT, this.configuration, this.appAuthManager.getRedirectUri(), null, 8, null)), activity, requestCode);
   }

   public final void startRegisterPlayAccount(Activity activity, int requestCode) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      this.startRequest((AuthRequest)(new CustomFlowUrlBuilder(AccountAction.REGISTER_PLAY_ACCOUNT, this.configuration, this.appAuthManager.getRedirectUri(), null, 8, null)), activity, requestCode);
   }

   public final void startRegisterChildAccount(Activity activity, int requestCode) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      this.startRequest((AuthRequest)(new CustomFlowUrlBuilder(AccountAction.REGISTER_CHILD_ACCOUNT, this.configuration, this.appAuthManager.getRedirectUri(), null, 8, null)), activity, requestCode);
   }

   public final void startUpgradeAccount(Activity activity, int requestCode, FailureCallback onOneTimeTokenFailed) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      Intrinsics.checkParameterIsNotNull(onOneTimeTokenFailed, "onOneTimeTokenFailed");
      // No activity is started until the token arrives. On failure, the callback gets the error
      // and nothing is launched.
      this.performTokenAction(activity, requestCode, AccountAction.UPGRADE_ACCOUNT, onOneTimeTokenFailed);
   }

   private final void performTokenAction(final Activity activity, final int requestCode, final AccountAction action, final FailureCallback onFailure) {
      this.appAuthManager.fetchOneTimeToken((AppAuthManager.OneTimeTokenListener)(new AppAuthManager.OneTimeTokenListener() {
         @Override
         public void onSuccess(String oneTimeToken) {
            Intrinsics.checkParameterIsNotNull(oneTimeToken, "oneTimeToken");
            LegoIdPresenter presenter = LegoIdPresenter.this;
            // Builds the request with the fetched token and the presenter's configuration, then
            // launches it through the static accessors below.
            LegoIdPresenter.launchRequest(presenter, (AuthRequest)(new CustomFlowUrlBuilder(action, LegoIdPresenter.getConfiguration(presenter), LegoIdPresenter.getAppAuthManager(LegoIdPresenter.this).getRedirectUri(), oneTimeToken)), activity, requestCode);
         }

         @Override
         public void onFailure(Object error) {
            // Logs a warning, then forwards the same error object unchanged to the caller's
            // callback.
            LegoIdManager.INSTANCE.getLogger().warn("LegoIdPresenter", "presentActionWithOneTimeToken onError: " + error);
            onFailure.onFailure(error);
         }
      }));
   }

   /**
    * Static accessors that let the anonymous token listener reach this presenter's private fields
    * and startRequest.
    */
   public static final LegoIdConfiguration getConfiguration(LegoIdPresenter $this) {
      return $this.configuration;
   }

   public static final void launchRequest(LegoIdPresenter $this, AuthRequest request, Activity activity, int requestCode) {
      $this.startRequest(request, activity, requestCode);
   }

   public static final AppAuthManager getAppAuthManager(LegoIdPresenter $this) {
      return $this.appAuthManager;
   }

   private final void startRequest(AuthRequest request, Activity activity, int requestCode) {
      // Exceptions from createIntent reach the caller of the start method. These are
      // ActivityNotFoundException when no browser matched and IllegalStateException once the
      // service is disposed.
      activity.startActivityForResult(this.customFlowService.createIntent(request), requestCode);
   }
}
