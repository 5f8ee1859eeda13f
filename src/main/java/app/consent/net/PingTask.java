/*
 * Measures how quickly the target server's host answers a reachability check and stores that time
 * on the server. It then writes the whole entries list as JSON through EventLogger under a fixed
 * key, using the parser's context. If target is among the entries, its new time is part of what is
 * saved.
 */
package app.consent.net;

import com.google.gson.Gson;
import com.tortara.network.model.Server;
import app.core.lib.sdk.common.prefs.EventLogger;
import StringLookup.util.text.StringDecoder;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

/**
 * ホストへのping時間を計測してから、一覧をシリアライズして記録する
 */
public class PingTask implements Runnable {
  public final List entries;
  public final Server target;
  public final ResponseParser parser;

  public PingTask(ResponseParser parser, Server server, List entries) {
    this.parser     = parser;
    this.target     = server;
    this.entries    = entries;
  }

  @Override
  public void run() {
    // アクセス先へのpingを試みる
    try {
      long fromTime = System.currentTimeMillis();
      // isReachable waits up to 1000 ms. toTime is the elapsed milliseconds, including the
      // host-name lookup.
      boolean status = InetAddress.getByName(target.hostName).isReachable(1000);
      long toTime = System.currentTimeMillis() - fromTime;

      // レスポンスの結果を反映
      if (status) {
        // Keeps the smallest time seen, and a stored value below 1 counts as none. For example,
        // stored 0 and measured 120 gives 120, while stored 80 and measured 120 keeps 80.
        if (target.pingTime < 1 || target.pingTime > toTime) {
          target.pingTime = toTime;
        }
      }
      else {
        // 0 marks an unreachable host and also clears the minimum for the next run.
        target.pingTime = 0L;
      }
    } catch (IOException e) {
      e.printStackTrace();
      target.pingTime = 0L;
    }

    // The list is stored whether or not the ping succeeded.
    String jsonText = (new Gson()).toJson(entries);
    EventLogger.putString(parser.context, StringDecoder.decode(-4163019204682L), jsonText);
  }
}
