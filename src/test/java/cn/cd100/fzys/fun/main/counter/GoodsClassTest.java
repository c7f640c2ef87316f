/*
 * Checks that each of the two goods-class activities inflates its own layout, comparing the source
 * layout resource id of the content frame's first child, the root that setContentView inflated,
 * with the expected layout.
 */
package cn.cd100.fzys.fun.main.counter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.R;

public class GoodsClassTest extends AppTest {

    private static int layoutOf(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        return content.getChildAt(0).getSourceLayoutResId();
    }

    @Test
    public void bothGoodsClassScreensShowTheirLayouts() {
        assertEquals(R.layout.activity_classified_goods, layoutOf(Robolectric.buildActivity(ClassifiedGoodsActivity.class).setup().get()));
        assertEquals(R.layout.activity_unclassified_goods, layoutOf(Robolectric.buildActivity(UnclassifiedGoodsActivity.class).setup().get()));
    }
}
