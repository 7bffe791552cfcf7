/*
 * Models a fixed ladder of steps, indexes 0 to 10, as shared immutable instances kept in the steps
 * array. Even indexes are unflagged and odd ones flagged, plus an extra flagged step at index 10.
 * next and previous move along that ladder, and isBefore orders steps by index, with flags
 * breaking ties.
 */
package app.steps;

public class ToggleStep {
    public final int index;
    public final boolean flagged;

    private ToggleStep(int index, boolean flagged) {
        this.index = index;
        this.flagged = flagged;
    }

    public static final ToggleStep step0 = new ToggleStep(0, false);
    public static final ToggleStep step1 = new ToggleStep(1, true);

    public static final ToggleStep step2 = new ToggleStep(2, false);
    public static final ToggleStep step3 = new ToggleStep(3, true);

    public static final ToggleStep step4 = new ToggleStep(4, false);
    public static final ToggleStep step5 = new ToggleStep(5, true);

    public static final ToggleStep step6 = new ToggleStep(6, false);
    public static final ToggleStep step7 = new ToggleStep(7, true);

    public static final ToggleStep step8 = new ToggleStep(8, false);
    public static final ToggleStep step9 = new ToggleStep(9, true);

    public static final ToggleStep step10 = new ToggleStep(10, false);
    public static final ToggleStep step10Flagged = new ToggleStep(10, true);

    /**
     * Array position equals index for step0 to step10, and step10Flagged sits at position 11,
     * which next reaches from step10.
     */
    public static final ToggleStep[] steps = new ToggleStep[]{
            step0, step1,
            step2, step3,
            step4, step5,
            step6, step7,
            step8, step9,
            step10,
            step10Flagged
    };

    /**
     * An unflagged step moves to the next array slot, for example step4 to step5 and step10 to
     * step10Flagged. A flagged step returns itself.
     */
    public ToggleStep next() {
        if (!flagged) {
            return steps[index + 1];
        }
        return this;
    }


    /**
     * A flagged step goes back one slot if that step is unflagged, for example step3 to step2.
     * step10Flagged finds the flagged step9 there and returns step0. Unflagged steps return
     * themselves.
     */
    public ToggleStep previous() {
        if (flagged) {
            ToggleStep previousStep = steps[index - 1];
            if (!previousStep.flagged) {
                return previousStep;
            }
            return step0;
        }
        return this;
    }

    /**
     * At equal index, this counts as before when it is unflagged or is step9, so step10 is before
     * step10Flagged but not the other way round.
     */
    public boolean isBefore(ToggleStep other) {
        // compared by index and identity, not by equals
        return index < other.index ||
                ((!flagged || step9 == this) && index == other.index);
    }

}
