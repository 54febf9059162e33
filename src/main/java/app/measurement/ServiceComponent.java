/*
 * Accessors through which a component reaches its MainThreadChecker, ServiceOptions, LogSanitizer,
 * ExecutorSet and Android Context.
 */
package app.measurement;

import android.content.Context;
import app.measurement.MainThreadChecker;

public interface ServiceComponent {
    MainThreadChecker getLogger();

    ServiceOptions getOptions();

    LogSanitizer getStorage();

    ExecutorSet getExecutors();

    Context getContext();
}
