// Stand-in for the Tapsell Plus ad SDK, which is not served: the view a native ad is shown in.
package ir.tapsell.plus;

import android.view.View;
import android.view.ViewGroup;

public class AdHolder {
    final ViewGroup parent;
    final View view;

    AdHolder(ViewGroup parent, View view) {
        this.parent = parent;
        this.view = view;
    }
}
