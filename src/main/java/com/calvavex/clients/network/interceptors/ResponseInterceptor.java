package com.calvavex.clients.network.interceptors;

import Cj.G_2;
import Cj.H_2;
import Cj.P_2;
import Cj.w_2;
import Cj.x_2;

import Ij.f_2;

import com.google.gson.j;

import wh.q_2;

import network.BadRequestException;

/**
 * The mode picks the behaviour: modes 0 to 3 each check one response.d value, and any other mode
 * adds the default headers.
 */
public final class ResponseInterceptor implements x_2 {
    public final int mode;

    public ResponseInterceptor(int mode) {
        this.mode = mode;
    }

    public static void addDefaultHeaders(G_2 builder) {
        builder.a("accept", "*/*");
        builder.a("application-build-version", "1.7.10");
        builder.a("application-debug", "0");
        builder.a("application-platform", "Android");
        builder.a("api-version", "2019-01-17");
        builder.a("X-Native-App", "1");
    }

    @Override
    public final P_2 intercept(w_2 chain) {
        try {
            switch (mode) {
                case 0: {
                    f_2 realChain = (f_2) chain;
                    P_2 response = realChain.b(realChain.e);
                    // The body is read to a string and parsed; only the first error item's code
                    // decides the exception, with 104 giving ApiErrorException carrying its title.
                    if (response.d == 400) {
                        String string = response.C.string();
                        Error400Interceptor$ErrorResponse errorResponse = (Error400Interceptor$ErrorResponse) new j().c(Error400Interceptor$ErrorResponse.class, string);
                        Error400Interceptor$ErrorItem errorItem = (Error400Interceptor$ErrorItem) q_2.e0(errorResponse.getErrors());
                        throw errorItem.getCode() == 104 ? new ApiErrorException(errorItem.getTitle()) : new BadRequestException((String) null);
                    }
                    return response;
                }
                case 1: {
                    f_2 realChain = (f_2) chain;
                    P_2 response = realChain.b(realChain.e);
                    if (response.d == 204) {
                        throw NoContentException.NO_CONTENT;
                    }
                    return response;
                }
                case 2: {
                    f_2 realChain = (f_2) chain;
                    P_2 response = realChain.b(realChain.e);
                    // Modes 2 and 3 react to the same 401 value but throw different exception
                    // types.
                    if (response.d == 401) {
                        throw new BadRequestException((String) null);
                    }
                    return response;
                }
                case 3: {
                    f_2 realChain = (f_2) chain;
                    P_2 response = realChain.b(realChain.e);
                    if (response.d == 401) {
                        throw new UnauthorizedException("401");
                    }
                    return response;
                }
                default:
                    // Headers go onto a fresh builder, and the request built from it is the one
                    // passed on.
                    synchronized (this) {
                        G_2 newBuilder = ((f_2) chain).e.b();
                        addDefaultHeaders(newBuilder);
                        H_2 request = new H_2(newBuilder);
                        f_2 realChain = (f_2) chain;
                        P_2 response = realChain.b(request);
                        return response;
                    }
            }
        } catch (Throwable thrown) {
            // Every throwable, including those raised above, leaves with its own type, so callers
            // can catch these exceptions directly.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
