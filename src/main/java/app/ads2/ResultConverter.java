/*
 * Turns a Response into an already-completed future of ResultValue holding its value and code, or
 * a null value with code -1 when the response is null.
 */
package app.ads2;

import app.responses.Response;

public final class ResultConverter implements Converter {

    public static final ResultConverter INSTANCE = new ResultConverter();

    @Override
    public final ExecutableFuture convert(Object result) {
        Response response = (Response) result;

        if (response == null) {
            return FutureUtils.immediateFuture(new ResultValue(null, -1));
        }

        return FutureUtils.immediateFuture(new ResultValue(response.getValue(), response.getCode()));
    }

}
