/*
 * Runs ClientPortalApi's sign-in calls through Retrofit and a Moshi JSON:API converter against
 * PortalStubServer. setUp seeds one client, registers each resource class under its @JsonApi type
 * and builds an OkHttp client that adds a bearer header once a token is set. The first test asks
 * for a sign-in link and takes the token the stub records as sent. It exchanges that token for a
 * session, reads the client and practice from it, then sets the access token and fetches that
 * client's environment. The second test expects an unknown token to be refused with 401. Suspend
 * API calls are run from Java through call.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.calvavex.clients.network.resources.CfaTokenResource;
import com.calvavex.clients.network.resources.ClientAccessResource;
import com.calvavex.clients.network.resources.ClientResources;
import com.calvavex.clients.network.resources.EnvironmentResource;
import com.calvavex.clients.network.resources.EnvironmentResourceKt;
import com.calvavex.clients.network.resources.PracticeResource;
import com.calvavex.clients.network.resources.SignInLinksResource;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import moe.banana.jsonapi2.ArrayDocument;
import moe.banana.jsonapi2.Document;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.JsonApiConverterFactory;
import moe.banana.jsonapi2.w_2;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import stubs.portal.PortalStubServer;

/** The sign-in calls of ClientPortalApi, through the JSON:API converter, against the portal stub server. */
public class PortalStubServerJvmTest {
    private PortalStubServer portal;
    private ClientPortalApi api;
    private volatile String accessToken;

    @Before
    public void setUp() throws IOException {
        portal = PortalStubServer.start();
        // The seeded email, name and practice are what the assertions below expect; the first name
        // "Jane" is taken from "Jane Doe".
        portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        w_2 resources = new w_2();
        for (Class<?> type : List.of(SignInLinksResource.class, CfaTokenResource.class, ClientAccessResource.class,
                ClientResources.class, PracticeResource.class, EnvironmentResource.class)) {
            // Each resource class is put into resources.a under the type string from its @JsonApi
            // annotation; a class without that annotation would throw a NullPointerException here.
            resources.a.put(type.getAnnotation(JsonApi.class).type(), type);
        }
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(accessToken == null
                ? chain.request() : chain.request().newBuilder().header("Authorization", "Bearer " + accessToken).build()))
                .build();
        api = new Retrofit.Builder().baseUrl(portal.url()).client(client)
                .addConverterFactory(JsonApiConverterFactory.create(new Moshi.Builder().add(resources).build()))
                .build().create(ClientPortalApi.class);
    }

    @After
    public void tearDown() throws IOException {
        portal.shutdown();
    }

    @Test
    public void theEmailedTokenOpensASessionAndItsEnvironment() throws Exception {
        // From Java, a suspend function takes the continuation c as its last argument; the scope
        // argument goes unused.
        SignInLinksResource link = call((scope, c) -> api.createSignInLink(new SignInLinksResource("jane@example.com"), c));
        assertEquals("jane@example.com", link.getEmail());

        // The first token the stub recorded for this email is the one the sign-in link carried.
        String token = portal.sentSignInTokens("jane@example.com").get(0);
        // Only the token is set; every other constructor argument is left null.
        CfaTokenResource request = new CfaTokenResource(token, null, null, null, null, null, null, null);
        Document document = call((scope, c) -> api.createCfaToken(request, c));
        ArrayDocument<CfaTokenResource> sessions = document.asArrayDocument();
        CfaTokenResource session = sessions.get(0);
        // Relationships resolve against the document that included them, so clients and practice
        // are both read through this same document.
        ClientResources client = session.getClients().get(document).get(0);
        assertEquals("Jane", client.getFirstName());
        assertEquals("Green Valley Therapy", session.getPractice().get(document).getFullName());

        accessToken = session.getAccessToken();
        // From here on, every request carries the session's bearer token; the empty map sends no
        // extra query parameters.
        EnvironmentResource environment = call((scope, c) -> api.getEnvironment(client.getId(), Map.of(), c));
        assertEquals("Green Valley Therapy", EnvironmentResourceKt.asEnvironment(environment).getPractice().getFullName());
        // The environment's relationships resolve against its own document, not the session's.
        ClientAccessResource access = environment.getCurrentClientAccess().get(environment.getDocument());
        assertEquals("jane@example.com", access.getEmail());
        assertFalse(access.getEulaAgreementAccepted());
        assertEquals(client.getId(), environment.getCurrentClient().get(environment.getDocument()).getId());
    }

    @Test
    public void anUnknownTokenIsRefused() {
        CfaTokenResource request = new CfaTokenResource("not-a-token", null, null, null, null, null, null, null);
        // Retrofit turns the non-2xx reply into an HttpException, whose code is then checked.
        HttpException refused = assertThrows(HttpException.class, () -> call((scope, c) -> api.createCfaToken(request, c)));
        assertEquals(401, refused.code());
    }

    /**
     * Runs the suspend block on the calling thread with runBlocking and an empty context, blocking
     * until it returns its result or rethrows its exception.
     */
    private static <T> T call(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }
}
