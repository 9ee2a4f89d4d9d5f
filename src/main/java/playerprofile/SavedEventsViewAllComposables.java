package playerprofile;

import F0.k_2;

import M0.m0_2;

import com.misatix.winter_orb.R;

import j1.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import n0.A_2;

import z5.a_2;

/**
 * ComposableSingletons for SavedEventsViewAllFragment
 */
public final class SavedEventsViewAllComposables {

    public static final SavedEventsViewAllComposables INSTANCE = new SavedEventsViewAllComposables();

    /**
     * The key -465858448 appears in both the j_2.b call and the C_2.n call, so keep the two equal.
     * The field is private and assigned only here, so getFavoriteIconLambda always returns this
     * same object.
     */
    private static Function2 lambda465858448 =
        y0.j_2.b(-465858448, false,
            (Function2<q0.r_2, Integer, Unit>) (c, changed) -> {
                // The first argument is false only when the low two bits of changed are 0b10. For
                // example, changed = 6 gives 6 & 3 = 2, so it is false.
                if (c.B((changed & 0x3) != 0x2, changed & 0x1)) {
                    // The n and m calls each sit under their own j() check; keep them paired.
                    if (q0.C_2.j()) {
                        q0.C_2.n(-465858448, changed, -1,
                            "com.misatix.winter_orb.features.homescreen.fragments.playerprofile.ComposableSingletons$SavedEventsViewAllFragmentKt.lambda$-465858448.<anonymous> (SavedEventsViewAllFragment.kt:272)");
                    }
                    A_2.c(
                        d_2.c(
                            R.drawable.fav_event_icon_selected_small, c, 6),
                        "Favorite",
                        a_2.d(k_2.a_5, "Icon", true),
                        m0_2.b.g(),
                        c,
                        Q0.b_2.g | 0xC30,
                        0);
                    if (q0.C_2.j()) {
                        q0.C_2.m();
                    }
                } else {
                    c.z();
                }
                return Unit.a;
            });

    /**
     * Same shape as the favorite icon lambda, but with its own key, used in both of its calls, and
     * the vertical dots drawable.
     */
    private static Function2 lambda1323727463 =
        y0.j_2.b(1323727463, false,
            (Function2<q0.r_2, Integer, Unit>) (c, changed) -> {
                if (c.B((changed & 0x3) != 0x2, changed & 0x1)) {
                    if (q0.C_2.j()) {
                        q0.C_2.n(1323727463, changed, -1,
                            "com.misatix.winter_orb.features.homescreen.fragments.playerprofile.ComposableSingletons$SavedEventsViewAllFragmentKt.lambda$1323727463.<anonymous> (SavedEventsViewAllFragment.kt:286)");
                    }
                    A_2.c(
                        d_2.c(
                            R.drawable.drop_down_menu_dots_vertical, c, 6),
                        "Menu",
                        a_2.d(k_2.a_5, "Icon", true),
                        m0_2.b.g(),
                        c,
                        Q0.b_2.g | 0xC30,
                        0);
                    if (q0.C_2.j()) {
                        q0.C_2.m();
                    }
                } else {
                    c.z();
                }
                return Unit.a;
            });

    public Function2 getFavoriteIconLambda() {
        return lambda465858448;
    }

    public Function2 getMenuIconLambda() {
        return lambda1323727463;
    }
}
