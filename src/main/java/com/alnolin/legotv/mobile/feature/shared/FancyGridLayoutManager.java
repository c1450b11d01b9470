/*
 * Lays out RecyclerView children on a four-column grid. The grid repeats in blocks of 1, 2 or 10
 * items, chosen by device type and orientation, with an optional full-width header as the first
 * item and an optional full-width bottom carousel as the last. Each layout or scroll pass goes
 * through fillData, which finds the first and last positions to show from scrollOffset, refreshes
 * the header and carousel flags from the callbacks, then scraps every view and re-adds each item
 * in that range. cellTypeAt gives each item its slot in the block, applyCellSize turns the slot
 * into a span-based size, and applyCellPosition turns it into a column offset and a top that
 * subtracts scrollOffset. Cell width, cell height and the device checks are lazy values, computed
 * on first read and then kept.
 */
package com.alnolin.legotv.mobile.feature.shared;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.util.ScreenUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class FancyGridLayoutManager extends RecyclerView.LayoutManager {
   // Metadata of the lazily computed properties, in the order of their delegate fields
   static final KProperty[] delegatedProperties = new KProperty[]{
      (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FancyGridLayoutManager.class), "childWidth", "getChildWidth()I")),
      (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FancyGridLayoutManager.class), "childHeight", "getChildHeight()I")),
      (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FancyGridLayoutManager.class), "isPhone", "isPhone()Z")),
      (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FancyGridLayoutManager.class), "isTablet", "isTablet()Z")),
      (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FancyGridLayoutManager.class), "isPhonePortrait", "isPhonePortrait()Z")),
      (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FancyGridLayoutManager.class), "isSmallTabletPortrait", "isSmallTabletPortrait()Z")),
      (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FancyGridLayoutManager.class), "isLargeTabletPortrait", "isLargeTabletPortrait()Z")),
      (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FancyGridLayoutManager.class), "isPhoneLandscape", "isPhoneLandscape()Z")),
      (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FancyGridLayoutManager.class), "isSmallTabletLandscape", "isSmallTabletLandscape()Z")),
      (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FancyGridLayoutManager.class), "isLargeTabletLandscape", "isLargeTabletLandscape()Z")),
      (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FancyGridLayoutManager.class), "itemCountInBlock", "getItemCountInBlock()I"))};
   /**
    * Vertical scroll in pixels; scrollVerticallyBy never lets it drop below 0.
    */
   private int scrollOffset;
   /**
    * Set at the start of every fillData pass from the callbacks. positionOffset, cellTypeAt and
    * the scroll limit read them, so any call between passes sees the values from the last pass.
    */
   private boolean topCarouselShown;
   private boolean bottomCarouselShown;
   private boolean headerShown;
   /**
    * Header height on phones; on other devices the header uses rowHeight instead.
    */
   private final int topImageHeight;
   /**
    * Height of the bottom carousel, and of the header on devices that are not phones.
    */
   private final int rowHeight;
   /**
    * Queried on every fillData pass. The header counts as shown when this callback or
    * hasTopCarousel returns true.
    */
   private Function0<Boolean> hasOnlyTopImage;
   private Function0<Boolean> hasTopCarousel;
   private Function0<Boolean> hasBottomCarousel;
   private Context context;
   /**
    * Each delegate runs its function once, on first read, and caches the result for the life of
    * this manager, so childWidth keeps the width seen at that first read.
    */
   private final Lazy childWidthDelegate;
   private final Lazy childHeightDelegate;
   private final Lazy isPhoneDelegate;
   private final Lazy isTabletDelegate;
   private final Lazy isPhonePortraitDelegate;
   private final Lazy isSmallTabletPortraitDelegate;
   private final Lazy isLargeTabletPortraitDelegate;
   private final Lazy isPhoneLandscapeDelegate;
   private final Lazy isSmallTabletLandscapeDelegate;
   private final Lazy isLargeTabletLandscapeDelegate;
   private final Lazy itemCountInBlockDelegate;
   public static final FancyGridLayoutManager.Companion Companion = new FancyGridLayoutManager.Companion((DefaultConstructorMarker) null);

   public final Context getContext() {
      return this.context;
   }

   /**
    * ratio is a cell's width divided by its height. The three callbacks may change their answers
    * between passes, since fillData asks them again each time.
    */
   public FancyGridLayoutManager(float ratio, int topImageHeight, int rowHeight, Function0<Boolean> hasOnlyTopImage, Function0<Boolean> hasTopCarousel, Function0<Boolean> hasBottomCarousel, Context context) {
      super();
      Intrinsics.checkParameterIsNotNull(hasOnlyTopImage, "hasOnlyTopImage");
      Intrinsics.checkParameterIsNotNull(hasTopCarousel, "hasTopCarousel");
      Intrinsics.checkParameterIsNotNull(hasBottomCarousel, "hasBottomCarousel");
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.topImageHeight = topImageHeight;
      this.rowHeight = rowHeight;
      this.hasOnlyTopImage = hasOnlyTopImage;
      this.hasTopCarousel = hasTopCarousel;
      this.hasBottomCarousel = hasBottomCarousel;
      this.context = context;
      // The grid is four columns wide
      this.childWidthDelegate = LazyKt.lazy(new Function0<Integer>() {
         @Override
         public Integer invoke() {
            // Integer division drops the remainder: 1000 px wide with 20 px padding on each side
            // gives 960 / 4 = 240.
            return (FancyGridLayoutManager.this.getWidth() - FancyGridLayoutManager.this.getPaddingLeft() - FancyGridLayoutManager.this.getPaddingRight()) / 4;
         }
      });
      this.childHeightDelegate = LazyKt.lazy(new Function0<Integer>() {
         @Override
         public Integer invoke() {
            // Rounds to the nearest pixel; with childWidth 240 and the default ratio 1.3333334
            // this gives 180.
            return Math.round((float) FancyGridLayoutManager.this.getChildWidth() / ratio);
         }
      });
      this.isPhoneDelegate = LazyKt.lazy(new Function0<Boolean>() {
         @Override
         public Boolean invoke() {
            return ScreenUtils.isPhone(FancyGridLayoutManager.this.getContext());
         }
      });
      this.isTabletDelegate = LazyKt.lazy(new Function0<Boolean>() {
         @Override
         public Boolean invoke() {
            return ScreenUtils.isTablet(FancyGridLayoutManager.this.getContext());
         }
      });
      this.isPhonePortraitDelegate = LazyKt.lazy(new Function0<Boolean>() {
         @Override
         public Boolean invoke() {
            return ScreenUtils.isPhonePortrait(FancyGridLayoutManager.this.getContext());
         }
      });
      this.isSmallTabletPortraitDelegate = LazyKt.lazy(new Function0<Boolean>() {
         @Override
         public Boolean invoke() {
            return ScreenUtils.isTabletPortrait(FancyGridLayoutManager.this.getContext());
         }
      });
      this.isLargeTabletPortraitDelegate = LazyKt.lazy(new Function0<Boolean>() {
         @Override
         public Boolean invoke() {
            return ScreenUtils.isXLargePortrait(FancyGridLayoutManager.this.getContext());
         }
      });
      this.isPhoneLandscapeDelegate = LazyKt.lazy(new Function0<Boolean>() {
         @Override
         public Boolean invoke() {
            return ScreenUtils.isPhoneLandscape(FancyGridLayoutManager.this.getContext());
         }
      });
      this.isSmallTabletLandscapeDelegate = LazyKt.lazy(new Function0<Boolean>() {
         @Override
         public Boolean invoke() {
            return ScreenUtils.isTabletLandscape(FancyGridLayoutManager.this.getContext());
         }
      });
      this.isLargeTabletLandscapeDelegate = LazyKt.lazy(new Function0<Boolean>() {
         @Override
         public Boolean invoke() {
            return ScreenUtils.isXLargeLandscape(FancyGridLayoutManager.this.getContext());
         }
      });
      this.itemCountInBlockDelegate = LazyKt.lazy(new Function0<Integer>() {
         @Override
         public Integer invoke() {
            // Phone portrait gives 1 item per block, phone landscape and small-tablet portrait
            // give 2, and every other case gives 10. Phone portrait is checked first, so it wins
            // if several checks hold.
            return FancyGridLayoutManager.this.isPhonePortrait() ? 1 : (!FancyGridLayoutManager.this.isPhoneLandscape() && !FancyGridLayoutManager.this.isSmallTabletPortrait() ? 10 : 2);
         }
      });
   }

   // Applies the default values for the arguments whose bits are set in defaultsMask
   public FancyGridLayoutManager(float ratio, int topImageHeight, int rowHeight, Function0 hasOnlyTopImage, Function0 hasTopCarousel, Function0 hasBottomCarousel, Context context, int defaultsMask, DefaultConstructorMarker marker) {
      // Bits 1, 8, 16 and 32 select the defaults for ratio (1.3333334) and for the three callbacks
      // (each returning false). topImageHeight, rowHeight and context are always taken as passed.
      this((defaultsMask & 1) != 0 ? 1.3333334F : ratio, topImageHeight, rowHeight,
            (defaultsMask & 8) != 0 ? new Function0<Boolean>() {
               @Override
               public Boolean invoke() {
                  return false;
               }
            } : hasOnlyTopImage,
            (defaultsMask & 16) != 0 ? new Function0<Boolean>() {
               @Override
               public Boolean invoke() {
                  return false;
               }
            } : hasTopCarousel,
            (defaultsMask & 32) != 0 ? new Function0<Boolean>() {
               @Override
               public Boolean invoke() {
                  return false;
               }
            } : hasBottomCarousel,
            context);
   }

   @Override
   public RecyclerView.LayoutParams generateDefaultLayoutParams() {
      // -1 is MATCH_PARENT and -2 is WRAP_CONTENT; applyCellSize overwrites width and height for
      // every view placed.
      return new RecyclerView.LayoutParams(-1, -2);
   }

   @Override
   public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
      Intrinsics.checkParameterIsNotNull(recycler, "recycler");
      Intrinsics.checkParameterIsNotNull(state, "state");
      // Every layout pass rebuilds the visible range from scratch.
      this.fillData(recycler, state);
   }

   @Override
   public boolean canScrollVertically() {
      // Scrolling is refused until a layout pass has added at least one child.
      return this.getChildCount() != 0;
   }

   @Override
   public int scrollVerticallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
      Intrinsics.checkParameterIsNotNull(recycler, "recycler");
      Intrinsics.checkParameterIsNotNull(state, "state");
      int prevOffset = this.scrollOffset;
      // The item count less the header and the bottom carousel; for example, 22 items with both
      // shown gives 20.
      int position = this.getItemCount();
      if (this.headerShown) {
         --position;
      }

      if (this.bottomCarouselShown) {
         --position;
      }

      // The outer max keeps the offset at 0 when the content is shorter than the view. For
      // example, offset 100, delta 50 and a limit of 120 give 120 and a return of 20.
      this.scrollOffset = Math.max(0, Math.min(this.scrollOffset + delta, this.positionOffset(position) - this.getHeight() + this.getPaddingBottom()));
      Log.d("OOM", "prevOffset = " + prevOffset);
      Log.d("OOM", "position = " + position);
      Log.d("OOM", "scrollOffset = " + this.scrollOffset);
      // Returning only the distance actually moved tells RecyclerView how much of the delta was
      // used; when nothing moved, no refill runs.
      if (this.scrollOffset != prevOffset) {
         this.fillData(recycler, state);
         return this.scrollOffset - prevOffset;
      } else {
         return 0;
      }
   }

   @Override
   public View onInterceptFocusSearch(View focused, int direction) {
      Intrinsics.checkParameterIsNotNull(focused, "focused");
      // 66 is View.FOCUS_RIGHT and 17 is View.FOCUS_LEFT: focus is kept on cells at the right and left edges of the grid
      switch (this.cellTypeAt(this.getPosition(focused))) {
         // RightTop, RightBottom and MidLeftFull touch the right edge (column 3, or columns 2 to 3
         // for the two-column MidLeftFull), so a right move returns the focused view itself
         // instead of searching further.
         case RightTop:
            if (direction != 66) {
               focused = super.onInterceptFocusSearch(focused, direction);
            }
            break;
         case RightBottom:
            if (direction != 66) {
               focused = super.onInterceptFocusSearch(focused, direction);
            }
            break;
         case MidLeftFull:
            if (direction != 66) {
               focused = super.onInterceptFocusSearch(focused, direction);
            }
            break;
         // LeftLarge, LeftSmall and LeftBottom start at column 0, so a left move returns the same
         // view.
         case LeftLarge:
            if (direction != 17) {
               focused = super.onInterceptFocusSearch(focused, direction);
            }
            break;
         case LeftSmall:
            if (direction != 17) {
               focused = super.onInterceptFocusSearch(focused, direction);
            }
            break;
         case LeftBottom:
            if (direction != 17) {
               focused = super.onInterceptFocusSearch(focused, direction);
            }
            break;
         // Header-type and middle cells keep the default search.
         default:
            focused = super.onInterceptFocusSearch(focused, direction);
      }

      return focused;
   }

   /**
    * Linear scan from 0, so the cost grows with scroll depth. Returns 0 when getItemCount() is 1 or less.
    */
   public final int findFirstVisiblePosition() {
      int position = 0;

      // Steps forward while the position's bottom edge, positionOffset plus one childHeight, is
      // still above scrollOffset. With childHeight 200 and scrollOffset 500, an offset of 250 is
      // skipped (450 < 500) and an offset of 300 stops the scan.
      while (this.positionOffset(position) + this.getChildHeight() < this.scrollOffset && position < this.getItemCount() - 1) {
         ++position;
      }

      return position;
   }

   // Applies the default start position 0 when bit 1 of defaultsMask is set
   public static int findLastVisiblePosition(FancyGridLayoutManager manager, int position, int defaultsMask, Object marker) {
      return manager.findLastVisiblePosition((defaultsMask & 1) != 0 ? 0 : position);
   }

   /**
    * Besides the bottom bound, this also keeps going until the position sits on a block boundary.
    * In two-cell layouts it only stops on even positions. On tablets it only stops on multiples of
    * 5, and on multiples of 10 when both rules apply. It is always capped at getItemCount() - 1.
    */
   public final int findLastVisiblePosition(int position) {
      while (true) {
         // Keeps going while the position's top bound is above the viewport's bottom or the
         // block-boundary rule fails. With only the tablet rule, 12 goes on to 15; with only the
         // two-cell rule, 7 goes on to 8.
         if (this.positionOffset(position) - this.getChildHeight() - this.getPaddingBottom() - this.getPaddingTop() < this.scrollOffset + this.getHeight() || (this.isPhoneLandscape() || this.isSmallTabletPortrait()) && position % 2 == 1 || this.isTablet() && position % 5 != 0) {
            // The cap ends the loop on the last item, even in the middle of a block.
            if (position < this.getItemCount() - 1) {
               ++position;
               continue;
            }
         }

         return position;
      }
   }

   private final void fillData(RecyclerView.Recycler recycler, RecyclerView.State state) {
      long startTime = System.currentTimeMillis();
      // Both ends are computed before the flags below are refreshed, so they use headerShown and
      // bottomCarouselShown from the previous pass, which are false on the very first pass.
      int position = this.findFirstVisiblePosition();
      Log.d("OOM", "first visible item position is " + position);
      int lastPosition = this.findLastVisiblePosition(position);
      Log.d("OOM", "last visible item position is " + lastPosition);
      this.topCarouselShown = this.hasTopCarousel.invoke().booleanValue();
      this.bottomCarouselShown = this.hasBottomCarousel.invoke().booleanValue();
      // A header item exists when there is a top carousel or only a top image.
      this.headerShown = this.topCarouselShown || this.hasOnlyTopImage.invoke().booleanValue();
      Log.d("OOM", "childCount = " + this.getChildCount());
      // When state.getItemCount() is not positive, nothing is laid out in this pass.
      if (state.getItemCount() > 0) {
         try {
            // Every current child goes to scrap so the loop can get it back from the recycler by
            // position. An exception here is logged and the pass goes on.
            this.detachAndScrapAttachedViews(recycler);
         } catch (Exception exception) {
            Log.e("", exception.toString());
         }

         // Inclusive range from first to last. Size and position are set before view.layout, which
         // reads the left and top set by applyCellPosition and the width and height in the layout
         // params, not the measured size.
         while (position < lastPosition + 1) {
            FancyGridLayoutManager.CellType cellType = this.cellTypeAt(position);
            Log.d("OOM", "createView = " + position);
            View view = this.viewForPosition(recycler, position);
            this.applyCellSize(view, cellType, position);
            this.applyCellPosition(view, position, cellType);
            this.addView(view);
            this.measureChildWithMargins(view, 0, 0);
            view.layout(view.getLeft(), view.getTop(), view.getLeft() + view.getLayoutParams().width, view.getTop() + view.getLayoutParams().height);
            ++position;
         }

         // Clears the scrap left after the loop, that is, views not re-added in this pass.
         recycler.clear();
      }

      long endTime = System.currentTimeMillis();
      Log.d("OOM", "fillData() method time was " + (endTime - startTime));
   }

   private final View viewForPosition(RecyclerView.Recycler recycler, int position) {
      View view = recycler.getViewForPosition(position);
      Intrinsics.checkExpressionValueIsNotNull(view, "recycler.getViewForPosition(position)");
      return view;
   }

   private final FancyGridLayoutManager.CellType cellTypeAt(int position) {
      FancyGridLayoutManager.CellType cellType;
      // The header and the bottom carousel both map to Header.
      if (this.isFullWidthPosition(position)) {
         cellType = FancyGridLayoutManager.CellType.Header;
      } else {
         // The header shift makes index 0 the first item after the header. With a header and 10
         // per block, position 14 gives (14 - 1) % 10 = 3, which is MidLeftBottom. With 1 per
         // block every item is LeftLarge; with 2 per block items alternate between LeftLarge and
         // MidLeftFull.
         int indexInBlock = (position - (this.headerShown ? 1 : 0)) % this.getItemCountInBlock();
         FancyGridLayoutManager.CellType blockCellType;
         switch (indexInBlock) {
            case 0:
               blockCellType = FancyGridLayoutManager.CellType.LeftLarge;
               break;
            case 1:
               // In two-cell layouts the second item fills the right half beside LeftLarge instead
               // of one cell.
               blockCellType = (this.isPhoneLandscape() || this.isSmallTabletPortrait()) ? FancyGridLayoutManager.CellType.MidLeftFull : FancyGridLayoutManager.CellType.MidLeftTop;
               break;
            case 2:
               blockCellType = FancyGridLayoutManager.CellType.RightTop;
               break;
            case 3:
               blockCellType = FancyGridLayoutManager.CellType.MidLeftBottom;
               break;
            case 4:
               blockCellType = FancyGridLayoutManager.CellType.RightBottom;
               break;
            case 5:
               blockCellType = FancyGridLayoutManager.CellType.LeftSmall;
               break;
            case 6:
               blockCellType = FancyGridLayoutManager.CellType.MidRightTop;
               break;
            case 7:
               blockCellType = FancyGridLayoutManager.CellType.LeftBottom;
               break;
            case 8:
               blockCellType = FancyGridLayoutManager.CellType.MidRightBottom;
               break;
            // Index 9 lands here as the last cell of a 10-item block.
            default:
               blockCellType = FancyGridLayoutManager.CellType.MidLeftFull;
               break;
         }

         cellType = blockCellType;
      }

      return cellType;
   }

   // The header is the first item and the bottom carousel the last one; both span the full width
   private final boolean isFullWidthPosition(int position) {
      return this.headerShown && position == 0 || this.bottomCarouselShown && position == this.getItemCount() - 1;
   }

   /**
    * Columns from the left: 0 for the Left cells and Header, 1 for MidRight, 2 for MidLeft and 3
    * for Right. For example, MidLeftTop with childWidth 240 starts at 480.
    */
   private final int columnOffset(FancyGridLayoutManager.CellType cellType) {
      int column;
      switch (cellType) {
         case RightTop:
         case RightBottom:
            column = 3;
            break;
         case MidLeftTop:
         case MidLeftBottom:
         case MidLeftFull:
            column = 2;
            break;
         case MidRightTop:
         case MidRightBottom:
            column = 1;
            break;
         case LeftLarge:
         case LeftSmall:
         case LeftBottom:
         case Header:
            column = 0;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      return column * this.getChildWidth();
   }

   /**
    * A 10-item block fills four rows, with LeftLarge in rows 0 to 1 and MidLeftFull in rows 2 to
    * 3. In two-cell layouts LeftSmall, MidLeftFull and MidRightTop move up to row 0.
    */
   private final int rowOffset(FancyGridLayoutManager.CellType cellType) {
      int row;
      switch (cellType) {
         case RightTop:
         case LeftLarge:
         case MidLeftTop:
         case Header:
            row = 0;
            break;
         case RightBottom:
         case MidLeftBottom:
            row = 1;
            break;
         case LeftSmall:
         case MidLeftFull:
         case MidRightTop:
            row = (this.isPhoneLandscape() || this.isSmallTabletPortrait()) ? 0 : 2;
            break;
         case LeftBottom:
         case MidRightBottom:
            row = 3;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      return row * this.getChildHeight();
   }

   /**
    * Read by both visible-range searches, the scroll limit and the bottom carousel's placement. A
    * shown header adds topImageHeight on phones and rowHeight elsewhere, and a shown carousel adds
    * rowHeight at every position.
    */
   private final int positionOffset(int position) {
      // Position is split into block and index without the header shift that cellTypeAt applies.
      // With a 200 px child height and 10 per block, position 13 gives 800 for block 1 plus 400
      // for index 3, before the header, carousel and the getPaddingBottom() and getPaddingTop() terms.
      return this.blockOffset(position / this.getItemCountInBlock()) + this.offsetInBlock(position % this.getItemCountInBlock()) + (this.headerShown ? (this.isPhone() ? this.topImageHeight : this.rowHeight) : 0) + (this.bottomCarouselShown ? this.rowHeight : 0) + this.getPaddingBottom() + this.getPaddingTop();
   }

   private final int blockOffset(int block) {
      // A block is two rows tall in two-cell layouts and four rows otherwise, including the
      // one-item phone-portrait blocks. For example, childHeight 200, block 3 and four rows give
      // 2400.
      return this.getChildHeight() * (this.isPhoneLandscape() || this.isSmallTabletPortrait() ? 2 : 4) * block;
   }

   private final int offsetInBlock(int index) {
      int rows;
      // Index 0 adds nothing, 1 to 5 add two rows, 6 and 7 add three, and 8, 9 and anything else
      // add four. With 1 per block the index is always 0; with 2 it is 0 or 1.
      switch (index % this.getItemCountInBlock()) {
         case 0:
            rows = 0;
            break;
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
            rows = 2;
            break;
         case 6:
         case 7:
            rows = 3;
            break;
         case 8:
         case 9:
         default:
            rows = 4;
      }

      return rows * this.getChildHeight();
   }

   /**
    * Header-type views get only a top; other cells get a left and a top. Every top subtracts
    * scrollOffset and adds the decoration's top inset.
    */
   private final void applyCellPosition(View view, int position, FancyGridLayoutManager.CellType cellType) {
      Rect decorations = new Rect();
      this.calculateItemDecorationsForChild(view, decorations);
      if (cellType == FancyGridLayoutManager.CellType.Header) {
         // Position 0 starts at its own paddingTop. The bottom carousel starts from positionOffset
         // of the position before it when a header is shown, then subtracts one header height and
         // paddingBottom; phones also add topImageHeight - rowHeight.
         view.setTop((position == 0 ? view.getPaddingTop() : (this.isPhone() ? this.topImageHeight - this.rowHeight : 0) + this.positionOffset(position - (this.headerShown ? 1 : 0)) - (this.isPhone() && this.headerShown ? this.topImageHeight : this.rowHeight) - view.getPaddingBottom()) - this.scrollOffset + decorations.top);
      } else {
         // In phone portrait every cell starts at x 0, without padding, column offset or
         // decorations.
         view.setLeft(this.isPhonePortrait() ? 0 : view.getPaddingLeft() + this.columnOffset(cellType) + decorations.left);
         // Without a header the block index is not shifted, matching cellTypeAt.
         view.setTop(view.getPaddingTop() + this.blockOffset((position - (this.headerShown ? 1 : 0)) / this.getItemCountInBlock()) + this.rowOffset(cellType) - this.scrollOffset + decorations.top);
         // Items after a header move down by its height: topImageHeight on phones and rowHeight
         // elsewhere, plus the view's vertical padding in phone portrait.
         if (this.headerShown && position != 0) {
            int extraPadding = this.isPhonePortrait() ? view.getPaddingTop() + view.getPaddingBottom() : 0;
            view.setTop(view.getTop() + extraPadding + (this.isPhone() ? this.topImageHeight : this.rowHeight));
         }

         // Every cell moves down by half of info_view_height. LeftLarge and MidLeftFull also get
         // the other half, so they sit a full info_view_height lower.
         view.setTop(view.getTop() + view.getResources().getDimensionPixelSize(R.dimen.info_view_height) / 2);
         if (cellType == FancyGridLayoutManager.CellType.LeftLarge || cellType == FancyGridLayoutManager.CellType.MidLeftFull) {
            view.setTop(view.getTop() + view.getResources().getDimensionPixelSize(R.dimen.info_view_height) / 2);
         }
      }

   }

   private final void applyCellSize(View view, FancyGridLayoutManager.CellType cellType, int position) {
      Rect decorations = new Rect();
      this.calculateItemDecorationsForChild(view, decorations);
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      // Header-type items and LeftLarge in phone portrait (which covers every phone-portrait item)
      // take the full width. Other cells take span times the child size, less decorations.
      if (cellType != FancyGridLayoutManager.CellType.Header && (cellType != FancyGridLayoutManager.CellType.LeftLarge || !this.isPhonePortrait())) {
         // Large cells span two columns and two rows
         int span;
         if (cellType != FancyGridLayoutManager.CellType.LeftLarge && cellType != FancyGridLayoutManager.CellType.MidLeftFull) {
            span = 1;
         } else {
            span = 2;
         }

         // With childWidth 240, childHeight 180 and no decorations, a large cell is 480 by 360 and
         // a small cell is 240 by 180.
         layoutParams.width = span * this.getChildWidth() - decorations.left - decorations.right;
         layoutParams.height = span * this.getChildHeight() - decorations.top - decorations.bottom;
         final double heightFactor;
         if (cellType != FancyGridLayoutManager.CellType.LeftLarge && cellType != FancyGridLayoutManager.CellType.MidLeftFull) {
            heightFactor = 1.0D;
         } else {
            heightFactor = 0.88D;
         }

         // Phone landscape trims half of info_view_height from every cell's height.
         if (this.isPhoneLandscape()) {
            layoutParams.height -= view.getResources().getDimensionPixelSize(R.dimen.info_view_height) / 2;
         }

         if (this.isTablet()) {
            // On tablets large cells shrink to 88%, rounded up, so 360 becomes ceil(316.8) = 317;
            // small cells keep factor 1.
            layoutParams.height = (int) Math.ceil((double) layoutParams.height * heightFactor);
         }
      } else {
         layoutParams.width = this.getWidth();
         int infoHeight;
         if (this.isPhonePortrait()) {
            infoHeight = view.getResources().getDimensionPixelSize(R.dimen.info_view_height);
         } else {
            infoHeight = 0;
         }

         // Height is rowHeight, or topImageHeight for a phone's item 0, plus info_view_height in
         // phone portrait, less decorations. The width is the full getWidth() without decorations
         // or padding.
         layoutParams.height = infoHeight + (this.isPhone() && position == 0 ? this.topImageHeight : this.rowHeight) - decorations.top - decorations.bottom;
      }

      view.setLayoutParams(layoutParams);
   }

   /**
    * Each getter below reads its lazy delegate, which computes the value on the first call and
    * returns the cached value afterwards.
    */
   private final boolean isSmallTabletPortrait() {
      Lazy lazy = this.isSmallTabletPortraitDelegate;
      KProperty property = delegatedProperties[5];
      return ((Boolean) lazy.getValue()).booleanValue();
   }

   private final boolean isPhoneLandscape() {
      Lazy lazy = this.isPhoneLandscapeDelegate;
      KProperty property = delegatedProperties[7];
      return ((Boolean) lazy.getValue()).booleanValue();
   }

   private final int getItemCountInBlock() {
      Lazy lazy = this.itemCountInBlockDelegate;
      KProperty property = delegatedProperties[10];
      return ((Number) lazy.getValue()).intValue();
   }

   private final int getChildWidth() {
      Lazy lazy = this.childWidthDelegate;
      KProperty property = delegatedProperties[0];
      return ((Number) lazy.getValue()).intValue();
   }

   private final int getChildHeight() {
      Lazy lazy = this.childHeightDelegate;
      KProperty property = delegatedProperties[1];
      return ((Number) lazy.getValue()).intValue();
   }

   private final boolean isPhone() {
      Lazy lazy = this.isPhoneDelegate;
      KProperty property = delegatedProperties[2];
      return ((Boolean) lazy.getValue()).booleanValue();
   }

   private final boolean isTablet() {
      Lazy lazy = this.isTabletDelegate;
      KProperty property = delegatedProperties[3];
      return ((Boolean) lazy.getValue()).booleanValue();
   }

   private final boolean isPhonePortrait() {
      Lazy lazy = this.isPhonePortraitDelegate;
      KProperty property = delegatedProperties[4];
      return ((Boolean) lazy.getValue()).booleanValue();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * An item's slot in its block. Header marks both full-width items, the header and the bottom
    * carousel, which sit at column 0 and row 0.
    */
   enum CellType {
      LeftLarge,
      MidLeftTop,
      RightTop,
      MidLeftBottom,
      RightBottom,
      LeftSmall,
      MidRightTop,
      LeftBottom,
      MidRightBottom,
      MidLeftFull,
      Header;
   }
}
