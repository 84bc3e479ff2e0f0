/*
 * Acts as the coroutine exception handler for the detail view model, found in a coroutine context
 * under the key given to its constructor. Every uncaught throwable is logged under the
 * DetailViewModel tag, and all of them except cancellations become an ErrorEvent sent through the
 * view model.
 */
package app.viewmodel.detail;

import app.common.ErrorMessageSupplier;
import app.logging.Logger;

import com.appodeal.ads.utils.reflection.a_2;
import com.soft24hours.dictionaries.dictionary10.R;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class DetailExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
  public final DetailViewModel viewModel;

  public DetailExceptionHandler(CoroutineExceptionHandler.Key key,
      DetailViewModel viewModel) {
    super(key);
    this.viewModel = viewModel;
  }

  @Override
  public void handleException(CoroutineContext context, Throwable throwable) {
    // Logging happens before the cancellation check, so cancellations are still logged even though
    // the user never sees them.
    Logger.logError("DetailViewModel", throwable, new ErrorMessageSupplier(throwable, 2));
    // Cancellations are expected and are not reported to the user
    if (!(throwable instanceof CancellationException)) {
      this.viewModel.sendEvent(new ErrorEvent(a_2.g(R.string.search_by_image_v2_unknown_error)));
    }
  }
}
