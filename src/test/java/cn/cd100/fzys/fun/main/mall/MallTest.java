/*
 * Tests shop decoration. MallManagementActivity uses the merchant's page type to decide whether
 * decoration opens, TemplateSelectionActivity chooses the grid or straight template,
 * StraightActivity and PalaceActivity upload, reorder and clear image sections, and
 * ProductSettingsActivity links banner images to goods or URLs. Results are read back from
 * MallApi.parts through urls, while loaded uses the closing of the latest dialog as the sign that
 * a page has finished loading. Image picking needs grantImages first; without it the screen only
 * asks for the permission. The merchant m, open, pickImages and the waiting helpers come from
 * GoodsTest.
 */
package cn.cd100.fzys.fun.main.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.main.commanage.GoodsTest;
import stubserver.MallApi;

/** Shop decoration: page type, template choice, the template screens and image links. */
@Config(qualifiers = "w360dp-h1200dp") // room for the dialogs (half the screen high) and two sections
public class MallTest extends GoodsTest {

    /**
     * The decor view covers the whole window, so lookups by id reach every view of the activity.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Waits until the most recently shown dialog has closed, which these tests take as the end of
     * a page load.
     */
    private static void loaded() {
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The urls of the merchant's part partType (0 the banner), in display order. */
    private List<String> urls(int partType) {
        // Collects the urls of every saved part that matches this merchant and partType, part by
        // part, with each part's details in displaySeq order. For example, details with seq 2 then
        // 1 yield the second url first.
        List<String> urls = new ArrayList<>();
        // Reads and sorts under the Store monitor, so the read does not interleave with any code
        // that locks the same object.
        synchronized (stubserver.Store.get()) {
            for (MallApi.Part p : MallApi.parts) {
                if (p.sysAccount.equals(m.sysAccount) && p.partType == partType) {
                    // The sort works in place, so it also reorders the saved detail list itself.
                    p.detailList.sort((x, y) -> x.displaySeq - y.displaySeq);
                    p.detailList.forEach(d -> urls.add(d.url));
                }
            }
        }
        return urls;
    }

    /** Opens a template screen, checks it plays its tutorial video, closes the video and waits for the page. */
    private <T extends Activity> RecyclerView openTemplate(Class<T> screen, int video, int rows) {
        T a = open(screen, new Intent());
        VideoView v = a.findViewById(R.id.videoView);
        assertEquals("android.resource://" + a.getPackageName() + "/" + video, shadowOf(v).getVideoPath());
        click(root(a), R.id.ivClose);
        assertEquals(View.GONE, a.findViewById(R.id.rlVideo).getVisibility());
        RecyclerView list = a.findViewById(R.id.rcyStraight);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** Fills the empty section at position with one picked image. */
    private void upload(RecyclerView list, int position) throws Exception {
        // Taps the empty placeholder of the section at position and picks one image. The upload is
        // done once the page has grown by one row, because a new empty section is appended, and
        // the row shows its image view. For example, position 1 on a 2-row page waits for 3 rows.
        row(list, position).findViewById(R.id.rlayAir).performClick();
        pickImages((Activity) list.getContext(), 1);
        waitFor(() -> list.getAdapter().getItemCount() == position + 2
                && row(list, position).findViewById(R.id.rlayImgview).getVisibility() == View.VISIBLE);
    }

    /**
     * Clears through the view, checks the confirmation message and accepts it.
     */
    private static void clearConfirmed(View v) {
        v.performClick();
        assertEquals("确定清空数据吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
    }

    /**
     * Every event of one gesture shares downTime so the views treat DOWN, MOVE and UP as a single
     * drag; each event is recycled after dispatch.
     */
    private static void touch(View view, long downTime, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void pageTypeOpensDecorationOrRefuses() {
        // Page type 2 lets decoration open, and that type is passed on as the type extra.
        MallApi.setPageType(m.sysAccount, 2);
        MallManagementActivity a = open(MallManagementActivity.class, new Intent());
        loaded();
        click(root(a), R.id.imgDecoration);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TemplateSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
        click(root(a), R.id.imgShop);
        assertEquals(MyShopActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Page type 3 is refused with a toast, and no screen is started.
        MallApi.setPageType(m.sysAccount, 3);
        MallManagementActivity b = open(MallManagementActivity.class, new Intent());
        loaded();
        click(root(b), R.id.imgDecoration);
        assertEquals("该商户暂不支持店铺装修", lastToast());
        assertEquals(null, shadowOf(b).getNextStartedActivity());
    }

    @Test
    public void choosesTemplateAndShowsExamples() {
        // With type 2, the straight template is checked by default, and the two boxes behave as a
        // pair where checking one unchecks the other.
        TemplateSelectionActivity a = open(TemplateSelectionActivity.class, new Intent().putExtra("type", 2));
        CheckBox palace = a.findViewById(R.id.check_palace);
        CheckBox straight = a.findViewById(R.id.check_straight);
        assertTrue(straight.isChecked() && !palace.isChecked());
        click(root(a), R.id.check_palace);
        assertTrue(palace.isChecked() && !straight.isChecked());
        click(root(a), R.id.txt_immediately);
        assertEquals(PalaceActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Each example button opens ExampleAct, which is told apart by its title and by which
        // example image is visible.
        click(root(a), R.id.txt_example_one);
        ExampleAct grid = open(ExampleAct.class, shadowOf(a).getNextStartedActivity());
        assertEquals("宫格示例", text(root(grid), R.id.title_text));
        assertEquals(View.VISIBLE, grid.findViewById(R.id.ivExample2).getVisibility());
        click(root(a), R.id.txt_example_two);
        ExampleAct rows = open(ExampleAct.class, shadowOf(a).getNextStartedActivity());
        assertEquals("直排示例", text(root(rows), R.id.title_text));
        assertEquals(View.VISIBLE, rows.findViewById(R.id.ivExample).getVisibility());

        // Without a type extra, the confirm button gives the same refusal as page type 3.
        TemplateSelectionActivity none = open(TemplateSelectionActivity.class, new Intent());
        click(root(none), R.id.txt_immediately);
        assertEquals("该商户暂不支持店铺装修", lastToast());
    }

    @Test
    public void straightBannerUploadAndClear() throws Exception {
        // The straight page starts with two rows: the banner at 0 and one empty section at 1.
        RecyclerView list = openTemplate(StraightActivity.class, R.raw.zhipai, 2);
        // Before grantImages, tapping the banner only asks for the image permission.
        row(list, 0).findViewById(R.id.rlayImg).performClick();
        assertEquals("请赋予读取本机图片的权限后再试", lastToast());
        grantImages();
        row(list, 0).findViewById(R.id.rlayImg).performClick();
        pickImages((Activity) list.getContext(), 2);
        waitForToast("上传成功");
        // The two picked images are saved as the banner, which is part type 0.
        waitFor(() -> urls(0).size() == 2);
        waitFor(() -> row(list, 0).findViewById(R.id.rLayXbanner).getVisibility() == View.VISIBLE);
        ViewGroup banner = row(list, 0).findViewById(R.id.xBanner);
        assertEquals(1, banner.getChildCount()); // the banner shows its first image

        // Clearing the banner removes all its urls, and the row goes back to its empty
        // placeholder.
        clearConfirmed(row(list, 0).findViewById(R.id.txtEmpty));
        waitFor(() -> urls(0).isEmpty());
        waitFor(() -> row(list, 0).findViewById(R.id.rlayImg).getVisibility() == View.VISIBLE);
    }

    @Test
    public void straightSectionsUploadDragAndClear() throws Exception {
        grantImages();
        RecyclerView list = openTemplate(StraightActivity.class, R.raw.zhipai, 2);
        // Each upload adds a row, so the page ends with the banner, two filled sections and one
        // empty section.
        upload(list, 1);
        upload(list, 2);
        List<String> before = urls(2);
        assertEquals(2, before.size());
        // Straight sections are saved under part type 2, and the page type is set to 2; the palace
        // template uses 1 for both.
        assertEquals(Integer.valueOf(2), MallApi.pageTypes.get(m.sysAccount));

        View first = row(list, 1);
        View second = row(list, 2);
        // Grabs the first section near its top edge, in the horizontal centre, and releases just
        // above the bottom of the second section, so that it lands below the second.
        float x = first.getLeft() + first.getWidth() / 2f;
        int from = first.getTop() + 20;
        int to = second.getBottom() - 5;
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, from); // long press, then drag the first section below the second
        // Idles past the long-press timeout so that the press starts a drag rather than a scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // Moves in 10 px steps with a 20 ms idle after each, so the drag follows a steady path
        // down.
        for (int y = from; y <= to; y += 10) {
            touch(list, down, MotionEvent.ACTION_MOVE, x, y);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        touch(list, down, MotionEvent.ACTION_UP, x, to);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The saved order of the two urls is swapped.
        waitFor(() -> urls(2).equals(List.of(before.get(1), before.get(0))));
        loaded(); // the page reloaded: the rows' handlers know their new places

        // Clearing row 1 keeps its slot but leaves an empty url, which gives ["", before.get(0)]
        // rather than a shorter list.
        clearConfirmed(row(list, 1).findViewById(R.id.txtClear));
        waitFor(() -> urls(2).equals(List.of("", before.get(0))));
        waitFor(() -> row(list, 1).findViewById(R.id.rlayAir).getVisibility() == View.VISIBLE);
    }

    @Test
    public void palaceSectionUploadAndClear() throws Exception {
        grantImages();
        RecyclerView list = openTemplate(PalaceActivity.class, R.raw.gg, 2);
        upload(list, 1);
        assertEquals(1, urls(1).size());
        assertEquals(Integer.valueOf(1), MallApi.pageTypes.get(m.sysAccount));
        clearConfirmed(row(list, 1).findViewById(R.id.txtClear));
        // On the palace page, a cleared section also stays as one empty url.
        waitFor(() -> urls(1).equals(List.of("")));
        waitFor(() -> row(list, 1).findViewById(R.id.rlayAir).getVisibility() == View.VISIBLE);
    }

    /** Banner images put on the page through the server, then the link screen opened from the banner's 链接. */
    private ProductSettingsActivity linkScreen(String... urls) {
        // Builds a JSON array with one {url, displaySeq 1} object per url; for example, two urls
        // give [{...},{...}]. It saves the array through the service's edit call, opens the
        // straight page, waits for the banner and taps its link button, which must pass type 0.
        StringBuilder json = new StringBuilder();
        for (String u : urls) {
            json.append(json.length() == 0 ? "[" : ",").append("{\"url\":\"").append(u).append("\",\"displaySeq\":1}");
        }
        // toBlocking().first() waits for the save, so the page loads the new banner.
        HttpRetrofit.getInstance().getServiceApi().edit(m.sysAccount, 1, "", 0, json + "]").toBlocking().first();
        RecyclerView page = openTemplate(StraightActivity.class, R.raw.zhipai, 2);
        waitFor(() -> row(page, 0).findViewById(R.id.rLayXbanner).getVisibility() == View.VISIBLE);
        row(page, 0).findViewById(R.id.txtLink).performClick();
        Intent next = shadowOf((Activity) page.getContext()).getNextStartedActivity();
        assertEquals(0, next.getIntExtra("type", -1));
        return open(ProductSettingsActivity.class, next);
    }

    @Test
    public void linksImagesToGoodsAndUrl() {
        // Adds one goods item, which the goods dialog below waits to list.
        goods("茶叶", 1, 5);
        ProductSettingsActivity a = linkScreen("http://127.0.0.1/a.png", "http://127.0.0.1/b.png");
        RecyclerView list = a.findViewById(R.id.rcyProductset);
        assertEquals(2, list.getAdapter().getItemCount());

        // The commodity button opens a dialog of goods, and picking row 0 puts its name on the
        // image row.
        row(list, 0).findViewById(R.id.txtCommodity).performClick();
        RecyclerView goods = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ryPSD);
        waitFor(() -> goods.getAdapter().getItemCount() == 1);
        row(goods, 0).performClick();
        waitFor(() -> "茶叶".equals(text(row(list, 0), R.id.txtCommodity)));

        // A value that is not a URL is refused when saving.
        fill(row(list, 1), R.id.edtUrl, "not a url");
        click(root(a), R.id.txt_next);
        assertEquals("请输入正确的URL地址", lastToast());
        fill(row(list, 1), R.id.edtUrl, "www.example.com");
        click(root(a), R.id.txt_next);
        waitForToast("保存成功");
        // A successful save closes the link screen.
        assertTrue(a.isFinishing());
        synchronized (stubserver.Store.get()) {
            List<MallApi.Detail> saved = MallApi.parts.get(0).detailList;
            assertEquals("茶叶", saved.get(0).linkName);
            // linkType 1 marks the first image as linked to goods.
            assertEquals(1, saved.get(0).linkType);
            assertEquals("http://www.example.com", saved.get(1).hrefUrl);
        }
        loaded(); // the page behind reloaded on the change notice
    }

    @Test
    public void replacesAndDeletesLinkedImages() throws Exception {
        grantImages();
        ProductSettingsActivity a = linkScreen("http://127.0.0.1/a.png", "http://127.0.0.1/b.png");
        RecyclerView list = a.findViewById(R.id.rcyProductset);
        // Tapping an image replaces it with a picked one and saves at once; the new url points
        // under /files/.
        row(list, 1).findViewById(R.id.imgView).performClick();
        pickImages(a, 1);
        waitForToast("保存成功");
        assertTrue(urls(0).get(1).contains("/files/"));

        // The close button on row 0 deletes that image, so one row remains, and it holds the
        // replaced upload.
        row(list, 0).findViewById(R.id.txtCloser).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, urls(0).size());
        assertTrue(urls(0).get(0).contains("/files/"));
        loaded(); // the page behind reloaded on the change notice
    }
}
