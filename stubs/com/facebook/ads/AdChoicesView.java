// Stand-in for the Audience Network SDK, which no registry here serves: only what this app calls;
// ads load at once and run their callbacks on the main thread. No network.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
