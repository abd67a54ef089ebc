package viewmodel.factory;

import app.payment3.StateHolder;

/**
 * Component for ViewModels.
 */
public interface ViewModelComponent {

    /**
     * Создаёт StateHolder.
     */
    public abstract StateHolder create();
}
