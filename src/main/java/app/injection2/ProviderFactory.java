package app.injection2;

import analytics.StateHolder;
import app.injection.FactoryBuilder;
import app.provider.Provider;

/**
 * Provider that builds a new builder on each get from the secondary and tertiary values of its
 * StateHolder.
 */
public final class ProviderFactory implements Provider {
  public final StateHolder owner;

  public final int factoryId;

  public ProviderFactory(StateHolder owner, int factoryId) {
    this.factoryId = factoryId;
    this.owner = owner;
  }

  @Override
  public final Object get() {
        // Id 0 gives a ComponentBuilder, and any other id gives a FactoryBuilder; both casts fail
        // if owner.secondary is not an AppComponent or owner.tertiary is not a StateHolder.
        switch (this.factoryId) {
      case 0: return new ComponentBuilder((AppComponent) owner.secondary, (StateHolder) owner.tertiary);
      default: return new FactoryBuilder((AppComponent) owner.secondary, (StateHolder) owner.tertiary);
        }
  }
}
