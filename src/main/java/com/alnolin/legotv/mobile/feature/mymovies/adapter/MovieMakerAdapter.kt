/*
 * Feeds a RecyclerView of the user's movies, adding a header image row at position 0 on phones, so
 * on phones list positions are one ahead of video indexes. updateVideos replaces the whole list
 * and refreshes every row. Movie rows get a view model with the resized thumbnail and title, a
 * scale animation, the user's head avatar and a click that opens full-screen playback. Header rows
 * load topImageUri through a shared subject: each attached header subscribes and gets the current
 * value first, and every header bind pushes topImageUri again, reloading the image in all attached
 * headers.
 */
package com.alnolin.legotv.mobile.feature.mymovies.adapter

import android.util.Log
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.alnolin.legotv.R
import com.alnolin.legotv.mobile.ItemMovieMakerBinding
import com.alnolin.legotv.mobile.ImageItemBaseBinding
import com.alnolin.legotv.mobile.feature.fullscreen.FullscreenVideoActivity
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesActivity
import com.alnolin.legotv.mobile.feature.shared.BindingAdapter
import com.alnolin.legotv.mobile.feature.shared.BindingAdapter.BindingViewHolder
import com.alnolin.legotv.mobile.feature.shared.ImageResizer
import com.alnolin.legotv.mobile.feature.shared.LegoIdBaseActivity
import com.alnolin.legotv.mobile.feature.shared.relatedvideo.RelatedVideoFlags
import com.alnolin.legotv.mobile.model.ResizeableUri
import com.alnolin.legotv.mobile.storage.video.VideoItem
import com.alnolin.legotv.mobile.util.DebugLog
import com.alnolin.legotv.mobile.util.GlideExtensionsKt
import com.alnolin.legotv.mobile.util.ScreenUtils
import com.alnolin.legotv.mobile.util.ViewAnimationsKt
import com.alnolin.legotv.mobile.util.getDrawable
import com.alnolin.legotv.mobile.util.replaceAll
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class MovieMakerAdapter(
    private val activity: MyMoviesActivity,
    private val imageResizer: ImageResizer?) : BindingAdapter<ViewDataBinding>() {

    /**
     * Backing list read by getItem and getItemCount; updateVideos swaps its contents wholesale.
     */
    private val videos: MutableList<VideoItem> = arrayListOf()
    /**
     * Keyed by the video's invariantId as text; only the first holder bound for an id is stored,
     * and later binds of the same id leave the entry unchanged.
     */
    private val stateHoldersById: HashMap<String, MyMoviesStateHolder> = hashMapOf()
    /**
     * Every header row subscribes here while attached, so each emission reloads the image in all
     * attached header rows.
     */
    private val resizeSubject: PublishSubject<ResizeableUri> = PublishSubject.create()
    /**
     * Read when a header attaches and on each header bind, so assigning a new value alone reloads
     * nothing until one of those happens.
     */
    var topImageUri = ResizeableUri()
    /**
     * Starts true, so the header image stays GONE until this is set false and the header row is
     * bound again.
     */
    val headerHidden: ObservableBoolean = ObservableBoolean(true)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createBindingViewHolder(parent, viewType)


    fun updateVideos(newItems: List<VideoItem>) {
        this.videos.replaceAll(newItems)
        notifyDataSetChanged()
    }


    /**
     * The layout id doubles as the view type: on a phone position 0 gives the header layout and
     * every other position a movie row, while on other devices every position is a movie row.
     */
    override fun getItemType(position: Int) =
        if (position == 0 && ScreenUtils.isPhone(activity))
            R.layout.item_top_image
        else
            R.layout.item_movie_maker

    //check to see what viewmodel should be returned based on viewtype
    override fun getViewModel(viewType: Int) = when (viewType) {
        R.layout.item_top_image -> RelatedVideoFlags()
        else -> MyMoviesStateHolder()
    }


    override fun createBindingViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> {
        val viewHolder = super.createBindingViewHolder(parent, viewType)
        if (viewType == R.layout.item_top_image) {
            val binding = viewHolder.binding as ImageItemBaseBinding
            // These flags are set once when the holder is created, not on each bind.
            binding.viewModel?.apply {
                this.downloading.set(true)
                this.favorite.set(ScreenUtils.isPhone(activity))
            }
            // Each header view holder subscribes while its view is attached and disposes the
            // subscription when the view is detached.
            binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                private var subscription: Disposable? = null

                override fun onViewAttachedToWindow(v: View) {
                    // Disposing any leftover subscription first keeps repeated attaches from
                    // stacking subscriptions on the subject.
                    subscription?.dispose()
                    // startWith delivers topImageUri as it is at attach time, so a header attached
                    // after the last emission still shows the current image.
                    subscription = resizeSubject.startWith(topImageUri).subscribe(
                        {
                            loadImage(binding.imageView, it.uri)
                        },
                        {
                            // An error ends this subscription, and the image is not reloaded again
                            // until the view is re-attached.
                            Log.e(MovieMakerAdapter::class.java.simpleName, it.message, it)
                        })
                }

                // Detached or recycled header views stop receiving emissions, so images are not
                // loaded into views that are off screen.
                override fun onViewDetachedFromWindow(v: View) {
                    subscription?.dispose()
                    subscription = null
                }
            })
        }
        return viewHolder
    }

    /**
     * The placeholder is the square one in portrait and the small wide one otherwise.
     */
    private fun loadImage(imageView: ImageView, uri: Uri) {
        GlideExtensionsKt.withFragment(activity)
            .load(uri)
            .applyFitCenter()
            .applyPlaceholder(getDrawable(activity, if (ScreenUtils.isPortrait(activity)) R.drawable.placeholder_square else R.drawable.placeholder_wide_small))
            .into(imageView)
    }


    /**
     * The row kind is chosen from the holder's view model type, which getViewModel fixed by
     * layout, not from the position.
     */
    override fun bindItem(holder: BindingViewHolder<*>, position: Int, payloads: MutableList<Any>) {
        if (holder.viewModel is MyMoviesStateHolder) {
            val video = getItem(position)
            val movieHolder = holder.viewModel as MyMoviesStateHolder
            movieHolder.movie.set(ResizeableUri(imageResizer, video.image))
            movieHolder.title.set(video.title)

            // This behaves like put-if-absent, so rebinding the same video does not replace the
            // first holder stored for it.
            if (!stateHoldersById.containsKey(video.invariantId.toString())) {
                stateHoldersById.put(video.invariantId.toString(), movieHolder)
            }

            val binding: ItemMovieMakerBinding = holder.binding as ItemMovieMakerBinding

            // This runs on every bind, so recycled rows replay the animation each time they show a
            // new video.
            ViewAnimationsKt.animateScale(binding.overlayContainer, 200, 0, 0f, 0f, 1f, 1f) {}

            // The clicked video is the one captured when this row was bound.
            binding.container.setOnClickListener {
                activity.setOnClickedVideoItem(video)
                activity.setOnClickedVideoItem(video)



                // Playback opens with the movie-maker origin, the offline movies header colour and
                // the video's source passed as text.
                it.context.startActivity(
                    FullscreenVideoActivity.createIntent(
                        it.context,
                        video.invariantId,
                        video.title,
                        video.description,
                        ResourcesCompat.getColor(activity.resources, R.color.offline_movies_header, null),
                        FullscreenVideoActivity.VideoSource.DEFAULT,
                        FullscreenVideoActivity.VideoOrigin.MOVIEMAKER,
                        null,
                        video.source.toString(),
                        videoItem = video
                    )
                )



            }

            // Every movie row shows the same head avatar, taken from the activity.
            GlideExtensionsKt.withFragment(activity)
                .load(activity.getAvatarUri(LegoIdBaseActivity.AvatarType.HEAD))
                .applyPlaceholderRes(R.drawable.ic_avatar_outline)
                .into(binding.avatar)


            binding.avatar.refreshDrawableState()

        } else if (holder.viewModel is RelatedVideoFlags) {
            DebugLog.log("Top image for da win")
            val movieHolder = holder.viewModel as RelatedVideoFlags
            // On the first bind the view is usually not attached yet, so the startWith value on
            // attach is what loads it; later binds reload every attached header.
            resizeSubject.onNext(topImageUri)
            val binding = holder.binding as ImageItemBaseBinding

            // The image is shown with a slide-in from 100 px above only when the header is not
            // hidden, and is removed from layout otherwise.
            if (!headerHidden.get()) {
                binding.imageView.visibility = View.VISIBLE
                ViewAnimationsKt.animateTranslation(binding.imageView, 200, 0f, 0f, -100f, 0f)
            } else {
                binding.imageView.visibility = View.GONE
            }
        }
    }

    /**
     * With 5 videos a phone reports 6 rows (header plus 5) and any other device reports 5.
     */
    override fun getItemCount() = if (ScreenUtils.isPhone(activity)) videos.size + 1 else videos.size


    // on phones the first row is the top image, so video positions are shifted by one
    private fun getItem(position: Int) =
        if (ScreenUtils.isPhone(activity))
            /**
             * Only movie rows reach this, so on phones position is at least 1 and stays in range:
             * position 3 reads videos[2].
             */
            videos[position - 1]
        else
            videos[position]

}
