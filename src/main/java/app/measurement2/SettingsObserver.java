package app.measurement2;

import android.database.ContentObserver;
import android.os.Handler;

/** ContentObserver that tells {@link Flag} about content changes. */
public final class SettingsObserver extends ContentObserver {

    public SettingsObserver(final SettingsOwner owner, Handler handler) {
      super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
      Flag.notifySettingsChanged();
    }
  }
