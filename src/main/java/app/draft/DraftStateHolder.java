/*
 * Holds one lazily created shared instance that keeps an event id in its stage field and a
 * LiveData of stage names that DraftAndDeckFragment posts to and observes. getInstance and
 * getStageLiveData create their objects on first use, without synchronization.
 */
package app.draft;

import androidx.lifecycle.MutableLiveData;

public class DraftStateHolder {

    private static DraftStateHolder instance;
    private String stage;
    private MutableLiveData stageLiveData;

    private DraftStateHolder() {
        stage = "";
    }

    public static DraftStateHolder getInstance() {
        if (instance == null) {
            instance = new DraftStateHolder();
        }
        return instance;
    }

    public String getStage() {
        return stage;
    }

    public MutableLiveData getStageLiveData() {
        if (stageLiveData == null) {
            stageLiveData = new MutableLiveData("");
        }

        return stageLiveData;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }
}
