package app.calvavik;

import androidx.lifecycle.LiveData;

import kotlin.coroutines.Continuation;

/**
 * These are Kotlin suspend functions as seen from Java, so each returns a result or the suspension
 * marker.
 */
public interface ContentRepository {
  LiveData liveState();
  
  Object upsertAll(Profile[] profiles, Continuation continuation);
  
  Object fetchById(int id, Continuation continuation);
  
  Object insert(Profile profile, Continuation continuation);
  
  Object delete(Profile profile, Continuation continuation);
}
