package messaging4;

/**
 * Where the messaging API is: the endpoint its socket and Origin header are made from.
 */
public interface ApiEndpointProvider {

    String getEndpoint();
}
