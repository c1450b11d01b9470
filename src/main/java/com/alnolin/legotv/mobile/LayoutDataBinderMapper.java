/*
 * Resolves a data-binding object for an inflated layout. getDataBinder looks the layout resource
 * id up in layoutIds, then reads the root view's tag to pick the binding class for the resource
 * variant that was inflated, such as the default, land, sw600dp or v21 one. A layout it does not
 * know gives null rather than an error, which lets the data-binding runtime ask the mappers listed
 * in collectDependencies. A known layout with an unexpected tag is an error, not a fallback.
 * getLayoutId turns a root tag back into a layout id, and convertBrIdToString names the two
 * variable ids.
 */
package com.alnolin.legotv.mobile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.binding.ItemTopHeaderBinding;
import com.alnolin.legotv.mobile.binding.PromoBinding;
import com.alnolin.legotv.mobile.binding.UserFabBinding;
import com.alnolin.legotv.mobile.binding.ViewLegalItemBinding;
import com.alnolin.legotv.mobile.binding.ViewTopMenuBinding;
import com.alnolin.legotv.mobile.databinding.ViewErrorBinding;

import java.util.ArrayList;
import java.util.List;

public class LayoutDataBinderMapper extends DataBinderMapper {

  // Maps layout resource ids to the internal indices used by the switches below.
  private static final SparseIntArray layoutIds = new SparseIntArray(33);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can stand
    // for an unknown layout in the checks below; the capacity of 33 matches the entries.
    layoutIds.put(R.layout.activity_downloads, 1);
    layoutIds.put(R.layout.activity_force_update, 2);
    layoutIds.put(R.layout.activity_friends_list, 3);
    layoutIds.put(R.layout.activity_fullscreen_video, 4);
    layoutIds.put(R.layout.activity_home, 5);
    layoutIds.put(R.layout.activity_language_selector, 6);
    layoutIds.put(R.layout.activity_legal_menu, 7);
    layoutIds.put(R.layout.activity_license, 8);
    layoutIds.put(R.layout.activity_mymovies, 9);
    layoutIds.put(R.layout.activity_personal, 10);
    layoutIds.put(R.layout.activity_playlist_detail, 11);
    layoutIds.put(R.layout.activity_policy_detail, 12);
    layoutIds.put(R.layout.activity_theme_detail, 13);
    layoutIds.put(R.layout.item_downloaded_video, 14);
    layoutIds.put(R.layout.item_friends_list, 15);
    layoutIds.put(R.layout.item_movie_maker, 16);
    layoutIds.put(R.layout.item_mymovie, 17);
    layoutIds.put(R.layout.item_playlist, 18);
    layoutIds.put(R.layout.item_related_video, 19);
    layoutIds.put(R.layout.item_related_video_carousel, 20);
    layoutIds.put(R.layout.item_theme, 21);
    layoutIds.put(R.layout.item_top_header, 22);
    layoutIds.put(R.layout.item_top_image, 23);
    layoutIds.put(R.layout.item_video, 24);
    layoutIds.put(R.layout.mymovies_header, 25);
    layoutIds.put(R.layout.mymovies_sample, 26);
    layoutIds.put(R.layout.playlist_header, 27);
    layoutIds.put(R.layout.theme_header, 28);
    layoutIds.put(R.layout.view_error, 29);
    layoutIds.put(R.layout.view_legal_item, 30);
    layoutIds.put(R.layout.view_promo, 31);
    layoutIds.put(R.layout.view_top_menu, 32);
    layoutIds.put(R.layout.view_user_fab, 33);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout id missing from the table gives 0 and skips straight to the final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Checked before the tag is read, so an untagged view of a layout this mapper does not own
    // returns null instead of throwing.
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // Every known layout needs a tag on its root view, since the tag string is what tells apart
      // the variants of one layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // For example, "layout-sw600dp/activity_downloads_0" gives DownloadItemBinding3 and
          // "layout/activity_downloads_0" gives DownloadsFragmentBinding; the match is exact, so
          // the order of the checks does not matter.
          if ("layout-sw600dp/activity_downloads_0".equals(tag)) {
            return new DownloadItemBinding3(bindingComponent, view);
          }
          if ("layout/activity_downloads_0".equals(tag)) {
            return new DownloadsFragmentBinding(bindingComponent, view);
          }
          // Any other tag, such as an unlisted land variant, is rejected here instead of falling
          // back to the default binding.
          throw new IllegalArgumentException("The tag for activity_downloads is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_force_update_0".equals(tag)) {
            return new ForceUpdateContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_force_update is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_friends_list_0".equals(tag)) {
            return new FriendsListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_friends_list is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_fullscreen_video_0".equals(tag)) {
            return new FullscreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fullscreen_video is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_home_0".equals(tag)) {
            return new HomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_language_selector_0".equals(tag)) {
            return new LanguageSelectorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_language_selector is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout-land/activity_legal_menu_0".equals(tag)) {
            // This layout's bindings take an array of root views, so the single view is wrapped in
            // a one-element array; view_error, view_legal_item and view_top_menu are handled the
            // same way.
            return new LegalInfoBinding(bindingComponent, new View[] {view});
          }
          if ("layout/activity_legal_menu_0".equals(tag)) {
            return new LegalBindingImpl(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for activity_legal_menu is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_license_0".equals(tag)) {
            return new LicenseContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_license is invalid. Received: " + tag);
        }
        case  9: {
          // Three variants share this layout (land, default and sw600dp), each with its own
          // binding class.
          if ("layout-land/activity_mymovies_0".equals(tag)) {
            return new MyMoviesBinding(bindingComponent, view);
          }
          if ("layout/activity_mymovies_0".equals(tag)) {
            return new FragmentMyMoviesBinding(bindingComponent, view);
          }
          if ("layout-sw600dp/activity_mymovies_0".equals(tag)) {
            return new MyMoviesBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mymovies is invalid. Received: " + tag);
        }
        case  10: {
          // Land gives PersonalPageBindingImpl2 and the default variant gives
          // PersonalPageBindingImpl; any other variant tag throws.
          if ("layout-land/activity_personal_0".equals(tag)) {
            return new PersonalPageBindingImpl2(bindingComponent, view);
          }
          if ("layout/activity_personal_0".equals(tag)) {
            return new PersonalPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal is invalid. Received: " + tag);
        }
        case  11: {
          // The smallest-width 600dp variant gets PlaylistDetailBindingImpl2, the default one
          // PlaylistDetailBindingImpl.
          if ("layout-sw600dp/activity_playlist_detail_0".equals(tag)) {
            return new PlaylistDetailBindingImpl2(bindingComponent, view);
          }
          if ("layout/activity_playlist_detail_0".equals(tag)) {
            return new PlaylistDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_playlist_detail is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_policy_detail_0".equals(tag)) {
            return new PolicyDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_policy_detail is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_theme_detail_0".equals(tag)) {
            return new ThemeDetailBinding(bindingComponent, view);
          }
          if ("layout-sw600dp/activity_theme_detail_0".equals(tag)) {
            return new ThemeDetailBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_theme_detail is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/item_downloaded_video_0".equals(tag)) {
            return new DownloadItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_downloaded_video is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/item_friends_list_0".equals(tag)) {
            return new FriendItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_friends_list is invalid. Received: " + tag);
        }
        case  16: {
          // A single variant, whose binding locates its own child views from the root it is given.
          if ("layout/item_movie_maker_0".equals(tag)) {
            return new ItemMovieMakerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_movie_maker is invalid. Received: " + tag);
        }
        case  17: {
          // Only the layout-v21 variant is accepted; a tag of "layout/item_mymovie_0" reaches the
          // throw below.
          if ("layout-v21/item_mymovie_0".equals(tag)) {
            return new MovieCardBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_mymovie is invalid. Received: " + tag);
        }
        case  18: {
          // Binding class names here do not follow layout names (item_playlist gives
          // HomeItemBindingImpl, item_theme gives HomeItemBinding2), so find a layout's class
          // through its case.
          if ("layout/item_playlist_0".equals(tag)) {
            return new HomeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_playlist is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/item_related_video_0".equals(tag)) {
            return new MovieItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_related_video is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/item_related_video_carousel_0".equals(tag)) {
            return new PlayableCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_related_video_carousel is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/item_theme_0".equals(tag)) {
            return new HomeItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_theme is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/item_top_header_0".equals(tag)) {
            return new ItemTopHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_top_header is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/item_top_image_0".equals(tag)) {
            return new ItemTopImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_top_image is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/item_video_0".equals(tag)) {
            return new MovieItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
        }
        case  25: {
          // The sw600dp variant gives HeaderGuidelineBinding; the default gives
          // FavoriteHeaderBinding.
          if ("layout-sw600dp/mymovies_header_0".equals(tag)) {
            return new HeaderGuidelineBinding(bindingComponent, view);
          }
          if ("layout/mymovies_header_0".equals(tag)) {
            return new FavoriteHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mymovies_header is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/mymovies_sample_0".equals(tag)) {
            return new MovieCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mymovies_sample is invalid. Received: " + tag);
        }
        case  27: {
          // The default variant gives BorderHeaderItemBindingImpl and sw600dp gives
          // ImageHeaderItemBindingImpl; theme_header below splits the same way.
          if ("layout/playlist_header_0".equals(tag)) {
            return new BorderHeaderItemBindingImpl(bindingComponent, view);
          }
          if ("layout-sw600dp/playlist_header_0".equals(tag)) {
            return new ImageHeaderItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for playlist_header is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/theme_header_0".equals(tag)) {
            return new ThemeHeaderBinding(bindingComponent, view);
          }
          if ("layout-sw600dp/theme_header_0".equals(tag)) {
            return new ThemeHeroBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for theme_header is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/view_error_0".equals(tag)) {
            return new ViewErrorBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for view_error is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/view_legal_item_0".equals(tag)) {
            return new ViewLegalItemBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for view_legal_item is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/view_promo_0".equals(tag)) {
            return new PromoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_promo is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/view_top_menu_0".equals(tag)) {
            return new ViewTopMenuBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for view_top_menu is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/view_user_fab_0".equals(tag)) {
            return new UserFabBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_user_fab is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from layoutIds, because each of the 33 cases either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array gives null before layoutIds is consulted.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag chooses the variant; the other roots are passed along unchanged.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only layouts 7, 29, 30 and 32 have multi-root bindings; any other known id leaves the
      // switch and returns null.
      switch(localizedLayoutId) {
        case  7: {
          // Same tag-to-class choice as the single-view case 7, but the whole array is passed on.
          if ("layout-land/activity_legal_menu_0".equals(tag)) {
            return new LegalInfoBinding(bindingComponent, views);
          }
          if ("layout/activity_legal_menu_0".equals(tag)) {
            return new LegalBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for activity_legal_menu is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/view_error_0".equals(tag)) {
            return new ViewErrorBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_error is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/view_legal_item_0".equals(tag)) {
            return new ViewLegalItemBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_legal_item is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/view_top_menu_0".equals(tag)) {
            return new ViewTopMenuBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_top_menu is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A root tag is "<variant>/<layout name>_0", and every variant shares its layout's id. Tags of
    // layouts this mapper does not know give 0, so other mappers are asked.
    if (tag == null || tag.indexOf('/') < 0 || !tag.endsWith("_0")) {
      // Tags without a slash or without the "_0" ending are treated as unknown.
      return 0;
    }
    try {
      // For "layout-land/activity_mymovies_0", the text after the slash minus the trailing "_0" is
      // "activity_mymovies"; that R.layout field's value is read by reflection.
      int layoutId = R.layout.class.getField(tag.substring(tag.indexOf('/') + 1, tag.length() - 2)).getInt(null);
      // A field that exists in R.layout but has no entry in layoutIds still gives 0.
      return layoutIds.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // A missing field or a failed field read both end here and give 0.
      return 0;
    }
  }

  /**
   * Any id other than 0 or 1 maps to null; id 0 is the "_all" id that
   * ItemMovieMakerBindingImpl.onItemsChanged treats as a whole-value change.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Every binding of this app has the single variable id 1, its view model.
    return localId == 0 ? "_all" : localId == 1 ? "viewModel" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The androidx base-adapters mapper and the base module's mapper are returned so the runtime
    // can ask them for layouts this mapper answers with null.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.alnolin.legotv.base.BaseDataBinderMapper());
    return result;
  }
}
