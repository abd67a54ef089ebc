package app.injection2;

import app.injection.FactoryBuilder;
import app.provider.Provider;

/**
 * Provider that builds a new builder on every get, choosing the builder type by the factoryId
 * given at construction.
 */
public final class FactoryProvider implements Provider {
  public final int factoryId;

  public final AppComponentImpl owner;

  public FactoryProvider(AppComponentImpl owner, int factoryId) {
    this.factoryId = factoryId;
    this.owner = owner;
  }

  @Override
  public final Object get() {
        // Id 0 gives a ComponentBuilderImpl, and any other id gives a FactoryBuilder;
        // AppComponentImpl creates instances with ids 0 and 1.
        switch (this.factoryId) {
      case 0: return new ComponentBuilderImpl(owner.self);
      default: return new FactoryBuilder(owner.self, 2);
        }
  }
}
