/*
 * Implements the network data source so that each of its four operations fails at once with
 * NoConnectivityException. Feedback, image upload, purchase verification and result lookup all
 * throw the same exception carrying the service-unavailable string resource, so callers get one
 * uniform failure path and no request is ever attempted.
 */
package app.network.imagesearch;

import com.appodeal.ads.utils.reflection.a_2;
import com.sylerel.medical.app.ui.features.common.network.FeedbackRequest;
import com.sylerel.medical.app.ui.features.search_by_image_v2.data.source.network.NetworkDataSource;
import com.sylerel.medical.app.ui.features.search_by_image_v2.data.source.network.NoConnectivityException;
import com.sylerel.medical.app.ui.features.search_by_image_v2.data.source.network.PurchaseVerificationRequest;
import com.soft24hours.dictionaries.dictionary10.R;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

public final class NoConnectivityDataSource implements NetworkDataSource {
  public NoConnectivityDataSource() {
  }

  @Override
  public Object submitFeedback(String s, FeedbackRequest feedbackRequest,
      Continuation continuation) throws NoConnectivityException {
    // The Continuation is never resumed; throwing here makes the suspend call fail immediately in
    // the calling coroutine.
    throw new NoConnectivityException(a_2.g(R.string.search_by_image_v2_service_unavailable_message));
  }

  @Override
  public Object uploadImage(String s, MultipartBody.Part part,
      int i, Continuation continuation) throws NoConnectivityException {
    throw new NoConnectivityException(a_2.g(R.string.search_by_image_v2_service_unavailable_message));
  }

  @Override
  public Object verifyPurchase(String s,
      PurchaseVerificationRequest purchaseVerificationRequest,
      Continuation continuation) throws NoConnectivityException {
    throw new NoConnectivityException(a_2.g(R.string.search_by_image_v2_service_unavailable_message));
  }

  @Override
  public Object getResult(String s, String s2,
      Continuation continuation) throws NoConnectivityException {
    // Result lookup throws as well rather than returning, so no caller ever receives an Object
    // from this class.
    throw new NoConnectivityException(a_2.g(R.string.search_by_image_v2_service_unavailable_message));
  }
}
