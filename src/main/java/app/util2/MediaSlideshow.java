/*
 * Plays a set of attachment GIFs one after another on the main thread, moving on when each one
 * finishes. addItem fills parallel lists that must stay index-aligned. Playback starts only when
 * resume moves currentIndex to 0 and sends message 1, because handleMessage ignores a negative
 * index. Each message loads the current item through ImageLoader; playAnimation runs the
 * GifDrawable once, and its end callback advances the index and sends the next message, wrapping
 * to 0 past the end. Load failures go through skipToNext, and when the host is a BaseActivity or
 * BaseFragmentActivity its lifecycle callbacks drive pause, resume and a final reset.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import app.base.ActivityCallbacksAdapter;
import app.emotion.EmotionHelper;
import app.image.ImageLoader;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;

public class MediaSlideshow extends Handler {
    /**
     * attachments, images, views, widths and heights are parallel lists indexed by slideshow
     * position; addItem, the single-frame removal and reset each touch all five to keep them
     * aligned.
     */
    private List<TopicAttachMultimedia> attachments;
    private List<ImageView> images;
    private List<View> views;
    /**
     * Positions whose load failed since the last resume; once it covers every image, skipToNext
     * stops advancing.
     */
    private List<Integer> shownIndexes;
    private List<Integer> widths;
    private List<Integer> heights;
    /**
     * GifDrawables cached by position after their first successful load, so later rounds restart
     * them instead of loading again.
     */
    private SparseArray<GifDrawable> animations;
    /**
     * -1 means idle; a value equal to images.size() means the last item just ended, and
     * handleMessage wraps it to 0.
     */
    private int currentIndex = -1;
    /**
     * Held weakly so the slideshow does not keep a finished activity alive; updateContext replaces
     * it when it is stale.
     */
    private WeakReference<Context> contextRef;
    private boolean paused;
    /**
     * Set once the host activity is destroyed; skipToNext and playAnimation then do nothing.
     */
    private boolean destroyed;
    private ActivityCallbacksAdapter lifecycleListener;

    /**
     * Binds the handler to the context's main looper and subscribes to the host activity's
     * lifecycle. For any other context type no listener is registered, and the caller must call
     * pause, resume and reset itself.
     */
    public MediaSlideshow(Context context, boolean supportsPause) {
        super(context.getMainLooper());
        this.init(context);
        this.lifecycleListener = new ActivityCallbacksAdapter() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                // Setting destroyed before reset stops load callbacks still in flight from acting
                // on the cleared lists.
                MediaSlideshow.this.destroyed = true;
                MediaSlideshow.this.reset();
                MediaSlideshow.this.contextRef.clear();
                MediaSlideshow.this.contextRef = null;
                MediaSlideshow.this.lifecycleListener = null;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                MediaSlideshow.this.resume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                MediaSlideshow.this.pause();
            }
        };
        this.lifecycleListener.enabled = supportsPause;
        if (this.contextRef.get() instanceof BaseActivity) {
            ((BaseActivity) this.contextRef.get()).addLifecycleListener(this.lifecycleListener);
        } else if (this.contextRef.get() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) this.contextRef.get()).addActivityCallback(this.lifecycleListener);
        }

    }

    private void init(Context context) {
        this.contextRef = new WeakReference(context);
        this.attachments = new ArrayList();
        this.images = new ArrayList();
        this.views = new ArrayList();
        this.shownIndexes = new ArrayList();
        this.widths = new ArrayList();
        this.heights = new ArrayList();
        this.animations = new SparseArray();
    }

    /**
     * Keeps the current context unless it has been collected or its activity is finishing, so a
     * resumed activity takes over from a dead one.
     */
    private void updateContext(Context context) {
        if (this.contextRef.get() == null || this.contextRef.get() instanceof Activity && ((Activity) this.contextRef.get()).isFinishing()) {
            this.contextRef = new WeakReference(context);
        }
    }

    /**
     * Called when an item fails to load: it records the position, shows the default picture,
     * reveals the container and moves on. Example with 3 images that all fail: after the third,
     * shownIndexes holds 3 entries, equal to images.size(), so no further message is sent until
     * resume clears the list.
     */
    private void skipToNext() {
        int currentIndex = this.currentIndex;
        if (currentIndex >= 0 && !this.destroyed) {
            try {
                if (!this.shownIndexes.contains(currentIndex)) {
                    this.shownIndexes.add(this.currentIndex);
                }

                boolean outOfRange;
                if (this.currentIndex >= 0 && this.currentIndex < this.images.size()) {
                    outOfRange = false;
                } else {
                    outOfRange = true;
                }

                if (!outOfRange) {
                    // The default picture is posted to the main looper and applied only if reset
                    // has not dropped this ImageView in the meantime.
                    ImageView image = this.images.get(this.currentIndex);
                    (new Handler(Looper.getMainLooper())).post(() -> {
                        if (this.images.contains(image)) {
                            ImageLoader.showDefaultPic(this.contextRef.get(), image, 5);
                        }
                    });
                }

                View view = null;
                if (this.currentIndex >= 0 && this.currentIndex < this.views.size()) {
                    view = this.views.get(this.currentIndex);
                }

                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }

                if (this.images.size() != this.shownIndexes.size() && this.currentIndex >= 0 && this.currentIndex < this.images.size()) {
                    ++this.currentIndex;
                    if (!this.paused) {
                        this.sendEmptyMessage(1);
                    }
                }
            } catch (Exception ignored) {
            }

        }
    }

    /**
     * Plays a loaded GIF for the current position and arranges for its end to advance the
     * slideshow. The container at this position stays hidden while the GIF runs, until
     * stopPrevious shows it again.
     */
    private void playAnimation(GifDrawable drawable) {
        if (this.currentIndex >= 0 && !this.destroyed) {
            try {
                boolean needCallback = true;
                View view = null;
                if (this.currentIndex < this.views.size()) {
                    view = this.views.get(this.currentIndex);
                }

                if (view != null) {
                    view.setVisibility(View.GONE);
                }

                // With several attachments each GIF plays once so its end can advance; a single
                // attachment loops forever (-1) and never advances.
                if (this.attachments.size() > 1) {
                    drawable.setLoopCount(1);
                } else {
                    drawable.setLoopCount(-1);
                }

                // On the first load of a position the drawable is cached so later rounds can call
                // start() on it; returning false from onResourceReady lets Glide place the fresh
                // drawable itself.
                if (this.animations.get(this.currentIndex) == null) {
                    // a single-frame gif is treated as a static image and dropped from the rotation
                    if (drawable.getFrameCount() == 1) {
                        if (this.currentIndex < this.attachments.size()) {
                            this.attachments.get(this.currentIndex).setStaticGif(true);
                            // The removal shifts the next item into currentIndex, so the index is
                            // not incremented before the next message, and no end callback is
                            // registered for the dropped drawable.
                            this.attachments.remove(this.currentIndex);
                        }

                        if (this.currentIndex < this.images.size()) {
                            this.images.remove(this.currentIndex);
                        }

                        if (this.currentIndex < this.views.size()) {
                            this.views.remove(this.currentIndex);
                        }

                        if (this.currentIndex < this.widths.size()) {
                            this.widths.remove(this.currentIndex);
                        }

                        if (this.currentIndex < this.heights.size()) {
                            this.heights.remove(this.currentIndex);
                        }

                        if (!this.paused) {
                            this.sendEmptyMessage(1);
                        }

                        needCallback = false;
                    } else {
                        this.animations.put(this.currentIndex, drawable);
                    }
                } else {
                    drawable.start();
                }

                // Old callbacks are cleared first; otherwise a cached drawable restarted on a
                // later round would fire several end callbacks and skip several items at once.
                drawable.clearAnimationCallbacks();
                if (needCallback) {
                    drawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                        @Override
                        public void onAnimationEnd(Drawable drawable) {
                            super.onAnimationEnd(drawable);
                            // The bounds check lets currentIndex reach images.size(), which
                            // handleMessage then wraps to 0.
                            if (MediaSlideshow.this.attachments.size() > 1 && MediaSlideshow.this.currentIndex >= 0 && MediaSlideshow.this.currentIndex < MediaSlideshow.this.images.size()) {
                                ++MediaSlideshow.this.currentIndex;
                                if (!MediaSlideshow.this.paused) {
                                    MediaSlideshow.this.sendEmptyMessage(1);
                                }
                            }

                        }
                    });
                }
            } catch (Exception ignored) {
            }

        }
    }

    /**
     * Stops the GIF at currentIndex - 1 and shows its container again. The upper bound includes
     * images.size(): with 3 images and currentIndex 3, position 2 is stopped before handleMessage
     * wraps to 0.
     */
    private void stopPrevious() {
        if (this.images.size() > 0 && this.currentIndex >= 1 && this.currentIndex <= this.images.size()) {
            GifDrawable drawable = this.animations.get(this.currentIndex - 1);
            if (drawable != null && drawable.isRunning()) {
                drawable.stop();
            }

            View view = null;
            if (this.currentIndex - 1 < this.views.size()) {
                view = this.views.get(this.currentIndex - 1);
            }

            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void handleMessage(Message msg) {
        // Clearing queued messages first makes overlapping advances collapse into one load for the
        // current position.
        this.removeCallbacksAndMessages(null);
        // When paused, empty or without a live activity, the slideshow goes idle at -1 and needs
        // resume to start again.
        if (!this.paused && this.images.size() != 0 && this.contextRef.get() != null && (!(this.contextRef.get() instanceof Activity) || !((Activity) this.contextRef.get()).isFinishing())) {
            this.stopPrevious();
            if (this.currentIndex < 0) {
                this.currentIndex = -1;
            } else {
                if (this.currentIndex >= this.images.size()) {
                    this.currentIndex = 0;
                }

                // An index with no matching attachment also leaves the slideshow idle.
                if (this.currentIndex >= this.attachments.size()) {
                    this.currentIndex = -1;
                } else if ((!(this.contextRef.get() instanceof Activity) || !((Activity) this.contextRef.get()).isFinishing() && !((Activity) this.contextRef.get()).isDestroyed()) && this.currentIndex < this.images.size() && this.images.get(this.currentIndex) != null) {
                    // A cached drawable is replayed directly, without loading again.
                    if (this.animations.get(this.currentIndex) != null) {
                        this.playAnimation(this.animations.get(this.currentIndex));
                    } else {
                        TopicAttachMultimedia attach = this.attachments.get(this.currentIndex);
                        // Types 1 and 10086 load as a GIF from their URL, and type 3 loads an
                        // emotion id parsed from the URL; both use the same sizes and the same
                        // failure and ready handling.
                        switch(attach.getResourceType()) {
                            case 1:
                            case 10086:
                                ImageLoader.loadRoundedGifUrl(this.contextRef.get(), this.images.get(this.currentIndex), attach.getResourceUrl(), 5, this.widths.get(this.currentIndex), this.heights.get(this.currentIndex), new RequestListener<GifDrawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                        MediaSlideshow.this.skipToNext();
                                        return true;
                                    }

                                    @Override
                                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                        MediaSlideshow.this.playAnimation(resource);
                                        return false;
                                    }
                                });
                                break;
                            case 3:
                                ImageLoader.loadRoundedResourceSized(this.contextRef.get(), this.images.get(this.currentIndex), EmotionHelper.parseEmotionId(attach.getResourceUrl()), 5, this.widths.get(this.currentIndex), this.heights.get(this.currentIndex), new RequestListener<GifDrawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                        MediaSlideshow.this.skipToNext();
                                        return true;
                                    }

                                    @Override
                                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                        MediaSlideshow.this.playAnimation(resource);
                                        return false;
                                    }
                                });
                        }
                    }
                } else {
                    // When the activity is finishing or destroyed, or there is no view at this
                    // position, everything is cleared.
                    this.reset();
                }

            }
        } else {
            this.currentIndex = -1;
        }
    }

    /**
     * Appends one position to every parallel list; imageSize is used for both width and height, so
     * items load at a square size.
     */
    public void addItem(TopicAttachMultimedia attach, ImageView imageView, int imageSize, View container) {
        this.attachments.add(attach);
        this.images.add(imageView);
        this.widths.add(imageSize);
        this.heights.add(imageSize);
        this.views.add(container);
    }

    /**
     * Detaches drawables from the views, clears the GIF end callbacks so no late callback
     * advances, drops queued messages and returns to idle. Items must be added again before
     * playback can restart.
     */
    public void reset() {
        Iterator it = this.images.iterator();

        while (it.hasNext()) {
            ImageView imageView = (ImageView) it.next();
            imageView.setImageDrawable(null);
        }

        this.images.clear();
        if (this.animations != null) {
            for (int i = 0; i < this.animations.size(); ++i) {
                GifDrawable drawable = this.animations.valueAt(i);
                if (drawable != null) {
                    drawable.clearAnimationCallbacks();
                }
            }

            this.animations.clear();
        }

        this.removeCallbacksAndMessages(null);
        this.shownIndexes.clear();
        this.attachments.clear();
        this.views.clear();
        this.widths.clear();
        this.heights.clear();
        this.currentIndex = -1;
    }

    /**
     * Does nothing when empty. Otherwise it blocks new messages and stops the previous and current
     * GIF while keeping currentIndex, so resume carries on from the same position.
     */
    public void pause() {
        if (this.images.size() != 0) {
            this.paused = true;
            this.removeCallbacksAndMessages(null);
            this.stopPrevious();
            GifDrawable current = this.animations.get(this.currentIndex);
            if (current != null && current.isRunning()) {
                current.stop();
            }
        }
    }

    /**
     * Clears the failure record so every item is tried again, takes the new context if the old one
     * is gone, starts at 0 when idle and sends the message that loads the current position.
     */
    public void resume(Context context) {
        if (this.images.size() != 0) {
            this.paused = false;
            this.shownIndexes.clear();
            this.updateContext(context);
            if (this.currentIndex < 0) {
                this.currentIndex = 0;
            }

            this.sendEmptyMessage(1);
        }
    }
}
