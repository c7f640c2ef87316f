/*
 * Backs a screen for editing a grid page template made of a full-width carousel header and a
 * two-column grid of image cells, loaded from and saved to a remote service. getPageType fetches
 * the page, and dataProcess splits it into the carousel items (imgUrlsInt) and the grid cells
 * (list), adding one blank cell at the end. Adapter callbacks, the image picker result and
 * drag-to-reorder each build EditBean or DeleteBean batches in the shared listSubmit buffer and
 * send them through edit or delete. Every successful save, and every Integer event posted on the
 * EventBus, reloads the whole page through getPageType. A bundled demo video plays automatically
 * on the first visit and covers the grid until it ends or is closed.
 */
package cn.cd100.fzys.fun.main.mall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.adapter.PalaceaAdapter;
import cn.cd100.fzys.fun.main.bean.DeleteBean;
import cn.cd100.fzys.fun.main.bean.DetailListBean;
import cn.cd100.fzys.fun.main.bean.EditBean;
import cn.cd100.fzys.fun.main.bean.ImageUrlBean;
import cn.cd100.fzys.fun.main.bean.StraightBean;
import cn.cd100.fzys.fun.main.mall.view.DividerItemDecoration;
import cn.cd100.fzys.fun.main.mall.view.OnRecyclerItemClickListener;
import cn.cd100.fzys.fun.main.mall.view.SwipeRecyclerView;
import cn.cd100.fzys.fun.main.utils.GsonUtils;
import cn.cd100.fzys.utils.GlideUtils;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.PermissionUtils;
import cn.cd100.fzys.utils.ScreenUtils;
import cn.cd100.fzys.utils.SharePreferenceUtil;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class PalaceActivity extends BaseActivity {


    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rcyStraight)
    SwipeRecyclerView rcyPalace;//宫格

    /**
     * Grid cells after the header; adapter position p maps to index p - 1, because position 0 is
     * the carousel header.
     */
    private List<DetailListBean> list = new ArrayList<>();
    /**
     * Carousel items flattened from every round-play block; they fill the header row and are all
     * deleted together when the header is cleared.
     */
    private List<DetailListBean> imgUrlsInt = new ArrayList<>();
    /**
     * Scratch list reused for each link click, cleared and refilled before being passed to
     * ProductSettingsActivity as the "data" extra.
     */
    private List<DetailListBean> listData = new ArrayList<>();
    private Activity act;
    private PalaceaAdapter adapter;
    private String sysAccount;

    /**
     * Adapter position of the most recent image pick, stored before the picker opens and read
     * again in the upload callback to find which cell receives the new image.
     */
    private int positions = 0;
    /**
     * Shared batch buffer that every save path clears and refills before calling edit, so two
     * saves running at once would overwrite each other's contents.
     */
    private List<EditBean> listSubmit = new ArrayList<>();
    private ItemTouchHelper mItemTouchHelper;


    private User user;

    private final int ImgBusinessCertificate = 112; //轮播图选择
    private final int ImgBusinessCertificate2 = 113; //宫格图片选择

    private ArrayList<String> piclist = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.rlVideo)
    RelativeLayout rlVideo;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    /**
     * Screen height in pixels, and that height turned into a count of 375-pixel rows.
     */
    private int high, sum;

    /**
     * The close button both stops playback and swaps the grid back in, matching what the
     * completion listener does when the video finishes on its own.
     */
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.ivClose})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                playerVideo();
                break;
            case R.id.ivClose:
                rlVideo.setVisibility(View.GONE);
                videoView.stopPlayback();
                rcyPalace.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public int getContentView() {
        return R.layout.activity_newstraight;
    }

    @Override
    public void init() {
        // Views must be bound before any of the view calls below run.
        ButterKnife.bind(this);
        act = this;
        // Registration here is paired with unregister in onDestroy; without that pair, getEventBus
        // would keep firing on a destroyed activity.
        EventBus.getDefault().register(this);
        titleText.setText("宫格模板设置");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("示例播放");

        // An empty stored play state means the demo has never played, so it starts automatically;
        // playerVideo stores "1", so later visits open straight on the grid.
        String state = SharePreferenceUtil.getPlayState(act);
        if (TextUtils.isEmpty(state)) {
            playerVideo();
        } else {
            rlVideo.setVisibility(View.GONE);
            rcyPalace.setVisibility(View.VISIBLE);
        }

        final GridLayoutManager manager = new GridLayoutManager(this, 2);

        rcyPalace.addItemDecoration(new DividerItemDecoration(
                this, 1));

        rcyPalace.setLayoutManager(manager);

        adapter = new PalaceaAdapter(this, list);
        rcyPalace.setAdapter(adapter);
        onTouchMoveView();
        // The header cell spans both columns of the grid, and every other cell takes one column.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isHead(position) ? manager.getSpanCount() : 1;
            }
        });

        adapter.setonTxtEmptyClick(new PalaceaAdapter.onTxtEmptyClick() {
            @Override
            public void setPosition(final int position) {

                AlertDialog.Builder builder = new AlertDialog.Builder(act);
                builder.setIcon(R.drawable.logo120);
                builder.setTitle("温馨提示");
                builder.setMessage("确定清空数据吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Clearing the header deletes every carousel item by id, while clearing a
                        // grid cell sends an edit of type 2 that keeps the cell's id and display
                        // order but blanks its URL and link.
                        if (position == 0) {
                            List<DeleteBean> list = new ArrayList<>();
                            for (int i = 0; i < imgUrlsInt.size(); i++) {
                                DetailListBean bean = imgUrlsInt.get(i);
                                DeleteBean be = new DeleteBean();
                                be.setId(bean.getId());
                                list.add(be);
                            }
                            delete(list);
                        } else {
                            // Position p is the grid cell list.get(p - 1), one behind the adapter
                            // position because of the header.
                            if (listSubmit != null) {
                                listSubmit.clear();
                            }
                            EditBean bean = new EditBean();
                            bean.setUrl("");
                            bean.setId(list.get(position - 1).getId());
                            bean.setDisplaySeq(list.get(position - 1).getDisplaySeq());
                            bean.setHrefUrl("");
                            bean.setResourceType(1);
                            bean.setLinkId("");
                            listSubmit.add(bean);
                            edit(list.get(position - 1).getPartId(), listSubmit, 2);
                        }
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }
        });

        adapter.setonLinkClick(new PalaceaAdapter.OnLinkClick() {
            @Override
            public void onLinkClick1(int position) {
                if (listData != null) {
                    listData.clear();
                }
                int type;
                // Type 0 sends all carousel items and type 1 sends only the tapped cell, so the
                // receiving screen gets either the whole header or that single cell.
                if (position == 0) {
                    type = 0;
                    listData.addAll(imgUrlsInt);
                } else {
                    type = 1;
                    listData.add(list.get(position - 1));
                }
                startActivity(new Intent(getActivity(), ProductSettingsActivity.class)
                        .putExtra("type",type)
                        .putExtra("position", position).putExtra("data", (Serializable) listData)
                );
            }
        });

        adapter.setSelectImageClick(new PalaceaAdapter.SelectImage() {
            @Override
            public void setSelectPosition(int position) {
                System.out.println("zr=" + position);
                positions = position;
                // The pick only opens once the storage read permission is granted; the value 101
                // is the request code used when permission has to be asked for.
                if (PermissionUtils.havePermission(act, "android.permission.READ_EXTERNAL_STORAGE", 101)) {
                    // The header accepts up to 9 images at once for the carousel, while a grid
                    // cell accepts one; the request code chosen here later decides how the images
                    // are compressed and saved.
                    if (position == 0) {
                        MultiImageSelector.create(act)
                                .showCamera(true)
                                .count(9)
                                .single()
                                .multi()
                                .origin(piclist)
                                .start(act, ImgBusinessCertificate);
                    } else {
                        MultiImageSelector.create(act)
                                .showCamera(true)
                                .count(1)
                                .single()
                                .multi()
                                .origin(piclist)
                                .start(act, ImgBusinessCertificate2);
                    }

                } else {
                    ToastUtils.showToast("请赋予读取本机图片的权限后再试");
                }
            }
        });
        high = ScreenUtils.getScreenHeight(this);
        // The integer division runs before Math.floor, so the floor has no effect; for a height of
        // 1920 this gives (1920 - 120) / 375 = 4.
        sum = (int) Math.floor((high - 120) / 375);
        // sysAccount must be set before getPageType runs because every request sends it; when no
        // user is stored it stays null.
        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        getPageType();

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                rlVideo.setVisibility(View.GONE);
                rcyPalace.setVisibility(View.VISIBLE);
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Scales the video to fill the view instead of keeping its own aspect ratio.
                mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);

            }
        });
    }

    private void playerVideo() {
        // The video layer and the grid are never both visible; each path that ends playback makes
        // the grid visible again.
        rlVideo.setVisibility(View.VISIBLE);
        rcyPalace.setVisibility(View.GONE);

        // Builds an android.resource URI so the VideoView can play a video bundled in the app's
        // raw resources.
        String path = "android.resource://" + getPackageName() + "/" + R.raw.gg;

        videoView.setVideoPath(path);

        MediaController mediaController = new MediaController(this);

        videoView.setMediaController(mediaController);
        videoView.requestFocus();
        videoView.start();
        // Stores the flag that init checks, so the automatic play happens only once, while the
        // title-bar button can still replay the demo.
        SharePreferenceUtil.savePlay(act, "1");
    }

    //宫格模板
    private void getPageType() {
        // A loading view is shown before every request, and both callbacks hide it again on
        // success and on error.
        showLoadView();
        BaseSubscriber<StraightBean> baseSubscriber = new BaseSubscriber<StraightBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(StraightBean data) {
                hideLoadView();
                if (data != null) {
                    dataProcess(data);
                } else {
                    // When the service returns no page, four blank cells numbered 1 to 4 are
                    // shown; the header data is not reset on this path.
                    list.clear();
                    for (int i = 0; i < 4; i++) {
                        DetailListBean bean = new DetailListBean();
                        bean.setUrl("");
                        bean.setDisplaySeq(i + 1);
                        list.add(bean);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        };
        Observable<StraightBean> observable = HttpRetrofit.getInstance().getServiceApi()
                .getPageInfo(sysAccount, 1)
                .map(new HttpRetrofit.HttpResultFunc<StraightBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * Rebuilds both lists from scratch so that a reload never duplicates entries, then hands the
     * carousel items to the adapter as header data.
     */
    private void dataProcess(StraightBean bean) {
        if (list != null) {
            list.clear();
        }

        if (imgUrlsInt != null) {
            imgUrlsInt.clear();
        }

        List<StraightBean.RoundPlayBean> listRound = new ArrayList<>();
        List<StraightBean.PagePartBean> listPage = new ArrayList<>();

        // The page's block lists are read without a null check, so a page missing either list
        // fails here, not at the later null checks.
        listRound.addAll(bean.getRoundPlay());
        listPage.addAll(bean.getPagePart());

        if (listRound != null) {
            for (int i = 0; i < listRound.size(); i++) {
                if (listRound.get(i).getDetailList() != null) {
                    imgUrlsInt.addAll(listRound.get(i).getDetailList());
                }
            }
        }

        if (listPage != null) {
            for (int j = 0; j < listPage.size(); j++) {
                if (listPage.get(j).getDetailList() != null) {
                    list.addAll(listPage.get(j).getDetailList());
                }
            }
        }

        // Appends exactly one blank cell after the real ones, numbered after the last cell; for
        // example, if the last cell has display order 4 the blank gets 5, and if there are no
        // cells it gets 1.
        for (int i = 0; i < 1; i++) {
            DetailListBean bean2 = new DetailListBean();
            bean2.setUrl("");
            if (list.size() > 0) {
                bean2.setDisplaySeq(list.get(list.size() - 1).getDisplaySeq() + 1);
            } else {
                bean2.setDisplaySeq(i + 1);
            }
            list.add(bean2);
        }
        adapter.setHeadDate(imgUrlsInt);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The value -1 is Activity.RESULT_OK, so cancelled or failed picks return here and reach
        // neither upload branch.
        if (resultCode != -1) {
            return;
        }
        switch (requestCode) {
            case ImgBusinessCertificate:
                if (resultCode == RESULT_OK) {

                    ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                    System.out.println("路径：" + GsonUtils.toJson(paths));
                    upLoadImage(paths, 1);
                    System.out.println("路径list：" + GsonUtils.toJson(list));

                }
                break;
            case ImgBusinessCertificate2:
                if (resultCode == RESULT_OK) {

                    ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                    System.out.println("路径：" + GsonUtils.toJson(paths));
                    upLoadImage(paths, 2);
                    System.out.println("路径list：" + GsonUtils.toJson(list));

                }
                break;

        }

    }

    /**
     * Compresses each picked file, posts them all in one multipart request, then turns the
     * returned URLs into an EditBean batch and saves it through edit; type 1 is the carousel path
     * and type 2 is the single-grid-cell path.
     */
    private void upLoadImage(ArrayList<String> listImage, final int type) {

        MultipartBody.Builder body = new MultipartBody.Builder();
        //压缩后逐张添加图片
        if (listImage != null && listImage.size() > 0) {
            for (int i = 0; i < listImage.size(); i++) {
                String imagUrl = listImage.get(i);

                File file = new File(imagUrl);
                Log.i("imagUrl", file.length() + "old");
                File newFile;
                // The two compress helpers are chosen by target; each temporary file is named from
                // the loop index, so the picked images get names "wsh0", "wsh1" and so on.
                if (type == 1) {
                    newFile = GlideUtils.compress(this, "wsh" + i, file);
                } else {
                    newFile = GlideUtils.compress2(this, "wsh" + i, file);
                }

                Log.i("imagUrl", newFile.length() + "new");
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), newFile);
                // Every file goes under the same form field "files", so the service receives them
                // as one multi-valued part.
                body.addFormDataPart("files", newFile.getName(), fileBody);
            }
        }
        okhttp3.MultipartBody build = body.build();

        showLoadView();
        BaseSubscriber<List<ImageUrlBean>> baseSubscriber = new BaseSubscriber<List<ImageUrlBean>>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(List<ImageUrlBean> data) {
                hideLoadView();
                if (data != null) {
                    ToastUtils.showToast("上传成功");

                    // Runs only when the upload returns data; the returned URLs are paired with
                    // the target in returned order, and an empty result still sends an empty
                    // batch.
                    listSubmit.clear();
                    for (int i = 0; i < data.size(); i++) {
                        ImageUrlBean imageUrlBean = data.get(i);
                        EditBean bean = new EditBean();
                        bean.setUrl(imageUrlBean.getUrl());
                        // New carousel items go out with an empty id and display order 1, while a
                        // grid upload reuses the id and display order of the cell picked earlier,
                        // so it replaces that cell in place.
                        if (1 == type) {
                            bean.setId("");
                            bean.setDisplaySeq(1);
                            bean.setHrefUrl("");
                            bean.setResourceType(1);
                            bean.setLinkId("");
                            listSubmit.add(bean);
                        } else {
                            bean.setId(list.get(positions - 1).getId());
                            bean.setDisplaySeq(list.get(positions - 1).getDisplaySeq());
                            bean.setHrefUrl("");
                            bean.setResourceType(1);
                            bean.setLinkId("");
                            listSubmit.add(bean);
                        }
                    }

                    // Carousel uploads are saved as edit type 0 with no part id, and grid uploads
                    // as type 1 under the picked cell's part id.
                    if (1 == type) {
                        edit("", listSubmit, 0);

                    } else {
                        edit(list.get(positions - 1).getPartId(), listSubmit, 1);
                    }


                }
            }
        };
        Observable<List<ImageUrlBean>> observable = HttpRetrofit.getInstance().getServiceApi()
                .uploadMultiFiles(build)
                .map(new HttpRetrofit.HttpResultFunc<List<ImageUrlBean>>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    //type 0为轮播图上传 1为宫格位置上传或排序 2为清空宫格
    private void edit(String partId, List<EditBean> editList, final int type) {
        System.out.println(GsonUtils.toJson(editList));
        showLoadView();
        // Success reloads the page instead of patching the local lists, so the screen always
        // reflects what the service stored.
        BaseSubscriber<String> baseSubscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();
                getPageType();
            }
        };
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi()
                .edit(sysAccount, 1, partId, type, GsonHelper.getGson().toJson(editList))
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * Any Integer posted on the default EventBus triggers a full reload; the value itself is
     * ignored.
     */
    @Subscribe
    public void getEventBus(Integer type) {
        getPageType();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends the ids as a JSON array in a single request and reloads the page only once the service
     * confirms the delete.
     */
    private void delete(List<DeleteBean> deleteList) {
        showLoadView();
        BaseSubscriber<String> baseSubscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();

                getPageType();

            }
        };
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi()
                .delete(sysAccount, GsonHelper.getGson().toJson(deleteList))
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    //开始拖拽
    private void onTouchMoveView() {

        // Long-press starts dragging by hand because the helper's own long-press drag is turned
        // off below; position 0 is the carousel header and is never dragged.
        rcyPalace.addOnItemTouchListener(new OnRecyclerItemClickListener(rcyPalace) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {


            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                if (vh.getLayoutPosition() != 0) {
                    //开启拖动
                    mItemTouchHelper.startDrag(vh);
                    //获取系统震动服务//震动70毫秒
                    Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // A 70 ms vibration confirms to the user that dragging has started.
                    vib.vibrate(70);
                }

            }
        });

        // mItemTouchHelper is assigned after the touch listener is added, but it is only used on a
        // long press, which comes after this method has returned.
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                //首先回调的方法 返回int表示是否监听该方向
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    // In a grid the cells can move in all four directions; swipe flags are 0, so
                    // swiping never removes a cell.
                    final int dragFlags =
                            ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);

                }
            }


            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                //滑动时回调
            }

            @Override
            public boolean isLongPressDragEnabled() {
                //是否支持长按拖动
                //返回false为关闭系统的长按拖动效果，由onItemLongClick手动开启拖动
                return false;
            }

            // A dragged cell turns grey here, and clearView resets its background when the drag
            // ends.
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                //当ItemView状态改变触发的回调方法
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    //非空闲状态（拖动时）设置背景色
                    viewHolder.itemView.setBackgroundColor(0xFFCCCCCC);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }


            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

                int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
                int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
                // A move onto the header at position 0, or onto the position equal to the size of
                // the adapter's list, is refused, so neither slot ever takes another cell.
                if (toPosition == 0 || toPosition == adapter.getList().size()) {
                    return false;
                }
                // Adapter positions are shifted down by one to get list indexes, and neighbours
                // are swapped one step at a time; for example, dragging from 2 to 4 swaps indexes
                // 1 and 2, then 2 and 3, which moves list[1] to index 3.
                if (fromPosition < toPosition) {
                    //分别把中间所有的item的位置重新交换
                    for (int i = fromPosition; i < toPosition; i++) {
                        if (toPosition != 0 && toPosition != adapter.getList().size()) {
                            Collections.swap(list, i - 1, i);
                        }

                    }
                } else {
                    // Dragging upward walks the other way; for example, from 4 to 2 it swaps
                    // indexes 3 and 2, then 2 and 1, which moves list[3] to index 1.
                    for (int i = fromPosition; i > toPosition; i--) {
                        if (toPosition != 0 && toPosition != adapter.getList().size()) {
                            Collections.swap(list, i - 1, i - 2);
                        }
                    }
                }
                // The RecyclerView is only told about the move here, without a full rebind, so the
                // dragged view stays under the finger.
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                //当用户拖动或滑动完成并且该列表项已从视图中删除时触发的回调方法
                super.clearView(recyclerView, viewHolder);
                // clearView runs at the end of every drag, even one that moved nothing, so each
                // drag sends a reorder request.
                viewHolder.itemView.setBackgroundColor(0);
                //数据刷新
                submitMoveData();
            }
        });
        mItemTouchHelper.attachToRecyclerView(rcyPalace);
    }

    /**
     * Saves the current drag order by renumbering the cells and sending them as edit type 1, after
     * which edit reloads the page from the service.
     */
    private void submitMoveData() {

        listSubmit.clear();
        // The last entry of the adapter's list is left out of the batch.
        for (int i = 0; i < adapter.getList().size() - 1; i++) {
            DetailListBean be = (DetailListBean) adapter.getList().get(i);
            EditBean bean = new EditBean();
            bean.setUrl(be.getUrl());
            bean.setId(be.getId());
            // Display order is rewritten as 1, 2, 3 and so on, in the current order, whatever each
            // cell's old value was.
            bean.setDisplaySeq(i + 1);
            bean.setHrefUrl(be.getHrefUrl());
            bean.setResourceType(be.getResourceType());
            bean.setLinkId(be.getLinkId());
            listSubmit.add(bean);
        }
        // The whole batch is sent under the part id of the first cell, which assumes all the cells
        // belong to one part.
        edit(list.get(0).getPartId(), listSubmit, 1);
    }
}
