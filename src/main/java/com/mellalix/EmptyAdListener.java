/*
 * Facebook ad listener for Messages_List whose three callbacks do nothing, so errors, clicks and
 * loads are ignored.
 */
package com.mellalix;

class EmptyAdListener implements com.facebook.ads.AdListener {
    final Messages_List activity;

    EmptyAdListener(Messages_List messages_List) {
        this.activity = messages_List;
    }

    public void onError(com.facebook.ads.Ad arg0, com.facebook.ads.AdError arg1) {
    }

    public void onAdClicked(com.facebook.ads.Ad arg0) {
    }

    public void onAdLoaded(com.facebook.ads.Ad arg0) {
    }
}
