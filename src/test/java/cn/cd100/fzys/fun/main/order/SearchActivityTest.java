/*
 * Robolectric test of order search. Typing part of an order number and pressing the right button
 * lists the matches, a tapped row opens the detail with that order's id, and a number that matches
 * nothing shows the empty layout. Only the first of the two seeded orders contains 0501.
 */
package cn.cd100.fzys.fun.main.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.R;
import stubserver.Store;

public class SearchActivityTest extends AppTest {

    @Test
    public void findsOrdersByNumberAndOpensOne() {
        Store.Merchant m = Orders.login();
        Store.Order wanted = Orders.order(m, "20240501001", 2, 0, "红茶", 1, 5);
        Orders.order(m, "20240502001", 2, 0, "绿茶", 1, 6);
        SearchActivity act = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TextView sum = act.findViewById(R.id.txtSum);
        EditText edt = act.findViewById(R.id.edtTxt);

        edt.setText("0501");
        act.findViewById(R.id.tvRight).performClick();
        waitFor(() -> "1".equals(sum.getText().toString()));
        View row = Orders.row((RecyclerView) act.findViewById(R.id.rcyOrder), 0);
        assertEquals("订单号：20240501001", ((TextView) row.findViewById(R.id.txtOrderNo)).getText().toString());
        row.performClick();
        // The row click starts OrderDetailActivity with the order's id under the Id extra.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(wanted.id, next.getStringExtra("Id"));

        edt.setText("9999");
        act.findViewById(R.id.tvRight).performClick();
        waitFor(() -> "0".equals(sum.getText().toString()));
        assertEquals(View.VISIBLE, act.findViewById(R.id.lay_empty).getVisibility());
    }
}
