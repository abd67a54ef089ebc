package app.service;

import messaging4.ApiEndpointProvider;

/**
 * Declares nothing beyond what ApiEndpointProvider already requires.
 */
public interface ServiceListener extends ApiEndpointProvider {
}
