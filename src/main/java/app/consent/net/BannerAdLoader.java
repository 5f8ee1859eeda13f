/*
 * Handles a failed AdMob banner load by logging the error, hiding the loading placeholder, and
 * then either flagging a pending native ad or building a replacement AdMob banner. The replacement
 * takes its ad unit from a list stored through EventLogger. It is sized as an anchored adaptive
 * banner to the container's width, and its failures go to FallbackAdListener. All shared state
 * (container, activity, banner, flags) lives on the AdController passed in.
 */
package app.consent.net;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.tortara.vpn.master.R;

import StringLookup.util.text.StringDecoder;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import app.core.lib.sdk.common.prefs.EventLogger;
import com.google.gson.Gson;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Locale;

public class BannerAdLoader extends AdListener {
    public final AdController holder;


    public BannerAdLoader(AdController adController) {
        holder = adController;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        String message = String.format(Locale.ENGLISH, StringDecoder.decode(-17176770111562L),
                error.adUnit, error.errorCode, error.errorMessage);
        Log.d(holder.logTag, message);

        holder.showLoadingPlaceholder(false);

        // An error code of 0 whose message contains the controller's config key only sets
        // nativeAdPending. No replacement banner is built in that case.
        if (error.errorCode == 0 && error.errorMessage.contains(holder.configKey)) {
            holder.nativeAdPending = true;
        } else {
            // Runs the rebuild as a queued task on the container's UI thread, which is where the
            // container's view methods and measured width are read.
            holder.adContainer.post(new Runnable() {
                @Override
                public void run() {
                    // The value b is used as equal padding on all four sides of the container.
                    int b = CryptoUtil.convertDimension(5, true);
                    holder.adContainer
                            .setBackground(ContextCompat.getDrawable(holder.activity, R.drawable.bv));
                    holder.adContainer.setPadding(b, b, b, b);

                    // Subtracts the two paddings, one on each side, from the measured width. For
                    // example, if convertDimension gives 5 → 14 and 10 → 28, a 1080 px container
                    // leaves 1052.
                    float computedWidth =
                            holder.adContainer.getMeasuredWidth()
                                    - CryptoUtil.convertDimension(10, true);

                    Activity activity = holder.activity;
                    String key = StringDecoder.decode(-19994268657738L);
                    String fallbackUnitId = StringDecoder.decode(-25178294184010L);
                    String jsonStr = EventLogger.getString(activity, key);
                    ArrayList<String> unitIds =
                            new Gson().fromJson(jsonStr, new StringListToken().getType());
                    // Pick a random stored ad unit and keep the others for later attempts
                    if (unitIds.size() > 0) {
                        // Picks a random index in range. With 3 stored ids and Math.random() =
                        // 0.7, (int) 2.1 gives index 2.
                        fallbackUnitId = unitIds.get((int) (unitIds.size() * Math.random()));
                        // The chosen id is removed and the shorter list saved, so later failures
                        // try other ids. A single remaining id is kept rather than removed.
                        if (unitIds.size() > 1) {
                            unitIds.remove(fallbackUnitId);
                            EventLogger.putList(activity, key, unitIds);
                        }
                    }

                    holder.admobBanner = new AdView(holder.activity);
                    holder.admobBanner.setAdUnitId(fallbackUnitId);

                    // Looked up by type: a service named by hidden text is never found.
                    WindowManager wm = holder.activity.getWindowManager();
                    Display display = wm.getDefaultDisplay();
                    DisplayMetrics disMetrics = new DisplayMetrics();
                    display.getMetrics(disMetrics);
                    // Falls back to the full display width when the container has not been
                    // measured or its padding consumes it, so the width is never zero or negative
                    // here.
                    float width = computedWidth > 0f ? computedWidth : disMetrics.widthPixels;
                    // Converts pixels to the density-independent width that the adaptive size
                    // expects. For example, 1052 px at density 2.75 gives 382.
                    int dim = (int) (width / disMetrics.density);
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(holder.activity, dim);
                    holder.admobBanner.setAdSize(adSize);

                    // Failures of this replacement banner go to FallbackAdListener, which moves to
                    // the native banner instead of returning here.
                    holder.admobBanner.setAdListener(new FallbackAdListener(holder));

                    holder.showLoadingPlaceholder(true);
                    AdRequest request = holder.buildAdRequest();
                    // Without a request the banner is never loaded and the native banner path is
                    // taken directly.
                    if (request != null) {
                        holder.admobBanner.loadAd(request);
                    } else {
                        holder.loadNativeBannerAd();
                    }
                }
            });
        }
    }
}
