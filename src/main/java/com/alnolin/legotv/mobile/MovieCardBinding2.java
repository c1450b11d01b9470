/*
 * Binds one movie card to a MyMoviesUiState: poster image, title, downloading flag, download
 * progress and downloaded flag. The state arrives through setMovie or setVariable, and its five
 * observables are watched as local fields 0–4. Each change sets one dirtyFlags bit and asks for a
 * rebind. executeBindings takes and clears the bits under the lock, reads only the values whose
 * bits are set, then updates just the matching views. Most view fields live in
 * MovieCardBindingBase2; three more are held here.
 */
package com.alnolin.legotv.mobile;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.feature.mymovies.adapter2.MyMoviesUiState;
import com.alnolin.legotv.mobile.model.ResizeableUri;
import com.alnolin.legotv.mobile.util.ViewBindingsKt;

public class MovieCardBinding2 extends MovieCardBindingBase2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Four views are found by id, in slots 8 to 11: play_icon, favorite_btn, avatar_multiple_users
     * and avatar; slots 0–7 are located by mapBindings without this map.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.play_icon, 8);
        viewsWithIds.put(R.id.favorite_btn, 9);
        viewsWithIds.put(R.id.avatar_multiple_users, 10);
        viewsWithIds.put(R.id.avatar, 11);
    }

    /**
     * Bits: 0x1 image, 0x2 title, 0x4 downloading, 0x8 download progress, 0x10 downloaded, 0x20
     * movie, 0x40 full invalidation. The constructor's invalidateAll replaces the initial -1 with
     * 0x40.
     */
    private long dirtyFlags = -1L;

    private final TextView descriptionText;

    private final ProgressBar loadingBar;

    private final FrameLayout loadingContainer;

    public MovieCardBinding2(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, MovieCardBinding2.includes, MovieCardBinding2.viewsWithIds));
    }

    private MovieCardBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots map to base fields: 11 avatar, 10 avatarMultipleUsers, 2 avatarImage, 1
        // avatarContainer, 3 downloadButton, 7 progressBar, 9 favoriteBtn, 0 progressContainer, 8
        // playIcon. They must follow the base constructor's parameter order, and the 5 is the
        // count of observable local fields.
        super(bindingComponent, root, 5, (FloatingActionButton) bindings[11], (FloatingActionButton) bindings[10], (ImageView) bindings[2], (FrameLayout) bindings[1], (ImageView) bindings[3], (ProgressBar) bindings[7], (ImageView) bindings[9], (FrameLayout) bindings[0], (ImageView) bindings[8]);
        // Tags are cleared on the views in slots 0–7 only; the id-mapped views in slots 8–11 keep
        // theirs.
        this.avatarImage.setTag(null);
        this.avatarContainer.setTag(null);
        this.downloadButton.setTag(null);
        this.progressBar.setTag(null);
        this.descriptionText = (TextView) bindings[4];
        this.descriptionText.setTag(null);
        this.loadingBar = (ProgressBar) bindings[5];
        this.loadingBar.setTag(null);
        this.loadingContainer = (FrameLayout) bindings[6];
        this.loadingContainer.setTag(null);
        this.progressContainer.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the only bit that reruns the focus-scale call in executeBindings, and it
            // also lies in every value mask, so it refreshes the whole card.
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // Variable id 1 is the movie state; any other id returns false.
            this.setMovie((MyMoviesUiState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks 0x20, which every value mask includes, so all values are reread and registrations move
     * to the new state's observables. The focus-scale call, tied to 0x40 alone, does not rerun.
     */
    public void setMovie(final MyMoviesUiState movie) {
        this.movie = movie;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Each case routes a registration slot from executeBindings to its handler; true tells the
        // base class to schedule a rebind.
        switch (localFieldId) {
            case 0: {
                return this.onChangeImage((ObservableField<ResizeableUri>) object, fieldId);
            }
            case 1: {
                return this.onChangeTitle((ObservableField<String>) object, fieldId);
            }
            case 2: {
                return this.onChangeDownloading((ObservableBoolean) object, fieldId);
            }
            case 3: {
                return this.onChangeProgress((ObservableInt) object, fieldId);
            }
            case 4: {
                return this.onChangeDownloaded((ObservableBoolean) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeImage(final ObservableField<ResizeableUri> observable, final int fieldId) {
        // Only fieldId 0, a change of the whole value, sets the bit; other ids are ignored. The
        // handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(final ObservableField<String> observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDownloading(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgress(final ObservableInt observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDownloaded(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock: a change that lands during the view updates keeps
            // its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean loading = false;
        ResizeableUri poster = null;
        String title = null;
        Drawable buttonAttrSrc = null;
        int progress = 0;
        int loadingVisibility = 0;
        final MyMoviesUiState item = this.movie;
        // 0x7F covers every bit set from outside this method. For example, a progress change alone
        // gives 0x8, which passes only the 0x68 test, so only progressBar is updated.
        if ((dirtyFlags & 0x7FL) != 0x0L) {
            if ((dirtyFlags & 0x61L) != 0x0L) {
                ObservableField<ResizeableUri> obsPoster = null;
                if (item != null) {
                    obsPoster = item.getImage();
                }
                // Re-registering moves the listener to the current state's observable; with no
                // state, null is passed and slot 0 watches nothing.
                this.updateRegistration(0, obsPoster);
                if (obsPoster != null) {
                    poster = obsPoster.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0x0L) {
                ObservableField<String> obsTitle = null;
                if (item != null) {
                    obsTitle = item.getTitle();
                }
                this.updateRegistration(1, obsTitle);
                if (obsTitle != null) {
                    title = obsTitle.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0x0L) {
                ObservableBoolean obsDownloading = null;
                if (item != null) {
                    // With no state or no observable, loading stays false, which gives VISIBLE for
                    // the button and false to both setVisibleAnimated calls.
                    obsDownloading = item.getDownloading();
                }
                this.updateRegistration(2, obsDownloading);
                if (obsDownloading != null) {
                    loading = obsDownloading.get();
                }
                if ((dirtyFlags & 0x64L) != 0x0L) {
                    if (loading) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // The download button is hidden while downloading but keeps its space in the layout.
                loadingVisibility = (loading ? View.INVISIBLE : View.VISIBLE);
            }
            if ((dirtyFlags & 0x68L) != 0x0L) {
                ObservableInt obsProgress = null;
                if (item != null) {
                    obsProgress = item.getDownloadProgress();
                }
                this.updateRegistration(3, obsProgress);
                if (obsProgress != null) {
                    progress = obsProgress.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0x0L) {
                ObservableBoolean obsDownloaded = null;
                if (item != null) {
                    obsDownloaded = item.getDownloaded();
                }
                this.updateRegistration(4, obsDownloaded);
                boolean isDownloaded = false;
                if (obsDownloaded != null) {
                    isDownloaded = obsDownloaded.get();
                }
                if ((dirtyFlags & 0x70L) != 0x0L) {
                    if (isDownloaded) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                final ImageView downloadButton = this.downloadButton;
                int attrDrawable;
                // getDownloaded() picks the drawable. True shows btn_download_confirmed; false,
                // including when there is no state, shows btn_download.
                if (isDownloaded) {
                    attrDrawable = R.drawable.btn_download_confirmed;
                } else {
                    attrDrawable = R.drawable.btn_download;
                }
                // The drawable is resolved through the download button and only when the
                // downloaded flag, the movie or everything was invalidated.
                buttonAttrSrc = getDrawableFromResource(downloadButton, attrDrawable);
            }
        }
        if ((dirtyFlags & 0x61L) != 0x0L) {
            // With no poster, the null value goes to loadResizableImage together with
            // placeholder_square and 512.
            ViewBindingsKt.loadResizableImage(this.avatarImage, poster, getDrawableFromResource(this.avatarImage, R.drawable.placeholder_square), 512);
        }
        if ((dirtyFlags & 0x40L) != 0x0L) {
            // Runs only when 0x40 is set, as after invalidateAll, never for a change of movie or
            // of a single value.
            ViewBindingsKt.animateFocusScale(this.avatarContainer, false, false, 200L);
        }
        if ((dirtyFlags & 0x70L) != 0x0L) {
            ImageViewBindingAdapter.setImageDrawable(this.downloadButton, buttonAttrSrc);
        }
        if ((dirtyFlags & 0x64L) != 0x0L) {
            // The button's visibility and both loading views are driven by the same downloading
            // value, so they always change together.
            this.downloadButton.setVisibility(loadingVisibility);
            ViewBindingsKt.setVisibleAnimated(this.loadingBar, loading, null);
            ViewBindingsKt.setVisibleAnimated(this.loadingContainer, loading, null);
        }
        if ((dirtyFlags & 0x68L) != 0x0L) {
            // The value comes from getDownloadProgress() and is 0 when there is no state or no
            // observable.
            this.progressBar.setProgress(progress);
        }
        if ((dirtyFlags & 0x62L) != 0x0L) {
            // The title is written into descriptionText.
            TextViewBindingAdapter.setText(this.descriptionText, title);
        }
    }
}
