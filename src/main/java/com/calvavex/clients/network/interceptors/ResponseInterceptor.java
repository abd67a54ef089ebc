/*
 * Applies one of five behaviours to OkHttp calls, chosen by mode. Modes 0 to 3 each turn one
 * status code into an exception, and any other value adds fixed default headers to the request.
 * Every branch calls chain.proceed first, so these checks run on the response from the rest of the
 * chain. Any exception, checked or not, leaves intercept unchanged through sneakyThrow.
 */
package com.calvavex.clients.network.interceptors;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;

import network.BadRequestException;

public final class ResponseInterceptor implements Interceptor {
    /**
     * 0 handles 400, 1 handles 204, 2 and 3 handle 401; any other value adds headers.
     */
    public final int mode;

    public ResponseInterceptor(int mode) {
        this.mode = mode;
    }

    /**
     * addHeader appends rather than replaces, so a header already on the builder ends up with two
     * values.
     */
    public static void addDefaultHeaders(Request.Builder builder) {
        builder.addHeader("accept", "*/*");
        builder.addHeader("application-build-version", "1.7.10");
        builder.addHeader("application-debug", "0");
        builder.addHeader("application-platform", "Android");
        builder.addHeader("api-version", "2019-01-17");
        builder.addHeader("X-Native-App", "1");
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        try {
            switch (mode) {
                case 0: {
                    Response response = chain.proceed(chain.request());
                    if (response.code() == 400) {
                        // Reading the body consumes it, so this path cannot return the response
                        // and always throws.
                        String string = response.body().string();
                        Error400Interceptor$ErrorItem errorItem;
                        try {
                            Error400Interceptor$ErrorResponse errorResponse = new Gson().fromJson(string, Error400Interceptor$ErrorResponse.class);
                            errorItem = CollectionsKt.first(errorResponse.getErrors());
                        } catch (RuntimeException e) {
                            throw new BadRequestException((String) null);
                        }
                        // Error code 104 passes the server's title on through ApiErrorException;
                        // any other code gives a BadRequestException with no message.
                        throw errorItem.getCode() == 104 ? new ApiErrorException(errorItem.getTitle()) : new BadRequestException((String) null);
                    }
                    return response;
                }
                case 1: {
                    Response response = chain.proceed(chain.request());
                    if (response.code() == 204) {
                        // Closed because the caller never receives this response; the same
                        // exception instance is thrown for every 204.
                        response.close();
                        throw NoContentException.NO_CONTENT;
                    }
                    return response;
                }
                case 2: {
                    Response response = chain.proceed(chain.request());
                    if (response.code() == 401) {
                        response.close();
                        throw new BadRequestException((String) null);
                    }
                    return response;
                }
                case 3: {
                    Response response = chain.proceed(chain.request());
                    if (response.code() == 401) {
                        response.close();
                        throw new UnauthorizedException("401");
                    }
                    return response;
                }
                default:
                    // Locks this interceptor, so header-adding calls through one instance run one
                    // at a time, including the whole network call.
                    synchronized (this) {
                        Request.Builder newBuilder = chain.request().newBuilder();
                        addDefaultHeaders(newBuilder);
                        Request request = newBuilder.build();
                        Response response = chain.proceed(request);
                        return response;
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows the original exception without wrapping it; the throw keyword only tells
            // the compiler that this branch ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so no runtime
        // check stops a checked exception.
        throw (T) thrown;
    }
}
