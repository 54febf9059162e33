/*
 * Value object holding a session token and an app id, either of which may be null. Equality, hash
 * code and string form all depend on both fields.
 */
package app.ads2;

public final class OverlayDisplayUpdateRequest extends OverlayRequest {

    public final String sessionToken;
    public final String appId;

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Compares against any OverlayRequest through its accessors, so another subclass holding
        // the same two values counts as equal.
        if (object instanceof OverlayRequest) {
            OverlayRequest request = (OverlayRequest) object;
            String token = this.sessionToken, token2 = request.sessionToken();
            // Null-safe comparison: two nulls match, while a null and a non-null do not.
            if (token == null ? token2 == null : token.equals(token2)) {
                String id = this.appId, id2 = request.appId();
                return (id == null ? id2 == null : id.equals(id2));
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String token = this.sessionToken;
        int prime = 1000003, tokenHash, idHash = 0;
        if (token == null) {
            tokenHash = 0;
        } else {
            tokenHash = token.hashCode();
        }
        String id = this.appId;
        if (id != null) {
            idHash = id.hashCode();
        }
        // A null field adds 0. With both null the result is 1000003 * 1000003, which exceeds int
        // range and wraps silently.
        return (prime ^ tokenHash) * prime ^ idHash;
    }

    @Override
    public final String toString() {
        String token = this.sessionToken, id = this.appId;
        return "OverlayDisplayUpdateRequest{sessionToken=" + token + ", appId=" + id + "}";
    }

    public OverlayDisplayUpdateRequest(String token, String id, OverlayRequestBuilder request) {
        this.sessionToken = token;
        this.appId = id;
    }

    @Override
    public final String sessionToken() {
        return this.sessionToken;
    }

    @Override
    public final String appId() {
        return this.appId;
    }
}
