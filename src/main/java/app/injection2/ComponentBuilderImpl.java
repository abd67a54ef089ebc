package app.injection2;

import analytics.core.BuilderChecks;
import app.items.ItemModel;
import app.payment.listener.PaymentMethodsListener;

/**
 * Builder that collects an ItemModel and then creates a PaymentMethodsListener sub-component bound
 * to its AppComponentImpl owner.
 */
public final class ComponentBuilderImpl implements ComponentBuilderContract {
  public final AppComponentImpl owner;

  public ItemModel module;

  public ComponentBuilderImpl(AppComponentImpl owner) {
    this.owner = owner;
  }

  @Override
  public final ComponentBuilderContract withModule(ItemModel module) {
    // Returns this builder for chaining; a later call replaces the stored module.
    this.module = module;
    return this;
  }

  @Override
  public final ComponentSubcomponent build() {
    // withModule must be called first; the module is checked here before the listener is built.
    BuilderChecks.requireSet(ItemModel.class, module);
    return new PaymentMethodsListener(23, owner, module, false);
  }
}
