/*
 * Sends video milestone events through an ItemTracker, one method per milestone, each passing the
 * "video" category, a milestone name and a fixed numeric code with the caller's session, ids, URL
 * and required name.
 */
package com.alnolin.sdk.video;

import com.alnolin.sdk.analytics.ItemTracker;

import java.util.UUID;

public class VideoEventReporter
{
  private final ItemTracker sender;
  private final String category;

  public VideoEventReporter(ItemTracker tracker)
  {
    this.category = "video";
    this.sender = tracker;
  }
  
  public void sendPlay25(UUID sessionId, String pageId, String videoId, String url, String requiredName)
  {
    sender.trackItem(sessionId, "video", pageId, videoId, "play25", 107, url, requiredName);
  }
  
  public void sendPlay50(UUID sessionId, String pageId, String videoId, String url, String requiredName)
  {
    sender.trackItem(sessionId, "video", pageId, videoId, "play50", 108, url, requiredName);
  }
  
  /**
   * Parameters here are declared videoId before pageId, the reverse of sendPlay25 and sendPlay50;
   * callers must follow this order.
   */
  public void sendPlay75(UUID sessionId, String videoId, String pageId, String url, String requiredName)
  {
    sender.trackItem(sessionId, "video", videoId, pageId, "play75", 109, url, requiredName);
  }
  
  public void sendComplete(UUID sessionId, String videoId, String pageId, String url, String requiredName)
  {
    sender.trackItem(sessionId, "video", videoId, pageId, "complete", 55, url, requiredName);
  }
}
