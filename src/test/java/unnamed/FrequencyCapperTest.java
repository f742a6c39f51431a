/*
 * Tests FrequencyCapper through configure(percentage, units), recordShown and checkShow, where
 * checkShow returns 0 to allow a show and 5 to refuse it. With 100 and "unit-1" listed, a recorded
 * show makes later checks on that unit refuse, unless either boolean flag is true. Recording any
 * other action code for the unit withdraws the show. A percentage of 0 or an empty unit list never
 * refuses.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The frequency cap: a capped unit already shown today is refused (code 5) at the configured percentage. */
@RunWith(RobolectricTestRunner.class)
public class FrequencyCapperTest {

    // the event type and the "shown" message the capper compares against are hidden strings (empty at run time)
    private static final String EVENT = "";
    /**
     * The action code passed to recordShown, and SHOWN + 1 below stands for any other code.
     */
    private static final int SHOWN = 20001;

    @Test
    public void shownCappedUnitIsRefusedUntilItsShowIsWithdrawn() {
        FrequencyCapper capper = new FrequencyCapper();
        // 100 percent with one listed unit, so the refusal below does not vary between runs.
        capper.configure(100, Collections.singletonList("unit-1"));

        // Nothing has been recorded yet, so even the listed unit passes.
        assertEquals(0, capper.checkShow("csj", EVENT, "unit-1", false, false));
        capper.recordShown("csj", "unit-1", EVENT, SHOWN, "");
        assertEquals(5, capper.checkShow("csj", EVENT, "unit-1", false, false));
        // members and test mode pass; units outside the list are not capped
        assertEquals(0, capper.checkShow("csj", EVENT, "unit-1", true, false));
        assertEquals(0, capper.checkShow("csj", EVENT, "unit-1", false, true));
        // "unit-2" is not in the configured list.
        assertEquals(0, capper.checkShow("csj", EVENT, "unit-2", false, false));
        // any other action code withdraws the show
        capper.recordShown("csj", "unit-1", EVENT, SHOWN + 1, "");
        assertEquals(0, capper.checkShow("csj", EVENT, "unit-1", false, false));
    }

    @Test
    public void zeroPercentOrNoUnitsNeverCaps() {
        FrequencyCapper capper = new FrequencyCapper();
        // The same unit and show as above, but at 0 percent checkShow still returns 0.
        capper.configure(0, Collections.singletonList("unit-1"));
        capper.recordShown("csj", "unit-1", EVENT, SHOWN, "");
        assertEquals(0, capper.checkShow("csj", EVENT, "unit-1", false, false));

        // Reconfiguring with an empty list lifts the cap on the same capper, even for the unit
        // whose show was recorded above.
        capper.configure(100, Collections.<String>emptyList());
        assertEquals(0, capper.checkShow("csj", EVENT, "unit-1", false, false));
    }
}
