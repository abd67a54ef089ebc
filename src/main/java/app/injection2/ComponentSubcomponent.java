package app.injection2;

import app.callbacks2.AlertViewModel;
import app.injectable.EventHandler;
import app.payment6.PaymentViewModel;

/**
 * Sub-component surface exposing an event handler and the payment and alert view models.
 */
public interface ComponentSubcomponent {
  EventHandler getEventHandler();

  PaymentViewModel getSessionLifecycle();

  AlertViewModel getAnalytics();
}
