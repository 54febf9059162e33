/*
 * Immutable pairing of a response, which may be null, with an AdRequestInfo; the constructor's
 * token parameter is not stored.
 */
package app.ads2;

import com.google.android.gms.internal.ads.zzbue;

import javax.annotation.Nullable;

public final class ResponseHolder
{

    @Nullable
    public final zzbue response;
    public final AdRequestInfo requestInfo;

    public ResponseHolder
        (@Nullable zzbue response,
         AdRequestInfo requestInfo,
         HolderToken token
        )
    {
        this.response=response;
        this.requestInfo=requestInfo;
    }

}
