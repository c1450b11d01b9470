/*
 * Builds the bindable state for a blocking dialog from the config's appdialogue custom values:
 * image, title, message and a dismissible flag. The constructor picks either the kill-switch
 * variant or the update variant, with fallbacks for missing text. buildStoreUri then picks a store
 * URL prefix by build flavor and appends the package name. All state is held in observable fields,
 * so bound views refresh if a value is set later.
 */
package com.alnolin.legotv.base.feature.forceupdate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.alnolin.legotv.base.AppResources;
import com.alnolin.legotv.base.extensions.ExtensionsKt;
import com.alnolin.sdk.core.config.Configuration2;

/**
 * Information needed in order to display a prompt when the app must be updated or has been switched off.
 */
public final class ForceUpdatePrompt {

    private final ObservableField<Drawable> image;
    public final ObservableField<Drawable> getImage() {
        return this.image;
    }

    private final ObservableField<String> title;
    public final ObservableField<String> getTitle() {
        return this.title;
    }

    private final ObservableField<String> message;
    public final ObservableField<String> getMessage() {
        return this.message;
    }

    /**
     * True only for the update prompt. A kill-switch prompt cannot be dismissed.
     */
    private final ObservableBoolean dismissible;
    public final ObservableBoolean getDismissible() {
        return this.dismissible;
    }


    public ForceUpdatePrompt(Context context, Configuration2 appConfiguration, boolean killSwitchOn) {
        ObservableField<Drawable> newImage = new ObservableField<>();
        ObservableField<Drawable> imageField = newImage;
        String warning = ExtensionsKt.read(appConfiguration, "commonconfigurations", "appdialogue", "customvalues", "warning");
        // A missing title in the config falls back to "Warning".
        ObservableField<String> newTitle = new ObservableField<String>(warning == null ? "Warning" : warning);
        ObservableField<String> titleField = newTitle;
        ObservableField<String> newMessage = new ObservableField<>();
        ObservableField<String> messageField = newMessage;
        ObservableBoolean newDismissible = new ObservableBoolean(false);
        ObservableBoolean dismissibleField = newDismissible;
        // The update variant uses minimumversiontext and the update image. The kill-switch variant
        // uses killswitchtext and the sad clown image.
        if (!killSwitchOn) {
            ObservableField<String> updateMessage = messageField;
            String minimumVersionText = ExtensionsKt.read(appConfiguration, "commonconfigurations", "appdialogue", "customvalues", "minimumversiontext");
            // A missing text becomes "" so the bound message is never null.
            updateMessage.set(minimumVersionText == null ? "" : minimumVersionText);
            imageField.set(ExtensionsKt.getCompatDrawable(context, AppResources.Ids.img_force_update_prompt));
        } else {
            ObservableField<String> killSwitchMessage = messageField;
            String killSwitchText = ExtensionsKt.read(appConfiguration, "commonconfigurations", "appdialogue", "customvalues", "killswitchtext");
            killSwitchMessage.set(killSwitchText == null ? "" : killSwitchText);
            imageField.set(ExtensionsKt.getCompatDrawable(context, AppResources.Ids.ic_popup_sad_clown));
        }
        // Worked example: killSwitchOn=true gives dismissible=false, and false gives true.
        dismissibleField.set(!killSwitchOn);
        ObservableField<Drawable> finalImage = imageField;
        this.image = finalImage;
        ObservableField<String> finalTitle = titleField;
        this.title = finalTitle;
        ObservableField<String> finalMessage = messageField;
        this.message = finalMessage;
        ObservableBoolean finalDismissible = dismissibleField;
        this.dismissible = finalDismissible;
    }

    /**
     * flavor must be non-null, because hashCode is called on it.
     */
    public final Uri buildStoreUri(Configuration2 appConfiguration, String packageName, String flavor) {
        String storeFlavor = flavor;
        String samsungKey = "samsungstoreurlstring";
        String playKey = "playstoreurlstring";
        // Each case compares the hash and then confirms with equals. Any other flavor, including
        // one that only shares a hash with a case, breaks out to the Play store default.
        switch (storeFlavor.hashCode()) {
            case -847567555:
                if (storeFlavor.equals("amazonStore")) {
                    Uri amazonUri = Uri.parse(ExtensionsKt.getCustomValue(appConfiguration, "amazonstoreurlstring") + packageName);
                    return amazonUri;
                }
                break;
            case 1725576455:
                if (storeFlavor.equals("samsungStore")) {
                    Uri samsungUri = Uri.parse(ExtensionsKt.getCustomValue(appConfiguration, samsungKey) + packageName);
                    return samsungUri;
                }
                break;
        }
        // Worked example: if playstoreurlstring is P and packageName is app.id, the string P +
        // "app.id" is parsed into the Uri.
        Uri playUri = Uri.parse(ExtensionsKt.getCustomValue(appConfiguration, playKey) + packageName);
        return playUri;
    }
}
