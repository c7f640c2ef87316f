/*
 * Tests of the goods list screen with its three tabs and of the goods search screen. waitForRows
 * polls until the list holds exactly the expected rows in order, so each step waits for the list
 * to refresh after a tab switch or a menu action. The row menu's put-on-shelf, take-off-shelf and
 * delete actions are checked against the goods' status in the stub store.
 */
package cn.cd100.fzys.fun.main.commanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import cn.cd100.fzys.R;
import stubserver.Store;

public class CommodityListTest extends GoodsTest {

    /**
     * Called with no names, it waits until the list is empty.
     */
    private static void waitForRows(RecyclerView list, String... names) {
        waitFor(() -> {
            // Checking the count first stops a list that still shows older rows, or more rows,
            // from passing.
            if (list.getAdapter().getItemCount() != names.length) {
                return false;
            }
            for (int i = 0; i < names.length; i++) {
                // A holder is null until its row is bound and laid out, so the poll keeps waiting
                // rather than failing.
                RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
                // Matching uses startsWith, so a name may be followed by other text on the row.
                if (h == null || !text(h.itemView, R.id.txtName).startsWith(names[i])) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void tabsListGoodsOnSaleNotOnShelfAndSoldOutWithCounts() {
        // 苹果 is on sale with stock 5+2, 梨 is off the shelf, and 桃 has status 1 but no stock; each
        // tab then counts exactly 1.
        goods("苹果", 1, 5, 2);
        goods("梨", 0, 3);
        goods("桃", 1, 0);
        CommodityManagementActivity a = open(CommodityManagementActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.rcyComManger);
        waitForRows(list, "苹果");
        View root = a.getWindow().getDecorView();
        assertEquals("出售中(1)", text(root, R.id.txtInsale));
        assertEquals("未上架(1)", text(root, R.id.txtShelf));
        assertEquals("已售罄(1)", text(root, R.id.txtSoldout));
        // The stock column sums all SKUs: 5 + 2 = 7.
        assertEquals("7", text(row(list, 0), R.id.txtStock));

        a.findViewById(R.id.txtShelf).performClick();
        waitForRows(list, "梨");
        a.findViewById(R.id.txtSoldout).performClick();
        waitForRows(list, "桃");
    }

    @Test
    public void rowMenuPutsOnTheShelfAndDeletes() {
        Store.Pnt pear = goods("梨", 0, 3);
        CommodityManagementActivity a = open(CommodityManagementActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.rcyComManger);
        a.findViewById(R.id.txtShelf).performClick();
        waitForRows(list, "梨");

        row(list, 0).findViewById(R.id.relay).performClick();
        // For goods off the shelf the row menu offers 上架.
        assertEquals("上架", text(popup(), R.id.txtObtained));
        popup().findViewById(R.id.txtObtained).performClick();
        waitForToast("修改成功");
        assertEquals(1, pear.status);
        // Once on sale, 梨 leaves the not-on-shelf tab, so the wait is for an empty list.
        waitForRows(list);

        a.findViewById(R.id.txtInsale).performClick();
        waitForRows(list, "梨");
        row(list, 0).findViewById(R.id.relay).performClick();
        // The menu's delete shows no confirm dialog before the store is emptied.
        popup().findViewById(R.id.txtDelete).performClick();
        waitForToast("删除成功");
        assertTrue(Store.get().pnts.isEmpty());
    }

    @Test
    public void searchListsMatchingGoodsAndTakesThemOffTheShelf() {
        Store.Pnt apple = goods("红苹果", 1, 5);
        goods("梨", 1, 3);
        SearchCommodityActivity a = open(SearchCommodityActivity.class, new Intent());
        a.findViewById(R.id.tvRight).performClick();
        // A search with an empty box is refused with a toast.
        waitForToast("请输入搜索内容");

        ((EditText) a.findViewById(R.id.edtTxt)).setText("苹果");
        a.findViewById(R.id.tvRight).performClick();
        RecyclerView list = a.findViewById(R.id.rcyCommod);
        // Search rows append the goods' status in brackets to the name.
        waitForRows(list, "红苹果 (出售中)");

        row(list, 0).findViewById(R.id.relay).performClick();
        popup().findViewById(R.id.txtObtained).performClick();
        waitForToast("修改成功");
        assertEquals(0, apple.status);
        // After 下架 the status drops to 0 and the same row's label changes to 未上架 without a new
        // search.
        waitForRows(list, "红苹果 (未上架)");
    }
}
