/*
 * Holds one player's saved tracker state: life total, the counter lists, selection data and player
 * number. MineRel builds these through PlayerFragment.getPlayerInformation and later passes them
 * back to restoreState.
 */
package com.misatix.winter_orb.features.minerel;

import androidx.annotation.Keep;

import com.misatix.winter_orb.features.minerel.ui.lifetrackerselectedcounters.Counter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keep tells the shrinker to keep this class and its members with their names.
 */
@Keep
public class MineRelPlayerInformation {
    /**
     * Field initializers run before the constructor body, which then overwrites every field.
     * Instances built through the constructor therefore hold exactly the passed values, nulls
     * included.
     */
    private int lifeTotal = 20;
    private List<Counter> countersSelected = new ArrayList<>();
    private List<Counter> commanderDamage = new ArrayList<>();
    private List<Counter> commanderTax;
    private HashMap<String, Boolean> selectedList = new HashMap<String, Boolean>();
    private List<String> selection;
    private List<Counter> partnerCommanderTax;
    private ArrayList<Boolean> personalList = new ArrayList<Boolean>();
    private int playerNumber;

    /**
     * The lists and map are stored by reference, and the getters return those same references. Any
     * later change made through them is seen by every holder.
     */
    public MineRelPlayerInformation(int lifeTotal, List<Counter> countersSelected, List<Counter> commanderDamage,
                                        List<Counter> commanderTax, HashMap<String, Boolean> selectedList, List<String> selection,
                                        List<Counter> partnerCommanderTax, ArrayList<Boolean> personalList, int playerNumber) {
        new ArrayList<>();
        this.lifeTotal = lifeTotal;
        this.countersSelected = countersSelected;
        this.commanderDamage = commanderDamage;
        this.commanderTax = commanderTax;
        this.selectedList = selectedList;
        this.selection = selection;
        this.partnerCommanderTax = partnerCommanderTax;
        this.personalList = personalList;
        this.playerNumber = playerNumber;
    }

    public List<Counter> getCommanderDamage() {
        return commanderDamage;
    }

    public List<Counter> getCommanderTax() {
        return commanderTax;
    }

    public List<Counter> getCountersSelected() {
        return countersSelected;
    }

    public int getLifeTotal() {
        return lifeTotal;
    }

    public List<Counter> getPartnerCommanderTax() {
        return partnerCommanderTax;
    }

    public ArrayList<Boolean> getPersonalList() {
        return personalList;
    }

    public int getPlayerNumber() {
        return playerNumber;
    }

    public HashMap<String, Boolean> getSelectedList() {
        return selectedList;
    }

    public List<String> getSelection() {
        return selection;
    }
}
