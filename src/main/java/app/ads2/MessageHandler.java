/*
 * Handler bound to the given looper that passes each received message, on that looper's thread, to
 * HandlerOwner.onHandlerMessage with its owner.
 */
package app.ads2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MessageHandler extends Handler {

    public final HandlerOwner owner;
    
    public MessageHandler(HandlerOwner owner, Looper l)
    {
        super(l);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) 
    {
        HandlerOwner.onHandlerMessage(owner, message);
    }

}
