/*
 * Builds a full-window dialog with an optional title, subtitle, description, image and up to four
 * buttons, all chosen from keys in the fragment's argument bundle. Companion.newInstance stores
 * that bundle as the arguments, and the click listeners are kept in fields set from outside.
 * onViewCreated reads both to fill and wire the inflated layout, defaulting close and cancel to
 * dismiss. onCreateDialog and onStart size the window, and a configuration change calls
 * rebuildContent, which inflates a fresh layout, runs onViewCreated on it and swaps it into the
 * dialog.
 */
package com.alnolin.legotv.mobile.feature.shared;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.util.ViewAnimationsKt;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CustomDialog extends DialogFragment
{
    public static final Companion Companion;
    /**
     * These fields are read only when onViewCreated or rebuildContent wires the buttons, so a
     * change made after that is not seen until the next rebuild.
     */
    public View.OnClickListener okButtonListener;
    public View.OnClickListener closeButtonListener;
    public View.OnClickListener cancelButtonListener;
    /**
     * Only cleared in this class; no code here fills it.
     */
    private HashMap viewCache;
    private int titleId;
    /**
     * Keeps the resolved subtitle and description text so rebuildContent can set them on the new
     * view.
     */
    private String subtitle;
    private String description;
    private int imageId;
    private int leftButtonImageId;
    private int leftButtonLabelId;
    private int cancelButtonLabelId;
    private int okButtonLabelId;
    private int actionButtonLabelId;
    private View.OnClickListener actionButtonListener;

    static
    {
        Companion = new Companion(null);
    }

    public static CustomDialog newInstance(Bundle bundle)
    {
        return Companion.newInstance(bundle);
    }

    public CustomDialog()
    {
        // Both start empty, so rebuildContent always has a non-null text to set even when the
        // arguments carry neither key.
        subtitle = "";
        description = "";
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Keeps this instance across activity recreation, so the listener fields, which are saved
        // in no bundle, still hold their values when the view is built again.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // attachToRoot is false; the fragment places the view itself.
        return layoutinflater.inflate(R.layout.dialog_layout, viewgroup, false);
    }

    /**
     * Reads the fragment arguments, never the saved-state bundle. With
     * neither, every id stays 0: title and image become invisible, and subtitle, description and
     * all buttons are gone.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        if(bundle == null)
            arguments = getArguments();
        view.setLayoutParams(new RelativeLayout.LayoutParams(-2, 100));
        View content = view.findViewById(R.id.dialog_content);
        DynamicAnimation.ViewProperty translationY = SpringAnimation.TRANSLATION_Y;
        // Each time a view is set up, including during rebuildContent, the content view is passed
        // to animateSpring with the translationY property and the constants 0, 200 and 0.2.
        ViewAnimationsKt.animateSpring(content, translationY, 0.0F, 200.0F, 0.2F);
        // These defaults both call dismiss(). They apply only where no listener was passed to
        // setCloseButtonListener or setCancelButtonListener.
        if(closeButtonListener == null)
        closeButtonListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CustomDialog.this.dismiss();
            }
        };
        if(cancelButtonListener == null)
        cancelButtonListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CustomDialog.this.dismiss();
            }
        };
        // A missing key reads as 0; an id of 0 hides the title with INVISIBLE, which keeps its
        // space in the layout, unlike the GONE used for the texts and buttons.
        titleId = arguments != null ? arguments.getInt("CUSTOM_DIALOG_TITLE", 0) : 0;
        if(titleId == 0)
        {
            TextView title = (TextView)view.findViewById(R.id.dialog_title);
            if(title != null)
                title.setVisibility(View.INVISIBLE);
        } else
        {
            TextView title = (TextView)view.findViewById(R.id.dialog_title);
            if(title != null)
                title.setText(titleId);
        }
        // The value may be a string resource id (Integer) or literal text (String); any other type
        // leaves the earlier text, which starts as "", and the view stays visible.
        if(arguments != null && arguments.containsKey("CUSTOM_DIALOG_SUBTITLE"))
        {
            Object value = arguments.get("CUSTOM_DIALOG_SUBTITLE");
            if((value instanceof Integer))
            {
                subtitle = getString(((Integer)value).intValue());
            } else
            if((value instanceof String))
                subtitle = (String)value;
            TextView subtitleView = (TextView)view.findViewById(R.id.dialog_subtitle);
            if(subtitleView != null)
                subtitleView.setText(subtitle);
        } else
        {
            TextView subtitleView = (TextView)view.findViewById(R.id.dialog_subtitle);
            if(subtitleView != null)
                subtitleView.setVisibility(View.GONE);
        }
        // Same Integer-or-String rule as the subtitle, applied to the bottom description view.
        if(arguments != null && arguments.containsKey("CUSTOM_DIALOG_DESCRIPTION"))
        {
            Object value = arguments.get("CUSTOM_DIALOG_DESCRIPTION");
            if((value instanceof Integer))
            {
                description = getString(((Integer)value).intValue());
            } else
            if((value instanceof String))
                description = (String)value;
            TextView descriptionView = (TextView)view.findViewById(R.id.custom_dialog_description_bottom);
            if(descriptionView != null)
                descriptionView.setText(description);
        } else
        {
            TextView descriptionView = (TextView)view.findViewById(R.id.custom_dialog_description_bottom);
            if(descriptionView != null)
                descriptionView.setVisibility(View.GONE);
        }
        imageId = arguments != null ? arguments.getInt("CUSTOM_DIALOG_IMAGE", 0) : 0;
        if(imageId == 0)
        {
            ImageView image = (ImageView)view.findViewById(R.id.custom_dialog_image);
            if(image != null)
                image.setVisibility(View.INVISIBLE);
        } else
        {
            ImageView image = (ImageView)view.findViewById(R.id.custom_dialog_image);
            if(image != null)
                image.setImageResource(imageId);
        }
        // The got_it button needs both an image id and a label id: with an image but a label of 0,
        // the background is set first and the label check then hides the button.
        leftButtonImageId = arguments != null ? arguments.getInt("CUSTOM_LEFT_BUTTON_IMAGE", 0) : 0;
        if(leftButtonImageId == 0)
        {
            Button button = (Button)view.findViewById(R.id.got_it_btn);
            if(button != null)
                button.setVisibility(View.GONE);
        } else
        {
            Button button = (Button)view.findViewById(R.id.got_it_btn);
            if(button != null)
                button.setBackgroundResource(leftButtonImageId);
        }
        leftButtonLabelId = arguments != null ? arguments.getInt("CUSTOM_DIALOG_LEFT_BUTTON_LABEL", 0) : 0;
        if(leftButtonLabelId == 0)
        {
            Button button = (Button)view.findViewById(R.id.got_it_btn);
            if(button != null)
                button.setVisibility(View.GONE);
        } else
        {
            ((Button)view.findViewById(R.id.got_it_btn)).setText(leftButtonLabelId);
        }
        cancelButtonLabelId = arguments != null ? arguments.getInt("CUSTOM_DIALOG_CANCEL_BUTTON_LABEL", 0) : 0;
        if(cancelButtonLabelId == 0)
        {
            Button button = (Button)view.findViewById(R.id.custom_dialog_cancel_button);
            if(button != null)
                button.setVisibility(View.GONE);
        } else
        {
            Button button = (Button)view.findViewById(R.id.custom_dialog_cancel_button);
            if(button != null)
                button.setText(cancelButtonLabelId);
        }
        okButtonLabelId = arguments != null ? arguments.getInt("CUSTOM_DIALOG_OK_BUTTON_LABEL", 0) : 0;
        if(okButtonLabelId == 0)
        {
            Button button = (Button)view.findViewById(R.id.custom_dialog_ok_button);
            if(button != null)
                button.setVisibility(View.GONE);
        } else
        {
            Button button = (Button)view.findViewById(R.id.custom_dialog_ok_button);
            if(button != null)
                button.setText(okButtonLabelId);
        }
        // The label id only decides whether the action button shows; its listener is attached
        // further down, and only when setActionButtonListener supplied one.
        actionButtonLabelId = arguments != null ? arguments.getInt("CUSTOM_DIALOG_ACTION_BUTTON_LABEL", 0) : 0;
        if(actionButtonLabelId == 0)
        {
            Button button = (Button)view.findViewById(R.id.custom_dialog_action_button);
            if(button != null)
                button.setVisibility(View.GONE);
        } else
        {
            Button button = (Button)view.findViewById(R.id.custom_dialog_action_button);
            if(button != null)
                button.setText(actionButtonLabelId);
        }
        // The empty friends dialog also leaves the current screen when closed
        if(Integer.valueOf(titleId).equals(R.string.empty_friends_title))
        {
            closeButtonListener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    CustomDialog.this.dismiss();
                    FragmentActivity activity = CustomDialog.this.getActivity();
                    if(activity != null)
                        activity.onBackPressed();
                }
            };
        }
        // Listeners are attached after the title check above, so the close button gets the
        // empty-friends handler when that title is used.
        ImageButton closeButton = (ImageButton)view.findViewById(R.id.dialog_close_button);
        if(closeButton != null)
            closeButton.setOnClickListener(closeButtonListener);
        Button cancelButton = (Button)view.findViewById(R.id.custom_dialog_cancel_button);
        if(cancelButton != null)
            cancelButton.setOnClickListener(cancelButtonListener);
        // The ok and got_it buttons share okButtonListener; if it was never set, both receive a
        // null listener.
        Button okButton = (Button)view.findViewById(R.id.custom_dialog_ok_button);
        if(okButton != null)
            okButton.setOnClickListener(okButtonListener);
        Button gotItButton = (Button)view.findViewById(R.id.got_it_btn);
        if(gotItButton != null)
            gotItButton.setOnClickListener(okButtonListener);
        if(actionButtonListener != null)
        {
            Button actionButton = (Button)view.findViewById(R.id.custom_dialog_action_button);
            if(actionButton != null)
                actionButton.setOnClickListener(actionButtonListener);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle)
    {
        Dialog dialog = super.onCreateDialog(bundle);
        // A window feature has to be requested before the dialog's content is set, and the
        // fragment sets that content only after onCreateDialog returns.
        if(dialog != null)
        {
            Window window = dialog.getWindow();
            if(window != null)
                window.requestFeature(1);
        }
        if(dialog != null)
        {
            Window window = dialog.getWindow();
            if(window != null)
            {
                Resources resources = Resources.getSystem();
                // Width example with a 900 px custom_dialog_width: a 1080 px wide display is
                // wider, so the width is 900; on a 720 px display it is not, so the width is -2.
                // The height is -2 either way.
                window.setLayout(resources.getDisplayMetrics().widthPixels <= getResources().getDimensionPixelSize(R.dimen.custom_dialog_width) ? -2 : getResources().getDimensionPixelSize(R.dimen.custom_dialog_width), -2);
            }
        }
        return dialog;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if(window != null)
            window.setLayout(-1, -1);
    }

    /**
     * Only stored; the action button picks it up at the next onViewCreated or rebuildContent, and
     * with null this class attaches no listener to it.
     */
    public final void setActionButtonListener(View.OnClickListener listener)
    {
        actionButtonListener = listener;
    }

    public final void setOkButtonListener(View.OnClickListener listener)
    {
        okButtonListener = listener;
    }

    public final void setCancelButtonListener(View.OnClickListener listener)
    {
        // Setting this or the close listener before the view is created stops onViewCreated from
        // installing its dismiss default.
        cancelButtonListener = listener;
    }

    public final void setCloseButtonListener(View.OnClickListener listener)
    {
        closeButtonListener = listener;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        rebuildContent();
    }

    /**
     * Replaces the dialog content with a newly inflated layout, set up again by onViewCreated from
     * the fragment arguments and the listener fields.
     * getDialog() must not be null.
     */
    public final void rebuildContent()
    {
        View view = getLayoutInflater().inflate(R.layout.dialog_layout, null, false);
        if(view != null)
        {
            // onViewCreated fills the new view from the arguments again, recomputing every
            // visibility and label and reinstalling the empty-friends close handler when that
            // title is used.
            onViewCreated(view, null);
            TextView title = (TextView)view.findViewById(R.id.dialog_title);
            // The title text is set only for a non-zero id; with 0 the INVISIBLE state set by
            // onViewCreated stays.
            if(title != null && titleId != 0)
                title.setText(titleId);
        }
        if(view != null)
        {
            TextView subtitleView = (TextView)view.findViewById(R.id.dialog_subtitle);
            if(subtitleView != null)
                subtitleView.setText(subtitle);
        }
        if(view != null)
        {
            TextView descriptionView = (TextView)view.findViewById(R.id.custom_dialog_description_bottom);
            if(descriptionView != null)
                descriptionView.setText(description);
        }
        if(view != null)
        {
            ImageButton closeButton = (ImageButton)view.findViewById(R.id.dialog_close_button);
            if(closeButton != null)
                closeButton.setOnClickListener(closeButtonListener);
        }
        if(view != null)
        {
            Button cancelButton = (Button)view.findViewById(R.id.custom_dialog_cancel_button);
            if(cancelButton != null)
                cancelButton.setOnClickListener(cancelButtonListener);
        }
        if(view != null)
        {
            Button okButton = (Button)view.findViewById(R.id.custom_dialog_ok_button);
            if(okButton != null)
                okButton.setOnClickListener(okButtonListener);
        }
        // As in onViewCreated, the action button is wired only when a listener was supplied.
        if(actionButtonListener != null && view != null)
        {
            Button actionButton = (Button)view.findViewById(R.id.custom_dialog_action_button);
            if(actionButton != null)
                actionButton.setOnClickListener(actionButtonListener);
        }
        // From here on the dialog shows this new view rather than the one onCreateView returned.
        getDialog().setContentView(view);
    }

    public void clearViewCache()
    {
        if(viewCache != null)
            viewCache.clear();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        clearViewCache();
    }

    public static final class Companion
    {

        /**
         * The bundle becomes the fragment arguments, the only source onViewCreated reads for the
         * title, texts, image and button labels; each of those keys holds a resource id, and 0 or
         * a missing key hides the element.
         */
        public final CustomDialog newInstance(Bundle bundle)
        {
            CustomDialog customdialog = new CustomDialog();
            customdialog.setArguments(bundle);
            return customdialog;
        }

        private Companion()
        {
        }

        public Companion(DefaultConstructorMarker defaultconstructormarker)
        {
            this();
        }
    }

}
