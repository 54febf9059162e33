/*
 * Holds a class name and a message and returns them through the MuteThisAdReasonStub getters:
 * getDescription yields the class name, getReason the message.
 */
package ads.client;

import android.os.RemoteException;

public final class AdErrorInfo extends MuteThisAdReasonStub {

  public final String className;
  public final String message;

  public AdErrorInfo(String className, String message) {
    this.className = className;
    this.message = message;
  }

  @Override
  public final String getDescription() throws RemoteException {
    return className;
  }

  @Override
  public final String getReason() throws RemoteException {
    return message;
  }
}
