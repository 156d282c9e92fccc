/*
 * Abstract activity that shows the full-screen controller for media playing on a Cast session.
 * onCreate reads the theme's expanded-controller attributes into resource-id fields and inflates
 * the layout. It then binds the background image, loading indicator, seek bar, time labels,
 * tooltip and five control buttons to one UiController. onResume and onPause add and remove a
 * session listener and a remote media listener, and the activity finishes when the session is
 * neither connected nor connecting. updateAdVisibility and updateAdState drive the ad-break views:
 * a blurred background, a poster image, a label and a skip countdown refreshed by a 500 ms timer.
 * The static ...Of helpers give the listener classes, which are built with this activity, a way to
 * reach its views and update methods.
 */
package app.cast.ui;

import android.annotation.TargetApi;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import castmedia.ImageFetcher;
import castmedia.MetadataUtils;
import castsession.CastContext;
import app.cast.CastSession;
import app.cast.SessionListener;
import mediaclient.RemoteMediaClient;

import com.google.android.gms.cast.AdBreakClipInfo;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.R;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;
import com.google.android.gms.internal.cast.A0_2;
import com.google.android.gms.internal.cast.Y5_2;
import com.google.android.gms.internal.cast.x0_2;
import com.google.android.gms.internal.cast.y0_2;
import com.google.android.gms.internal.cast.z0_2;
import com.google.android.gms.internal.cast.zzml;

import device.DeviceUtils;
import common.GservicesSupport;
import uicontroller.UiController;

import java.util.Timer;

/**
 * An Activity that implements {@link ExpandedControllerView} to display the full UI for
 * controlling media playback on a Cast device.
 */
public abstract class ExpandedControllerActivity extends AppCompatActivity implements ExpandedControllerView {

    /**
     * The {@link UiController} that binds the views created by this activity.
     */
    public UiController uiController;

    /**
     * The session manager that provides the current cast session.
     */
    public com.google.android.gms.cast.framework.a_2 sessionManager;

    /**
     * Cast listener that is only registered while this activity is resumed.
     */
    @Nullable
    public com.google.android.gms.cast.a_2.d_2 remoteMediaListener;

    // UI controls.
    public SeekBar seekBar;
    /**
     * The seek bar that is actually bound to the controller in onCreate; the plain seekBar field
     * is only looked up for the deprecated getSeekBar.
     */
    public CastSeekBar castSeekBar;
    public TextView statusText;
    public ImageView backgroundImageView;
    public ImageView blurredBackgroundImageView;
    public ImageView adImageView;
    public View adBackgroundImageView;
    public TextView adLabel;
    public View adContainer;
    public TextView adInProgressLabel;
    public TextView adSkipText;
    public TextView adSkipButton;
    @VisibleForTesting
    public boolean mediaNotLoaded;
    /**
     * Repeating timer created by updateAdState to run SearchResultFragment every 500 ms; a new
     * Timer is made each time a countdown starts, because a cancelled Timer cannot be scheduled
     * again.
     */
    public Timer skipTimer;
    /**
     * Guards against starting a second timer while one runs; updateAdState sets it when scheduling
     * and clears it after cancelling once the skip point is reached.
     */
    public boolean skipTimerRunning;
    @VisibleForTesting
    public ImageFetcher imageFetcher;
    /**
     * Four button-type ids, one per slot 0-3, taken from the theme's castControlButtons array or,
     * without one, all cast_button_type_empty; getControlButtonId reads from it by position.
     */
    public int[] controlButtonIds;
    /**
     * Fixed four slots filled from button_0 to button_3 in onCreate; the middle play/pause toggle
     * is bound separately and never stored here, so getButtonView cannot return it.
     */
    public final ImageView[] buttonViews = new ImageView[4];
    @ColorRes
    public int loadingIndicatorColor;

    // Attributes read from the theme.
    @ColorRes
    public int adLabelTextColor;
    @ColorRes
    public int adLabelColor;
    @ColorRes
    public int adInProgressTextColor;
    /**
     * Style resource ids for setTextAppearance on adLabel and adInProgressLabel; the colors above
     * are resolved color ints from getResources().getColor and are set after these styles.
     */
    public int adLabelTextAppearance;
    public int adInProgressLabelTextAppearance;
    /**
     * String resource id for the in-progress label; 0 means onCreate leaves that label's style,
     * color and text as the layout defines them.
     */
    public int adInProgressText;
    @DrawableRes
    public int buttonBackgroundResId;
    /**
     * Read with getResourceId and handed to UiUtils.getTintedDrawable together with each button's
     * drawable id when buttons are bound.
     */
    public int buttonColor;
    @DrawableRes
    public int playButtonDrawableResId;
    @DrawableRes
    public int pauseButtonDrawableResId;
    @DrawableRes
    public int stopButtonDrawableResId;
    @DrawableRes
    public int skipPreviousDrawableResId;
    @DrawableRes
    public int skipNextDrawableResId;
    @DrawableRes
    public int rewind30DrawableResId;
    @DrawableRes
    public int forward30DrawableResId;
    @DrawableRes
    public int muteToggleDrawableResId;
    @DrawableRes
    public int closedCaptionDrawableResId;
    /**
     * Fallback poster url for ad breaks whose clip supplies none; it stays null when the theme
     * sets no castDefaultAdPosterUrl, and then updateAdVisibility shows the in-progress label
     * instead of an image.
     */
    @Nullable
    public String defaultAdPosterUrl;

    /**
     * Passed to the session manager's b() in onResume and to g() in onPause, with
     * CastSession.class as the session type each time.
     */
    @VisibleForTesting
    public final SessionListener sessionListener = new CastSessionListener(this, null);

    /**
     * Handed to uiController.setCastListener in onCreate and detached again with null in onDestroy
     * before the controller is released.
     */
    @VisibleForTesting
    public final RemoteMediaClient.Callback remoteMediaCallback =
            new RemoteCastChannelCallback(this, null);

    // Static accessors used by the listener classes of this activity.
    public static ImageView adImageViewOf(ExpandedControllerActivity activity) {
        return activity.adImageView;
    }

    public static TextView adInProgressLabelOf(ExpandedControllerActivity activity) {
        return activity.adInProgressLabel;
    }

    public static TextView adSkipButtonOf(ExpandedControllerActivity activity) {
        return activity.adSkipButton;
    }

    public static TextView statusTextOf(ExpandedControllerActivity activity) {
        return activity.statusText;
    }

    /**
     * Returns null unless the session exists and is connected, exactly as getRemoteMediaClient, so
     * listener code must check the result.
     */
    public static RemoteMediaClient remoteMediaClientOf(ExpandedControllerActivity activity) {
        return activity.getRemoteMediaClient();
    }

    public static void updateAdStateOf(ExpandedControllerActivity activity,
                                       RemoteMediaClient remoteMediaClient) {
        activity.updateAdState(remoteMediaClient);
    }

    public static void updateDeviceNameOf(ExpandedControllerActivity activity) {
        activity.updateDeviceName();
    }

    public static void updateMetadataOf(ExpandedControllerActivity activity) {
        activity.updateMetadata();
    }

    public static void updateAdVisibilityOf(ExpandedControllerActivity activity) {
        activity.updateAdVisibility();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved first because the session check just below and every later session, device and
        // media lookup read from this manager.
        sessionManager = CastContext.getSharedInstance(this).getSessionManager();

        // Finish the activity if there is no current session.
        if (sessionManager.d() == null) {
            finish();
        }

        uiController = new UiController(this);
        // The media callback is attached before any view is bound; onDestroy sets it back to null
        // before releasing the controller.
        uiController.setCastListener(remoteMediaCallback);
        setContentView(R.layout.cast_expanded_controller_activity);

        // Read attributes from the current theme.
        TypedArray themeTypedArray = obtainStyledAttributes(new int[] {
                androidx.appcompat.R.attr.selectableItemBackgroundBorderless});
        // Borderless selectable background shared by every non-empty control button; getResourceId
        // gives 0 when the theme lacks the attribute.
        buttonBackgroundResId = themeTypedArray.getResourceId(0, 0);
        themeTypedArray.recycle();

        // Values come from the theme's castExpandedControllerStyle attribute and fall back to the
        // CastExpandedController style, so an app can restyle the controller through its theme
        // alone.
        TypedArray typedArray = obtainStyledAttributes(null, R.styleable.CastExpandedController,
                R.attr.castExpandedControllerStyle, R.style.CastExpandedController);
        buttonColor = typedArray.getResourceId(R.styleable.CastExpandedController_castButtonColor, 0);
        playButtonDrawableResId = typedArray.getResourceId(
                R.styleable.CastExpandedController_castPlayButtonDrawable, 0);
        pauseButtonDrawableResId = typedArray.getResourceId(
                R.styleable.CastExpandedController_castPauseButtonDrawable, 0);
        stopButtonDrawableResId = typedArray.getResourceId(
                R.styleable.CastExpandedController_castStopButtonDrawable, 0);
        skipPreviousDrawableResId = typedArray.getResourceId(
                R.styleable.CastExpandedController_castSkipPreviousButtonDrawable, 0);
        skipNextDrawableResId = typedArray.getResourceId(
                R.styleable.CastExpandedController_castSkipNextButtonDrawable, 0);
        rewind30DrawableResId = typedArray.getResourceId(
                R.styleable.CastExpandedController_castRewind30ButtonDrawable, 0);
        forward30DrawableResId = typedArray.getResourceId(
                R.styleable.CastExpandedController_castForward30ButtonDrawable, 0);
        muteToggleDrawableResId = typedArray.getResourceId(
                R.styleable.CastExpandedController_castMuteToggleButtonDrawable, 0);
        closedCaptionDrawableResId = typedArray.getResourceId(
                R.styleable.CastExpandedController_castClosedCaptionsButtonDrawable, 0);

        int buttonArrayId = typedArray.getResourceId(
                R.styleable.CastExpandedController_castControlButtons, 0);
        // A theme array must hold exactly four button types, one per slot, and checkCondition is
        // given that length test; without an array, all four slots become empty and
        // bindControlButton makes them invisible.
        if (buttonArrayId != 0) {
            TypedArray controlButtons = getResources().obtainTypedArray(buttonArrayId);
            GservicesSupport.checkCondition(controlButtons.length() == 4);
            controlButtonIds = new int[controlButtons.length()];
            for (int i = 0; i < controlButtons.length(); i++) {
                controlButtonIds[i] = controlButtons.getResourceId(i, 0);
            }
            controlButtons.recycle();
        } else {
            controlButtonIds = new int[] {
                    R.id.cast_button_type_empty, R.id.cast_button_type_empty,
                    R.id.cast_button_type_empty, R.id.cast_button_type_empty};
        }
        // getColor returns the default 0 when the attribute is unset, which the loading-indicator
        // step below treats as no tint.
        loadingIndicatorColor =
                typedArray.getColor(
                        R.styleable.CastExpandedController_castExpandedControllerLoadingIndicatorColor,
                        0);
        adLabelColor = getResources()
                .getColor(typedArray.getResourceId(R.styleable.CastExpandedController_castAdLabelColor, 0));
        adInProgressTextColor = getResources().getColor(
                typedArray.getResourceId(R.styleable.CastExpandedController_castAdInProgressTextColor, 0));
        adLabelTextColor = getResources().getColor(
                typedArray.getResourceId(R.styleable.CastExpandedController_castAdLabelTextColor, 0));
        adLabelTextAppearance =
                typedArray.getResourceId(R.styleable.CastExpandedController_castAdLabelTextAppearance, 0);
        adInProgressLabelTextAppearance = typedArray.getResourceId(
                R.styleable.CastExpandedController_castAdInProgressLabelTextAppearance, 0);
        adInProgressText = typedArray.getResourceId(
                R.styleable.CastExpandedController_castAdInProgressText, 0);
        int defaultAdPosterUrlResourceId = typedArray.getResourceId(
                R.styleable.CastExpandedController_castDefaultAdPosterUrl, 0);
        // Resolved once here from the application's resources so updateAdVisibility only needs the
        // string, not a resource lookup, during an ad.
        if (defaultAdPosterUrlResourceId != 0) {
            defaultAdPosterUrl =
                    getApplicationContext().getResources().getString(defaultAdPosterUrlResourceId);
        }
        typedArray.recycle();

        View rootView = findViewById(R.id.expanded_controller_layout);
        final UiController controller = uiController;

        backgroundImageView = (ImageView) rootView.findViewById(R.id.background_image_view);
        blurredBackgroundImageView =
                (ImageView) rootView.findViewById(R.id.blurred_background_image_view);
        View backgroundImagePlaylaceHolderView =
                rootView.findViewById(R.id.background_place_holder_image_view);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The background poster is requested at the full display size in pixels, read from the
        // default display's metrics just above.
        ImageHints imageHints = new ImageHints(4,
                displayMetrics.widthPixels, displayMetrics.heightPixels);
        controller.bindBackgroundImage(backgroundImageView, imageHints,
                backgroundImagePlaylaceHolderView, new BackgroundPosterListener(this, null));

        statusText = (TextView) rootView.findViewById(R.id.status_text);

        ProgressBar loadingIndicator = (ProgressBar) rootView.findViewById(R.id.loading_indicator);
        Drawable drawable = loadingIndicator.getIndeterminateDrawable();
        // SRC_IN keeps the spinner's shape and replaces its color with loadingIndicatorColor;
        // skipped for 0 so the theme's default spinner color stays.
        if (loadingIndicatorColor != 0) {
            drawable.setColorFilter(loadingIndicatorColor, PorterDuff.Mode.SRC_IN);
        }
        controller.bindLoadingIndicator(loadingIndicator);

        TextView startText = (TextView) rootView.findViewById(R.id.start_text);
        TextView endText = (TextView) rootView.findViewById(R.id.end_text);
        long streamDuration = 1000L;

        seekBar = (SeekBar) rootView.findViewById(R.id.seek_bar);
        castSeekBar = (CastSeekBar) rootView.findViewById(R.id.cast_seek_bar);
        controller.bindCastSeekBar(castSeekBar, streamDuration);
        // Start text, end text and the live-indicator root each receive a listener object built on
        // the same controller.getTimeProvider() instance.
        controller.bindViewListener(startText, new z0_2(startText, controller.getTimeProvider()));
        controller.bindViewListener(endText, new x0_2(endText, controller.getTimeProvider()));

        View liveIndicatorRoot = rootView.findViewById(R.id.live_indicators);
        controller.bindViewListener(liveIndicatorRoot,
                new y0_2(liveIndicatorRoot, controller.getTimeProvider()));

        RelativeLayout seekBarContainer = (RelativeLayout) rootView.findViewById(R.id.tooltip_container);
        A0_2 tooltipView = new A0_2(
                seekBarContainer, castSeekBar, controller.getTimeProvider());
        // The same tooltip object is registered twice, once as a view listener for the container
        // and once as the controller's tooltip listener.
        controller.bindViewListener(seekBarContainer, tooltipView);
        controller.bindTooltipListener(tooltipView);

        // Kept by slot index so getButtonView can return them; the ids here must match the ones
        // passed to bindControlButton below.
        buttonViews[0] = (ImageView) rootView.findViewById(R.id.button_0);
        buttonViews[1] = (ImageView) rootView.findViewById(R.id.button_1);
        buttonViews[2] = (ImageView) rootView.findViewById(R.id.button_2);
        buttonViews[3] = (ImageView) rootView.findViewById(R.id.button_3);

        // Slots 0 and 1 come before the fixed play/pause toggle and slots 2 and 3 after it; the
        // toggle's type is hard-coded, so it is the only button never hidden by an empty theme.
        bindControlButton(rootView, R.id.button_0, controlButtonIds[0], controller);
        bindControlButton(rootView, R.id.button_1, controlButtonIds[1], controller);
        bindControlButton(rootView, R.id.button_play_pause_toggle,
                R.id.cast_button_type_play_pause_toggle, controller);
        bindControlButton(rootView, R.id.button_2, controlButtonIds[2], controller);
        bindControlButton(rootView, R.id.button_3, controlButtonIds[3], controller);

        // Image, background, label and in-progress views are looked up inside ad_container, while
        // the skip text and skip button come from the whole activity view.
        adContainer = findViewById(R.id.ad_container);
        adImageView = (ImageView) adContainer.findViewById(R.id.ad_image_view);
        adBackgroundImageView = adContainer.findViewById(R.id.ad_background_image_view);
        adLabel = (TextView) adContainer.findViewById(R.id.ad_label);
        adLabel.setTextColor(adLabelTextColor);
        adLabel.setBackgroundColor(adLabelColor);
        adInProgressLabel = (TextView) adContainer.findViewById(R.id.ad_in_progress_label);
        adSkipText = (TextView) findViewById(R.id.ad_skip_text);
        adSkipButton = (TextView) findViewById(R.id.ad_skip_button);
        adSkipButton.setOnClickListener(new AdSkipClickListener(this));

        // Use the toolbar as the action bar with a home-as-up indicator.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.Y(true);
            actionBar.k0(R.drawable.quantum_ic_keyboard_arrow_down_white_36);
        }

        // Fills the status text and toolbar title once at creation; onResume refreshes the device
        // name again, and listener classes refresh both through the static helpers.
        updateDeviceName();
        updateMetadata();

        // Only restyles the label when the theme supplies in-progress text; the single-argument
        // setTextAppearance exists from API 23, so older devices use the overload that takes a
        // Context.
        if (adInProgressLabel != null && adInProgressText != 0) {
            if (DeviceUtils.isAtLeastMarshmallow()) {
                adInProgressLabel.setTextAppearance(adInProgressLabelTextAppearance);
            } else {
                adInProgressLabel.setTextAppearance(
                        getApplicationContext(), adInProgressLabelTextAppearance);
            }
            adInProgressLabel.setTextColor(adInProgressTextColor);
            adInProgressLabel.setText(adInProgressText);
        }
        // Ad poster images are fetched through this fetcher, with results delivered to
        // ImageFetchListener; onDestroy releases it.
        imageFetcher = new ImageFetcher(getApplicationContext(), new ImageHints(
                -1, adImageView.getWidth(), adImageView.getHeight()));
        imageFetcher.setCallback(new ImageFetchListener(this));

        Y5_2.d(zzml.CAF_EXPANDED_CONTROLLER);
    }

    @Override
    public void onDestroy() {
        // The fetcher is released unconditionally, while the controller is checked for null before
        // its listener is cleared and it is released.
        imageFetcher.release();
        if (uiController != null) {
            uiController.setCastListener(null);
            uiController.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the home-as-up arrow finishes the activity, but every item returns true, so no
        // selection reaches the superclass handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onPause() {
        if (sessionManager == null) {
            return;
        }
        CastSession session = sessionManager.d();
        // Removes only the listener added in the last onResume and only while a session exists,
        // then drops the reference so the next onResume adds a fresh one.
        if (remoteMediaListener != null && session != null) {
            session.removeRemoteMediaListener(remoteMediaListener);
            remoteMediaListener = null;
        }
        sessionManager.g(sessionListener, CastSession.class);
        super.onPause();
    }

    @Override
    public void onResume() {
        if (sessionManager == null) {
            return;
        }
        sessionManager.b(sessionListener, CastSession.class);
        CastSession session = sessionManager.d();
        // A session that is still connecting keeps the activity open and gets the media listener;
        // no session, or one neither connected nor connecting, finishes the activity.
        if (session == null || (!session.isConnected() && !session.isConnecting())) {
            finish();
        } else {
            remoteMediaListener = new RemoteMediaClientListener(this);
            session.addRemoteMediaListener(remoteMediaListener);
        }

        // Track whether media is loaded on the receiver.
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        // Refreshed on every resume because updateAdState reads it; a connecting session yields no
        // client here, so the flag is true until a later resume.
        mediaNotLoaded = remoteMediaClient == null || !remoteMediaClient.hasMediaSession();

        updateDeviceName();
        // Runs after the device name so the ad views match the current media status each time the
        // activity returns to the foreground.
        updateAdVisibility();
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            // Each flag is combined with XOR against the current visibility, so it is flipped
            // rather than forced on; for example a current value of 0 yields just
            // SYSTEM_UI_FLAG_HIDE_NAVIGATION.
            int uiOptions = systemUiVisibility ^ View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            if (DeviceUtils.isTelevision()) {
                // On a television, hide-navigation and fullscreen are flipped together, replacing
                // the phone value computed above.
                uiOptions = systemUiVisibility
                        ^ (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
            if (DeviceUtils.isImmersiveSupported()) {
                // The sticky immersive flag is flipped on top of either value only where
                // DeviceUtils reports immersive support.
                uiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }

            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            setImmersive(true);
        }
    }

    /**
     * Gets the {@link SeekBar} of this expanded controller.
     */
    @NonNull
    @Deprecated
    public SeekBar getSeekBar() {
        return seekBar;
    }

    /**
     * Gets the {@link TextView} of the status text for this expanded controller.
     */
    @NonNull
    public TextView getStatusTextView() {
        return statusText;
    }

    @Nullable
    public final RemoteMediaClient getRemoteMediaClient() {
        // A session that is only connecting gives null here, so updateAdVisibility, updateMetadata
        // and the static helper do nothing until the session is connected.
        CastSession session = sessionManager.d();
        if (session != null && session.isConnected()) {
            return session.getRemoteMediaClient();
        }
        return null;
    }

    @TargetApi(23)
    public final void updateAdVisibility() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
        if (mediaStatus == null) {
            return;
        }
        // When y2() is true the ad UI is shown and the countdown refreshed; otherwise every ad
        // view is hidden and the blurred bitmap is dropped.
        boolean playingAd = mediaStatus.y2();
        if (playingAd) {
            // The blur is computed only while the blurred view is GONE, so repeated calls during
            // one ad reuse the first blurred image; the non-ad branch sets it back to GONE.
            if (blurredBackgroundImageView.getVisibility() == View.GONE) {
                Drawable originalDrawable = backgroundImageView.getDrawable();
                if (originalDrawable != null && originalDrawable instanceof BitmapDrawable) {
                    Bitmap originalBitmap = ((BitmapDrawable) originalDrawable).getBitmap();
                    if (originalBitmap != null) {
                        // Blur the original drawable.
                        final float imageRatio = 0.25f;
                        final float blurRadius = 7.5f;
                        // UiUtils.blurBitmap receives the current background bitmap, a 0.25 image
                        // ratio and a 7.5 blur radius; a null result leaves the blurred view
                        // hidden.
                        Bitmap blurredBitmap = UiUtils.blurBitmap(
                                this, originalBitmap, imageRatio, blurRadius);
                        if (blurredBitmap != null) {
                            blurredBackgroundImageView.setImageBitmap(blurredBitmap);
                            blurredBackgroundImageView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            AdBreakClipInfo adBreakClipInfo = mediaStatus.Z1();
            String posterUrl = null;
            String title = null;
            if (adBreakClipInfo != null) {
                title = adBreakClipInfo.getTitle();
                posterUrl = adBreakClipInfo.c2();
            }
            // Poster choice runs in order: the clip's c2() url, then the theme's default poster
            // url, then no image, which shows the in-progress label and plain ad background
            // instead of adImageView.
            if (!TextUtils.isEmpty(posterUrl)) {
                loadAdImage(posterUrl);
            } else if (!TextUtils.isEmpty(defaultAdPosterUrl)) {
                loadAdImage(defaultAdPosterUrl);
            } else {
                adInProgressLabel.setVisibility(View.VISIBLE);
                adBackgroundImageView.setVisibility(View.VISIBLE);
                adImageView.setVisibility(View.GONE);
            }
            // A clip with no title, or no clip at all, falls back to the cast_ad_label string.
            if (TextUtils.isEmpty(title)) {
                title = getResources().getString(R.string.cast_ad_label);
            }
            adLabel.setText(title);
            // Same API 23 split as in onCreate for the single-argument setTextAppearance.
            if (DeviceUtils.isAtLeastMarshmallow()) {
                adLabel.setTextAppearance(adLabelTextAppearance);
            } else {
                adLabel.setTextAppearance(this, adLabelTextAppearance);
            }
            adContainer.setVisibility(View.VISIBLE);
            // Shows the container first, then lets updateAdState decide between the skip countdown
            // and the skip button for the current clip.
            updateAdState(remoteMediaClient);
        } else {
            adSkipText.setVisibility(View.GONE);
            adSkipButton.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
            blurredBackgroundImageView.setVisibility(View.GONE);
            blurredBackgroundImageView.setImageBitmap(null);
        }
    }

    public final void updateAdState(RemoteMediaClient remoteMediaClient) {
        // Returns early while mediaNotLoaded, with no media status, or for a live stream, leaving
        // the skip views as they were.
        if (mediaNotLoaded) {
            return;
        }
        MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
        if (mediaStatus == null || remoteMediaClient.isLiveStream()) {
            return;
        }
        // Both skip views are hidden first, so when there is no clip or its f2() is -1 neither one
        // is shown.
        adSkipButton.setVisibility(View.GONE);
        adSkipText.setVisibility(View.GONE);
        AdBreakClipInfo adBreakClipInfo = mediaStatus.Z1();
        if (adBreakClipInfo == null || adBreakClipInfo.f2() == -1L) {
            return;
        }
        // Starts one repeating task at once and then every 500 ms; later calls while it runs only
        // recompute the countdown below.
        if (!skipTimerRunning) {
            SearchResultFragment task = new SearchResultFragment(
                    this, remoteMediaClient);
            skipTimer = new Timer();
            skipTimer.scheduleAtFixedRate(task, 0L, 500L);
            skipTimerRunning = true;
        }
        // Both values are in milliseconds; for example f2() of 15000 at stream position 11200
        // gives 3800.
        float timeLeft = adBreakClipInfo.f2() - remoteMediaClient.getApproximateStreamPosition();
        // At or past zero the timer is cancelled and the skip button becomes visible and
        // clickable, replacing the countdown text.
        if (timeLeft <= 0) {
            if (skipTimerRunning) {
                skipTimer.cancel();
                skipTimerRunning = false;
            }
            adSkipButton.setVisibility(View.VISIBLE);
            adSkipButton.setClickable(true);
        } else {
            adSkipText.setVisibility(View.VISIBLE);
            // Rounds up so a remainder shows as a whole second: 3800 gives ceil(3.8) = 4 and 200
            // gives 1, so 0 is never shown while time remains.
            int intCount = (int) Math.ceil(timeLeft / 1000.0f);
            adSkipText.setText(
                    getResources()
                            .getString(
                                    R.string.cast_expanded_controller_skip_ad_text,
                                    Integer.valueOf(intCount)
                            )
            );
            // The button stays hidden and non-clickable until the countdown reaches zero.
            adSkipButton.setClickable(false);
        }
    }

    public final void loadAdImage(String url) {
        Uri imageUri = Uri.parse(url);
        // The fetch finishes through ImageFetchListener; the plain ad background is hidden at
        // once, before any image has arrived.
        imageFetcher.loadImage(imageUri);
        adBackgroundImageView.setVisibility(View.GONE);
    }

    public final void updateDeviceName() {
        CastSession session = sessionManager.d();
        if (session != null) {
            CastDevice selectedDevice = session.getCastDevice();
            if (selectedDevice != null) {
                // Uses the device's Y1() as the name; with no session, no device or an empty name,
                // the status text is cleared below.
                String deviceName = selectedDevice.Y1();
                if (!TextUtils.isEmpty(deviceName)) {
                    String message =
                            getResources()
                                    .getString(R.string.cast_casting_to_device, deviceName);
                    statusText.setText(message);
                    return;
                }
            }
        }
        statusText.setText("");
    }

    public final void updateMetadata() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();

        // Each missing piece (client, media session, media info, f2() metadata or action bar) ends
        // the method and leaves the toolbar unchanged.
        if (remoteMediaClient == null || !remoteMediaClient.hasMediaSession()) {
            return;
        }
        MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
        if (mediaInfo == null) {
            return;
        }
        MediaMetadata metadata = mediaInfo.f2();
        if (metadata == null) {
            return;
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        // The title comes from the metadata's TITLE key through f2; the subtitle from
        // MetadataUtils is set only when not null, so an earlier subtitle remains otherwise.
        actionBar.A0(metadata.f2("com.google.android.gms.cast.metadata.TITLE"));
        String subtitle = MetadataUtils.getSubtitle(metadata);
        if (subtitle != null) {
            actionBar.y0(subtitle);
        }
    }

    /**
     * buttonId picks the view in the layout and buttonId2 is the cast_button_type id that decides
     * its role. An empty type makes the view INVISIBLE, so it still holds its place in the row. A
     * type that matches no branch leaves the view untouched.
     */
    public final void bindControlButton(
            View rootView, int buttonId, int buttonId2, UiController controller) {
        ImageView imageView = (ImageView) rootView.findViewById(buttonId);
        if (buttonId2 == R.id.cast_button_type_empty) {
            imageView.setVisibility(View.INVISIBLE);
        } else if (buttonId2 == R.id.cast_button_type_play_pause_toggle) {
            imageView.setBackgroundResource(buttonBackgroundResId);
            Drawable pauseDrawable =
                    UiUtils.getTintedDrawable(this, buttonColor, pauseButtonDrawableResId);
            Drawable playDrawable =
                    UiUtils.getTintedDrawable(this, buttonColor, playButtonDrawableResId);
            Drawable stopDrawable =
                    UiUtils.getTintedDrawable(this, buttonColor, stopButtonDrawableResId);
            // The toggle starts with the play drawable; the controller receives the play, pause
            // and stop drawables together with this view.
            imageView.setImageDrawable(playDrawable);
            controller.setPlayPauseButton(
                    imageView,
                    playDrawable,
                    pauseDrawable,
                    stopDrawable,
                    null,
                    false);
        } else if (buttonId2 == R.id.cast_button_type_skip_previous) {
            imageView.setBackgroundResource(buttonBackgroundResId);
            imageView.setImageDrawable(
                    UiUtils.getTintedDrawable(this, buttonColor, skipPreviousDrawableResId));
            imageView.setContentDescription(getResources().getString(R.string.cast_skip_prev));
            // Each active button gets the shared ripple background and a drawable tinted with
            // buttonColor before it is handed to its controller setter.
            controller.setSkipPreviousButton(imageView, 0);
        } else if (buttonId2 == R.id.cast_button_type_skip_next) {
            imageView.setBackgroundResource(buttonBackgroundResId);
            imageView.setImageDrawable(
                    UiUtils.getTintedDrawable(this, buttonColor, skipNextDrawableResId));
            imageView.setContentDescription(getResources().getString(R.string.cast_skip_next));
            controller.setSkipNextButton(imageView, 0);
        } else if (buttonId2 == R.id.cast_button_type_rewind_30_seconds) {
            imageView.setBackgroundResource(buttonBackgroundResId);
            imageView.setImageDrawable(
                    UiUtils.getTintedDrawable(
                            this, buttonColor, rewind30DrawableResId
                    )
            );
            imageView.setContentDescription(getResources().getString(R.string.cast_rewind_30));
            // 30000 ms matches the 30 seconds in the rewind button type; the forward button below
            // uses the same amount.
            controller.setRewindButton(imageView, 30000L);
        } else if (buttonId2 == R.id.cast_button_type_forward_30_seconds) {
            imageView.setBackgroundResource(buttonBackgroundResId);
            imageView.setImageDrawable(
                    UiUtils.getTintedDrawable(
                            this, buttonColor, forward30DrawableResId
                    )
            );
            imageView.setContentDescription(getResources().getString(R.string.cast_forward_30));
            controller.setForwardButton(imageView, 30000L);
        } else if (buttonId2 == R.id.cast_button_type_mute_toggle) {
            imageView.setBackgroundResource(buttonBackgroundResId);
            imageView.setImageDrawable(
                    UiUtils.getTintedDrawable(this, buttonColor, muteToggleDrawableResId));
            controller.setMuteToggleButton(imageView);
        } else if (buttonId2 == R.id.cast_button_type_closed_caption) {
            imageView.setBackgroundResource(buttonBackgroundResId);
            imageView.setImageDrawable(
                    UiUtils.getTintedDrawable(this, buttonColor, closedCaptionDrawableResId));
            controller.setClosedCaptionButton(imageView);
        }
    }

    @NonNull
    @Override
    public final ImageView getButtonView(int index) throws IndexOutOfBoundsException {
        // An index outside 0-3 throws ArrayIndexOutOfBoundsException, a subclass of the declared
        // IndexOutOfBoundsException.
        return buttonViews[index];
    }

    @Override
    public final int getButtonCount() {
        // Fixed at 4 to match buttonViews, so the middle play/pause toggle is not counted.
        return 4;
    }

    @Override
    public final int getControlButtonId(int position) throws IndexOutOfBoundsException {
        // Returns the cast_button_type id chosen for that slot in onCreate; with no theme array it
        // is cast_button_type_empty.
        return controlButtonIds[position];
    }

    @NonNull
    @Override
    public UiController getUiController() {
        return uiController;
    }

}
