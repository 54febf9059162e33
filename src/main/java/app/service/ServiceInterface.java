/*
 * Binder interface that declares no methods of its own.
 */
package app.service;

import android.os.IInterface;

public interface ServiceInterface extends IInterface {
}
