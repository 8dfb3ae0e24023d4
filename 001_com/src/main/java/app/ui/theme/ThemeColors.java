/*
 * Holds a theme palette of twelve colors and a light flag, each in its own Compose snapshot state
 * so readers see later changes. The constructor wraps each long in an a1.t_2 and creates its state
 * with k0.w_2.A and k0.u0_2.e; getters unwrap field a. Only primary, surface, onSurface and
 * isLight have getters, which ButtonDefaults and MaterialRippleTheme read; within this class the
 * other colors are read only by toString.
 */
package app.ui.theme;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

public final class ThemeColors {
    /**
     * The state objects are fixed, but values inside them can change; each color state holds an
     * a1.t_2 and isLight$delegate holds a Boolean.
     */
    public final ParcelableSnapshotMutableState background$delegate;
    public final ParcelableSnapshotMutableState error$delegate;
    public final ParcelableSnapshotMutableState isLight$delegate;
    public final ParcelableSnapshotMutableState onBackground$delegate;
    public final ParcelableSnapshotMutableState onError$delegate;
    public final ParcelableSnapshotMutableState onPrimary$delegate;
    public final ParcelableSnapshotMutableState onSecondary$delegate;
    public final ParcelableSnapshotMutableState onSurface$delegate;
    public final ParcelableSnapshotMutableState primary$delegate;
    public final ParcelableSnapshotMutableState primaryVariant$delegate;
    public final ParcelableSnapshotMutableState secondary$delegate;
    public final ParcelableSnapshotMutableState secondaryVariant$delegate;
    public final ParcelableSnapshotMutableState surface$delegate;

    /**
     * Argument order differs from field order, primary first and isLight last; every value gets
     * its own state, so changing one color leaves the others untouched.
     */
    public ThemeColors(long primary, long primaryVariant, long secondary, long secondaryVariant, long background, long surface, long error, long onPrimary, long onSecondary, long onBackground, long onSurface, long onError, boolean isLight) {
        this.primary$delegate = k0.w_2.A(new a1.t_2(primary), k0.u0_2.e);
        this.primaryVariant$delegate = k0.w_2.A(new a1.t_2(primaryVariant), k0.u0_2.e);
        this.secondary$delegate = k0.w_2.A(new a1.t_2(secondary), k0.u0_2.e);
        this.secondaryVariant$delegate = k0.w_2.A(new a1.t_2(secondaryVariant), k0.u0_2.e);
        this.background$delegate = k0.w_2.A(new a1.t_2(background), k0.u0_2.e);
        this.surface$delegate = k0.w_2.A(new a1.t_2(surface), k0.u0_2.e);
        this.error$delegate = k0.w_2.A(new a1.t_2(error), k0.u0_2.e);
        this.onPrimary$delegate = k0.w_2.A(new a1.t_2(onPrimary), k0.u0_2.e);
        this.onSecondary$delegate = k0.w_2.A(new a1.t_2(onSecondary), k0.u0_2.e);
        this.onBackground$delegate = k0.w_2.A(new a1.t_2(onBackground), k0.u0_2.e);
        this.onSurface$delegate = k0.w_2.A(new a1.t_2(onSurface), k0.u0_2.e);
        this.onError$delegate = k0.w_2.A(new a1.t_2(onError), k0.u0_2.e);
        this.isLight$delegate = k0.w_2.A(Boolean.valueOf(isLight), k0.u0_2.e);
    }

    /**
     * Reading through the state object means a Compose reader of primary is tracked against that
     * state.
     */
    public final long getPrimary() {
        return ((a1.t_2) this.primary$delegate.getValue()).a;
    }

    public final long getSurface() {
        return ((a1.t_2) this.surface$delegate.getValue()).a;
    }

    public final long getOnSurface() {
        return ((a1.t_2) this.onSurface$delegate.getValue()).a;
    }

    /**
     * The constructor stores Boolean.valueOf, so this cast and unboxing hold.
     */
    public final boolean isLight() {
        return ((Boolean) this.isLight$delegate.getValue()).booleanValue();
    }

    /**
     * Labels the text Colors, not ThemeColors, formats each color with a1.t_2.h, lists the twelve
     * colors in constructor order and ends with isLight.
     */
    public String toString() {
        return "Colors(primary=" + a1.t_2.h(getPrimary()) + ", primaryVariant=" + a1.t_2.h(((a1.t_2) this.primaryVariant$delegate.getValue()).a) + ", secondary=" + a1.t_2.h(((a1.t_2) this.secondary$delegate.getValue()).a) + ", secondaryVariant=" + a1.t_2.h(((a1.t_2) this.secondaryVariant$delegate.getValue()).a) + ", background=" + a1.t_2.h(((a1.t_2) this.background$delegate.getValue()).a) + ", surface=" + a1.t_2.h(getSurface()) + ", error=" + a1.t_2.h(((a1.t_2) this.error$delegate.getValue()).a) + ", onPrimary=" + a1.t_2.h(((a1.t_2) this.onPrimary$delegate.getValue()).a) + ", onSecondary=" + a1.t_2.h(((a1.t_2) this.onSecondary$delegate.getValue()).a) + ", onBackground=" + a1.t_2.h(((a1.t_2) this.onBackground$delegate.getValue()).a) + ", onSurface=" + a1.t_2.h(getOnSurface()) + ", onError=" + a1.t_2.h(((a1.t_2) this.onError$delegate.getValue()).a) + ", isLight=" + isLight() + ")";
    }
}
