/*
 * Downloads the text at a URL on a new thread and hands the parsed result, or null plus an error
 * text, to a callback on the main thread. start creates the worker that runs FetchTask. FetchTask
 * reads the body in 1024-byte chunks and reports percent progress from the worker itself. It then
 * posts the UTF-8 body to the main looper, where a ResponseParser built on the stored context
 * turns it into the result string.
 */
package app.consent.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import StringLookup.util.text.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * HTTPリクエストとレスポンス受信
 */
public class HttpRequestTask {
  /**
   * onResult and onError are posted to the main looper. On failure, onResult(null) is delivered
   * before onError with the exception text.
   */
  public interface Callback {
    void onProgress(int percent);
    void onResult(String payload);
    void onError(String tag);
  }

  public final String tag = HttpRequestTask.class.getSimpleName();

  public Callback callback;
  public String url;
  /**
   * Set by start and read by FetchTask to detect interruption. Calling start again replaces it
   * with a new thread.
   */
  public Thread worker;
  public Context context;

  public HttpRequestTask(Context context, String url, Callback callback) {
    this.context  = context;
    this.url      = url;
    this.callback = callback;
  }

  //--------------------------------
  // アクセス開始
  //--------------------------------
  public void start() {
    this.worker = new Thread(new FetchTask());
    this.worker.start();
  }

  //-----------------------------------------
  // リクエストを実行して受信する（非同期）
  //-----------------------------------------
  public class FetchTask implements Runnable {
    @Override
    public void run() {
      HttpURLConnection connection = null;
      InputStream inputStream = null;
      ByteArrayOutputStream byteArrayOutputStream = null;
      // 終了時のログ（成功・通信エラー・その他の例外で異なる）
      long endMessage = -22914846419018L;

      // endMessage holds an encoded log id that the finally block decodes. It is overwritten at
      // the end of the try on success and in the catch on IOException, so the initial value is
      // logged only when some other exception escapes.
      try {
        URL apiUrl = new URL(url);
        connection = (HttpURLConnection) apiUrl.openConnection();

        // Set timeout for connection (in ms)
        connection.setConnectTimeout(5000);
        // Set timeout for reading (in ms)
        connection.setReadTimeout(5000);

        connection.setRequestProperty(StringDecoder.decode(-22489644656714L), StringDecoder.decode(-22558364133450L));
        byte[] buffer = new byte[1024];
        // getContentLength returns -1 when the server gives no length, and that value turns off
        // the progress reports below.
        long contentLength = connection.getContentLength();

        // Any status other than 200, including other 2xx codes, becomes an IOException and is
        // handled as a failure.
        int responseCode = connection.getResponseCode();
        if (responseCode == HttpURLConnection.HTTP_OK) {
          Log.d(tag, StringDecoder.decode(-22597018839114L) + url + StringDecoder.decode(-22644263479370L) + contentLength);

          inputStream = connection.getInputStream();

          // Read the response into a ByteArrayOutputStream
          byteArrayOutputStream = new ByteArrayOutputStream();
          int bytesRead;
          int totalBytesRead = 0;
          // An interrupt is noticed only after a read returns; the loop then stops, and whatever
          // was read so far is still posted as the result.
          while ((bytesRead = inputStream.read(buffer)) != -1) {
            // Check if the thread is interrupted
            if (worker.isInterrupted()) {
              break; // Stop if interrupted
            }
            byteArrayOutputStream.write(buffer, 0, bytesRead);
            totalBytesRead += bytesRead;

            if (contentLength != -1) {
              // e.g. 512 of 2048 bytes gives 25. onProgress runs on the worker thread, not the main
              // thread.
              int progress = (int) ((totalBytesRead * 100L) / contentLength);
              callback.onProgress(progress);
            }
          }

          // The effectively final copy lets the main-thread Runnable use the buffer. Its toString
          // still works after the finally block closes it, because closing a ByteArrayOutputStream
          // has no effect.
          final ByteArrayOutputStream output = byteArrayOutputStream;
          new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
              try {
                String encoding = StandardCharsets.UTF_8.name();
                String contentX = output.toString(encoding);
                ResponseParser parser = new ResponseParser(context);
                callback.onResult(parser.parse(contentX));
              } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // expected to run; it reports null like a failure.
                callback.onResult(null);
              }
            }
          });
        }
        else {
          throw new IOException(StringDecoder.decode(-22665738315850L));
        }
        endMessage = -22751637661770L;
      } catch (IOException e) {
        // The lambda captures the exception, and both calls run later on the main thread, after
        // the finally block has already cleaned up.
        new Handler(Looper.getMainLooper()).post(() -> {

          callback.onResult(null); // Indicate failure
          callback.onError(e.toString());
        });
        e.printStackTrace();
        endMessage = -22833242040394L;
      } finally {
        try {
          if (inputStream != null) inputStream.close();
          if (byteArrayOutputStream != null) byteArrayOutputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
        // This runs on every path. If the URL is malformed, connection stays null and this step is
        // skipped.
        if (connection != null) {
          connection.disconnect();
        }
        Log.d(tag, StringDecoder.decode(endMessage));
      }
    }
  }
}
