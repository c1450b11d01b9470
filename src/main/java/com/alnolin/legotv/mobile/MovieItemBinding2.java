/*
 * Binds a ScreenState to a movie tile. Nine observable fields of the state feed the background
 * image, title, badge, my_movies icon, progress bar, focus scale and the download button with its
 * overlays. Each field listener sets one low bit of dirtyFlags, setItem sets 0x200 and
 * invalidateAll sets 0x400. executeBindings takes the bits under the lock, re-reads only the
 * fields whose mask matches and then updates the matching views. The download button, progress
 * container and expiring overlay are decided together from getEmpty() and getFailed(), so a change
 * to either recomputes all three.
 */
package com.alnolin.legotv.mobile;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.feature.shared.videolist.ScreenState;
import com.alnolin.legotv.mobile.model.ResizeableUri;
import com.alnolin.legotv.mobile.util.ViewBindingsKt;

public class MovieItemBinding2 extends ShelfStateBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // description_bar and play_icon have ids but no expressions; they take slots 11 and 12 of the
    // 13-slot array and are only handed to the superclass.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.description_bar, 11);
    sViewsWithIds.put(R.id.play_icon, 12);
  }
  /**
   * Low bits follow the local field ids: 0x1 getProduct(), 0x2 getQuery(), 0x4 getSelected(), 0x8
   * getEmpty(), 0x10 getRefreshing(), 0x20 getEnabled(), 0x40 getPosition(), 0x80 getFailed(),
   * 0x100 getLoading(); 0x200 is a new state and 0x400 a full invalidation. The -1 start value is
   * replaced by invalidateAll in the constructor.
   */
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final ConstraintLayout rootLayout4;
  @NonNull
  private final RotateLayout rotateLayout;
  @NonNull
  private final TextView descriptionText;
  @NonNull
  private final FrameLayout progressContainer;
  @NonNull
  private final TextView titleText;
  @NonNull
  private final FrameLayout expiringContainer;

  public MovieItemBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private MovieItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 9
        , (android.widget.ImageView) bindings[9]
        , (android.widget.FrameLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ProgressBar) bindings[7]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[12]
        );
    this.backgroundImage.setTag(null);
    this.container.setTag(null);
    this.logoImage.setTag(null);
    this.progressBar.setTag(null);
    this.errorImage.setTag(null);
    this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout4.setTag(null);
    this.rotateLayout = (com.github.rongi.rotate_layout.layout.RotateLayout) bindings[1];
    this.rotateLayout.setTag(null);
    this.descriptionText = (android.widget.TextView) bindings[2];
    this.descriptionText.setTag(null);
    this.progressContainer = (android.widget.FrameLayout) bindings[4];
    this.progressContainer.setTag(null);
    this.titleText = (android.widget.TextView) bindings[5];
    this.titleText.setTag(null);
    this.expiringContainer = (android.widget.FrameLayout) bindings[6];
    this.expiringContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x400 sits in every mask below, so the next pass re-reads all nine fields and rebinds
        // every view.
        dirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setItem((ScreenState) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  public void setItem(@Nullable ScreenState Item) {
    this.viewModel = Item;
    synchronized(this) {
      // 0x200 is also in every mask, so a new state re-registers and re-reads all nine fields; a
      // null state registers none and binds default values.
      dirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each id matches the updateRegistration call for its observable: 2 is getSelected(), 3
    // getEmpty(), 4 getRefreshing(), 5 getEnabled(), 7 getFailed() and 8 getLoading().
    switch (localFieldId) {
      case 0 :
        return onChangeItemModel((ObservableField<ResizeableUri>) object, fieldId);
      case 1 :
        return onChangeItemTitle((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeItemIsAvailable((ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeItemIsExpiring((ObservableBoolean) object, fieldId);
      case 4 :
        return onChangeItemIsDownloaded((ObservableBoolean) object, fieldId);
      case 5 :
        return onChangeItemIsUpdating((ObservableBoolean) object, fieldId);
      case 6 :
        return onChangeItemProgress((ObservableInt) object, fieldId);
      case 7 :
        return onChangeItemIsOffline((ObservableBoolean) object, fieldId);
      case 8 :
        return onChangeItemIsFavorite((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemModel(ObservableField<ResizeableUri> ItemModel, int fieldId) {
    // In every handler below, only field id 0, the whole-value change from set(), marks a bit;
    // other ids return false and trigger no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemTitle(ObservableField<String> ItemTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemIsAvailable(ObservableBoolean ItemIsAvailable, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemIsExpiring(ObservableBoolean ItemIsExpiring, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemIsDownloaded(ObservableBoolean ItemIsDownloaded, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemIsUpdating(ObservableBoolean ItemIsUpdating, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemProgress(ObservableInt ItemProgress, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemIsOffline(ObservableBoolean ItemIsOffline, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemIsFavorite(ObservableBoolean ItemIsFavorite, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock lets a change that lands mid-pass set a fresh bit for
      // the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ScreenState item = viewModel;
    ObservableField<ResizeableUri> itemProduct = null;
    ResizeableUri itemProductGet = null;
    ObservableField<String> itemQuery = null;
    String itemQueryGet = null;
    ObservableBoolean itemSelected = null;
    boolean itemSelectedGet = false;
    String badgeText = null;
    int badgeColor = 0;
    ObservableBoolean itemEmpty = null;
    boolean itemEmptyGet = false;
    boolean itemNotEmpty = false;
    ObservableBoolean itemInMyMovies = null;
    boolean itemInMyMoviesGet = false;
    Drawable myMoviesDrawable = null;
    ObservableBoolean itemBadgeVisible = null;
    boolean itemBadgeVisibleGet = false;
    int badgeVisibility = 0;
    ObservableInt itemProgress = null;
    int itemProgressGet = 0;
    ObservableBoolean itemFailed = null;
    boolean itemFailedGet = false;
    Drawable downloadDrawable = null;
    ObservableBoolean itemLoading = null;
    boolean itemLoadingGet = false;
    boolean emptyAndNotFailed = false;
    int downloadVisibility = 0;
    int progressVisibility = 0;

    // 0x7ff covers every bit the setters and listeners set, so this block runs on any change; each
    // inner mask pairs one field bit with 0x600.
    if ((dirtyFlags & 0x7ffL) != 0) {


        if ((dirtyFlags & 0x601L) != 0) {
                if (item != null) {
                    itemProduct = item.getProduct();
                }
                // Re-registering with the current state's field moves the listener when the state
                // or its field is replaced; a null field unregisters slot 0.
                updateRegistration(0, itemProduct);


                if (itemProduct != null) {
                    itemProductGet = itemProduct.get();
                }
        }
        if ((dirtyFlags & 0x602L) != 0) {

                if (item != null) {
                    itemQuery = item.getQuery();
                }
                updateRegistration(1, itemQuery);


                if (itemQuery != null) {
                    itemQueryGet = itemQuery.get();
                }
        }
        if ((dirtyFlags & 0x604L) != 0) {

                if (item != null) {
                    itemSelected = item.getSelected();
                }
                updateRegistration(2, itemSelected);


                if (itemSelected != null) {
                    itemSelectedGet = itemSelected.get();
                }
            // Bits 0x800 and above only record the chosen branch in the local copy and are never
            // written back; of these, only 0x2000 and 0x4000000 are tested again, by the
            // empty-item block below.
            if((dirtyFlags & 0x604L) != 0) {
                if(itemSelectedGet) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                }
            }


                // Example: getSelected() true shows the new_content string on lego_orange, and
                // false shows expiring_content on black; a null state reads as false.
                badgeText = descriptionText.getResources().getString(itemSelectedGet ? R.string.new_content : R.string.expiring_content);
                badgeColor = getColorFromResource(descriptionText, itemSelectedGet ? R.color.lego_orange : R.color.black);
        }

        // The mask includes 0x80, so a change to getFailed() also re-reads getEmpty(), and the
        // combined visibility logic below works from current values of both.
        if ((dirtyFlags & 0x688L) != 0) {

                if (item != null) {
                    itemEmpty = item.getEmpty();
                }
                updateRegistration(3, itemEmpty);


                if (itemEmpty != null) {
                    itemEmptyGet = itemEmpty.get();
                }
            if((dirtyFlags & 0x688L) != 0) {
                if(itemEmptyGet) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }


                itemNotEmpty = !itemEmptyGet;
            if((dirtyFlags & 0x688L) != 0) {
                if(itemNotEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        if ((dirtyFlags & 0x610L) != 0) {

                if (item != null) {
                    itemInMyMovies = item.getRefreshing();
                }
                updateRegistration(4, itemInMyMovies);


                if (itemInMyMovies != null) {
                    itemInMyMoviesGet = itemInMyMovies.get();
                }
            if((dirtyFlags & 0x610L) != 0) {
                if(itemInMyMoviesGet) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }


                // errorImage shows my_movies_on when getRefreshing() is true, else my_movies_off.
                myMoviesDrawable = getDrawableFromResource(errorImage, itemInMyMoviesGet ? R.drawable.my_movies_on : R.drawable.my_movies_off);
        }
        if ((dirtyFlags & 0x620L) != 0) {

                if (item != null) {
                    itemBadgeVisible = item.getEnabled();
                }
                updateRegistration(5, itemBadgeVisible);


                if (itemBadgeVisible != null) {
                    itemBadgeVisibleGet = itemBadgeVisible.get();
                }
            if((dirtyFlags & 0x620L) != 0) {
                if(itemBadgeVisibleGet) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


                // getEnabled() true makes rotateLayout VISIBLE, otherwise GONE.
                badgeVisibility = itemBadgeVisibleGet ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x640L) != 0) {

                if (item != null) {
                    itemProgress = item.getPosition();
                }
                updateRegistration(6, itemProgress);


                if (itemProgress != null) {
                    itemProgressGet = itemProgress.get();
                }
        }
        // The failed value read here picks the download drawable and also feeds the visibility
        // logic below.
        if ((dirtyFlags & 0x680L) != 0) {

                if (item != null) {
                    itemFailed = item.getFailed();
                }
                updateRegistration(7, itemFailed);


                if (itemFailed != null) {
                    itemFailedGet = itemFailed.get();
                }
            if((dirtyFlags & 0x680L) != 0) {
                if(itemFailedGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // The chosen drawable is applied to logoImage only when 0x680 is set.
                if (itemFailedGet) {
                    downloadDrawable = getDrawableFromResource(logoImage, R.drawable.btn_download_confirmed);
                }
                else {
                    downloadDrawable = getDrawableFromResource(logoImage, R.drawable.btn_download);
                }
        }
        // getLoading() is passed straight to animateFocusScale on container.
        if ((dirtyFlags & 0x700L) != 0) {

                if (item != null) {
                    itemLoading = item.getLoading();
                }
                updateRegistration(8, itemLoading);


                if (itemLoading != null) {
                    itemLoadingGet = itemLoading.get();
                }
        }
    }
    // only reached when the item is empty: the failed flag decides the expiring overlay
    if ((dirtyFlags & 0x4002000L) != 0) {

                // If only 0x8 changed, the 0x680 block above was skipped and itemFailedGet would
                // still be false, so getFailed() is read again before the overlay is decided.
                if (item != null) {
                    itemFailed = item.getFailed();
                }
                updateRegistration(7, itemFailed);


                if (itemFailed != null) {
                    itemFailedGet = itemFailed.get();
                }
            if((dirtyFlags & 0x680L) != 0) {
                if(itemFailedGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // 0x4000000 is set only when getEmpty() was true, so here emptyAndNotFailed becomes
            // the negated failed value of an empty item.
            if((dirtyFlags & 0x4000000L) != 0) {
                emptyAndNotFailed = !itemFailedGet;
            }
    }
    if ((dirtyFlags & 0x688L) != 0) {
            // a non-empty item always shows the download button
            if (itemNotEmpty) {
                // Overriding itemFailedGet here affects only visibility; downloadDrawable was
                // already chosen from the real getFailed() value.
                itemFailedGet = true;
            }
            if (!itemEmptyGet) {
                emptyAndNotFailed = false;
            }
            if((dirtyFlags & 0x688L) != 0) {
                if(itemFailedGet) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x688L) != 0) {
                if(emptyAndNotFailed) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            // Worked cases: empty and not failed gives logoImage INVISIBLE, progressContainer
            // VISIBLE and the expiring overlay shown; empty and failed gives logoImage VISIBLE
            // with both overlays hidden; not empty gives logoImage VISIBLE with both hidden,
            // whatever getFailed() says.
            downloadVisibility = itemFailedGet ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            progressVisibility = emptyAndNotFailed ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
    }
    else {
            // No view reads the value when 0x688 is clear, since the three views that use it are
            // skipped.
            emptyAndNotFailed = false;
    }

    if ((dirtyFlags & 0x601L) != 0) {
            ViewBindingsKt.loadResizableImage(backgroundImage, itemProductGet, getDrawableFromResource(backgroundImage, R.drawable.placeholder_square), Integer.valueOf(256));
    }
    if ((dirtyFlags & 0x700L) != 0) {
            ViewBindingsKt.animateFocusScale(container, itemLoadingGet, false, 200L);
    }
    if ((dirtyFlags & 0x680L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(logoImage, downloadDrawable);
    }
    if ((dirtyFlags & 0x688L) != 0) {
            logoImage.setVisibility(downloadVisibility);
            progressContainer.setVisibility(progressVisibility);
            ViewBindingsKt.setVisibleAnimated(expiringContainer, emptyAndNotFailed, (Long) null);
    }
    if ((dirtyFlags & 0x640L) != 0) {
            progressBar.setProgress(itemProgressGet);
    }
    if ((dirtyFlags & 0x610L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(errorImage, myMoviesDrawable);
    }
    if ((dirtyFlags & 0x620L) != 0) {
            rotateLayout.setVisibility(badgeVisibility);
    }
    if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(descriptionText, badgeText);
            // The color chosen above is wrapped as a drawable so it replaces the whole background
            // of descriptionText.
            ViewBindingAdapter.setBackground(descriptionText, Converters.convertColorToDrawable(badgeColor));
    }
    if ((dirtyFlags & 0x602L) != 0) {
            // titleText shows getQuery()'s value; a null field or state sets null text.
            TextViewBindingAdapter.setText(titleText, itemQueryGet);
    }
  }
}
