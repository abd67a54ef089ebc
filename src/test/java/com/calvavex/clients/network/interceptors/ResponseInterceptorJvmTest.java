/*
 * Checks how ResponseInterceptor's mode and a response's status and body choose the exception that
 * an OkHttp call throws, using a MockWebServer that answers each request with one queued response.
 * A request without an error gets through, and it carries the app's platform header.
 */
package com.calvavex.clients.network.interceptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.After;
import org.junit.Test;

import java.io.IOException;

import network.BadRequestException;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** How the portal client turns a response's status into the exceptions the retries act on. */
public class ResponseInterceptorJvmTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    /**
     * The response is queued before the request is sent, and each call builds a new client, so the
     * interceptor's mode applies to that call only.
     */
    private Response call(int mode, MockResponse response) throws IOException {
        server.enqueue(response);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ResponseInterceptor(mode)).build();
        return client.newCall(new Request.Builder().url(server.url("/")).build()).execute();
    }

    @Test
    public void statusesBecomeTheirExceptions() {
        // Two 400s differ only in the error code inside the body. With code 104 the call throws
        // ApiErrorException, whose message is the error's title; with code 1 it throws
        // BadRequestException.
        ApiErrorException refused = assertThrows(ApiErrorException.class, () -> call(0, new MockResponse().setResponseCode(400)
                .setBody("{\"errors\":[{\"code\":104,\"title\":\"Account disabled\"}]}")));
        assertEquals("Account disabled", refused.getMessage());
        assertThrows(BadRequestException.class, () -> call(0, new MockResponse().setResponseCode(400)
                .setBody("{\"errors\":[{\"code\":1,\"title\":\"Bad\"}]}")));
        assertThrows(NoContentException.class, () -> call(1, new MockResponse().setResponseCode(204)));
        // The same 401 response throws BadRequestException in mode 2 but UnauthorizedException in
        // mode 3.
        assertThrows(BadRequestException.class, () -> call(2, new MockResponse().setResponseCode(401)));
        assertThrows(UnauthorizedException.class, () -> call(3, new MockResponse().setResponseCode(401)));
    }

    @Test
    public void otherModesAddTheAppHeaders() throws Exception {
        // Mode 4 throws nothing for a plain 200. The response is closed to release its body, and
        // the header is then read from the request the server recorded.
        call(4, new MockResponse()).close();
        assertEquals("Android", server.takeRequest().getHeader("application-platform"));
    }
}
