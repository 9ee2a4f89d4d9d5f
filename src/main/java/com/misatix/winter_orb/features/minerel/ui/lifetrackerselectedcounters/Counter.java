/*
 * Counter holds one life-tracker counter: its icon, current amount, player and commander numbers,
 * and whether it shows. It is Parcelable, so it can be passed between Android components. The icon
 * can be stored two ways, an int drawableId from the constructor or a drawable name in
 * drawableIdString, and getDrawableId picks between them. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackerselectedcounters;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.misatix.winter_orb.R;

import logging.Logger;

@Keep
public class Counter implements Parcelable {
    private int         drawableId;
    private int         currentAmount   = 0;
    private int         playerNumber    = 0;
    private int         commanderNumber = 1;
    private boolean     isVisible       = true;
    private String      drawableIdString = "";

    public Counter(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getDrawableId(Context context) {
        // A non-empty name wins over the stored id. With a null context or an empty name, the
        // constructor's drawableId is returned unchanged.
        if (context != null && !drawableIdString.equalsIgnoreCase("")) {
            // resolve the resource id from its name
            return getResource(drawableIdString, context);
        }
        return drawableId;
    }

    private int getResource(String resourceName, Context context) {
        // This fallback icon is returned only if the lookup throws. An unknown name makes
        // getIdentifier return 0 instead.
        int resourceId = R.drawable.ic_black_mana_inactive;
        try {
            Resources resources = context.getResources();
            // The name is lowercased before lookup, so "Black_Mana" and "black_mana" find the same
            // drawable.
            resourceId = resources.getIdentifier(resourceName.toLowerCase(), "drawable", context.getPackageName());
        } catch (Exception e) {
            Logger.logError(e);
        }
        return resourceId;
    }

    public String getDrawableIdString() {
        return drawableIdString;
    }

    public void setDrawableIdString(String drawableIdString) {
        this.drawableIdString = drawableIdString;
    }

    public int getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(int currentAmount) {
        this.currentAmount = currentAmount;
    }

    public int getPlayerNumber() {
        return playerNumber;
    }

    public void setPlayerNumber(int playerNumber) {
        this.playerNumber = playerNumber;
    }

    public int getCommanderNumber() {
        return commanderNumber;
    }

    public void setCommanderNumber(int commanderNumber) {
        this.commanderNumber = commanderNumber;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * The fields are read in exactly the order writeToParcel writes them. Reordering either side
     * alone would shift every later value.
     */
    protected Counter(Parcel in) {
        drawableId = in.readInt();
        currentAmount = in.readInt();
        playerNumber = in.readInt();
        commanderNumber = in.readInt();
        isVisible = in.readBoolean();
        drawableIdString = in.readString();
    }

    public static final Creator<Counter> CREATOR = new Creator<Counter>() {
        @Override
        public Counter createFromParcel(Parcel in) {
            return new Counter(in);
        }

        @Override
        public Counter[] newArray(int size) {
            return new Counter[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the counter carries only plain values and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(drawableId);
        dest.writeInt(currentAmount);
        dest.writeInt(playerNumber);
        dest.writeInt(commanderNumber);
        dest.writeBoolean(isVisible);
        dest.writeString(drawableIdString);
    }
}
