/*
 * Holds the view references and the presenter slot for the personal page layout binding. A
 * subclass locates the inflated views, passes them into the constructor in a fixed order, and
 * implements setViewModel to push presenter state into those views. Every view field is public,
 * final and assigned once in the constructor, so a field is null whenever the subclass passes null
 * for it. The presenter sits in the protected viewModel field, which the subclass reads each time
 * it rebinds.
 */
package com.alnolin.legotv.mobile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alnolin.legotv.mobile.feature.personal.PersonalPresenter;

public abstract class PersonalPageBinding extends ViewDataBinding {
    /**
     * View references that callers may use directly but cannot replace, since each is fixed when
     * the binding is built.
     */
    public final ImageView avatarImage;
    public final CardView cardView;
    public final ImageButton closeButton;
    public final ImageButton friendsButton;
    public final RecyclerView friendsList;
    public final ConstraintLayout rootLayout;
    public final ImageButton shareButton;
    public final ImageView friendsListShadow;
    public final ImageView friendsIcon;
    public final TextView friendsText;
    /**
     * The four guidelines only position other views; each takes whatever the subclass passes and
     * may be null.
     */
    public final Guideline guidelineStart;
    public final Guideline guideline50;
    public final Guideline guidelineEnd;
    public final Guideline guidelineTop;
    public final ImageView legoIdImage;
    public final ImageView legoLogoImage;
    public final Button logoutButton;
    public final LinearLayout logoutContainer;
    public final TextView nameText;
    public final LottieAnimationView animationView;
    public final TextView loginMessage;
    public final TextView registerText;
    public final TextView loginText;
    public final ImageView personalImage;
    public final ImageView personalFriendsImage;
    public final Button signInButton;
    public final ConstraintLayout smallLayout;
    public final ImageView smallLegoIdImage;
    public final ImageView smallLegoLogoImage;
    public final ConstraintLayout bottomLayout;
    public final TextView welcomeText;
    /**
     * Presenter from the last setViewModel call; null until then, so binding code has to handle a
     * null presenter.
     */
    protected PersonalPresenter viewModel;

    /**
     * Takes the binding component, the root view and the number of observable slots the subclass
     * will register, then the views by position; textView becomes friendsText and sits between the
     * friends icon and the guidelines, so two swapped arguments of the same type still compile but
     * wire the wrong view.
     */
    protected PersonalPageBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, ImageView imageView, CardView cardView, ImageButton imageButton, ImageButton imageButton2,
                                  RecyclerView recyclerView, ConstraintLayout constraintLayout, ImageButton imageButton3, ImageView imageView2, ImageView imageView3,
                                  TextView textView, Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4, ImageView imageView4,
                                  ImageView imageView5, Button button, LinearLayout linearLayout, TextView textView2, LottieAnimationView lottieAnimationView,
                                  TextView textView3, TextView textView4, TextView textView5, ImageView imageView6, ImageView imageView7, Button button2,
                                  ConstraintLayout constraintLayout2, ImageView imageView8, ImageView imageView9, ConstraintLayout constraintLayout3, TextView textView6) {
        // The base class needs the slot count before the subclass registers any observable.
        super(bindingComponent, view, localFieldCount);
        this.avatarImage = imageView;
        this.cardView = cardView;
        this.closeButton = imageButton;
        this.friendsButton = imageButton2;
        this.friendsList = recyclerView;
        this.rootLayout = constraintLayout;
        this.shareButton = imageButton3;
        this.friendsListShadow = imageView2;
        this.friendsIcon = imageView3;
        this.friendsText = textView;
        this.guidelineStart = guideline;
        this.guideline50 = guideline2;
        this.guidelineEnd = guideline3;
        this.guidelineTop = guideline4;
        this.legoIdImage = imageView4;
        this.legoLogoImage = imageView5;
        this.logoutButton = button;
        this.logoutContainer = linearLayout;
        this.nameText = textView2;
        this.animationView = lottieAnimationView;
        this.loginMessage = textView3;
        this.registerText = textView4;
        this.loginText = textView5;
        this.personalImage = imageView6;
        this.personalFriendsImage = imageView7;
        this.signInButton = button2;
        this.smallLayout = constraintLayout2;
        this.smallLegoIdImage = imageView8;
        this.smallLegoLogoImage = imageView9;
        this.bottomLayout = constraintLayout3;
        this.welcomeText = textView6;
    }

    /**
     * Implementations store the presenter and schedule a rebind, so the views change on a later
     * binding pass, not inside this call.
     */
    public abstract void setViewModel(PersonalPresenter personalPresenter);
}
