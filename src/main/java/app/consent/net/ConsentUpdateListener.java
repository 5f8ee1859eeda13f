/*
 * Turns the result of a consent-information update into one status for the app through the host's
 * callback, or asks the host to show a consent form. Inside the EEA or an unknown region, a stored
 * personalized or non-personalized choice is passed on unchanged and any other status opens the
 * form. Outside it, non-personalized is reported, and a failed update reports UNKNOWN.
 */
package app.consent.net;

import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import StringLookup.util.text.StringDecoder;

public class ConsentUpdateListener implements ConsentInfoUpdateListener {
  public final ConsentHost host;

  public ConsentUpdateListener(ConsentHost host) {
    this.host = host;
  }

  @Override
  public void onConsentInfoUpdated(ConsentStatus consentStatus) {
    // The region check uses the shared ConsentInformation for the host's context, and only this
    // branch can lead to the form.
    if (ConsentInformation.getInstance(host.context).isRequestLocationInEeaOrUnknown()) {
      switch (consentStatus) {
        case NON_PERSONALIZED:
          Log.d(host.logTag, StringDecoder.decode(-25874078885962L));
          host.callback.onStatus(consentStatus);     // 既に選択済みなので、アプリに渡す
          break;

        case PERSONALIZED:
          Log.d(host.logTag, StringDecoder.decode(-25818244311114L));
          host.callback.onStatus(consentStatus);     // 既に選択済みなので、アプリに渡す
          break;

        // This covers UNKNOWN and any other status. No status reaches the callback on this path;
        // only loadConsentForm runs.
        default:    //未選択状態
          Log.d(host.logTag, StringDecoder.decode(-25749524834378L));
          host.loadConsentForm(); //ユーザーにフォームで選択してもらおう
      }
    }
    else {
      Log.d(host.logTag, StringDecoder.decode(-25947093329994L));
      host.callback.onStatus(ConsentStatus.NON_PERSONALIZED); // 選択が不要な場合
    }
  }

  @Override
  public void onFailedToUpdateConsentInfo(String error) {
    Log.d(host.logTag, error);
    host.callback.onStatus(ConsentStatus.UNKNOWN); // エラー発生なので、UNKNOWNを渡す
  }
}
