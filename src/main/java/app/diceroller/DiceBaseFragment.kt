/*
 * Base fragment for the dice screens that gathers navigation helpers. Each entry point first saves
 * state through MineRelPersistence, then sets a SwarmSession selection and raises
 * AlertManager.refreshNeeded before removing groups of fragments from the host activity's fragment
 * manager. openRollScreen chooses between a join path with sync and one without, based on
 * isInitialized. It opens home only if the matching round fragment is not already present.
 * Subclasses hook their back and options buttons to removeSelf and removeOtherFragments.
 */
package app.diceroller

import androidx.fragment.app.Fragment
import app.chapterlist.HomeOptionsFragment
import app.draft.TournamentRoundFragment
import app.event.ui.PlayerRoundFragment
import app.events4.AlertManager
import app.events4.LoadingState
import app.minerel.background.GalleryFragment
import app.minerel.ui.ProfileManagerFragment
import app.zaltemex.MineRelFragment
import app.zaltemex.MineRelPersistence
import app.navigation.AppState
import app.profile.PlayerEditorFragment
import app.profiles.PlayerProfilesFragment
import app.timer.TimerRepository
import coinflip.CoinFlipFragment
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.misatix.winter_orb.features.minerel.MineRelRunTimeVariables
import com.misatix.winter_orb.features.loading.home.HomeViewActivity

open class DiceBaseFragment : Fragment(){

    /**
     * State is saved before any fragment is torn down. The removeDiceFragments call at the end
     * also removes this fragment, because it is itself a DiceBaseFragment.
     */
    open fun openRollScreen(eventId : Long, isInitialized : Boolean) {
        startAppServices()

        MineRelRunTimeVariables.backToSetupFlow = false

        // Initialized events use selection 11 and the sync path, guarded by hasResultFragment.
        // Other events use selection 1 and the no-sync path, guarded by hasRollFragment. In both
        // cases home opens only when that round fragment is absent.
        if(isInitialized){
            SwarmSession.getInstance().setSelection(
                11)

            if(!hasResultFragment()){
                openHomeAndSync(eventId)
            }
        }else {
            SwarmSession.getInstance().setSelection(
                1)

            if(!hasRollFragment()){
                openHomeWithoutSync(eventId)
            }
        }

        AlertManager.refreshNeeded = true

        removeDiceFragments()
    }

    /**
     * applies the given swarm selection and dismisses the dice, life tracker and round fragments
     */
    open fun onSwarmCommand(command : Int){
        startAppServices()

        SwarmSession.getInstance().setSelection(
            command)

        AlertManager.refreshNeeded = true

        //always unsub from timer
        TimerRepository.unsubscribe()

        // Unlike openRollScreen, this also removes TournamentRoundFragment and PlayerRoundFragment
        // instances, not only dice and MineRel fragments.
        removeAllFragments()
    }

    /**
     * Returns true as soon as any fragment in the activity's manager is a TournamentRoundFragment.
     * Returns false when none is found or when there is no activity.
     */
    fun hasResultFragment() : Boolean{
        activity?.supportFragmentManager?.let { fragmentManager ->

            fragmentManager.fragments.forEach { fragment ->
                if(fragment is TournamentRoundFragment){
                    return true
                }
            }

        }
        return false
    }

    fun hasRollFragment() : Boolean{
        activity?.supportFragmentManager?.let { fragmentManager ->

            fragmentManager.fragments.forEach { fragment ->
                if(fragment is PlayerRoundFragment){
                    return true
                }
            }

        }
        return false
    }

    /**
     * The loading flag is set before the activity check, so with a host that is not
     * HomeViewActivity only that flag changes. On HomeViewActivity this marks the swarm session
     * initialized, publishes the id as a string in AppState.eventId and starts the join with the
     * same string, e.g. 42L becomes "42".
     */
    fun openHomeAndSync(eventId: Long){
        LoadingState.loading.value = true

        (activity as? HomeViewActivity)?.let {
            it.showCompanionFragment()

            SwarmSession.getInstance().isInitialized = true

            AppState.eventId.value = eventId.toString()

            it.startEventJoin(
                eventId.toString()
            )
        }
    }

    /**
     * Same flow as openHomeAndSync, but it leaves the swarm session flag alone, stores the id in
     * AppState.joinEventId and calls joinEvent instead of startEventJoin.
     */
    fun openHomeWithoutSync(eventId: Long){
        LoadingState.loading.value = true

        (activity as? HomeViewActivity)?.let {
            it.showCompanionFragment()

            AppState.joinEventId.value = eventId.toString()

            it.joinEvent(
                eventId.toString()
            )
        }
    }

    private fun removeDiceFragments(){
        activity?.supportFragmentManager?.let { fragmentManager ->

            fragmentManager.fragments.forEach { fragment ->
                if(fragment is DiceBaseFragment
                    || fragment is MineRelFragment){
                    // Each match gets its own transaction. commit only schedules the removal, so
                    // the fragments list being iterated does not change during the loop.
                    fragmentManager.beginTransaction().remove(fragment).commit()
                }
            }

        }
    }

    private fun removeAllFragments(){
        activity?.supportFragmentManager?.let { fragmentManager ->

            fragmentManager.fragments.forEach { fragment ->
                if(fragment is DiceBaseFragment
                    || fragment is MineRelFragment
                    || fragment is TournamentRoundFragment
                    || fragment is PlayerRoundFragment){
                    fragmentManager.beginTransaction().remove(fragment).commit()
                }
            }

        }
    }

    fun removeOtherFragments(){
        activity?.supportFragmentManager?.let { fragmentManager ->

            fragmentManager.fragments.forEach { fragment ->
                if(fragment is DiceRollerFragment
                    || fragment is HomeOptionsFragment
                    || fragment is DiceResultsFragment
                    || fragment is CoinFlipFragment
                    || fragment is PlayerProfilesFragment
                    || fragment is ProfileManagerFragment
                    || fragment is GalleryFragment
                    || fragment is PlayerEditorFragment){
                    fragmentManager.beginTransaction().remove(fragment).commit()
                }
            }

        }
    }

    fun removeSelf(){
        activity?.supportFragmentManager?.
        beginTransaction()?.
        remove(this)?.commit()
    }

    open fun startAppServices(){
        activity?.let {  fragActivity ->
            MineRelPersistence().saveState(fragActivity.application)
        }
    }


}
