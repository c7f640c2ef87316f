/*
 * Lets a merchant edit a page template made of one header block of carousel images (row 0) and a
 * vertical list of single-image rows below it, all loaded from the server. getPageType fetches the
 * page, and dataProcess splits it into imgUrlsInt for the header and list for the rows, with one
 * blank row appended at the end. Picking images, clearing a row or dragging rows sends an upload,
 * edit or delete request, and each success calls getPageType again. This means the screen is
 * always redrawn from server data. Because the header sits at adapter position 0, adapter position
 * p maps to list index p - 1 throughout.
 */
package cn.cd100.fzys.fun.main.mall;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import cn.cd100.fzys.fun.main.adapter.StraightAdapter;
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
import cn.cd100.fzys.utils.NetUtils;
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

/**
 * @description：直排模板设置页面
 */
public class StraightActivity extends BaseActivity {

    /**
     * Butter Knife fills these view fields in init; none of them can be used before
     * ButterKnife.bind runs.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.rlVideo)
    RelativeLayout rlVideo;

    @BindView(R.id.rcyStraight)
    SwipeRecyclerView rcyStraight;

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.videoView)
    VideoView videoView;

    private Activity act;


    private StraightAdapter adapter;
    /**
     * Holds the page's rows, each with one image. It is the same instance handed to
     * StraightAdapter, so the adapter sees changes here after a notify call. Row k of the adapter
     * is list.get(k - 1).
     */
    private List<DetailListBean> list = new ArrayList<>();//列表数据

    /**
     * Holds the header's carousel images, flattened from every round-play block. It is handed to
     * the adapter as head data and is also the source of ids when the header is cleared.
     */
    private List<DetailListBean> imgUrlsInt = new ArrayList<>();
    /**
     * Request codes for the image picker: 112 is for the header, which takes up to 9 images, and
     * 113 is for a single row, which takes 1.
     */
    private final int ImgBusinessCertificate = 112;
    private final int ImgBusinessCertificate2 = 113;
    /*屏幕高度*/
    private int high;
    /*容纳条目的数量*/
    private int sum;
    private String sysAccount;
    private String id;
    private User user;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Passed to the picker as its initial selection. Nothing here adds to it, so each pick starts
     * empty.
     */
    private ArrayList<String> piclist = new ArrayList<>();
    /**
     * Reused buffer for the data sent to ProductSettingsActivity. It is cleared on every link
     * click before being filled again.
     */
    private List<DetailListBean> listData = new ArrayList<>();
    /**
     * Adapter position of the last row whose image button was tapped. The upload callback reads it
     * later to find the row to update, so it must stay unchanged until that request returns.
     */
    private int positions = 0;
    /**
     * Shared buffer for the entries sent by edit. Every caller clears it before refilling it, so
     * only one batch is built at a time.
     */
    private List<EditBean> listSubmit = new ArrayList<>();
    /**
     * Set to true only when there was no network at startup and three placeholder rows were
     * seeded.
     */
    private boolean isNet = false;


    @Override
    public int getContentView() {
        return R.layout.activity_newstraight;
    }

    /**
     * Binds the views and registers this activity on the default EventBus, which onDestroy undoes.
     * It then sets up the list, its callbacks and drag support, and starts the first fetch.
     */
    @Override
    public void init() {
        ButterKnife.bind(this);
        act = this;
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("示例播放");

        EventBus.getDefault().register(this);
        titleText.setText("直排模板设置");
        // An empty saved play state means the demo video has never played. So it plays now, and
        // playerVideo saves "1" so that later launches go straight to the list.
        String state = SharePreferenceUtil.getPlayState(act);
        if (TextUtils.isEmpty(state)) {
            playerVideo();
        } else {
            rlVideo.setVisibility(View.GONE);
            rcyStraight.setVisibility(View.VISIBLE);
        }
        rcyStraight.setLayoutManager(new LinearLayoutManager(this));
        rcyStraight.addItemDecoration(new DividerItemDecoration(this, 1));
        // Offline, the list starts with three blank rows numbered 1 to 3 so the screen is not
        // empty. getPageType below still runs and replaces them if a reply arrives.
        if (!NetUtils.isNetworkConnected(act)) {
            for (int i = 0; i < 3; i++) {
                DetailListBean bean = new DetailListBean();
                bean.setUrl("");
                bean.setDisplaySeq(i + 1);
                list.add(bean);
            }
            isNet = true;
        }
        // The adapter keeps references to list and imgUrlsInt. Later edits to those lists show up
        // only after a notify call.
        adapter = new StraightAdapter(this, list);
        adapter.setHeadDate(imgUrlsInt);
        rcyStraight.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        onTouchMoveView();
        // Clear button. Position 0 deletes every header image by id in one request. Any other
        // position sends an edit that keeps the row's id and displaySeq but blanks its url, href
        // and link, so the row stays in place but is empty.
        adapter.setonTxtEmptyClick(new StraightAdapter.onTxtEmptyClick() {
            @Override
            public void setPosition(final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(act);
                builder.setIcon(R.drawable.logo120);
                builder.setTitle("温馨提示");
                builder.setMessage("确定清空数据吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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
        // Opens product settings. The header sends type 0 with all header images, and a row sends
        // type 2 with only that row. listData is an ArrayList, which is why the Serializable cast
        // works.
        adapter.setonLinkClick(new StraightAdapter.OnLinkClick() {
            @Override
            public void onLinkClick(int position) {
                //点击产品进入产品设置
                int type = 0;
                if (listData != null) {
                    listData.clear();
                }
                if (position == 0) {
                    type = 0;
                    listData.addAll(imgUrlsInt);
                } else {
                    type = 2;
                    listData.add(list.get(position - 1));
                }
                startActivity(new Intent(getActivity(), ProductSettingsActivity.class).putExtra("type", type).putExtra("position", position).putExtra("data", (Serializable) listData));
            }
        });
        // Remembers the tapped position for the upload callback. The header opens a picker
        // allowing 9 images under request code 112, and a row opens one allowing 1 image under
        // code 113.
        adapter.setSelectImageClick(new StraightAdapter.SelectImage() {
            @Override
            public void setSelectPosition(int position) {
                System.out.println("zr=" + position);
                positions = position;
                if (PermissionUtils.havePermission(act, Manifest.permission.READ_EXTERNAL_STORAGE, 101)) {
                    if (position == 0) {
                        MultiImageSelector.create(act).showCamera(true).count(9).single().multi().origin(piclist).start(act, ImgBusinessCertificate);
                    } else {
                        MultiImageSelector.create(act).showCamera(true).count(1).single().multi().origin(piclist).start(act, ImgBusinessCertificate2);
                    }
                } else {
                    ToastUtils.showToast("请赋予读取本机图片的权限后再试");
                }
            }
        });
        high = ScreenUtils.getScreenHeight(this);
        // Integer division already truncates, so for example a 1920 pixel screen gives (1920 -
        // 120) / 375 = 4.
        sum = (int) Math.floor((high - 120) / 375);
        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        getPageType();
        // When the demo finishes on its own, the overlay is hidden and the list is shown again,
        // the same as tapping close.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                rlVideo.setVisibility(View.GONE);
                rcyStraight.setVisibility(View.VISIBLE);
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }
        });
    }

    /**
     * tv_right replays the demo video. ivClose stops playback and brings the list back, and
     * iv_back finishes the activity.
     */
    @OnClick({R.id.iv_back, R.id.ivClose, R.id.tv_right})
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
                rcyStraight.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Covers the list with the video overlay and plays the bundled raw clip through an
     * android.resource URI. It records the play so that init skips the automatic play next time.
     */
    private void playerVideo() {
        rlVideo.setVisibility(View.VISIBLE);
        rcyStraight.setVisibility(View.GONE);
        String path = "android.resource://" + getPackageName() + "/" + R.raw.zhipai;
        videoView.setVideoPath(path);

        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        videoView.requestFocus();
        videoView.start();
        SharePreferenceUtil.savePlay(act, "1");
    }

    /**
     * Loads page data for the current account with page type 2. A null reply resets the list to
     * three blank rows numbered 1 to 3. It is the refresh step that runs after every edit, delete
     * and EventBus event.
     */
    private void getPageType() {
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
                    // dataProcess rebuilds both lists from the reply and notifies the adapter.
                    dataProcess(data);
                } else {
                    list.clear();
                    for (int i = 0; i < 3; i++) {
                        DetailListBean bean = new DetailListBean();
                        bean.setUrl("");
                        bean.setDisplaySeq(i + 1);
                        list.add(bean);
                    }
                    adapter.notifyDataSetChanged();
                }


            }
        };
        Observable<StraightBean> observable = HttpRetrofit.getInstance().getServiceApi().
                getPageInfo(sysAccount, 2).map(new HttpRetrofit.HttpResultFunc<>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);


    }

    /**
     * Empties both lists in place, keeping the instances the adapter holds. It then flattens the
     * detail lists of every round-play block into the header and of every page part into the rows,
     * skipping null detail lists.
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
        listRound.addAll(bean.getRoundPlay());
        listPage.addAll(bean.getPagePart());
        if (listRound != null) {
            for (int i = 0; i < listRound.size(); i++) {
                if (listRound.get(i).getDetailList() != null) {
                    imgUrlsInt.addAll(listRound.get(i).getDetailList());
                }
            }
        } else {
            imgUrlsInt = new ArrayList<>();
        }
        if (listPage != null) {
            for (int j = 0; j < listPage.size(); j++) {
                if (listPage.get(j).getDetailList() != null) {
                    list.addAll(listPage.get(j).getDetailList());
                }
            }
        }

        // Runs once to append one blank row after the last one, for adding a new image. Its
        // displaySeq follows the last row's: a last row with seq 3 gives 4, and an empty list
        // gives 1.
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
        adapter.notifyDataSetChanged();
    }

    /**
     * The picker returns the chosen file paths under "select_result". The header code uploads as
     * type 1 and the row code as type 2.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ImgBusinessCertificate:
                    if (resultCode == RESULT_OK) {
                        ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                        upLoadImage(paths, 1);
                    }
                    break;
                case ImgBusinessCertificate2:

                    if (resultCode == RESULT_OK) {
                        ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                        upLoadImage(paths, 2);
                    }
                    break;

                default:
                    break;
            }
        }


    }

    /**
     * Compresses each chosen file and adds it as a multipart part named "files". Header images go
     * through compress and row images through compress1, and each is named "wsh" plus its index.
     * It then uploads all the parts in one request and turns the returned urls into edit entries.
     */
    private void upLoadImage(ArrayList<String> listImage, int type) {
        MultipartBody.Builder body = new MultipartBody.Builder();
        if (listImage != null && listImage.size() > 0) {
            for (int i = 0; i < listImage.size(); i++) {
                final String imagUrl = listImage.get(i);
                final File file = new File(imagUrl);
                Log.i("imagUrl", file.length() + "old");
                RequestBody fileBody = null;
                File newFile = null;
                if (type == 1) {
                    newFile = GlideUtils.compress(this, "wsh" + i, file);
                } else {
                    newFile = GlideUtils.compress1(this, "wsh" + i, file);
                }
                Log.i("imagUrl", newFile.length() + "new");
                fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), newFile);
                body.addFormDataPart("files", newFile.getName(), fileBody);
            }
        }
        MultipartBody build = body.build();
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
                    listSubmit.clear();
                    for (int i = 0; i < data.size(); i++) {
                        ImageUrlBean imageUrlBean = data.get(i);
                        EditBean bean = new EditBean();
                        bean.setUrl(imageUrlBean.getUrl());
                        // Header images become new entries with an empty id and displaySeq 1, and
                        // they are sent with an empty partId and edit type 0.
                        if (1 == type) {
                            bean.setId("");
                            bean.setDisplaySeq(1);
                            bean.setHrefUrl("");
                            bean.setResourceType(1);
                            bean.setLinkId("");
                            listSubmit.add(bean);
                        } else {
                            // A row upload reuses the tapped row's id and displaySeq, so the
                            // server replaces that row's image instead of adding one. This depends
                            // on positions still pointing at the same row.
                            bean.setDisplaySeq(list.get(positions - 1).getDisplaySeq());
                            bean.setId(list.get(positions - 1).getId());
                            bean.setHrefUrl("");
                            bean.setResourceType(1);
                            bean.setLinkId("");
                            listSubmit.add(bean);
                        }
                    }
                    if (1 == type) {
                        edit("", listSubmit, 0);
                    } else {
                        edit(list.get(positions - 1).getPartId(), listSubmit, 2);
                    }
                }


            }
        };
        Observable<List<ImageUrlBean>> observable = HttpRetrofit.getInstance().getServiceApi().
                uploadMultiFiles(build).map(new HttpRetrofit.HttpResultFunc<>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);


    }

    /**
     * Sends the entries as JSON with the account, the constant 1, the part id and the edit type;
     * callers here use type 0 for the header and type 2 for rows. On success it reloads the page,
     * so local lists are never patched by hand.
     */
    private void edit(String partId, List<EditBean> listE, int type) {
        System.out.println(GsonUtils.toJson(listE));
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
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi().
                edit(sysAccount, 1, partId, type, GsonHelper.getGson().toJson(listE)).map(new HttpRetrofit.HttpResultFunc<>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * Any Integer posted on the default bus triggers a reload, whatever its value. This lets other
     * screens, such as product settings, refresh this one after they save.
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
     * Deletes the given ids as one JSON array for the current account, then reloads the page on
     * success.
     */
    private void delete(List<DeleteBean> list1) {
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
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi().
                delete(sysAccount, GsonHelper.getGson().toJson(list1)).map(new HttpRetrofit.HttpResultFunc<>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * Drags are started only by hand on a long press, because isLongPressDragEnabled returns
     * false. The header at position 0 can never be picked up. Each finished drag writes the new
     * order to the server.
     */
    private void onTouchMoveView() {
        rcyStraight.addOnItemTouchListener(new OnRecyclerItemClickListener(rcyStraight) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // Position 0 is the header block and must stay first, so a long press there does
                // nothing. Other rows start a drag and vibrate for 70 ms.
                if (vh.getLayoutPosition() != 0) {
                    mItemTouchHelper.startDrag(vh);
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                }
            }
        });
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // This screen installs a LinearLayoutManager in init, so the vertical-only branch
                // applies. Swiping is off in both branches.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
                int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
                // Refuses to drop onto the header, and onto the position equal to the adapter
                // list's size. With the header taking position 0, that is the last row, which is
                // the blank row dataProcess appends.
                if (toPosition == 0 || toPosition == adapter.getList().size()) {
                    return false;
                }
                // Adapter positions are shifted by one against list indices, so swapping indices i
                // - 1 and i moves the row step by step. For example, dragging from 1 to 3 swaps 0
                // and 1, then 1 and 2, which moves list[0] to list[2]. The downward branch does
                // the same in reverse.
                if (fromPosition < toPosition) {
                    //分别把中间所有的item的位置重新交换
                    for (int i = fromPosition; i < toPosition; i++) {
                        if (toPosition != 0 && toPosition != adapter.getList().size()) {
                            Collections.swap(list, i - 1, i);
                        }
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        if (toPosition != 0 && toPosition != adapter.getList().size()) {
                            Collections.swap(list, i - 1, i - 2);
                        }
                    }
                }
                // Only the adapter's view is moved here. The new order reaches the server in
                // clearView through submitMoveData.
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Greys out the row while it is held. clearView sets the background back to
                // transparent when the drag ends.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {

                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            // Runs when the drag ends. It removes the highlight and then sends the new order, so
            // even a drag that moves nothing sends one edit request.
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);

                viewHolder.itemView.setBackgroundColor(0);
                submitMoveData();
            }
        });
        mItemTouchHelper.attachToRecyclerView(rcyStraight);
    }

    /**
     * Renumbers every row except the trailing blank one with displaySeq i + 1 in its current
     * order, copying each row's other fields. For example, three real rows after a drag get
     * sequences 1, 2 and 3. They are sent as one type 2 edit using the part id of the first row.
     */
    private void submitMoveData() {
        listSubmit.clear();
        for (int i = 0; i < adapter.getList().size() - 1; i++) {
            DetailListBean be = adapter.getList().get(i);
            EditBean bean = new EditBean();
            bean.setUrl(be.getUrl());
            bean.setId(be.getId());
            bean.setDisplaySeq(i + 1);
            bean.setHrefUrl(be.getHrefUrl());
            bean.setResourceType(be.getResourceType());
            bean.setLinkId(be.getLinkId());
            listSubmit.add(bean);
        }
        edit(list.get(0).getPartId(), listSubmit, 2);
    }

}
