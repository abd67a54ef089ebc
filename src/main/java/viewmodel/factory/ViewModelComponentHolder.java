package viewmodel.factory;

import app.payment3.AppComponent;

/**
 * Holds a reference to an AppComponent.
 */
public final class ViewModelComponentHolder {
    public final AppComponent component;


    /**
     * Stores the component as given, with no null check.
     */
    public ViewModelComponentHolder(AppComponent component) {
        this.component = component;
    }
}
