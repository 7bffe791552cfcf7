package app.coupon2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A coupon card's value, unit and condition follow the coupon's type bits: the unit bit names
 * what the value counts, a precondition gives the "from N" text, and the unlimited bit replaces
 * the value.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CouponViewBinderTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final TextView name = new TextView(context);
    private final TextView value = new TextView(context);
    private final TextView unit = new TextView(context);
    private final TextView condition = new TextView(context);

    @Test
    public void coinCouponShowsItsValueUnitAndPrecondition() {
        CouponViewBinder.bindCoupon(context, name, value, unit, condition, "学币券", 0x20000 | 1, 30, 100);
        assertEquals("学币券", name.getText().toString());
        assertEquals("30", value.getText().toString());
        assertEquals("学币", unit.getText().toString());
        assertEquals("满100学币可用", condition.getText().toString());
    }

    @Test
    public void unlimitedDayCouponHasNoNumberAndNoPrecondition() {
        CouponViewBinder.bindCoupon(context, name, value, unit, condition, "VIP", 0x80000 | 0x10000, 7, 0);
        assertEquals("永久", value.getText().toString());
        assertEquals("天", unit.getText().toString());
        assertEquals("无门槛使用", condition.getText().toString());
    }
}
