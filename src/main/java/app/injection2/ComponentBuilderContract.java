package app.injection2;

import app.items.ItemModel;

/**
 * Contract for sub-component builders: set an ItemModel first, then build.
 */
public interface ComponentBuilderContract {
  ComponentBuilderContract withModule(ItemModel module);

  ComponentSubcomponent build();
}
