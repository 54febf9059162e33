/*
 * Click handler that forwards every click, from whichever view, to its ClickHost as
 * handleClick(true).
 */
package app.ads2;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final ClickHost target;

    @Override
    public final void onClick(View view) {
        this.target.handleClick(true);
    }

    public ClickListener(ClickHost host) {
        this.target = host;
    }
}
