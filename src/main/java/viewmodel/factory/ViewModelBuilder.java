package viewmodel.factory;

import androidx.lifecycle.o0_2;

import app.payment3.TypedValue2;

/**
 * Builder to create ViewModel.
 */
public interface ViewModelBuilder {

    /**
     * Создаёт ViewModelComponent.
     */
    ViewModelComponent build();

    /**
     * Устанавливает Input.
     */
    ViewModelBuilder setInput(TypedValue2 first);

    /**
     * Устанавливает Owner.
     */
    ViewModelBuilder setOwner(o0_2 first);
}
