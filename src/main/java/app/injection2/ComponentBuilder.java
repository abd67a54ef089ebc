/*
 * Builder that collects an ItemModel and then creates a CanvasState sub-component from the
 * AppComponent and state holder it was given.
 */
package app.injection2;

import analytics.StateHolder;
import analytics.core.BuilderChecks;
import app.canvas.CanvasState;
import app.items.ItemModel;

public final class ComponentBuilder implements ComponentBuilderContract {
  public final AppComponent appComponent;

  public final StateHolder moduleHolder;

  public ItemModel module;

  public ComponentBuilder(AppComponent appComponent, StateHolder moduleHolder) {
    this.appComponent = appComponent;
    this.moduleHolder = moduleHolder;
  }

  @Override
  public final ComponentBuilderContract withModule(ItemModel module) {
    // Returns this builder so calls can be chained; calling it again replaces the earlier module.
    this.module = module;
    return this;
  }

  @Override
  public final ComponentSubcomponent build() {
    // withModule must be called before build, since the module is checked with
    // BuilderChecks.requireSet before CanvasState is created.
    BuilderChecks.requireSet(ItemModel.class, module);
    return new CanvasState(appComponent, moduleHolder, module);
  }
}
