/*
 * Keeps a lobby background, a color name paired with a randomly chosen text resource for that
 * color, in a LiveData shared through the singleton. nextColor steps the color through a fixed
 * cycle. pickManaForColor draws a text resource for that color through one of the per-color random
 * methods. refreshMana chains the two on the current value and posts the next background. The
 * static block seeds the LiveData before any caller can read it.
 */
package app.lobby2;

import androidx.lifecycle.MutableLiveData;

import com.misatix.winter_orb.R;

import java.util.Random;

public final class ManaRandomizer {

    public static final ManaRandomizer INSTANCE = new ManaRandomizer();
    public static final int MAX_ITEMS = 8;
    /**
     * Seeded in the static block, so getValue is non-null until something stores null.
     */
    private static MutableLiveData<LobbyBackground> colorState;
    static {
        // INSTANCE is assigned above this block, so these calls run on a constructed instance.
        LobbyBackground init = INSTANCE.pickManaForColor(INSTANCE.nextColor(""));
        colorState = new MutableLiveData<>(init);
    }

    private ManaRandomizer() {
    }

    private final String randomColor() {
        // A new Random is created on each call, and the five names are equally likely.
        int r = new Random().nextInt(5);
        if (r == 0) {
            return "WHITE";
        } else {
            if (r == 1) {
                return "BLACK";
            } else {
                if (r == 2) {
                    return "BLUE";
                } else {
                    if (r == 3) {
                        return "GREEN";
                    } else {
                        return "RED";
                    }
                }
            }
        }
    }

    private final int randomWhiteManaText() {
        int r = new Random().nextInt(5);
        if (r == 0) {
            return R.string.lobby_mana_white_1;
        } else {
            if (r == 1) {
                return R.string.lobby_mana_white_2;
            } else {
                if (r == 2) {
                    return R.string.lobby_mana_white_3;
                } else {
                    if (r == 3) {
                        return R.string.lobby_mana_white_4;
                    } else {
                        return R.string.lobby_mana_white_5;
                    }
                }
            }
        }
    }

    private final int randomBlackManaText() {
        // Black has seven texts where the other colors have five, so each black text is drawn with
        // probability 1/7.
        int r = new Random().nextInt(7);
        if (r == 0) {
            return R.string.lobby_mana_black_1;
        } else {
            if (r == 1) {
                return R.string.lobby_mana_black_2;
            } else {
                if (r == 2) {
                    return R.string.lobby_mana_black_3;
                } else {
                    if (r == 3) {
                        return R.string.lobby_mana_black_4;
                    } else {
                        if (r == 4) {
                            return R.string.lobby_mana_black_5;
                        } else {
                            if (r == 5) {
                                return R.string.lobby_mana_black_6;
                            } else {
                                return R.string.lobby_mana_black_7;
                            }
                        }
                    }
                }
            }
        }
    }

    private final int randomBlueManaText() {
        int r = new Random().nextInt(5);
        if (r == 0) {
            return R.string.lobby_mana_blue_1;
        } else {
            if (r == 1) {
                return R.string.lobby_mana_blue_2;
            } else {
                if (r == 2) {
                    return R.string.lobby_mana_blue_3;
                } else {
                    if (r == 3) {
                        return R.string.lobby_mana_blue_4;
                    } else {
                        return R.string.lobby_mana_blue_5;
                    }
                }
            }
        }
    }

    private final int randomGreenManaText() {
        int r = new Random().nextInt(5);
        if (r == 0) {
            return R.string.lobby_mana_green_1;
        } else {
            if (r == 1) {
                return R.string.lobby_mana_green_2;
            } else {
                if (r == 2) {
                    return R.string.lobby_mana_green_3;
                } else {
                    if (r == 3) {
                        return R.string.lobby_mana_green_4;
                    } else {
                        return R.string.lobby_mana_green_5;
                    }
                }
            }
        }
    }

    private final int randomRedManaText() {
        int r = new Random().nextInt(5);
        if (r == 0) {
            return R.string.lobby_mana_red_1;
        } else {
            if (r == 1) {
                return R.string.lobby_mana_red_2;
            } else {
                if (r == 2) {
                    return R.string.lobby_mana_red_3;
                } else {
                    if (r == 3) {
                        return R.string.lobby_mana_red_4;
                    } else {
                        return R.string.lobby_mana_red_5;
                    }
                }
            }
        }
    }

    /**
     * color must be non-null, because equals is called on it.
     */
    private final LobbyBackground pickManaForColor(String color) {
        int textRes;
        if (color.equals("WHITE")) {
            textRes = randomWhiteManaText();
        } else {
            if (color.equals("BLACK")) {
                textRes = randomBlackManaText();
            } else {
                if (color.equals("BLUE")) {
                    textRes = randomBlueManaText();
                } else {
                    if (color.equals("GREEN")) {
                        textRes = randomGreenManaText();
                    } else {
                        if (color.equals("RED")) {
                            textRes = randomRedManaText();
                        } else {
                            // An unrecognized name falls back to a white text and is rewritten to
                            // WHITE, so the stored background always names one of the five colors.
                            textRes = randomWhiteManaText();
                            color = "WHITE";
                        }
                    }
                }
            }
        }
        return new LobbyBackground(textRes, color);
    }

    private final String nextColor(String current) {
        // A null current color yields a random color rather than the next step in the cycle.
        if (current == null) {
            return randomColor();
        }
        // The cycle is WHITE, BLUE, BLACK, RED, GREEN, then WHITE again. Example: GREEN gives
        // WHITE, which then draws one of the five white texts.
        if (current.equals("WHITE")) {
            return "BLUE";
        } else {
            if (current.equals("BLUE")) {
                return "BLACK";
            } else {
                if (current.equals("BLACK")) {
                    return "RED";
                } else {
                    if (current.equals("RED")) {
                        return "GREEN";
                    } else {
                        if (current.equals("GREEN")) {
                            return "WHITE";
                        }
                    }
                }
            }
        }
        // Any name outside the cycle also restarts from a random color.
        return randomColor();
    }

    /**
     * Nothing happens when colorState.getValue() yields null. Otherwise the next color in the cycle gets
     * fresh random text, which is passed to setValue().
     */
    public final void refreshMana() {
        LobbyBackground current = colorState.getValue();
        if (current != null) {
            // postValue hands the value to the main thread later. So getValue right after this
            // call can still return the old background, and two calls before delivery both step
            // from the same color.
            colorState.postValue(pickManaForColor(nextColor(current.getBackground())));
        }
    }

    /**
     * Returns the mutable LiveData itself, so callers can also set values directly.
     */
    public final MutableLiveData<LobbyBackground> getColorState() {
        return colorState;
    }
}
