/* Stand-in for the Facebook Audience Network ads SDK, which is not rebuilt here: no ad ever loads. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A blank view where the banner would be. */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd() {
    }
}
