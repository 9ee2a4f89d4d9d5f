/*
 * Declares profile storage access: an observable LiveData list of profiles, plus suspending
 * insert, update, delete and fetch-by-id calls.
 */
package app.calvavik;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ProfileDao {
  LiveData<List<Profile>> liveState();
  
  /**
   * Takes an array, so one call can delete several profiles.
   */
  Object delete(Profile[] profiles, Continuation<? super Unit> continuation);
  
  Object fetchById(int id, Continuation<? super Profile> continuation);
  
  Object insert(Profile profile, Continuation<? super Unit> continuation);
  
  Object update(Profile profile, Continuation<? super Unit> continuation);
}
