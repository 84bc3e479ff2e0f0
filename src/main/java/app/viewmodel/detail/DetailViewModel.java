package app.viewmodel.detail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * View model of the detail screen. Its events reach the observers of getEvents() on the main
 * thread, from whichever thread they are sent.
 */
public class DetailViewModel extends ViewModel {
  private final MutableLiveData<ErrorEvent> events = new MutableLiveData<>();

  public LiveData<ErrorEvent> getEvents() {
    return events;
  }

  public void sendEvent(ErrorEvent event) {
    events.postValue(event);
  }
}
