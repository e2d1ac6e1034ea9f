/*
 * Callback that hands one string result back to whoever made the request.
 */
package com.app.haircutVendor.Splash.versionutils;

public interface VersionListener
  {
    void onGetResponse(String result);
  }
